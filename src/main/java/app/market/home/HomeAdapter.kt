/*
 * Flattens product groups into one mixed row list for a two-column grid, with a title string
 * followed by that group's Product objects. A row's type depends only on whether it is a Product,
 * and that one test drives span sizes, card spacing, holder creation and binding. The inner
 * ProductAdapter is never set on a RecyclerView here. It only creates and binds product holders
 * and carries the click listener and the favourite switch.
 */
package app.market.home

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.ProductActionListener
import app.ui.list.ProductAdapter
import com.valmebex.mobile.market.model.Product
import com.valmebex.mobile.market.model.ProductsGroup

/**
 * The home product groups: each group's title across both columns, then its products as the
 * product cards of ProductAdapter, one column each.
 */
class HomeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val cards = ProductAdapter()
    private var rows: List<Any> = emptyList()

    fun setClickListener(listener: ProductActionListener) {
        cards.setListener(listener)
    }

    fun setGroups(groups: List<ProductsGroup>) {
        // Example: group A with 3 products and group B with 2 give 7 rows: "A", three products,
        // "B", two products. A null title becomes an empty title row rather than being skipped.
        rows = groups.flatMap { listOf<Any>(it.title.orEmpty()) + it.products }
        notifyDataSetChanged()
    }

    /**
     * While false, taps on a card's favourite heart are undone instead of reported, so no second
     * change starts before the first one has finished.
     */
    fun setFavoriteEnabled(enabled: Boolean) {
        cards.isFavoriteEnabled = enabled
    }

    fun spanSizeLookup() = object : GridLayoutManager.SpanSizeLookup() {
        // Titles take both spans of the two-column grid, so each group starts on a new row.
        override fun getSpanSize(position: Int) = if (getItemViewType(position) == TYPE_TITLE) 2 else 1
    }

    /**
     * 4 dp around each card; titles get none.
     */
    fun itemDecoration() = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            // NO_POSITION is skipped because a view being removed has no adapter position, and
            // indexing rows with it would fail. Example: density 2.75 gives 4 × 2.75 = 11 px on
            // each side.
            if (position != RecyclerView.NO_POSITION && getItemViewType(position) == TYPE_PRODUCT) {
                val space = (4 * parent.resources.displayMetrics.density).toInt()
                outRect.set(space, space, space, space)
            }
        }
    }

    override fun getItemCount() = rows.size

    override fun getItemViewType(position: Int) = if (rows[position] is Product) TYPE_PRODUCT else TYPE_TITLE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_PRODUCT) {
            cards.onCreateViewHolder(parent, viewType)
        } else {
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
            ) {}
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]
        // The casts hold because onCreateViewHolder uses ProductAdapter for Product rows and
        // simple_list_item_1, whose root view is a TextView, for titles.
        if (row is Product) {
            (holder as ProductAdapter.ProductViewHolder).bind(row)
        } else {
            (holder.itemView as TextView).text = row as String
        }
    }

    companion object {
        private const val TYPE_TITLE = 0
        private const val TYPE_PRODUCT = 1
    }
}
