/*
 * Binds VideoPlayActivity's videoView field to the view with id videoView1 found in the source,
 * failing if that view is missing, and clears the field on unbind.
 */
package com.dm0858.bianmin.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dm0858.bianmin.R;

public class VideoPlayActivity$$ViewBinder<T extends VideoPlayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.videoView1, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.videoView1, "field 'videoView'");
  }

  @Override public void unbind(T target) {
    target.videoView = null;
  }
}
