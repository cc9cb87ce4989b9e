/*
 * Binds each CommentData to one row of the layout passed to the constructor: a rounded avatar
 * loaded through GlideUtils, then the name, like count, text and a short time label, all read from
 * the item's nested comment.
 */
package com.dm0858.bianmin.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dm0858.bianmin.R;
import com.dm0858.bianmin.model.entity.CommentData;
import com.dm0858.bianmin.utils.GlideUtils;
import com.dm0858.bianmin.utils.TimeUtils;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentData,BaseViewHolder> {

    private Context mContext;
    public CommentAdapter(Context context,@LayoutRes int layout, @Nullable List<CommentData> datas) {
        super(layout,datas);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentData item) {
        GlideUtils.loadRound(mContext,item.comment.user_profile_image_url, helper.getView(R.id.iv_avatar));
        // digg_count goes through String.valueOf so it shows as text rather than being taken for a
        // resource id; create_time times 1000L is a long product, so 1,600,000,000 becomes
        // 1,600,000,000,000 without int overflow.
        helper.setText(R.id.tv_name, item.comment.user_name)
                .setText(R.id.tv_like_count, String.valueOf(item.comment.digg_count))
                .setText(R.id.tv_content, item.comment.text)
                .setText(R.id.tv_time, TimeUtils.getShortTime(item.comment.create_time * 1000L));
    }
}
