/*
 * Butter Knife binder for MainActivity. bind finds each of ten required views by id in the source
 * and casts it into the matching field of the target. unbind sets the same ten fields back to null
 * so the activity stops holding its views.
 */
package com.dm0858.bianmin.ui.activity;

import butterknife.ButterKnife;

import com.dm0858.bianmin.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The field must be non-private because it is assigned directly. The description string
        // names it in the error raised when the view is missing or cannot be cast.
        target.mVpContent = finder.castView(finder.findRequiredView(source, R.id.vp_content, "field 'mVpContent'"), R.id.vp_content, "field 'mVpContent'");
        target.mBottomBarLayout = finder.castView(finder.findRequiredView(source, R.id.bottom_bar, "field 'mBottomBarLayout'"), R.id.bottom_bar, "field 'mBottomBarLayout'");
        target.phone = finder.castView(finder.findRequiredView(source, R.id.phone, "field 'phone'"), R.id.phone, "field 'phone'");
        target.information = finder.castView(finder.findRequiredView(source, R.id.information, "field 'information'"), R.id.information, "field 'information'");
        target.customerService = finder.castView(finder.findRequiredView(source, R.id.customerService, "field 'customerService'"), R.id.customerService, "field 'customerService'");
        target.home = finder.castView(finder.findRequiredView(source, R.id.home, "field 'home'"), R.id.home, "field 'home'");

        target.oneBtn = finder.castView(finder.findRequiredView(source, R.id.oneBtn, "field 'oneBtn'"), R.id.oneBtn, "field 'oneBtn'");
        target.twoBtn = finder.castView(finder.findRequiredView(source, R.id.twoBtn, "field 'twoBtn'"), R.id.twoBtn, "field 'twoBtn'");
        target.threeBtn = finder.castView(finder.findRequiredView(source, R.id.threeBtn, "field 'threeBtn'"), R.id.threeBtn, "field 'threeBtn'");
        target.fourBtn = finder.castView(finder.findRequiredView(source, R.id.fourBtn, "field 'fourBtn'"), R.id.fourBtn, "field 'fourBtn'");
    }

    @Override
    public void unbind(T target) {
        // Clears fields in the same order they were bound, so any use of them before the next bind
        // sees null.
        target.mVpContent = null;
        target.mBottomBarLayout = null;
        target.phone = null;
        target.information = null;
        target.customerService = null;
        target.home = null;

        target.oneBtn = null;
        target.twoBtn = null;
        target.threeBtn = null;
        target.fourBtn = null;
    }
}
