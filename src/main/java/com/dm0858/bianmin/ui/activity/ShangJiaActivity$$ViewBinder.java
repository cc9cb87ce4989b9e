/*
 * Connects a ShangJiaActivity instance to the views of its inflated layout. bind looks up each
 * required view id in the source hierarchy, casts the view to the type of the matching field and
 * stores it on the target. It also attaches the back button's click handler. unbind later sets the
 * same fields back to null. bind must run before the activity touches any of these fields, and
 * every id listed here has to exist in the hierarchy passed as source.
 */
package com.dm0858.bianmin.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dm0858.bianmin.R;

/**
 * Generic over T so the same binder serves ShangJiaActivity and any subclass. It writes straight
 * into the activity's fields, so those fields cannot be private.
 */
public class ShangJiaActivity$$ViewBinder<T extends ShangJiaActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description string that ButterKnife puts into the exception it throws
   * when the id is absent or the view has the wrong type. A layout missing any one of these views
   * therefore makes bind fail rather than leave a null field. The single local view is reused for
   * every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back view is found once and used twice: it is stored in mIvBack and given the click
    // listener below, which is why its description names both the field and the method.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, and re-enables itself on the next pass of the main thread. A quick
    // double tap on back therefore calls onViewClicked, and so finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // target is captured as final, so the listener keeps calling into the activity instance
        // that was bound.
        target.onViewClicked();
      }
    });
    // From here on the lookups only assign fields. Click handling for the phone text, the call
    // button and the address row is attached by the activity itself.
    view = finder.findRequiredView(source, R.id.normal_listtitle, "field 'mtitle'");
    target.mtitle = finder.castView(view, R.id.normal_listtitle, "field 'mtitle'");
    view = finder.findRequiredView(source, R.id.normal_title, "field 'mEntryTitle'");
    target.mEntryTitle = finder.castView(view, R.id.normal_title, "field 'mEntryTitle'");
    view = finder.findRequiredView(source, R.id.tip_view, "field 'mTipView'");
    target.mTipView = finder.castView(view, R.id.tip_view, "field 'mTipView'");
    view = finder.findRequiredView(source, R.id.rollPage, "field 'mRollViewPager'");
    target.mRollViewPager = finder.castView(view, R.id.rollPage, "field 'mRollViewPager'");
    view = finder.findRequiredView(source, R.id.normal_calltxt, "field 'mcall'");
    target.mcall = finder.castView(view, R.id.normal_calltxt, "field 'mcall'");
    view = finder.findRequiredView(source, R.id.normal_addrtxt, "field 'maddr'");
    target.maddr = finder.castView(view, R.id.normal_addrtxt, "field 'maddr'");
    view = finder.findRequiredView(source, R.id.normal_liulan, "field 'normal_liulan'");
    target.normal_liulan = finder.castView(view, R.id.normal_liulan, "field 'normal_liulan'");
    view = finder.findRequiredView(source, R.id.normal_addr, "field 'normal_addr'");
    target.normal_addr = finder.castView(view, R.id.normal_addr, "field 'normal_addr'");
    view = finder.findRequiredView(source, R.id.callbtn, "field 'callaction'");
    target.callaction = finder.castView(view, R.id.callbtn, "field 'callaction'");
    view = finder.findRequiredView(source, R.id.normal_rztxt, "field 'mbeian'");
    target.mbeian = finder.castView(view, R.id.normal_rztxt, "field 'mbeian'");
    // The WebView is looked up like any other view. Its settings and HTML content are applied
    // later by the activity once the record arrives.
    view = finder.findRequiredView(source, R.id.webView, "field 'mcontent'");
    target.mcontent = finder.castView(view, R.id.webView, "field 'mcontent'");

        // This second group holds the layouts, separator lines and text views that the activity
        // shows, hides or fills depending on the listing type. All of them are still required, so
        // each must exist in the layout even for types that never show it.
        view = finder.findRequiredView(source, R.id.normal_call_layout, "field 'normal_call_layout'");
        target.normal_call_layout = finder.castView(view, R.id.normal_call_layout, "field 'normal_call_layout'");
        view = finder.findRequiredView(source, R.id.normal_renzheng_layout, "field 'normal_renzheng_layout'");
        target.normal_renzheng_layout = finder.castView(view, R.id.normal_renzheng_layout, "field 'normal_renzheng_layout'");
        view = finder.findRequiredView(source, R.id.zufang_shuxing_layout, "field 'zufang_shuxing_layout'");
        target.zufang_shuxing_layout = finder.castView(view, R.id.zufang_shuxing_layout, "field 'zufang_shuxing_layout'");
        view = finder.findRequiredView(source, R.id.hengxian1, "field 'hengxian1'");
        target.hengxian1 = finder.castView(view, R.id.hengxian1, "field 'hengxian1'");
        view = finder.findRequiredView(source, R.id.hengxian2, "field 'hengxian2'");
        target.hengxian2 = finder.castView(view, R.id.hengxian2, "field 'hengxian2'");
        view = finder.findRequiredView(source, R.id.hengxian3, "field 'hengxian3'");
        target.hengxian3 = finder.castView(view, R.id.hengxian3, "field 'hengxian3'");
        view = finder.findRequiredView(source, R.id.shuxing_line1, "field 'shuxing_line1'");
        target.shuxing_line1 = finder.castView(view, R.id.shuxing_line1, "field 'shuxing_line1'");
        view = finder.findRequiredView(source, R.id.shuxing_line2, "field 'shuxing_line2'");
        target.shuxing_line2 = finder.castView(view, R.id.shuxing_line2, "field 'shuxing_line2'");
        view = finder.findRequiredView(source, R.id.shuxing_line3, "field 'shuxing_line3'");
        target.shuxing_line3 = finder.castView(view, R.id.shuxing_line3, "field 'shuxing_line3'");
        view = finder.findRequiredView(source, R.id.shuxing_line4, "field 'shuxing_line4'");
        target.shuxing_line4 = finder.castView(view, R.id.shuxing_line4, "field 'shuxing_line4'");
        view = finder.findRequiredView(source, R.id.zf_diqu_layout, "field 'zf_diqu_layout'");
        target.zf_diqu_layout = finder.castView(view, R.id.zf_diqu_layout, "field 'zf_diqu_layout'");
        view = finder.findRequiredView(source, R.id.fangyuan_miaoshu, "field 'fangyuan_miaoshu'");
        target.fangyuan_miaoshu = finder.castView(view, R.id.fangyuan_miaoshu, "field 'fangyuan_miaoshu'");
        view = finder.findRequiredView(source, R.id.cheliang_miaoshu, "field 'cheliang_miaoshu'");
        target.cheliang_miaoshu = finder.castView(view, R.id.cheliang_miaoshu, "field 'cheliang_miaoshu'");
        view = finder.findRequiredView(source, R.id.normal_fuwuneirong, "field 'normal_fuwuneirong'");
        target.normal_fuwuneirong = finder.castView(view, R.id.normal_fuwuneirong, "field 'normal_fuwuneirong'");
        view = finder.findRequiredView(source, R.id.zf_diqu, "field 'zf_diqu'");
        target.zf_diqu = finder.castView(view, R.id.zf_diqu, "field 'zf_diqu'");
        view = finder.findRequiredView(source, R.id.zf_huxing, "field 'zf_huxing'");
        target.zf_huxing = finder.castView(view, R.id.zf_huxing, "field 'zf_huxing'");
        view = finder.findRequiredView(source, R.id.zf_jiage, "field 'zf_jiage'");
        target.zf_jiage = finder.castView(view, R.id.zf_jiage, "field 'zf_jiage'");
        view = finder.findRequiredView(source, R.id.zf_mianji, "field 'zf_mianji'");
        target.zf_mianji = finder.castView(view, R.id.zf_mianji, "field 'zf_mianji'");
        view = finder.findRequiredView(source, R.id.ershouche_shuxing_layout, "field 'ershouche_shuxing_layout'");
        target.ershouche_shuxing_layout = finder.castView(view, R.id.ershouche_shuxing_layout, "field 'ershouche_shuxing_layout'");
        view = finder.findRequiredView(source, R.id.esc_chexing, "field 'esc_chexing'");
        target.esc_chexing = finder.castView(view, R.id.esc_chexing, "field 'esc_chexing'");
        view = finder.findRequiredView(source, R.id.esc_jiage, "field 'esc_jiage'");
        target.esc_jiage = finder.castView(view, R.id.esc_jiage, "field 'esc_jiage'");
        view = finder.findRequiredView(source, R.id.esc_licheng, "field 'esc_licheng'");
        target.esc_licheng = finder.castView(view, R.id.esc_licheng, "field 'esc_licheng'");
        view = finder.findRequiredView(source, R.id.esc_pl, "field 'esc_pl'");
        target.esc_pl = finder.castView(view, R.id.esc_pl, "field 'esc_pl'");
        view = finder.findRequiredView(source, R.id.esc_shangpai, "field 'esc_shangpai'");
        target.esc_shangpai = finder.castView(view, R.id.esc_shangpai, "field 'esc_shangpai'");
        view = finder.findRequiredView(source, R.id.esc_shangpai_layout, "field 'esc_shangpai_layout'");
        target.esc_shangpai_layout = finder.castView(view, R.id.esc_shangpai_layout, "field 'esc_shangpai_layout'");
        view = finder.findRequiredView(source, R.id.shuxing_line5, "field 'shuxing_line5'");
        target.shuxing_line5 = finder.castView(view, R.id.shuxing_line5, "field 'shuxing_line5'");
        // The address row is bound here so that initData can attach its map-launching listener to
        // it.
        view = finder.findRequiredView(source, R.id.normal_addr_layout, "field 'normal_addr_layout'");
        target.normal_addr_layout = finder.castView(view, R.id.normal_addr_layout, "field 'normal_addr_layout'");
  }

  /**
   * Clears every field that bind assigned, in the same order, so the activity no longer keeps
   * references to the views after unbinding. The click listener set on the back view is not
   * removed here; it stays with that view.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mtitle = null;
    target.mEntryTitle = null;
    target.mTipView = null;
    target.mRollViewPager = null;
    target.mcall = null;
    target.maddr = null;
    target.normal_liulan = null;
    target.normal_addr = null;
    target.callaction = null;
    target.mbeian = null;
    target.mcontent = null;

    // The second group is cleared as well. Any field added to bind needs a matching line here, or
    // it keeps its view after unbind.
    target.normal_call_layout = null;
    target.normal_renzheng_layout = null;
    target.zufang_shuxing_layout = null;
    target.hengxian1 = null;
    target.hengxian2 = null;
    target.hengxian3 = null;
    target.shuxing_line1 = null;
    target.shuxing_line2 = null;
    target.shuxing_line3 = null;
    target.shuxing_line4 = null;
    target.zf_diqu_layout = null;
    target.fangyuan_miaoshu = null;
    target.cheliang_miaoshu = null;
    target.normal_fuwuneirong = null;
    target.zf_diqu = null;
    target.zf_huxing = null;
    target.zf_jiage = null;
    target.zf_mianji = null;
    target.ershouche_shuxing_layout = null;
    target.esc_chexing = null;
    target.esc_jiage = null;
    target.esc_licheng = null;
    target.esc_pl = null;
    target.esc_shangpai = null;
    target.esc_shangpai_layout = null;
    target.shuxing_line5 = null;
    target.normal_addr_layout = null;
  }
}
