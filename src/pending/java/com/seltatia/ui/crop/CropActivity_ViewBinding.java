/*
 * Binds the crop screen's UCropView to CropActivity and wires four click targets to its rotate,
 * next and close methods. The constructor finds each view in source, remembers it in a field, and
 * attaches a listener that calls the matching activity method. unbind reverses this, detaching
 * every listener before clearing fields, and may be called only once.
 */
package com.seltatia.ui.crop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrevo.R;
import com.yalantis.ucrop.view.UCropView;

/**
 * The crop view is bound as a field; for the click handlers the views are kept so unbind can
 * detach the listeners.
 */
public class CropActivity_ViewBinding<T extends CropActivity> implements Unbinder {
  protected T target;

  private View rotateRightView;

  private View rotateLeftView;

  private View nextView;

  private View closeButtonView;

  /**
   * target is final because each anonymous listener captures it and calls back into the activity.
   */
  public CropActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if crop_view is missing or is not a UCropView.
    target.cropView = Utils.findRequiredViewAsType(source, R.id.crop_view, "field 'cropView'", UCropView.class);
    // view is reused for each button; the field copy is what lets unbind find it again.
    view = Utils.findRequiredView(source, R.id.rotate_right, "method 'onRotateRight'");
    rotateRightView = view;
    // DebouncingOnClickListener is the ButterKnife listener that drops a click arriving while an
    // earlier click is still being handled, so one tap cannot trigger onRotateRight twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRotateRight();
      }
    });
    view = Utils.findRequiredView(source, R.id.rotate_left, "method 'onRotateLeft'");
    rotateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRotateLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'onNext'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNext();
      }
    });
    // Same pattern for close: keep the view, then route its clicks to onClose.
    view = Utils.findRequiredView(source, R.id.close_button, "method 'onClose'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClose();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Detaching listeners matters because each listener holds the activity; a view outliving the
    // activity would otherwise keep it alive.
    rotateRightView.setOnClickListener(null);
    rotateRightView = null;
    rotateLeftView.setOnClickListener(null);
    rotateLeftView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    target.cropView = null;

    this.target = null;
  }
}
