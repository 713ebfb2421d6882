/*
 * Holds a slider row's title text, value text and seek bar, each looked up once by id in bindView.
 * The fields stay null until then. SeekBarItem checks the text views before use, and
 * getValueSeekBar throws UninitializedPropertyAccessException rather than return null.
 */
package app.seekbar;

import widgets.recycler.ItemHolder;

import android.view.View;
import android.widget.TextView;

import com.seltatia.widgets.DoubleTapSeekBar;

public final class SeekBarViewHolder extends ItemHolder {
    public TextView titleView;
    public TextView valueView;
    public DoubleTapSeekBar valueSeekBar;

    public final DoubleTapSeekBar getValueSeekBar() {
        DoubleTapSeekBar valueSeekBar = this.valueSeekBar;
        if (valueSeekBar != null) {
            return valueSeekBar;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("valueSeekBar");
        throw null;
    }

    @Override
    public final void bindView(View view) {
        super.bindView(view);
        View findViewById = this.itemView.findViewById(2131296331);
        // A layout missing this id throws NullPointerException here, which leaves the later fields
        // unset.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.titleView = (TextView) findViewById;
        View findViewById2 = this.itemView.findViewById(2131296333);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.valueView = (TextView) findViewById2;
        View findViewById3 = this.itemView.findViewById(2131296332);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.valueSeekBar = (DoubleTapSeekBar) findViewById3;
    }
}
