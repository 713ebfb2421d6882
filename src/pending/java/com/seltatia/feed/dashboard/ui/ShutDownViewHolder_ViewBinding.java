/*
 * Binds the shutdown row's get-link button into ShutDownViewHolder and clears it on unbind. A
 * missing button id throws at bind time, and a second unbind throws because the target is already
 * null.
 */
package com.seltatia.feed.dashboard.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.seltatia.R;

public final class ShutDownViewHolder_ViewBinding implements Unbinder {
  private ShutDownViewHolder target;

  @UiThread
  public ShutDownViewHolder_ViewBinding(ShutDownViewHolder target, View source) {
    this.target = target;

    target.getLinkButton = butterknife.internal.Utils.findRequiredView(source, R.id.feed_shutdown_get_link_button, "field 'getLinkButton'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShutDownViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.getLinkButton = null;
  }
}
