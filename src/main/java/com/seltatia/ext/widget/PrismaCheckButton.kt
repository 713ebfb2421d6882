/*
 * A rounded, selectable button made from an inflated layout that holds a check icon and a title.
 * Colours come from XML attributes and reach the view by two routes: text colours are set on the
 * title directly, while background, ripple and disabled colours rebuild a StateListDrawable on
 * each change. setSelected and setEnabled recompute the title colour and the tint of its start
 * drawable from the selected and enabled states. Selecting the button pops the check icon in, and
 * the view fails to build if either child view is missing.
 */
package com.seltatia.ext.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.StateSet
import android.view.LayoutInflater
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.TextViewCompat
import android.view.View
import dimens.PointMath
import com.seltatia.R.styleable as StyleableAttrs
import androidx.viewbinding.ViewBindings

public class PrismaCheckButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context,
    attrs, 0) {

  /**
   * first is this view, second the check icon, third the title; all colour updates go through
   * second and third.
   */
  private val binding: Triple<ConstraintLayout, ImageView, TextView>

  /**
   * Used for the selected state: it colours the title only while selected and tints the check icon
   * whenever the icon is enabled. It also strokes the selected background, which reads it only
   * when updateBackground next runs.
   */
  public var textAccentColor: Int = 0
    set(value) {
      field = value
      if (isSelected) {
        binding.third.setTextColor(value)
      }
      if (checkIconEnabled) {
        ImageViewCompat.setImageTintList(binding.second, ColorStateList.valueOf(value))
      }
    }

  /**
   * Applied at once only while unselected; otherwise it shows on the next setSelected or
   * setEnabled call.
   */
  public var textPrimaryColor: Int = 0
    set(value) {
      field = value
      if (!isSelected) {
        binding.third.setTextColor(value)
      }
    }

  /**
   * Each background, ripple or disabled colour setter rebuilds the whole drawable, so init
   * rebuilds it six times: five setters plus the final call.
   */
  public var backgroundAccentColor: Int = 0
    set(value) {
      field = value
      updateBackground()
    }

  public var backgroundPrimaryColor: Int = 0
    set(value) {
      field = value
      updateBackground()
    }

  public var rippleAccentColor: Int = 0
    set(value) {
      field = value
      updateBackground()
    }

  public var ripplePrimaryColor: Int = 0
    set(value) {
      field = value
      updateBackground()
    }

  public var disabledColor: Int = 0
    set(value) {
      field = value
      updateBackground()
    }

  /**
   * Nothing is applied when this is set; setSelected or setEnabled read it when the view is
   * disabled.
   */
  public var disabledTextColor: Int = 0

  public var text: CharSequence? = null
    set(value) {
      field = value
      binding.third.text = value
    }

  /**
   * Declared above init, so it is already true when the textAccentColor setter in init tints the
   * icon. Changing it later affects only later updates and does not hide an icon already shown.
   */
  private var checkIconEnabled: Boolean = true

  init {
    LayoutInflater.from(context)
        .inflate(2131493111, this)
    val checkIcon = ViewBindings.findChildViewById(this, 2131297023) as ImageView?
    val title = if (checkIcon != null) ViewBindings.findChildViewById(this, 2131297183) as TextView? else null
    if (checkIcon == null || title == null) {
      val missingId = if (checkIcon == null) 2131297023 else 2131297183
      throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }
    // This must be assigned before any setter below runs, because those setters write to the icon
    // and the title.
    binding = Triple(this, checkIcon, title)

    val a = context.obtainStyledAttributes(attrs, StyleableAttrs.PrismaCheckButton, 0, 0)

    textAccentColor = a.getColor(8, Color.WHITE)
    textPrimaryColor = a.getColor(9, Color.WHITE)
    backgroundAccentColor = a.getColor(0, Color.BLACK)
    backgroundPrimaryColor = a.getColor(1, Color.BLACK)
    rippleAccentColor = a.getColor(5, Color.BLACK)
    ripplePrimaryColor = a.getColor(6, Color.BLACK)
    disabledColor = a.getColor(2, Color.BLACK)
    disabledTextColor = a.getColor(3, Color.BLACK)

    text = a.getText(7)
    setIconDrawable(a.getResourceId(4, 0))

    // The TypedArray must not be read after recycle, so every attribute is read above.
    a.recycle()

    // 48dp converted to pixels for the screen density; at density 2 that is 96px.
    minHeight = PointMath.pxFromDp(context, 48).toInt()

    updateBackground()
  }

  public fun setCheckIconEnable(enable: Boolean) {
    checkIconEnabled = enable
  }

  override fun setSelected(selected: Boolean) {
    if (checkIconEnabled) {
      binding.second.visibility = if (selected) View.VISIBLE else View.GONE
      // isSelected still holds the old state because super.setSelected runs last, so the pop-in
      // plays only on a change from unselected to selected.
      if (selected && isSelected != selected) {
        binding.second.scaleX = 0f
        binding.second.scaleY = 0f
        binding.second.animate()
            .scaleX(1f)
            .scaleY(1f)
            .setInterpolator(OvershootInterpolator())
            .setDuration(250)
            .start()
      }
    }

    // Enabled and selected gives accent, enabled and unselected gives primary, and disabled always
    // gives disabledTextColor.
    binding.third.setTextColor(when {
      isEnabled -> if (selected) textAccentColor else textPrimaryColor
      else -> disabledTextColor
    })

    // In the enabled, unselected state the tint is cleared so the start drawable keeps its own
    // colours; in every other state it gets the same colour as the text.
    TextViewCompat.setCompoundDrawableTintList(binding.third, when {
          isEnabled && !selected -> null
          else -> ColorStateList.valueOf(when {
            isEnabled -> if (selected) textAccentColor else textPrimaryColor
            else -> disabledTextColor
          })
        })

    super.setSelected(selected)
  }

  /**
   * Mirrors setSelected using the new enabled value and the current isSelected, since
   * super.setEnabled runs last; it leaves the check icon alone.
   */
  override fun setEnabled(enabled: Boolean) {
    binding.third.setTextColor(when {
      enabled -> if (isSelected) textAccentColor else textPrimaryColor
      else -> disabledTextColor
    })

    TextViewCompat.setCompoundDrawableTintList(binding.third, when {
          enabled && !isSelected -> null
          else -> ColorStateList.valueOf(when {
            enabled -> if (isSelected) textAccentColor else textPrimaryColor
            else -> disabledTextColor
          })
        })

    super.setEnabled(enabled)
  }

  public fun setIconDrawable(resId: Int) {
    // A resId of 0 clears the start drawable; a drawable goes on the start side at its intrinsic
    // size.
    binding.third.setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0)
  }

  private fun createBackground(color: Int): GradientDrawable {
    return GradientDrawable()
        .apply {
          setColor(ColorStateList.valueOf(color))

          // Eight values, an x and y radius for each of the four corners, all 8dp.
          cornerRadii = PointMath.pxFromDp(context, 8).let {
            floatArrayOf(it, it, it, it, it, it, it, it)
          }
        }
  }

  private fun updateBackground() {
    // StateListDrawable uses the first state that matches, so the disabled state beats selected,
    // and WILD_CARD covers everything else. For example, a selected but disabled button shows the
    // flat disabled shape with no ripple.
    background = StateListDrawable().apply {
      addState(intArrayOf(-android.R.attr.state_enabled),
          createBackground(disabledColor))

      addState(intArrayOf(android.R.attr.state_selected),
          RippleDrawable(ColorStateList.valueOf(rippleAccentColor),
              createBackground(backgroundAccentColor)
                  .apply {
                    setStroke(PointMath.pxFromDp(context, 1)
                        .toInt(), textAccentColor)
                  }, null))

      addState(StateSet.WILD_CARD,
          RippleDrawable(ColorStateList.valueOf(ripplePrimaryColor),
              createBackground(backgroundPrimaryColor), null))
    }
  }
}
