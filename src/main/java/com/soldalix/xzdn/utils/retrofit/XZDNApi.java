/*
 * Each method maps to a GET relative to RetrofitManager's base URL. Gson parses the reply into the
 * bean type shown.
 */
package com.soldalix.xzdn.utils.retrofit;

import com.soldalix.xzdn.databean.GuessRiddleCallbackBean;
import com.soldalix.xzdn.databean.XhyAndRklCallbackData;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The server's interfaces, each at the path of its name.
 */
public interface XZDNApi {
    /**
     * For example, getData("getRkl") requests <base URL>getRkl and parses the reply as
     * XhyAndRklCallbackData.
     */
    @GET("{interfaceName}")
    Observable<XhyAndRklCallbackData> getData(@Path("interfaceName") String interfaceName);

    /**
     * For example, riddleList(2, 20) requests riddleList?page=2&pageSize=20.
     */
    @GET("riddleList")
    Observable<GuessRiddleCallbackBean> riddleList(@Query("page") int page, @Query("pageSize") int pageSize);

    @GET("riddleSearch")
    Observable<GuessRiddleCallbackBean> riddleSearch(@Query("keyword") String keyword, @Query("page") int page, @Query("pageSize") int pageSize);
}
