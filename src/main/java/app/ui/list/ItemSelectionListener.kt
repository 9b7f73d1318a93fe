package app.ui.list

/**
 * Rows are given by adapter position; the implementer decides which of them can be swiped.
 */
interface ItemSelectionListener {
    fun onItemSwiped(position: Int)

    fun isSwipeable(position: Int): Boolean
}
