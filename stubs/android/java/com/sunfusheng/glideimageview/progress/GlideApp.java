// Stand-in for GlideImageView's GlideApp: hands out Glide's own RequestManager.
package com.sunfusheng.glideimageview.progress;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class GlideApp {

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
