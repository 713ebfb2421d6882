/*
 * Drops all touch handling while swipeLocked is true, so the image view can drag its divider
 * without the pager changing page.
 */
package com.seltatia.onboarding.widget

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent

class DisableViewPager : ViewPager {

    var swipeLocked: Boolean = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Returning false when locked means the pager neither takes over child touches nor scrolls
        // on its own.
        return !swipeLocked && super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return !swipeLocked && super.onTouchEvent(event)
    }

}
