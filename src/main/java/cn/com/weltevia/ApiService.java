/*
 * Declares the two Retrofit endpoints the app calls: a GET version check that carries Source and
 * Version headers, and a form-encoded POST that sends login credentials and is parsed into
 * User12xue. Retrofit builds the implementation from these annotations, and the caller's builder
 * supplies the base URL.
 */
package cn.com.weltevia;

import cn.com.weltevia.User12xueBean.UpdateInfoBean;
import cn.com.weltevia.User12xueBean.User12xue;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * Interface fields are implicitly static final constants, so they can be joined into the
     * header strings in the annotations below.
     */
    String version  = "1.2.3";
    String source = "parent_android_boc";
    @Headers({"Source:"+source,"Version:"+version})
    @GET("/Version/check")
    Call<UpdateInfoBean> getUpdateInfo(@Query("platform") String platform);

    /**
     * Only the Source header is sent here, not Version. Each parameter becomes one form field of
     * the same name.
     */
    @FormUrlEncoded
    @Headers({"Source:"+source})
    @POST("user/authentication")
    Call<User12xue> listUserinfo(@Field("mobile") String mobile, @Field("thirdusername") String thirdusername, @Field("client_secret") String client_secret,
                                 @Field("usertype") String usertype, @Field("client_id") String client_id, @Field("secret") String secret,
                                 @Field("auth") String auth);

}
