/*
 * Wires the crop screen's four controls to CropFragment. For the rotate_right, rotate_left, next
 * and close_button ids it attaches a click listener built with this unbinder and the target. It
 * keeps each view so unbind can detach the listener later. No CropFragment field is assigned,
 * since the fragment holds no view references. unbind clears each listener only when its view
 * reference is set, then drops the references and the target.
 */
package com.seltatia.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrevo.R;

public class CropFragment$$ViewBinder<T extends CropFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new CropFragmentUnbinder<>(target, finder, source);
  }

  protected static class CropFragmentUnbinder<T extends CropFragment> implements Unbinder {
    protected T target;

    private View rotateRightView;

    private View rotateLeftView;

    private View nextView;

    private View closeView;

    /**
     * The description strings name the CropFragment method each click reaches: onRotateRight,
     * onRotateLeft, onNext and onClose.
     */
    protected CropFragmentUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.a(source, R.id.rotate_right, "method 'onRotateRight'");
      rotateRightView = view;
      view.setOnClickListener(new CropRotateRightClickListener(this, target));
      view = finder.a(source, R.id.rotate_left, "method 'onRotateLeft'");
      rotateLeftView = view;
      view.setOnClickListener(new CropRotateLeftClickListener(this, target));
      view = finder.a(source, R.id.next, "method 'onNext'");
      nextView = view;
      view.setOnClickListener(new CropNextClickListener(this, target));
      view = finder.a(source, R.id.close_button, "method 'onClose'");
      closeView = view;
      view.setOnClickListener(new CropCloseClickListener(this, target));
    }

    @Override
    public void unbind() {
      if (rotateRightView != null) {
        rotateRightView.setOnClickListener(null);
        rotateRightView = null;
      }
      if (rotateLeftView != null) {
        rotateLeftView.setOnClickListener(null);
        rotateLeftView = null;
      }
      if (nextView != null) {
        nextView.setOnClickListener(null);
        nextView = null;
      }
      if (closeView != null) {
        closeView.setOnClickListener(null);
        closeView = null;
      }
      target = null;
    }
  }
}
