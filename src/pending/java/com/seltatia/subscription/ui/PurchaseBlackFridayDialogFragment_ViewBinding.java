/*
 * Binds the dialog fragment's view fields to views looked up by ID under a given root view, and
 * clears them again. The constructor fills eight fields and fails if any view is missing; unbind
 * nulls those same fields and may run only once.
 */
package com.seltatia.subscription.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.R;

public final class PurchaseBlackFridayDialogFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private PurchaseBlackFridayDialogFragment target;

  public PurchaseBlackFridayDialogFragment_ViewBinding(PurchaseBlackFridayDialogFragment target,
      View source) {
    this.target = target;

    // A missing ID throws, and the message names the field from the given string. IDs come from
    // two resource classes.
    target.vClose = Utils.findRequiredView(source, R.id.vClose, "field 'vClose'");
    // The typed lookup also casts the view to the given class.
    target.ivTitle = Utils.findRequiredViewAsType(source, com.seltatia.R.id.ivTitle, "field 'ivTitle'", ImageView.class);
    target.vContentContainer = Utils.findRequiredView(source, R.id.vContentContainer, "field 'vContentContainer'");
    target.vOriginalPrice = Utils.findRequiredViewAsType(source, R.id.vOriginalPrice, "field 'vOriginalPrice'", TextView.class);
    target.vSpecialOffer = Utils.findRequiredViewAsType(source, com.seltatia.R.id.vSpecialOffer, "field 'vSpecialOffer'", TextView.class);
    target.tvOffer = Utils.findRequiredViewAsType(source, com.seltatia.R.id.tvOffer, "field 'tvOffer'", TextView.class);
    target.vSubscribe = Utils.findRequiredView(source, R.id.vSubscribe, "field 'vSubscribe'");
    target.vProgress = Utils.findRequiredView(source, R.id.vProgress, "field 'vProgress'");
  }

  @Override
  public void unbind() {
    PurchaseBlackFridayDialogFragment target = this.target;
    // A second call lands here, since the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference lets the views be collected while the fragment lives on.
    target.vClose = null;
    target.ivTitle = null;
    target.vContentContainer = null;
    target.vOriginalPrice = null;
    target.vSpecialOffer = null;
    target.tvOffer = null;
    target.vSubscribe = null;
    target.vProgress = null;
  }
}
