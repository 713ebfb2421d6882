/*
 * Finds the activity's toolbar and reported-content list in the source view and stores them on the
 * activity; unbind clears both and can be called only once.
 */
package com.seltatia.profile.blockedaccount;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.R;

public class BlockedAccountActivity_ViewBinding implements Unbinder {
  private BlockedAccountActivity target;

  public BlockedAccountActivity_ViewBinding(BlockedAccountActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // R here is com.renrevo.R, so the list id is qualified with com.seltatia.R, while the toolbar
    // id comes from the imported package.
    target.contentList = Utils.findRequiredViewAsType(source, com.seltatia.R.id.reported_content_list, "field 'contentList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BlockedAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.contentList = null;
  }
}
