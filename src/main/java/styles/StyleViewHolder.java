/*
 * Holds the six child views of a style cell. bindView fills them by id after super.bindView runs.
 * Until then each field is null, and StyleItem.bindViewHolder checks for that before every use.
 */
package styles;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import widgets.recycler.ItemHolder;

public final class StyleViewHolder extends ItemHolder {
    public View checkedMark;
    public ImageView lockView;
    public ImageView styleImage;
    public View styleDailyIndicator;
    public TextView styleName;
    public View styleProcessed;

    @Override
    public void bindView(View view) {
        // This call runs before the lookups, which all search within itemView.
        super.bindView(view);
        View findViewById = this.itemView.findViewById(2131296840);
        // Each lookup throws at once if the layout lacks that id, instead of leaving a null for
        // StyleItem to hit later. The casts fail in the same way if a view has the wrong type.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.styleImage = (ImageView) findViewById;
        View findViewById2 = this.itemView.findViewById(2131296839);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.styleDailyIndicator = findViewById2;
        View findViewById3 = this.itemView.findViewById(2131296842);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.styleName = (TextView) findViewById3;
        View findViewById4 = this.itemView.findViewById(2131297213);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.checkedMark = findViewById4;
        View findViewById5 = this.itemView.findViewById(2131296587);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.lockView = (ImageView) findViewById5;
        View findViewById6 = this.itemView.findViewById(2131296843);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        this.styleProcessed = findViewById6;
    }
}
