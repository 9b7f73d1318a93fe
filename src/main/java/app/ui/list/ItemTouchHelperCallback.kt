package app.ui.list

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Lets the rows that the listener reports as swipeable be swiped away to either side; a swipe
 * is reported to the listener.
 */
class ItemTouchHelperCallback(private val listener: ItemSelectionListener) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val swipe = if (listener.isSwipeable(viewHolder.bindingAdapterPosition)) ItemTouchHelper.START or ItemTouchHelper.END else 0
        return makeMovementFlags(0, swipe)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        listener.onItemSwiped(viewHolder.bindingAdapterPosition)
    }
}
