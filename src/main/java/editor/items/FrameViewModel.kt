package editor.items

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.seltatia.R
import com.seltatia.background.BackgroundForReplacementViewHolder
import com.seltatia.editor.domain.frame.Frame
import widgets.recycler.ItemHolder
import widgets.recycler.ItemViewModel

/**
 * A frame cell of the editor's frame panel (layout view_picture): the frame preview, selected when
 * it is the applied frame and activated when it is recommended for the current style.
 */
class FrameViewModel(
    private val frame: Frame,
    @JvmField val selected: Boolean,
    val isRecommended: Boolean,
    private val onClick: ((Frame, Int) -> Unit)?
) : ItemViewModel() {
    override fun createViewHolder(): ItemHolder = BackgroundForReplacementViewHolder()

    override fun bindViewHolder(itemHolder: ItemHolder) {
        val imageView = itemHolder.itemView as ImageView
        val preview = frame.preview ?: frame.image
        if (preview != null) {
            preview.load(Glide.with(imageView)).into(imageView)
        } else {
            imageView.setImageDrawable(null)
        }
        imageView.isSelected = selected
        imageView.isActivated = isRecommended
        // The position is read at click time, so it follows later moves of the item.
        imageView.setOnClickListener { onClick?.invoke(frame, itemHolder.internalViewHolder.adapterPosition) }
    }

    override fun unbindViewHolder(itemHolder: ItemHolder) {
        Glide.with(itemHolder.itemView).clear(itemHolder.itemView)
    }

    override fun layoutId(): Int = R.layout.view_picture
}
