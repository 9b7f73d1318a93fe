package app.ui.list

/**
 * Selection is kept by position, and the implementer holds the state.
 */
interface ItemSelectionListener {
    fun onItemSelected(position: Int)

    fun isItemSelected(position: Int): Boolean
}
