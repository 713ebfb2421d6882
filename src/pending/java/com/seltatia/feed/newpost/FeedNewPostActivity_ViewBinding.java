/*
 * Binds FeedNewPostActivity's four view fields and attaches click listeners to the submit and
 * share views, which forward to onSubmitClick and onShareClick. Those two views are kept in fields
 * so that unbind can detach their listeners. Unbind clears all bindings and can run once.
 */
package com.seltatia.feed.newpost;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltatia.R;

public class FeedNewPostActivity_ViewBinding implements Unbinder {
  private FeedNewPostActivity target;

  private View postSubmitView;

  private View postShareView;

  /**
   * target is final so the anonymous listeners below can call it.
   */
  public FeedNewPostActivity_ViewBinding(final FeedNewPostActivity target, View source) {
    this.target = target;

    View view;
    target.feedNewPostRootView = Utils.findRequiredView(source, R.id.feed_new_post_root_view, "field 'feedNewPostRootView'");
    target.toolbar = Utils.a(source, R.id.feed_new_post_toolbar, "field 'toolbar'", Toolbar.class);
    target.postImage = Utils.a(source, R.id.post_image, "field 'postImage'", ImageView.class);
    target.postTitleInput = Utils.a(source, R.id.post_title_input, "field 'postTitleInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.post_submit, "method 'onSubmitClick'");
    postSubmitView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so rapid taps do not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSubmitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.post_share, "method 'onShareClick'");
    postShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onShareClick();
      }
    });
  }

  @Override
  public void unbind() {
    FeedNewPostActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedNewPostRootView = null;
    target.toolbar = null;
    target.postImage = null;
    target.postTitleInput = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // into the activity.
    postSubmitView.setOnClickListener(null);
    postSubmitView = null;
    postShareView.setOnClickListener(null);
    postShareView = null;
  }
}
