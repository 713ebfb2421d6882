/*
 * Binds the upload row's views for PostUploadViewHolder: the constructor looks up the progress
 * bar, title and retry button in the row view and assigns them to the holder's fields, and unbind
 * sets them back to null. The target is cleared first, so calling unbind twice throws.
 */
package com.seltatia.feed.dashboard.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.seltatia.R;

public class PostUploadViewHolder_ViewBinding implements Unbinder {
  private PostUploadViewHolder target;

  @UiThread
  public PostUploadViewHolder_ViewBinding(PostUploadViewHolder target, View source) {
    this.target = target;

    target.progressBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'",
        ProgressBar.class);
    target.itemTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'",
        TextView.class);
    // Bound as a plain View; only its click matters, not its type.
    target.retryButton = butterknife.internal.Utils.findRequiredView(source, R.id.retry_button, "field 'retryButton'");
  }

  @CallSuper
  @Override
  public void unbind() {
    PostUploadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.itemTitle = null;
    target.retryButton = null;
  }
}
