/*
 * Loads an image into an ImageView with Glide, showing the place_image placeholder while it loads
 * and skipping the fade animation.
 */
package cn.bc.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.ixvatro.xzauto.R;

/**
 * 图片加载（Glide）。图片字段只存文件名，地址为文件服务器（设置 xzauto.files）下的 uploads/文件名；
 * 完整的 http 地址原样加载。
 */
public class ImageLoader {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(getUrl(url))
                .placeholder(R.mipmap.place_image)
                .dontAnimate()
                .into(imageView);
    }

    private static String getUrl(String url) {
        // A null url passes through as it is; e.g. "a.jpg" becomes the files host followed by
        // "uploads/a.jpg".
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return System.getProperty("xzauto.files", "http://203.0.113.10:8888/") + "uploads/" + url;
    }
}
