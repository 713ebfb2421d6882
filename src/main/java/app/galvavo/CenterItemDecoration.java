/*
 * Adds horizontal space around only the first and last adapter positions, so that a fixed-width
 * item can scroll to the middle of the RecyclerView. The space is half of what remains after the
 * item's layout width is taken from the parent width. For example, a parent 1080 px wide and an
 * item 600 px wide give 240 px on the left of item 0 and on the right of the last item.
 */
package app.galvavo;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;




import kotlin.jvm.internal.Intrinsics;

public final class CenterItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position;
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        if (holder != null) {
            position = holder.getPosition();
        } else {
            // -1 never equals 0 or a last index, so a view without a holder gets no extra space.
            position = -1;
        }
        int itemWidth = view.getLayoutParams().width;
        int width = (parent.getWidth() - itemWidth) / 2;
        // An item width of 0 leaves the offsets that super set.
        if (itemWidth == 0) {
            return;
        }
        // Pads the first and last items so they can scroll to the center.
        if (position == 0) {
            outRect.left = width;
        } else if (position == state.getItemCount() - 1) {
            outRect.right = width;
        }
    }
}
