/*
 * Adds stored cookies to each request that passes through this OkHttp interceptor: intercept takes
 * the request host, asks the shared AbsCookiesUtil for that host's cookie string and, when it is
 * non-empty, attaches it as a Cookie header on a copy of the request before passing that copy down
 * the chain. getInstance creates one instance lazily with double-checked locking, so only the
 * first call's AbsCookiesUtil is kept and later arguments are ignored.
 */
package com.soldalix.xzdn.utils.retrofit.cookiesinterceptor.interceptor;

import com.soldalix.xzdn.utils.retrofit.cookiesinterceptor.utils.AbsCookiesUtil;

import java.io.IOException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AddCookieInterceptor implements Interceptor {

    private static final String COOKIE = "Cookie";
    private static volatile AddCookieInterceptor INSTANCE;
    private AbsCookiesUtil mUtil;
    private static Lock sLock = new ReentrantLock();

    private AddCookieInterceptor(AbsCookiesUtil absCookiesUtil) {
        this.mUtil = absCookiesUtil;
    }

    public static AddCookieInterceptor getInstance(AbsCookiesUtil absCookiesUtil) {

        if (INSTANCE == null) {
            sLock.lock();
            if (INSTANCE == null) {
                INSTANCE = new AddCookieInterceptor(absCookiesUtil);
            }
            sLock.unlock();
        }
        return INSTANCE;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        String domain = request.url().host();
        Request.Builder builder = request.newBuilder();

        // A request with an empty host skips the lookup and proceeds with no Cookie header added.
        if (!domain.isEmpty()) {
            String cookie = mUtil.getCookiesListString(domain);
            if (!cookie.isEmpty()) {
                builder.addHeader(COOKIE, cookie);
            }
        }
        return chain.proceed(builder.build());
    }
}
