/*
 * Shows one onboarding page that animates a before/after image comparison, with a title and
 * description taken from resource ids stored in the arguments. The factory fills the arguments and
 * hands over the pager, and onCreateView falls back to the container when no pager was given. Once
 * the view exists, onViewCreated binds the views, builds the animator and passes the pager on to
 * the image view. From then on, visibility changes start or cancel the sweep. Destroying the view
 * recycles the image bitmaps.
 */
package com.seltatia.onboarding.ui

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.seltatia.R
import com.seltatia.onboarding.widget.DisableViewPager
import com.seltatia.onboarding.widget.OnboardingImageView
import com.trello.rxlifecycle3.components.support.RxFragment as BaseRxFragment

class OnboardingFragment : BaseRxFragment() {
    companion object Factory {
        fun newInstance(
                beforeImageResId: Int,
                afterImageResId: Int,
                titleResId: Int,
                descResId: Int,
                viewPager: DisableViewPager
        ): OnboardingFragment {
            // Only the resource ids go into the arguments bundle; the pager is set as a plain
            // field, so a fragment rebuilt by the system has just these ids.
            val data = Bundle()
            data.putInt("ARG_BEFORE_IMAGE_RES_ID", beforeImageResId)
            data.putInt("ARG_AFTER_IMAGE_RES_ID", afterImageResId)
            data.putInt("ARG_TITLE_RES_ID", titleResId)
            data.putInt("ARG_DESC_RES_ID", descResId)

            val fragment = OnboardingFragment()
            fragment.parentViewPager = viewPager
            fragment.arguments = data
            return fragment
        }
    }

    @BindView(R.id.onboarding_image_view) lateinit var imageView: OnboardingImageView
    @BindView(R.id.onboarding_title) lateinit var titleView: TextView
    @BindView(R.id.onboarding_desc) lateinit var descView: TextView
    lateinit var animator: ValueAnimator

    var parentViewPager: DisableViewPager? = null
    private var isCreated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCreated = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A rebuilt fragment has a null pager field, so the container is used whenever it is a
        // DisableViewPager; otherwise the field stays null.
        if (parentViewPager == null) parentViewPager = container as? DisableViewPager
        return inflater.inflate(R.layout.onboarding_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)

        initAnimator()

        // A missing key reads as 0; the image view treats an id of 0 as no image.
        if (arguments != null) {
            imageView.setBeforeImageRes(arguments!!.getInt("ARG_BEFORE_IMAGE_RES_ID"))
            imageView.setAfterImageRes(arguments!!.getInt("ARG_AFTER_IMAGE_RES_ID"))
            titleView.setText(arguments!!.getInt("ARG_TITLE_RES_ID"))
            descView.setText(arguments!!.getInt("ARG_DESC_RES_ID"))
        }
        // Lets the image view lock pager swiping while its divider is dragged.
        imageView.parentViewPager = parentViewPager

        // Covers a page that was already visible before its view existed, since setUserVisibleHint
        // could not start the animation then.
        if (userVisibleHint) startAnimation()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The pager adapter may call this before onCreate or before onViewCreated, when the views
        // and animator are not ready yet, so both conditions must hold.
        if (isCreated && ::animator.isInitialized) {
            if (isVisibleToUser) {
                startAnimation()
            } else {
                stopAnimation()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseImages()
    }

    private fun startAnimation() {
        animator.start()
    }

    private fun stopAnimation() {
        animator.cancel()
        // Returns the divider to the left edge, so the whole view shows the before image again.
        imageView.percentage = 0.0f
    }

    private fun initAnimator() {
        // Sweeps the divider from 0 to 90% of the width over 1000 ms, starting 200 ms after
        // start(). Each frame writes the value into the image view, which redraws.
        animator = ValueAnimator.ofFloat(0.0f, 0.9f)
        animator.addUpdateListener { animation ->
            val percentage = animation.animatedValue as Float
            imageView.percentage = percentage
        }
        animator.duration = 1000L
        animator.startDelay = 200L
        animator.interpolator = AccelerateDecelerateInterpolator()
    }

    private fun releaseImages() {
        imageView.recycleBitmaps()
    }

}
