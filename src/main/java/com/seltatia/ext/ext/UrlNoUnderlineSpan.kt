/*
 * A URLSpan that keeps the parent's link styling but turns the underline off.
 */
package com.seltatia.ext.ext

import android.text.TextPaint
import android.text.style.URLSpan

internal class UrlNoUnderlineSpan(
  url: String?
) : URLSpan(url) {

  public override fun updateDrawState(ds: TextPaint) {
    super.updateDrawState(ds)
    ds.isUnderlineText = false
  }
}
