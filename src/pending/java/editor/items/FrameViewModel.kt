package editor.items

import app.onboarding.binding.ImageOnlyBinding
import com.bumptech.glide.Glide
import com.seltatia.R
import com.seltatia.background.BackgroundForReplacementViewHolder
import com.seltatia.editor.domain.frame.Frame
import widgets.recycler.ItemViewModel

/**
 * A frame cell of the editor's frame panel: the frame preview, selected when it is the applied
 * frame and activated when it is recommended for the current style.
 */
class FrameViewModel(
    private val frame: Frame,
    @JvmField val selected: Boolean,
    val isRecommended: Boolean,
    private val onClick: ((Frame, Int) -> Unit)?
) : ItemViewModel<BackgroundForReplacementViewHolder>() {
    override fun createViewHolder() = BackgroundForReplacementViewHolder()

    override fun bindViewHolder(viewHolder: BackgroundForReplacementViewHolder) {
        val binding = ImageOnlyBinding.bind(viewHolder.itemView)
        val preview = frame.preview ?: frame.image
        if (preview != null) {
            preview.load(Glide.with(binding.imageView)).into(binding.imageView)
        } else {
            binding.imageView.setImageDrawable(null)
        }
        binding.imageView.isSelected = selected
        binding.imageView.isActivated = isRecommended
        binding.imageView.setOnClickListener { onClick?.invoke(frame, viewHolder.internalViewHolder.adapterPosition) }
    }

    override fun layoutId(): Int = R.layout.view_picture
}
