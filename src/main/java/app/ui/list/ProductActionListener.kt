/*
 * Callbacks a product list sends for row clicks, add-to-cart, favorite toggles and category picks;
 * category picks have an empty default.
 */
package app.ui.list

import com.valmebex.mobile.market.model.Category
import com.valmebex.mobile.market.model.Product

interface ProductActionListener {
    fun onProductClicked(product: Product)

    fun onCategorySelected(category: Category) { }

    fun onAddToCart(product: Product)

    fun onFavoriteChanged(product: Product, position: Int)
}
