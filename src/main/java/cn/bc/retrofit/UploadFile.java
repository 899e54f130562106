/*
 * Uploads one local file as a multipart request through the HTTP upload service. A constructor
 * fixes the file and rejects null or empty input. upload() then checks that the file exists and
 * wraps it in a form part. It returns an Observable that does the network work on the IO scheduler
 * and delivers results on the Android main thread.
 */
package cn.bc.retrofit;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UploadFile {

    private File file;
    /**
     * Each instance gets its service from the UploadClient singleton when it is constructed.
     */
    private final HttpService service = UploadClient.getInstance().create();

    /**
     * 一个参数的构造函数
     *
     * @param file 文件
     */
    public UploadFile(@NonNull File file) {
        if (file == null)
            throw new NullPointerException("文件不能为空");

        this.file = file;
    }

    /**
     * 一个参数的构造函数
     *
     * @param filePath 文件路径
     */
    public UploadFile(@NonNull String filePath) {
        if (TextUtils.isEmpty(filePath))
            throw new NullPointerException("文件路径不能为空");

        this.file = new File(filePath);
    }

    /**
     * 上传
     *
     * @return 字符串
     */
    public Observable<List<String>> upload() {
        // Existence is checked when upload is called, not in the constructor, so a path to a file
        // created later is accepted.
        if (!file.exists())
            throw new NullPointerException("文件不能为空");

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // The part is named "file" and carries the file's own name, so /sdcard/a.jpg is sent as
        // a.jpg.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        return service
                .upload(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
