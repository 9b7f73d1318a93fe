/*
 * Fragment that joins a two-column product grid to ProductListPresenter. onCreate injects, creates
 * and attaches the presenter and starts the first page. onCreateView builds the grid, routes card
 * actions and asks for further pages as the list scrolls. The presenter reaches the grid only
 * through the ProductListScreen methods, which forward to an adapter that exists from
 * construction, before any view is built.
 */
package app.market.product.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.MarketComponentProvider
import app.market.util.CartData
import app.market.util.addLoadMoreListener
import app.navigation.startFragmentActivity
import app.ui.list.ProductActionListener
import app.ui.list.ProductAdapter
import com.google.gson.Gson
import com.valmebex.mobile.market.model.Product
import com.valmebex.mobile.market.product.AddToCartActivity
import com.valmebex.mobile.market.product.ProductInfoActivity
import com.valmebex.mobile.market.widget.GridSpacingItemDecoration
import com.valmebex.mobpay.R
import dagger.Lazy

/**
 * The product grid of one category, for the pages of MarketActivity and the body of
 * CategoryActivity. Arguments: category_id (Long) or slug.
 */
class ProductListView : Fragment(), ProductListScreen {

    lateinit var cartData: CartData
    lateinit var presenterProvider: Lazy<ProductListPresenter>
    lateinit var gson: Gson

    private lateinit var presenter: ProductListPresenter
    private val adapter = ProductAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity().application as MarketComponentProvider).marketPresenterComponent.injectProductListView(this)
        presenter = presenterProvider.get()
        presenter.attachView(this)
        // newInstance sets only category_id, so slug is empty there. Without category_id, getLong
        // gives 0 and the presenter uses the slug.
        presenter.initialize(requireArguments().getLong("category_id"), requireArguments().getString("slug").orEmpty())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        adapter.setListener(object : ProductActionListener {
            override fun onProductClicked(product: Product) {
                startFragmentActivity(ProductInfoActivity::class) { putExtra("product_id", product.id) }
            }

            override fun onAddToCart(product: Product) {
                // The whole product goes to AddToCartActivity as JSON text, not as an id.
                startFragmentActivity(AddToCartActivity::class) { putExtra("json_data", gson.toJson(product)) }
            }

            override fun onFavoriteChanged(product: Product, position: Int) {
                presenter.toggleFavorite(product, position)
            }
        })
        return RecyclerView(inflater.context).apply {
            id = R.id.recyclerView
            adapter = this@ProductListView.adapter
            layoutManager = GridLayoutManager(context, 2)
            addItemDecoration(GridSpacingItemDecoration(2, resources.getDimensionPixelSize(R.dimen.gridSpacing), true))
            // Each load-more signal calls loadNextPage, which itself ignores calls while a request
            // is pending or after the last page.
            addLoadMoreListener { presenter.loadNextPage() }
        }
    }

    override fun onPause() {
        super.onPause()
        // Cart lines that the shared CartData holds in memory are written back each time this page
        // leaves the foreground.
        cartData.sync()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view is detached first, so no presenter callback reaches this fragment after its
        // requests are disposed.
        presenter.detachView()
        presenter.onDestroy()
    }

    override fun showProducts(products: List<Product>) = adapter.setProducts(products)

    override fun notifyItemChanged(position: Int) = adapter.notifyItemChanged(position)

    override fun showMessage(messageRes: Int) = Toast.makeText(requireContext(), messageRes, Toast.LENGTH_SHORT).show()

    companion object {
        fun newInstance(categoryId: Long) = ProductListView().apply {
            arguments = Bundle().apply { putLong("category_id", categoryId) }
        }
    }
}
