package app.adapters;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import j0.V_2;
import j0.i0_2;
import j0.l0;
import j0.u_2;

import java.util.ArrayList;

public final class SpacingDecoration extends V_2 {

    public int sideSpacing;
    public int verticalSpacing;
    public ArrayList topPositions;
    public ArrayList excludedPositions;

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView parent, i0_2 state) {
        // Get the layout parameters and check if the item should not have spacing
        u_2 layoutParams = (u_2) view.getLayoutParams();

        // Position of the view's holder, or -1 when it has none
        l0 viewHolder = RecyclerView.J(view);
        int viewLayoutPosition = viewHolder != null ? viewHolder.c() : -1;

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
