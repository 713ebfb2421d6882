/*
 * Binds CameraActivity's view fields for ButterKnife. bind creates an ActivityUnbinder, whose
 * constructor looks up each required view by resource id through the Finder, stores it in the
 * matching package-visible field on the activity, and attaches a click listener to the hint close
 * view. unbind later reverses all of this by clearing the same fields and the listener, and it may
 * run only once per binding.
 */
package com.seltatia.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrevo.R;
import com.seltatia.ui.view.AlphaImageView;

public class CameraActivity$$ViewBinder<T extends CameraActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The returned unbinder holds the target until unbind is called, so the caller must keep it in
    // order to release the views.
    return new ActivityUnbinder<>(target, finder, source);
  }

  protected static class ActivityUnbinder<T extends CameraActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the click listener, because this view is not stored on the
     * activity.
     */
    private View hintCloseButton;

    protected ActivityUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each findRequired call passes a description that Finder uses in its error when the id is
      // missing from the bound layout or has the wrong type.
      target.surfaceLayout = finder.findRequiredViewAsType(source, R.id.surface_layout, "field 'surfaceLayout'", FrameLayout.class);
      target.previewLayout = finder.findRequiredViewAsType(source, R.id.preview_layout, "field 'previewLayout'", RelativeLayout.class);
      target.originalImage = finder.findRequiredViewAsType(source, R.id.original_image, "field 'originalImage'", ImageView.class);
      target.processedImage = finder.findRequiredViewAsType(source, R.id.processed_image, "field 'processedImage'", AlphaImageView.class);
      // cropGrid and blendingTipRound are declared as plain View, so the untyped lookup is enough
      // and no cast is checked.
      target.cropGrid = finder.findRequiredView(source, R.id.crop_grid, "field 'cropGrid'");
      target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
      target.progressLayout = finder.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", RelativeLayout.class);
      target.alphaText = finder.findRequiredViewAsType(source, R.id.alpha_text, "field 'alphaText'", TextView.class);
      target.watermark = finder.findRequiredViewAsType(source, R.id.watermark, "field 'watermark'", ImageView.class);
      target.cropLayout = finder.findRequiredViewAsType(source, R.id.crop_layout, "field 'cropLayout'", FrameLayout.class);
      target.blendingHint = finder.findRequiredViewAsType(source, R.id.blending_hint_layout, "field 'blendingHint'", RelativeLayout.class);
      target.blendingTipRound = finder.findRequiredView(source, R.id.blenging_tip_round, "field 'blendingTipRound'");
      // The description names a method rather than a field because this view is only used for its
      // click handler, onHintClose.
      view = finder.findRequiredView(source, R.id.hint_close, "method 'onHintClose'");
      hintCloseButton = view;
      view.setOnClickListener(new HintCloseClickListener(this, target));
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks a binding that was already released, so a second unbind throws instead
      // of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.surfaceLayout = null;
      target.previewLayout = null;
      target.originalImage = null;
      target.processedImage = null;
      target.cropGrid = null;
      target.progressBar = null;
      target.progressLayout = null;
      target.alphaText = null;
      target.watermark = null;
      target.cropLayout = null;
      target.blendingHint = null;
      target.blendingTipRound = null;

      // The listener is detached before the view reference is dropped, so clicks on hint_close
      // stop reaching the activity.
      hintCloseButton.setOnClickListener(null);
      hintCloseButton = null;

      // Cleared last, so the guard above rejects any later unbind call.
      this.target = null;
    }
  }
}
