package cn.ml.base.utils.photo;

import android.graphics.Bitmap;

/**
 * 一张选好的图片：预览图和压缩后的本地文件路径
 */
public class MLPhotoModel {

    public Bitmap mBitMap;
    public String path;

    /**
     * The callers always pass false for the last argument; nothing reads it.
     */
    public MLPhotoModel(Bitmap bitmap, String path, boolean flag) {
        // Both values are kept by reference; the Bitmap is not copied.
        this.mBitMap = bitmap;
        this.path = path;
    }
}
