/*
 * GalvaVoAdapter attaches this listener to each bound item view. On a tap it passes the adapter
 * position it was created with, boxed as an Integer, along with the bound model to the adapter's
 * onItemClick callback.
 */
package app.galvavo;

import android.view.View;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    public final GalvaVoAdapter adapter;
    public final int position;
    public final GalvaVoItemModel item;

    public ItemClickListener(GalvaVoAdapter adapter, int position, GalvaVoItemModel item) {
        this.adapter = adapter;
        // This is the raw adapter position, which in the looping adapter can be far beyond the
        // item list's size.
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        GalvaVoAdapter galvaVoAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(galvaVoAdapter, "this$0");
        GalvaVoItemModel galvaVoItemModel = this.item;
        Intrinsics.checkNotNullParameter(galvaVoItemModel, "$item");
        // The callback is read at tap time, so it uses whatever the adapter holds then.
        final Function2 callback = galvaVoAdapter.onItemClick;
        Integer integer = Integer.valueOf(this.position);
        callback.invoke(integer, galvaVoItemModel);
    }
}
