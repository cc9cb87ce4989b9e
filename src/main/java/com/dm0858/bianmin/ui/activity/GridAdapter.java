/*
 * Fills grid cells with images from a list of path strings. getView inflates a cell once, fixes it
 * to the width and height given to the constructor, and keeps its ImageView in a MyViewHolder
 * stored as the view tag, so recycled cells skip the lookup. The item "-1" shows the local paizhao
 * drawable, and any other item is loaded into the ImageView by xUtils BitmapUtils.
 */
package com.dm0858.bianmin.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.dm0858.bianmin.R;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class GridAdapter extends ArrayAdapter {
    private final int resourceId;
    private int viewWidth;
    private int viewHeight;
    private Context context;
    private Activity activity;
    public List<String> upPathList = new ArrayList<String>();

    public GridAdapter(Context context, int textViewResourceId, List<String> objects, int viewWidth, int viewHeight, Activity activity) {
        super(context, textViewResourceId, objects);
        this.context = context;
        resourceId = textViewResourceId;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        MyViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with a null parent drops the layout root's own params, so the AbsListView
            // params set below give every cell the fixed viewWidth by viewHeight size.
            view = LayoutInflater.from(getContext()).inflate(resourceId, null);
            AbsListView.LayoutParams param = new AbsListView.LayoutParams(viewWidth, viewHeight);
            viewHolder = new MyViewHolder();
            viewHolder.photo = view.findViewById(R.id.photoImageView);
            view.setLayoutParams(param);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (MyViewHolder) view.getTag();
        }
        String path = (String) getItem(position);
        // Items must be non-null because equals is called on them. The string "-1" marks the cell
        // that shows the drawable instead of a file.
        if (path.equals("-1")) {
            @SuppressWarnings("deprecation")
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.paizhao);
            viewHolder.photo.setImageBitmap(bitmap);
        } else {
            BitmapUtils bitmapUtils = new BitmapUtils(context);
            bitmapUtils.configDefaultShowOriginal(false);
            bitmapUtils.configDefaultAutoRotation(true);
            // Decoding is capped at the ImageView's layout width and height, with automatic
            // rotation on and the original size not shown.
            bitmapUtils.configDefaultBitmapMaxSize(viewHolder.photo.getLayoutParams().width, viewHolder.photo.getLayoutParams().height);
            bitmapUtils.display(viewHolder.photo, path);
        }
        return view;
    }

    public static class MyViewHolder {
        ImageView photo;
    }
}
