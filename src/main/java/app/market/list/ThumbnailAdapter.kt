/*
 * Shows each string of items as a fixed-size square ImageView built in code, without a layout
 * file. Selection is tracked by index only. A tap just reports its position to the callback, so
 * the caller has to call setSelectedPosition to move the highlight.
 */
package app.market.list

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.market.util.loadThumbnail

/**
 * A strip of small images; the selected one is shown fully opaque, the others faded.
 */
class ThumbnailAdapter : RecyclerView.Adapter<ThumbnailAdapter.ThumbnailHolder>() {

    private var items: List<String> = emptyList()
    private var selectedPosition = 0
    private var onItemClick: ((Int) -> Unit)? = null

    fun setItems(items: List<String>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun setSelectedPosition(position: Int) {
        val previous = selectedPosition
        selectedPosition = position
        // Only the old and new rows are rebound; selecting the current index again rebinds that
        // one row twice.
        notifyItemChanged(previous)
        notifyItemChanged(position)
    }

    fun setOnItemClick(onItemClick: (Int) -> Unit) {
        this.onItemClick = onItemClick
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbnailHolder {
        val size = (64 * parent.resources.displayMetrics.density).toInt()
        val image = ImageView(parent.context).apply {
            // Example: density 2 gives a 128 px square with 8 px margins left and right (size /
            // 16, which is 4 dp).
            layoutParams = ViewGroup.MarginLayoutParams(size, size).apply { setMargins(size / 16, 0, size / 16, 0) }
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return ThumbnailHolder(image)
    }

    override fun onBindViewHolder(holder: ThumbnailHolder, position: Int) {
        val image = holder.itemView as ImageView
        image.loadThumbnail(items[position], 160, 160)
        image.alpha = if (position == selectedPosition) 1f else 0.5f
        // bindingAdapterPosition is read at tap time, so it follows later moves; it is NO_POSITION
        // (-1) once the row has been removed.
        image.setOnClickListener { onItemClick?.invoke(holder.bindingAdapterPosition) }
    }

    class ThumbnailHolder(itemView: ImageView) : RecyclerView.ViewHolder(itemView)
}
