/*
 * Holds a grid's span count and four item spacings (top, bottom, start, end), each 4 dp turned
 * into pixels for the given context.
 */
package app.prinezo;

import android.content.Context;

import app.infosheet.ItemSpacing;
import dimens.PointMath;

public final class GridSpacingDecoration implements ItemSpacing {
  public final int spanCount;
  public final int spacingTop;
  public final int spacingBottom;
  public final int spacingStart;
  public final int spacingEnd;

  public GridSpacingDecoration(Context context, int n) {
    this.spanCount = n;
    // The int cast truncates, so a value of 10.5 px becomes 10.
    this.spacingTop = (int)PointMath.dpToPx(context, 4);
    this.spacingBottom = (int)PointMath.dpToPx(context, 4);
    this.spacingStart = (int)PointMath.dpToPx(context, 4);
    this.spacingEnd = (int)PointMath.dpToPx(context, 4);
  }
}
