/*
 * Stand-in for jp.wasabeef.glide.transformations.BlurTransformation (glide-transformations 2.x,
 * for Glide 3), which no registry serves in that version. Written from the app's caller: a
 * Glide Transformation<Bitmap> that blurs the image (box blur on a scaled-down copy).
 */
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * Blurs a bitmap with the given radius (in pixels of the scaled-down copy).
 */
public class BlurTransformation implements Transformation<Bitmap> {

    /** The image is shrunk by this factor before blurring. */
    private static final int SAMPLING = 4;
    /** Box-blur passes in each direction; three come close to a Gaussian blur. */
    private static final int PASSES = 3;

    private final BitmapPool mBitmapPool;
    private final int mRadius;

    public BlurTransformation(Context context, int radius) {
        mBitmapPool = Glide.get(context).getBitmapPool();
        mRadius = radius;
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        // This stub always shrinks by 4, so the result is a quarter of the source on each side;
        // the library's two-argument constructor samples at 1 and keeps the full size.
        int width = Math.max(1, source.getWidth() / SAMPLING);
        int height = Math.max(1, source.getHeight() / SAMPLING);
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        int[] pixels = new int[width * height];
        scaled.getPixels(pixels, 0, width, 0, 0, width, height);
        if (scaled != source) {
            scaled.recycle();
        }

        int radius = Math.max(1, mRadius);
        int[] transposed = new int[pixels.length];
        for (int i = 0; i < PASSES; i++) {
            blurRows(pixels, transposed, width, height, radius);
            blurRows(transposed, pixels, height, width, radius);
        }

        Bitmap result = mBitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return BitmapResource.obtain(result, mBitmapPool);
    }

    /**
     * Box-blurs each row of src (w x h) and writes the result transposed (h x w) into dst,
     * so two calls blur both directions. Edge pixels are repeated past the border.
     */
    private static void blurRows(int[] src, int[] dst, int w, int h, int r) {
        int div = 2 * r + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            int a = 0;
            int red = 0;
            int green = 0;
            int blue = 0;
            for (int i = -r; i <= r; i++) {
                int p = src[row + clamp(i, w)];
                a += p >>> 24;
                red += (p >> 16) & 0xff;
                green += (p >> 8) & 0xff;
                blue += p & 0xff;
            }
            for (int x = 0; x < w; x++) {
                dst[x * h + y] = ((a / div) << 24) | ((red / div) << 16) | ((green / div) << 8) | (blue / div);
                int out = src[row + clamp(x - r, w)];
                int in = src[row + clamp(x + r + 1, w)];
                a += (in >>> 24) - (out >>> 24);
                red += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                green += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                blue += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int clamp(int i, int size) {
        return i < 0 ? 0 : (i >= size ? size - 1 : i);
    }

    @Override
    public String getId() {
        return "jp.wasabeef.glide.transformations.BlurTransformation(radius=" + mRadius + ")";
    }
}
