/*
 * Stand-in for top.zibin.luban.Luban (Luban 1.0.x image compressor), which no registry serves
 * in that version. Written from the app's callers: compresses one photo into a smaller JPEG in
 * the app's cache dir and emits the new file through an RxJava 1 Observable.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import rx.Observable;

/**
 * Photo compressor: {@code Luban.get(context).load(file).asObservable()}.
 */
public class Luban {

    /** Longest side, in pixels, of the decoded photo. */
    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 60;

    private final File mCacheDir;
    private File mFile;

    private Luban(File cacheDir) {
        mCacheDir = cacheDir;
    }

    public static Luban get(Context context) {
        return new Luban(context.getCacheDir());
    }

    public Luban load(File file) {
        mFile = file;
        return this;
    }

    /**
     * Compresses the loaded file when subscribed to and emits the compressed file.
     */
    public Observable<File> asObservable() {
        final File source = mFile;
        return Observable.fromCallable(() -> compress(source));
    }

    private File compress(File source) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        while (longSide / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + source);
        }
        File target = File.createTempFile("luban_", ".jpg", mCacheDir);
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } finally {
            bitmap.recycle();
        }
        return target;
    }
}
