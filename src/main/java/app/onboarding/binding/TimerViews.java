/*
 * Holds the FAQ index views: a root layout, sixteen question rows numbered item1 to item16, and a
 * toolbar. The public constructor copies them all as given, without any lookup or null check.
 */
package app.onboarding.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/** Views of the FAQ index: sixteen question rows under a toolbar. */
public final class TimerViews {
    public final LinearLayout root;
    public final TextView item1;
    public final TextView item2;
    public final TextView item3;
    public final TextView item4;
    public final TextView item5;
    public final TextView item6;
    public final TextView item7;
    public final TextView item8;
    public final TextView item9;
    public final TextView item10;
    public final TextView item11;
    public final TextView item12;
    public final TextView item13;
    public final TextView item14;
    public final TextView item15;
    public final TextView item16;
    /**
     * toolbar is the androidx.appcompat Toolbar and comes last in the constructor, after all
     * sixteen rows.
     */
    public final Toolbar toolbar;

    /**
     * Arguments follow field order, item1 first and toolbar last. The sixteen rows share the type
     * TextView, so a reordered argument still compiles but binds a question to the wrong row.
     */
    public TimerViews(LinearLayout root, TextView item1, TextView item2, TextView item3, TextView item4, TextView item5, TextView item6, TextView item7, TextView item8, TextView item9, TextView item10, TextView item11, TextView item12, TextView item13, TextView item14, TextView item15, TextView item16, Toolbar toolbar) {
        this.root = root;
        this.item1 = item1;
        this.item2 = item2;
        this.item3 = item3;
        this.item4 = item4;
        this.item5 = item5;
        this.item6 = item6;
        this.item7 = item7;
        this.item8 = item8;
        this.item9 = item9;
        this.item10 = item10;
        this.item11 = item11;
        this.item12 = item12;
        this.item13 = item13;
        this.item14 = item14;
        this.item15 = item15;
        this.item16 = item16;
        this.toolbar = toolbar;
    }
}
