/*
 * Loads URLs into ImageViews through Glide. One resource serves as both the placeholder and the
 * error image, and the image can optionally be resized, transformed, or blurred.
 */
package com.quavivan.sheng.util.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class GlideImageUtil {

    public static void setPhotoFast(Context context, BitmapTransformation transform, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).transform(transform).into(imageView);
    }

    public static void setPhotoFast(Context context, BitmapTransformation transform, String url, ImageView imageView, int placeholder, int width, int height) {
        // override fixes the decoded size in pixels instead of taking it from the view's size.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).override(width, height).transform(transform).into(imageView);
    }

    /**
     * Loads the image blurred; a given transform runs after the blur.
     */
    public static void setBlurImage(Context context, BitmapTransformation transform, String url, ImageView imageView, int res) {
        BlurTransform blur = new BlurTransform(context);
        // A null transform is left out of the array rather than passed to Glide, so the blur then
        // runs alone.
        Glide.with(context).load(url).placeholder(res).error(res)
                .transform(transform == null ? new BitmapTransformation[]{blur} : new BitmapTransformation[]{blur, transform})
                .into(imageView);
    }

    /**
     * Blurs by scaling down to 1/8 and back up with filtering.
     */
    static class BlurTransform extends BitmapTransformation {

        BlurTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // Math.max keeps each side at least 1 pixel, because createScaledBitmap rejects zero.
            // A 12x6 source shrinks to 1x1 and is scaled back to 12x6; filtering smooths the
            // enlarged pixels into the blur.
            Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / 8), Math.max(1, source.getHeight() / 8), true);
            return Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
        }

        @Override
        public String getId() {
            // A constant id lets all BlurTransform instances share Glide cache entries.
            return getClass().getName();
        }
    }
}
