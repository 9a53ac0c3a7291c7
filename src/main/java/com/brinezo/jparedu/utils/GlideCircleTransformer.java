/*
 * A CropCircleTransformation with a fixed getId, so every use of this transformer shares one cache
 * key.
 */
package com.brinezo.jparedu.utils;

import android.content.Context;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * Glide 图片裁成圆形（取中间的正方形）
 */
public class GlideCircleTransformer extends CropCircleTransformation {

    public GlideCircleTransformer(Context context) {
        super(context);
    }

    @Override
    public String getId() {
        return "GlideCircleTransformer";
    }
}
