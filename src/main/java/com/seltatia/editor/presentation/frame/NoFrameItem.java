/*
 * Shows the "no frame" entry in a frame picker list. It inflates its own layout, marks the row as
 * selected from the constructor flag and forwards each tap to the supplied callback.
 */
package com.seltatia.editor.presentation.frame;

import android.view.View;

import com.renrevo.R;
import com.seltatia.widgets.recyclerview.RecyclerItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoFrameItem extends RecyclerItem<FrameItemHolder> {
   private final boolean selected;
   private final Function0<Unit> onClick;

   public NoFrameItem(boolean selected, Function0<Unit> onClick) {
      super();
      this.selected = selected;
      this.onClick = onClick;
   }

   @Override
   public FrameItemHolder createViewHolder() {
      return new FrameItemHolder();
   }

   @Override
   public int getLayoutId() {
      return R.layout.item_no_frame;
   }

   @Override
   public void bind(FrameItemHolder viewHolder) {
      View itemView = viewHolder.itemView;
      itemView.setSelected(this.selected);
      // The listener is set again on every bind, so a recycled holder always calls this item's
      // callback and not one from the item it showed before.
      viewHolder.itemView.setOnClickListener(view -> this.onClick.invoke());
   }

   /**
    * Nothing to undo here, because bind only sets the selection flag and the click listener, and
    * the next bind replaces both.
    */
   @Override
   public void unbind(FrameItemHolder viewHolder) {
   }
}
