/*
 * A banner image loader that turns each path object into a string with String.valueOf and lets
 * Glide load it into the given ImageView.
 */
package com.brinezo.jparedu.app.widget.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图的图片：用 Glide 载入地址
 */
public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(String.valueOf(path)).into(imageView);
    }
}
