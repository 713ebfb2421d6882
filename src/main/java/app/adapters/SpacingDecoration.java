package app.adapters;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


import java.util.ArrayList;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {

    public int sideSpacing;
    public int verticalSpacing;
    public ArrayList topPositions;
    public ArrayList excludedPositions;

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        // Get the layout parameters and check if the item should not have spacing
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();

        // Position of the view's holder, or -1 when it has none
        RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
        int viewLayoutPosition = viewHolder != null ? viewHolder.getLayoutPosition() : -1;

        // Both lists must be set before the first layout pass. The position is boxed, so the lists
        // must hold Integer values to match. Excluded positions keep the offsets the rect already
        // had.
        if(!excludedPositions.contains(viewLayoutPosition)) {
            rect.left = rect.right = sideSpacing;
            // Positions in topPositions get no top gap, so only the bottom gap spaces them.
            rect.top = topPositions.contains(viewLayoutPosition) ? 0 : verticalSpacing;
            rect.bottom = verticalSpacing;
        }

        view.setLayoutParams(layoutParams);
    }
}
