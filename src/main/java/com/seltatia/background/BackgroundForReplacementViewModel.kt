/*
 * Renders one selectable background thumbnail in a list and reports taps with the image and its
 * list position. The binding is taken from the holder's view on each bind, and the image is loaded
 * through Glide with the transforms below.
 */
package com.seltatia.background

import app.onboarding.binding.ImageOnlyBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import util.dpToPx
import com.renrevo.R
import widgets.recycler.ItemHolder
import widgets.recycler.ItemViewModel

class BackgroundForReplacementViewModel(
  private val image: PrismaImage,
  val isSelected: Boolean,
  private val onClick: ((PrismaImage, Int) -> Unit)?
) : ItemViewModel() {
  override fun createViewHolder() = BackgroundForReplacementViewHolder()

  /**
   * Set on every bind and unbind; reading it before the first bind throws.
   */
  private lateinit var binding: ImageOnlyBinding

  override fun bindViewHolder(viewHolder: ItemHolder) {
    binding = ImageOnlyBinding.bind(viewHolder.itemView)
    val context = viewHolder.itemView.context

    // The image is center-cropped first and then given 8dp rounded corners, so the corners are cut
    // on the cropped frame.
    image.load(Glide.with(binding.imageView))
        .apply(RequestOptions()
            .transform(MultiTransformation(
                CenterCrop(),
                RoundedCorners(context.dpToPx(8).toInt())
            ))).into(binding.imageView)

    // Sets the view's selected state from the constructor flag, so recycled views do not keep a
    // stale state.
    binding.imageView.isSelected = isSelected

    // The position is read when the click happens, not at bind time. If no callback was given, the
    // tap does nothing.
    binding.imageView.setOnClickListener { onClick?.invoke(image, viewHolder.internalViewHolder.adapterPosition) }
  }

  override fun unbindViewHolder(viewHolder: ItemHolder) {
    binding = ImageOnlyBinding.bind(viewHolder.itemView)
  }

  override fun layoutId(): Int = R.layout.view_picture

}
