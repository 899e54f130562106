/*
 * Lazily builds one Retrofit instance for the file server address, taken from the xzauto.files
 * system property with a built-in fallback, using Gson for bodies and RxJava call adapters;
 * create() builds a new HttpService proxy on each call.
 */
package cn.bc.retrofit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 文件服务器（设置 xzauto.files）的 Retrofit 客户端，单例
 */
public class UploadClient {

    private static UploadClient instance;
    private final Retrofit retrofit;

    private UploadClient() {
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("xzauto.files", "http://203.0.113.10:8888/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public static synchronized UploadClient getInstance() {
        if (instance == null) {
            instance = new UploadClient();
        }
        return instance;
    }

    public HttpService create() {
        return retrofit.create(HttpService.class);
    }
}
