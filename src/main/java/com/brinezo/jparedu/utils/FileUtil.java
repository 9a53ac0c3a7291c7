/*
 * Draws an ImageView's drawable into a JPEG in the cache directory. It keeps the file's absolute
 * path in a static field for getCacheShareImageUrl(). Every save writes the same share_image.jpg,
 * replacing the last one.
 */
package com.brinezo.jparedu.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * Empty until the first successful save; a failed save leaves the previous path in place.
     */
    private static String cacheShareImageUrl = "";

    /**
     * 把 ImageView 显示的图片存为缓存目录中的分享图片，成功返回 true
     */
    public static boolean saveImage(Context context, ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return false;
        }
        // Drawables without an intrinsic size report -1, so Math.max(1, ...) keeps the bitmap at
        // least 1x1.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        // Uses the external cache directory when it is available and the internal one otherwise.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File file = new File(dir, "share_image.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90 on the 0–100 scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
        cacheShareImageUrl = file.getAbsolutePath();
        return true;
    }

    /**
     * 最近一次保存的分享图片路径
     */
    public static String getCacheShareImageUrl() {
        return cacheShareImageUrl;
    }
}
