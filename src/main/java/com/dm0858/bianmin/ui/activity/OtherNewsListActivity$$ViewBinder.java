/*
 * Binds the activity's grid, article list and title fields to their views by id, and each lookup
 * fails if its view is absent from the layout. The back arrow is wired to onViewClicked through a
 * debouncing listener, which drops a second click that comes too soon after the first. Unbinding
 * nulls the three fields but leaves the click listener on the view.
 */
package com.dm0858.bianmin.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dm0858.bianmin.R;

public class OtherNewsListActivity$$ViewBinder<T extends OtherNewsListActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mGridView = finder.castView(finder.findRequiredView(source, R.id.gridview, "field 'mGridView'"), R.id.gridview, "field 'mGridView'");
        target.liv_od_content = finder.castView(finder.findRequiredView(source, R.id.liv_od_content, "field 'liv_od_content'"), R.id.liv_od_content, "field 'liv_od_content'");
        target.normal_listtitle = finder.castView(finder.findRequiredView(source, R.id.normal_listtitle, "field 'normal_listtitle'"), R.id.normal_listtitle, "field 'normal_listtitle'");
        View view;
        // The click target is looked up as a required view too, so a layout without the back arrow
        // fails at bind time rather than at click time.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mGridView = null;
        target.liv_od_content = null;
        target.normal_listtitle = null;
    }
}
