/*
 * Runs one-off, size-dependent setup for several screens once their views have real dimensions,
 * picking the branch by id and casting target to the type that branch expects, so a mismatched id
 * and target pair throws ClassCastException. Branches 2, 3 and 5 remove the listener after their
 * first run. Branch 4 and the else branch stay attached and use flags on the fragment so that
 * their posted action happens once. Branch 2 builds an image animation whose end listener calls
 * back into the fragment to start it again.
 */
package app.ui.layout

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.seltatia.R
import com.seltatia.background.MarginBetweenItemDecoration
import com.seltatia.subscription.ui.flo.ProminentLayoutManager
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.recyclerview.widget.LinearSnapHelper
import app.galvavo.CenterItemDecoration
import app.galvavo.GalvaVoAdapter
import app.galvavo.scrollToEndCoroutine
import app.galvavo.SubscriptionDialogFragment
import app.feed.WhatsNewDialogFragment
import app.infosheet.InfoBottomSheetFragment
import dimens.PointMath
import widgets.recycler.ItemHolder
import app.onboarding2.AnimatedOnboardingFragment
import util.dpToPx
import dimens.DensityUtils
import kotlinx.coroutines.launch

/**
 * Each instance pairs one object to configure with the id that selects how onLayoutChange treats
 * it.
 */
class ViewLayoutListener(
    @JvmField val target: Any,
    @JvmField val id: Int,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        when (id) {
            2 -> {
                val fragment = target as AnimatedOnboardingFragment
                fragment.binding?.run {
                    // The offset is the parent height minus startTranslation, so the image starts
                    // below its resting place and climbs to 0. For example, a parent height of 800
                    // and a startTranslation of 200 give a translationY of 600.
                    ivImage.translationY = -(
                        fragment.startTranslation - (ivImage.parent as View).height
                    )
                    ivImage.alpha = 0f

                    val animatorSet = AnimatorSet().apply {
                        val fadeInAnimator =
                            ObjectAnimator.ofFloat(ivImage, View.ALPHA, 0f, 1f)
                                .apply {
                                    duration = 3000L
                                    interpolator = LinearInterpolator()
                                }
                        val translateToTopAnimator = ObjectAnimator.ofFloat(
                            ivImage,
                            View.TRANSLATION_Y,
                            ivImage.translationY,
                            0f,
                        ).apply {
                            duration = 18000L
                            interpolator = LinearInterpolator()
                        }
                        // Fade out during the last part of the translation
                        val fadeOutAnimator =
                            ObjectAnimator.ofFloat(ivImage, View.ALPHA, 1f, 0f)
                                .apply {
                                    duration = 3000L
                                    // The delay is 18000 minus 3000, which is 15000 ms, so the
                                    // fade-out ends exactly when the 18-second translation ends.
                                    startDelay = 18000L - duration
                                    interpolator = LinearInterpolator()
                                }
                        // All three animators start together. The image fades in over 0–3 s, stays
                        // opaque, then fades out over 15–18 s while it rises.
                        play(translateToTopAnimator).with(fadeInAnimator).with(fadeOutAnimator)
                        // Each end restarts the climb from the bottom.
                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) = fragment.startAnimateImageIn()
                        })
                    }
                    fragment.currentAnimator = animatorSet
                    animatorSet.start()
                }
                // Removing the listener keeps the animation from being rebuilt on later layouts,
                // so any repeat comes only from the end listener.
                view.removeOnLayoutChangeListener(this)
            }
            3 -> {
                val viewHolder = target as ItemHolder
                val itemView = viewHolder.itemView
                val layoutParams = itemView.layoutParams
                // The item view takes the observed view's height. Assigning layoutParams back
                // makes the item view lay out again at that height.
                layoutParams.height = view.height
                itemView.layoutParams = layoutParams
                view.removeOnLayoutChangeListener(this)
            }
            4 -> {
                val fragment = target as InfoBottomSheetFragment
                // This branch stays attached, so the flag lets showSheet be posted only once. The
                // post runs it after the current layout pass.
                if (!fragment.layoutPosted) {
                    fragment.layoutPosted = true
                    fragment.binding.root.post(fragment::showSheet)
                }
            }
            5 -> {
                val fragment = target as SubscriptionDialogFragment
                // Views at or below 675 dp count as small and get the compact style list.
                val isSmallDevice = (view.height <= DensityUtils.dpToPx(fragment.requireContext(), 675).toInt())
                val binding = fragment.binding
                // Taller screens get bigger texts and the title split over two lines
                if (view.height > DensityUtils.dpToPx(fragment.requireContext(), 675).toInt()) {
                    val context = fragment.requireContext()
                    binding.titleText.textSize = 40f
                    binding.descriptionText.textSize = 16f
                    val mainText = context.getString(R.string.fragment_subscription_title)
                    val addOn = context.getString(R.string.fragment_subscription_title_add_on)
                    // This is correct only when the title string ends with the add-on text. For
                    // example, "Go Pro Today" with the add-on "Today" gives "Go Pro ", and the
                    // add-on then goes on its own line.
                    val mainTextWithoutAddOn = mainText.dropLast(addOn.length)
                    binding.titleText.text =
                        "$mainTextWithoutAddOn\n$addOn"
                    fragment.highlightSavingText("$mainTextWithoutAddOn\n$addOn")
                    view.requestLayout()
                }
                val backdrop = binding.styleList
                val compactStyleList = isSmallDevice
                val context = fragment.requireContext()
                fragment.layoutManager = ProminentLayoutManager(context)
                fragment.adapter = GalvaVoAdapter(
                    fragment.photoStyles,
                    fragment::onItemClick,
                    compactStyleList,
                )
                fragment.snapHelper = LinearSnapHelper()
                // The gap between items is 13% of the list's measured height. For example, 400 px
                // gives 52.
                val itemMarginInPixels = (0.13 * (backdrop.measuredHeight)).toInt()
                backdrop.setItemViewCacheSize(4)
                backdrop.layoutManager = fragment.layoutManager
                backdrop.adapter = fragment.adapter
                backdrop.addItemDecoration(MarginBetweenItemDecoration(itemMarginInPixels, false))
                backdrop.addItemDecoration(CenterItemDecoration())
                backdrop.addOnScrollListener(fragment.scrollListener)

                // The snap helper is attached after the layout manager and adapter are set on the
                // list.
                fragment.snapHelper.attachToRecyclerView(backdrop)
                // Start from the middle of the item range
                backdrop.scrollToPosition(1073741823)

                fragment.launch { scrollToEndCoroutine(fragment, binding) }
                view.removeOnLayoutChangeListener(this)
            }
            else -> {
                val fragment = target as WhatsNewDialogFragment
                val recyclerView = fragment.binding.recyclerView
                val viewRecycler = recyclerView.getChildAt(0)
                // If the list has no child yet, the peek height falls back to the content layout's
                // full height.
                var peekHeight = fragment.binding.contentLayout.height
                if (viewRecycler != null) {
                    // The peek height is the first child's height plus 100 dp. For example, a 300
                    // px child at density 2 gives 300 + 200 = 500.
                    peekHeight = viewRecycler.height + PointMath.dpToPx(viewRecycler.context, 100).toInt()
                }

                fragment.bottomSheetBehavior.peekHeight = peekHeight
                // The peek height is updated on every layout, but the collapse to STATE_COLLAPSED
                // is posted only the first time.
                if (!fragment.peekHeightSet) {
                    fragment.peekHeightSet = true
                    fragment.binding.contentLayout.post { fragment.bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED }
                }
            }
        }
    }
}
