package cn.bc.retrofit;

import com.ixvatro.xzauto.model.UserData;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * HTTP请求接口服务
 */
public interface HttpService {

    /**
     * 获取验证码
     *
     * @param map 参数map
     * @return 是否
     */
    @POST("user/msgVerify")
    Observable<Boolean> getCode(@Body Map<String, String> map);

    /**
     * 注册
     *
     * @return 用户数据
     */
    @POST("user/registerAgent")
    Observable<UserData> register(@Body Map<String, String> map);

    /**
     * 登录
     *
     * @param map 参数map
     * @return 用户数据
     */
    @POST("user/agentLogin")
    Observable<UserData> login(@Body Map<String, String> map);

    /**
     * 忘记密码
     *
     * @param map 参数map
     * @return 是否
     */
    @POST("agent/updatePwd")
    Observable<Boolean> forgetPassword(@Body Map<String, String> map);

    /**
     * 上传
     *
     * @param file 文件
     * @return 字符串
     */
    @Multipart
    @POST("fileupload/file/uploadImages")
    Observable<List<String>> upload(@Part MultipartBody.Part file);

    /**
     * 下载
     *
     * @param url Url
     * @return 文件流
     */
    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);

}
