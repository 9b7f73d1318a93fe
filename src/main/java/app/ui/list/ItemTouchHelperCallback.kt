package app.ui.list

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Lets the rows that the listener reports as selectable be swiped away to either side; a swipe
 * selects the row.
 */
class ItemTouchHelperCallback(private val listener: ItemSelectionListener) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val swipe = if (listener.isItemSelected(viewHolder.bindingAdapterPosition)) ItemTouchHelper.START or ItemTouchHelper.END else 0
        return makeMovementFlags(0, swipe)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        listener.onItemSelected(viewHolder.bindingAdapterPosition)
    }
}
