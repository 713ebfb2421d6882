package spans;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Span sizes of the three-column gallery grid. Kind 2: the one-time hint at position 0 takes the
 * whole row; kinds 3 and 4 (no hint): every item takes one column.
 */
public final class SpanSizes extends GridLayoutManager.SpanSizeLookup {
    public final int kind;

    public SpanSizes(int kind) {
        this.kind = kind;
    }

    @Override
    public int getSpanSize(int position) {
        return kind == 2 && position == 0 ? 3 : 1;
    }
}
