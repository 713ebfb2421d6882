/*
 * Wires a StoreStyleViewHolder to its row view. Every bound field is looked up as a required view
 * and checked against its type. The image and the two buttons also get debounced click listeners
 * that call onImageClicked, onGetClick and onRemoveClick. Those three views are kept here so
 * unbind can detach their listeners, then unbind clears the holder fields and target and throws if
 * run a second time.
 */
package com.seltatia.store.mystyles;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltatia.R;

public class StoreStyleViewHolder_ViewBinding<T extends StoreStyleViewHolder> implements Unbinder {
  protected T target;

  private View viewStyleImage;

  private View viewGetButton;

  private View viewRemoveButton;

  public StoreStyleViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.style_image, "field 'styleImage' and method 'onImageClicked'");
    target.styleImage = Utils.castView(view, R.id.style_image, "field 'styleImage'", ImageView.class);
    viewStyleImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImageClicked();
      }
    });
    // The title and subtitle take no clicks, so findRequiredViewAsType finds and casts each one in
    // a single call, and the view is not kept here.
    target.styleTitle = Utils.findRequiredViewAsType(source, R.id.style_title, "field 'styleTitle'", TextView.class);
    target.styleSubtitle = Utils.findRequiredViewAsType(source, R.id.style_subtitle, "field 'styleSubtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_button_get, "field 'getButton' and method 'onGetClick'");
    // getButton is typed Button, so this view is cast, and the cast fails if the layout uses a
    // different view type.
    target.getButton = Utils.castView(view, R.id.action_button_get, "field 'getButton'", Button.class);
    viewGetButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_button_remove, "field 'removeButton' and method 'onRemoveClick'");
    target.removeButton = Utils.castView(view, R.id.action_button_remove, "field 'removeButton'", Button.class);
    viewRemoveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRemoveClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.styleImage = null;
    target.styleTitle = null;
    target.styleSubtitle = null;
    target.getButton = null;
    target.removeButton = null;

    // Detaching the listeners stops the views from keeping the holder reachable through the
    // listener closures.
    viewStyleImage.setOnClickListener(null);
    viewStyleImage = null;
    viewGetButton.setOnClickListener(null);
    viewGetButton = null;
    viewRemoveButton.setOnClickListener(null);
    viewRemoveButton = null;

    this.target = null;
  }
}
