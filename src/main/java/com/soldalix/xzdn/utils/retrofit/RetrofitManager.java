/*
 * Lazily builds one XZDNApi that every presenter shares. Its OkHttp client runs two interceptors
 * in order: AddCookieInterceptor first, then one that stores each reply's Set-Cookie headers
 * through the same AbsCookiesUtil. Gson turns JSON replies into the beans, and the RxJava2 adapter
 * lets XZDNApi return Observables.
 */
package com.soldalix.xzdn.utils.retrofit;

import com.soldalix.xzdn.R;
import com.soldalix.xzdn.utils.UiUtils;
import com.soldalix.xzdn.utils.retrofit.cookiesinterceptor.interceptor.AddCookieInterceptor;
import com.soldalix.xzdn.utils.retrofit.cookiesinterceptor.utils.AbsCookiesUtil;
import com.soldalix.xzdn.utils.retrofit.cookiesinterceptor.utils.CookiesUtil;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one client of the server named by R.string.server_url. Requests carry the cookies
 * stored for their host, and the cookies that replies set are stored for it.
 */
public final class RetrofitManager {
    private static final String COOKIES_KEY = "xzdn_cookies_key";
    private static XZDNApi sApi;

    private RetrofitManager() {
    }

    /**
     * Synchronized, so callers on different threads still build only one client. It reads UiUtils,
     * so it must not run before XZDNApplication.onCreate.
     */
    public static synchronized XZDNApi getApi() {
        if (sApi == null) {
            // One CookiesUtil instance is shared by both interceptors, so cookies saved from a
            // reply are read again for the next request to that host.
            AbsCookiesUtil cookiesUtil = new CookiesUtil(UiUtils.getContext(), COOKIES_KEY);
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(AddCookieInterceptor.getInstance(cookiesUtil))
                    .addInterceptor(chain -> {
                        Response response = chain.proceed(chain.request());
                        // A reply with, say, two Set-Cookie headers passes both in one saveCookies
                        // call, keyed by the request's host. A reply with none stores nothing.
                        List<String> setCookies = response.headers("Set-Cookie");
                        if (!setCookies.isEmpty()) {
                            cookiesUtil.saveCookies(chain.request().url().host(), setCookies);
                        }
                        return response;
                    })
                    .build();
            // Retrofit rejects a base URL that does not end in "/", so R.string.server_url must
            // end with one.
            sApi = new Retrofit.Builder()
                    .baseUrl(UiUtils.getString(R.string.server_url))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(XZDNApi.class);
        }
        return sApi;
    }
}
