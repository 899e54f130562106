/*
 * Carries one pick through its steps: choose starts the gallery or camera, the host passes the
 * picked uri (or null after the camera) to zoom, and zoom either starts a crop or, when no app
 * offers one, fills mPhotoFile itself and has the host told the crop finished. mExpected names the
 * file the current step must produce and isCancel tests it, while getPhotoPath and getPhotoBitmap
 * read mPhotoFile, which only zoom sets.
 */
package cn.ml.base.utils.photo;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * One run of picking a photo: gallery or camera (request 100 / 101), then the system crop (102).
 * MLPhotoUtil and MLPhotoFragUtil keep one each; they differ only in who starts the intents and
 * receives the results. Files live in the app's external cache dir (the internal one when there is
 * none) and are handed out through the FileProvider "&lt;package&gt;.fileprovider".
 */
abstract class MLPhotoTask {

    /**
     * Passed to startForResult so each result can be told apart; REQUEST_CROP also tags the result
     * sent when the crop is skipped.
     */
    static final int REQUEST_GALLERY = 100;
    static final int REQUEST_CAMERA = 101;
    static final int REQUEST_CROP = 102;

    /** 预览图的最大边长 */
    private static final int MAX_SIZE = 800;

    private final Context mContext;
    /**
     * Kept so zoom(null) can crop the photo just taken; it stays unset after a gallery choice.
     */
    private File mCameraFile;
    private File mPhotoFile;
    /** 当前步骤应产出的文件（拍照或裁剪）；选相册时为 null */
    private File mExpected;

    MLPhotoTask(Context context) {
        mContext = context;
    }

    abstract void startForResult(Intent intent, int requestCode);

    /** 没有裁剪界面时，由宿主在主线程稍后收到 102 的结果 */
    abstract void deliverCropResult();

    /**
     * @param which 0 相册，1 拍照
     */
    void choose(int which) {
        if (which == 1) {
            // Each call names a new file from the current time; the file is not created here but
            // by the camera app writing to its uri.
            mCameraFile = newFile("camera");
            mExpected = mCameraFile;
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes through a FileProvider content uri, so the grant flags are needed
            // for it to open that uri.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriOf(mCameraFile));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startForResult(intent, REQUEST_CAMERA);
        } else {
            // With no expected file, isCancel stays true until zoom is called with the picked uri.
            mExpected = null;
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startForResult(intent, REQUEST_GALLERY);
        }
    }

    /**
     * 裁剪 uri（为 null 时裁剪刚拍的照片），free 为 false 时按 1:1 裁剪。没有能裁剪的界面时直接用原图。
     */
    void zoom(Uri uri, boolean free) {
        mPhotoFile = newFile("crop");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri == null ? uriOf(mCameraFile) : uri, "image/*");
        // No activity handles the crop action, so the image is used uncropped and the host is told
        // as if the crop had finished.
        if (intent.resolveActivity(mContext.getPackageManager()) == null) {
            if (uri == null) {
                mPhotoFile = mCameraFile;
            } else {
                // A gallery uri is copied so getPhotoPath can return a local file path.
                copy(uri, mPhotoFile);
            }
            mExpected = mPhotoFile;
            deliverCropResult();
            return;
        }
        intent.putExtra("crop", "true");
        if (!free) {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 300);
            intent.putExtra("outputY", 300);
        }
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        Uri output = uriOf(mPhotoFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // The ClipData carries the output uri so the grant flags also cover it, not only the input
        // uri set as data.
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, output));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        mExpected = mPhotoFile;
        startForResult(intent, REQUEST_CROP);
    }

    /** 当前步骤没有得到文件（取消了拍照或裁剪，或还在选相册） */
    boolean isCancel() {
        // A cancelled camera or crop leaves the file missing or empty, so either counts as cancel.
        return mExpected == null || !mExpected.exists() || mExpected.length() == 0;
    }

    String getPhotoPath() {
        return mPhotoFile == null ? null : mPhotoFile.getAbsolutePath();
    }

    /** 裁剪结果按比例缩小到最大边不超过 MAX_SIZE */
    Bitmap getPhotoBitmap() {
        if (mPhotoFile == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mPhotoFile.getAbsolutePath(), options);
        int sample = 1;
        // Doubles the sample until both sides fit: 3000x2000 tries 1 and 2 (1500 wide) and stops
        // at 4, decoding about 750x500. If reading the bounds fails the sizes are negative, the
        // loop does not run, and decodeFile returns null.
        while (options.outWidth / sample > MAX_SIZE || options.outHeight / sample > MAX_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(mPhotoFile.getAbsolutePath(), options);
    }

    private File newFile(String prefix) {
        File dir = mContext.getExternalCacheDir();
        if (dir == null) {
            dir = mContext.getCacheDir();
        }
        return new File(dir, prefix + "_" + System.currentTimeMillis() + ".jpg");
    }

    private Uri uriOf(File file) {
        return FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file);
    }

    /** 相册图片复制到 target；失败时 target 不存在，isCancel 为 true */
    private void copy(Uri uri, File target) {
        try (InputStream in = mContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } catch (IOException e) {
            e.printStackTrace();
            target.delete();
        }
    }
}
