/*
 * Wraps a view's context in a theme overlay when its attributes or default style name one.
 * wrapWithTheme reads an overlay style id and returns the context unchanged when there is none, or
 * when the context is already an overlay for that id. Otherwise it builds a ThemeOverlayContext
 * and applies the view's android:theme, or the fallback theme attribute, on top.
 */
package theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import theming.ThemeOverlayContext;

public abstract class ThemeContextHelper {
  public static final int[] themeAttrs = {
    android.R.attr.theme,
    2130969879,
  };

  public static final int[] styleAttrs = new int[]
  {
    2130969407,
  };


  public static Context wrapWithTheme(Context context,
                                  AttributeSet attrs,
                                  int defStyleAttr, int defStyleRes) {

    // Read the theme overlay from the style attributes
    final TypedArray a =
      context.obtainStyledAttributes(attrs, styleAttrs, defStyleAttr, defStyleRes);
    // 0 means neither the attributes nor the default style supplied an overlay style.
    final int styleId = a.getResourceId(0, 0);
    a.recycle();

    // Skips wrapping a context that already carries this overlay, so identical overlays are not
    // stacked.
    boolean mylCtx = (context instanceof ThemeOverlayContext) &&
      (((ThemeOverlayContext) context).themeResId == styleId);

    if (styleId != 0 && !mylCtx) {
      final ThemeOverlayContext myContext = new ThemeOverlayContext(context, styleId);

      final TypedArray ta = context.obtainStyledAttributes(attrs, themeAttrs);
      int themeId = ta.getResourceId(0, 0);
      final int lightThemeId = ta.getResourceId(1, 0);
      ta.recycle();

      // android:theme wins; the second attribute is used only when android:theme is unset.
      if (themeId == 0) {
        themeId = lightThemeId;
      }

      if (themeId != 0) {
        // force true lets this theme's values replace those already set by the overlay.
        myContext.getTheme().applyStyle(themeId, true);
      }

      return myContext;
    }
    return context;
  }

}
