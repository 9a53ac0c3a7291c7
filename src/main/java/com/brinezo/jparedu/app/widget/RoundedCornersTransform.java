/*
 * A Glide BitmapTransformation that copies the source into an ARGB_8888 bitmap of the source's own
 * size, not outWidth/outHeight, with corners rounded at a fixed pixel radius. The rounded
 * rectangle is painted through a shader of the source image. Any corner switched off with
 * setNeedCorner is then repainted as a square using the same paint. getId folds the radius and all
 * four flags into the cache key.
 */
package com.brinezo.jparedu.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 图片圆角：半径 radius（px），可只要其中几个角
 */
public class RoundedCornersTransform extends BitmapTransformation {

    private final float radius;
    /**
     * All four corners are rounded by default; getId reads these flags, so set them before Glide
     * uses the transform.
     */
    private boolean leftTop = true, rightTop = true, leftBottom = true, rightBottom = true;

    public RoundedCornersTransform(Context context, int radius) {
        super(context);
        this.radius = radius;
    }

    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Reuses a pooled bitmap of this size and config when Glide has one, and otherwise
        // allocates a fresh one.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A CLAMP shader maps source pixels one to one onto the canvas, so any shape drawn with
        // this paint shows the matching area of the image.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // 不要圆角的角，用直角盖回去
        if (!leftTop) canvas.drawRect(0, 0, radius, radius, paint);
        // Example: with width 200, radius 20 and rightTop false, the square x 180..200, y 0..20 is
        // repainted, which restores the sharp top-right corner.
        if (!rightTop) canvas.drawRect(width - radius, 0, width, radius, paint);
        if (!leftBottom) canvas.drawRect(0, height - radius, radius, height, paint);
        if (!rightBottom) canvas.drawRect(width - radius, height - radius, width, height, paint);
        return result;
    }

    @Override
    public String getId() {
        // Example: radius 10 with only leftTop false gives
        // "RoundedCornersTransform(10.0falsetruetruetrue)", so each corner setup gets its own
        // cache key.
        return "RoundedCornersTransform(" + radius + leftTop + rightTop + leftBottom + rightBottom + ")";
    }
}
