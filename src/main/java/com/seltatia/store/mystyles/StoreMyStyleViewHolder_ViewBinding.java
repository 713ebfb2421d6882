/*
 * Wires a StoreMyStyleViewHolder to its row view. The constructor looks up each required view,
 * casts it where the field type is narrower than View, and stores it on the holder. For the four
 * clickable views it also keeps the view here and attaches a debounced listener that calls the
 * matching holder method. unbind reverses this by clearing the holder fields and the listeners,
 * and it may run only once.
 */
package com.seltatia.store.mystyles;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltatia.R;

public class StoreMyStyleViewHolder_ViewBinding<T extends StoreMyStyleViewHolder> implements Unbinder {
  protected T target;

  private View viewStyleImage;

  private View viewStyleTitle;

  private View viewGetButton;

  private View viewRemoveButton;

  public StoreMyStyleViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this description if the layout lacks the id, and
    // castView does the same if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.style_image, "field 'styleImage' and method 'onItemClicked'");
    target.styleImage = Utils.castView(view, R.id.style_image, "field 'styleImage'", ImageView.class);
    viewStyleImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.style_title, "field 'styleTitle' and method 'onStyleTitleClicked'");
    target.styleTitle = Utils.castView(view, R.id.style_title, "field 'styleTitle'", TextView.class);
    viewStyleTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStyleTitleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_button_get, "field 'getButton' and method 'onGetClick'");
    // The get and remove buttons are declared as plain View fields, so they need no cast.
    target.getButton = view;
    viewGetButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_button_remove, "field 'removeButton' and method 'onRemoveClick'");
    target.removeButton = view;
    viewRemoveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRemoveClick();
      }
    });
    // The drag handle gets no listener, so it is stored only on the holder and unbind has no
    // listener to clear for it.
    target.dragButton = Utils.findRequiredView(source, R.id.action_button_drag, "field 'dragButton'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.styleImage = null;
    target.styleTitle = null;
    target.getButton = null;
    target.removeButton = null;
    target.dragButton = null;

    viewStyleImage.setOnClickListener(null);
    viewStyleImage = null;
    viewStyleTitle.setOnClickListener(null);
    viewStyleTitle = null;
    viewGetButton.setOnClickListener(null);
    viewGetButton = null;
    viewRemoveButton.setOnClickListener(null);
    viewRemoveButton = null;

    this.target = null;
  }
}
