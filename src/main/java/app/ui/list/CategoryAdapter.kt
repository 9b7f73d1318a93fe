package app.ui.list

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.market.product.list.ProductListView

import com.valmebex.mobile.market.model.Category

class CategoryAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    private var categories: List<Category> = emptyList()

    /**
     * A category without an id opens the list with 0.
     */
    override fun createFragment(position: Int): Fragment = ProductListView.newInstance(categories[position].id ?: 0L)

    override fun getItemCount() = categories.size

    // A page is known by its category's id, so a page kept across setCategories shows the same
    // category.
    override fun getItemId(position: Int) = categories[position].id ?: 0L

    override fun containsItem(itemId: Long) = categories.any { (it.id ?: 0L) == itemId }

    fun setCategories(categories: List<Category>) {
        this.categories = categories
        // The whole list is replaced; pages of categories no longer listed are rebuilt.
        notifyDataSetChanged()
    }
}
