/*
 * Text view that applies a line height from its style or text appearance whenever the
 * textAppearanceLineHeightEnabled theme flag allows it; the flag defaults to true. The constructor
 * first wraps its context through ThemeContextHelper. It then reads the line height from the
 * view's attributes and, if none is found, from the style resource named there. setTextAppearance
 * repeats the lookup for a newly set appearance, and readDimension does the reading on every path.
 */
package widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import app.styleable.StyleableIds;
import com.google.android.material.resources.MaterialAttributes;
import theme.ThemeContextHelper;

public final class LineHeightTextView extends AppCompatTextView {

  /**
   * Returns the first non-negative pixel size among the given indices, or -1 when none yields one;
   * with indices 1 and 2, an unset index 1 gives -1 and index 2 set to 24px returns 24.
   */
  public static int readDimension(
    Context context, TypedArray a, int... indices) {
    int i = -1;
    // The loop stops as soon as i becomes non-negative, so later indices are not read.
    for (int i2 = 0; i2 < indices.length && i < 0; i2++) {
      int index = indices[i2];
      TypedValue value = new TypedValue();
      // Type 2 is a theme attribute reference that has to be resolved first
      if (a.getValue(index, value) && value.type == 2) {
        TypedArray typedArrayObtainStyledAttributes2 =
          context.getTheme().obtainStyledAttributes(new int[] {value.data});
        // The reference is resolved against the current theme, and -1 marks an attribute the theme
        // doesn't define.
        i = typedArrayObtainStyledAttributes2.getDimensionPixelSize(0, -1);
        typedArrayObtainStyledAttributes2.recycle();
      } else {
        i = a.getDimensionPixelSize(index, -1);
      }
    }
    return i;
  }

  @Override
  public final void setTextAppearance(Context context, int i) {
    super.setTextAppearance(context, i);
    // super runs first, so setLineHeight below is applied after the base appearance.
    if (MaterialAttributes.resolveBoolean(context, com.seltatia.R.attr.textAppearanceLineHeightEnabled, true)) {
      TypedArray typedArrayObtainStyledAttributes = context.getTheme()
        .obtainStyledAttributes(i, StyleableIds.checkboxAttrs);
      int iReadDimension = readDimension(
        getContext(), typedArrayObtainStyledAttributes, 1, 2);
      typedArrayObtainStyledAttributes.recycle();
      // A negative result means no line height was found, and the current one is kept.
      if (iReadDimension >= 0) {
        setLineHeight(iReadDimension);
      }
    }
  }

  public LineHeightTextView(Context context, AttributeSet attributeSet) {
    super(
      ThemeContextHelper.wrapWithTheme(context, attributeSet, android.R.attr.textViewStyle, 0), attributeSet, android.R.attr.textViewStyle);
    Context context2 = getContext();
    if (MaterialAttributes.resolveBoolean(
        context2, com.seltatia.R.attr.textAppearanceLineHeightEnabled, true)) {
      Resources.Theme theme = context2.getTheme();
      TypedArray a = theme.obtainStyledAttributes(
        attributeSet, StyleableIds.radioAttrs, android.R.attr.textViewStyle, 0);
      int iReadDimension = readDimension(context2, a, 1, 2);
      a.recycle();
      // The style at index 0 is consulted only when the view's own attributes give no line height.
      if (iReadDimension == -1) {
        TypedArray a2 =
          theme.obtainStyledAttributes(attributeSet, StyleableIds.radioAttrs,
            android.R.attr.textViewStyle, 0);
        int resourceId = a2.getResourceId(0, -1);
        a2.recycle();
        // -1 is the default passed above and means no style resource is set.
        if (resourceId != -1) {
          TypedArray styleAttributes =
            theme.obtainStyledAttributes(resourceId, StyleableIds.checkboxAttrs);
          int iReadDimension2 =
            readDimension(getContext(), styleAttributes, 1, 2);
          styleAttributes.recycle();
          if (iReadDimension2 >= 0) {
            setLineHeight(iReadDimension2);
          }
        }
      }
    }
  }
}
