/*
 * Hands an image URL to Glide with an ImageView as the target, either unchanged or cropped to a
 * circle.
 */
package com.dm0858.bianmin.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {

    public static void load(Context context, String url, ImageView iv) {
        // Glide.with ties the request to the given context's lifecycle.
        Glide.with(context).load(url).into(iv);
    }

    /** Loads the image cropped to a circle (avatars). */
    public static void loadRound(Context context, String url, ImageView iv) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(iv);
    }
}
