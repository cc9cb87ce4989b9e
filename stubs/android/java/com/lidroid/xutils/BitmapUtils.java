// Stand-in for xUtils' BitmapUtils: shows a local image file in an ImageView through Glide,
// downsampled to the configured maximum size unless the original is asked for.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;

public class BitmapUtils {

    private final Context context;
    private boolean showOriginal;
    private int maxWidth;
    private int maxHeight;

    public BitmapUtils(Context context) {
        this.context = context;
    }

    public void configDefaultShowOriginal(boolean showOriginal) {
        this.showOriginal = showOriginal;
    }

    /** Glide always turns an image upright from its EXIF orientation, so there is nothing to set. */
    public void configDefaultAutoRotation(boolean autoRotation) {
    }

    /** Sizes that are not positive (MATCH_PARENT, WRAP_CONTENT) leave the size to Glide. */
    public void configDefaultBitmapMaxSize(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    public void display(ImageView container, String path) {
        RequestBuilder<Drawable> request = Glide.with(context).load(path);
        if (showOriginal) {
            request = request.override(Target.SIZE_ORIGINAL);
        } else if (maxWidth > 0 && maxHeight > 0) {
            request = request.override(maxWidth, maxHeight);
        }
        request.into(container);
    }
}
