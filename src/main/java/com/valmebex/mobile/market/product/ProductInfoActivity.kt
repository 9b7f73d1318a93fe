/*
 * Shows one product's details and a two-column grid of similar products, acting as the view for a
 * ProductPresenter that calls back into the show, hide and refresh methods here. onCreate reads
 * the intent extras and passes them to presenter.loadProduct; setupDetails must run before that
 * because it sets readOnly. The cart and wishlist badges are captured when the menu is created,
 * and the presenter fills them after onPrepareOptionsMenu calls refreshMenuBadges. The buy button
 * and the similar-product cards open AddToCartActivity or another ProductInfoActivity, and the
 * cart is synced on every pause.
 */
package com.valmebex.mobile.market.product

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.valmebex.mobile.market.activity.BaseMarketActivity
import com.valmebex.mobile.market.activity.PhotoViewerActivity
import com.valmebex.mobile.market.cart.MyCartActivity
import com.valmebex.mobile.market.model.Product
import com.valmebex.mobile.market.model.ProductOption
import com.valmebex.mobile.market.model.ProductOptionsGroup
import com.valmebex.mobile.market.product.detail.ProductDetailAdapter
import com.google.gson.Gson
import javax.inject.Inject
import app.navigation.startActivity
import app.view.hide
import app.view.setVisibleIf
import app.view.show
import com.valmebex.mobpay.R
import com.valmebex.mobpay.binding.ActivityProductInfoBinding
import app.ui.list.ProductActionListener
import app.ui.list.ProductAdapter
import app.market.util.ShareHelper
import app.market.util.longId
import app.di.MarketComponentProvider

class ProductInfoActivity : BaseMarketActivity<ProductView, ProductPresenter>(), ProductView {

    /**
     * Filled by injectDependencies. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var presenterProvider: dagger.Lazy<ProductPresenter>

    @Inject lateinit var gson: Gson

    /**
     * Built with the activity, so the favorite toggles from enable/disableFavorites can reach it
     * before the grid is attached in setupSimilarProducts.
     */
    private val similarProductsAdapter = ProductAdapter()
    private val detailAdapter = ProductDetailAdapter()

    /**
     * Comes from the "read_only" extra in setupDetails; it is passed to loadProduct and decides in
     * onPrepareOptionsMenu whether the cart and wishlist items are hidden or badges refreshed.
     */
    private var readOnly = false

    /**
     * Both badges stay null until onCreateOptionsMenu runs, so the badge setters check for null
     * instead of assuming the menu exists.
     */
    private var wishlistBadge: TextView? = null
    private var cartBadge: TextView? = null

    private lateinit var binding: ActivityProductInfoBinding

    override fun showOptionUnavailable() {
        binding.optionUnavailable.show()
    }

    override fun createView(): ProductView {
        return this
    }

    override fun showSimilarLabel() {
        binding.similarProductsLabel.show()
    }

    override fun hideOptionUnavailable() {
        binding.optionUnavailable.hide()
    }

    override fun showSimilarProducts(products: List<Product>) {
        similarProductsAdapter.setProducts(products)
    }

    override fun refreshSimilarItem(index: Int) {
        similarProductsAdapter.notifyItemChanged(index)
    }

    override fun showBuyButton() {
        binding.buttonBuy.show()
    }

    override fun hideBuyButton() {
        binding.buttonBuy.hide()
    }

    fun openCart() {
        startActivity(Intent(this, MyCartActivity::class.java))
    }

    /**
     * Inyecta las dependencias de esta actividad.
     */
    override fun injectDependencies() {
        (application as MarketComponentProvider).marketPresenterComponent.injectProductInfoActivity(this)
    }

    override fun disableFavorites() {
        similarProductsAdapter.isFavoriteEnabled = false
    }

    /**
     * Zero or a negative count hides the badge; a count of 3 shows "3". Calls made before the menu
     * is created are dropped.
     */
    override fun setCartCount(count: Int) {
        if (cartBadge != null) {
            if (count > 0) {
                cartBadge!!.text = count.toString()
                cartBadge!!.show()
            } else {
                cartBadge!!.hide()
            }
        }
    }

    override fun enableFavorites() {
        similarProductsAdapter.isFavoriteEnabled = true
    }

    /**
     * dagger.Lazy creates the presenter once and returns that same instance on later get calls;
     * injectDependencies must already have filled presenterProvider.
     */
    override fun createPresenter(): ProductPresenter = presenterProvider.get()

    override fun setWishlistBadgeVisible(visible: Boolean) {
        wishlistBadge?.setVisibleIf(visible)
    }

    override fun refreshDetailAt(position: Int) {
        detailAdapter.notifyItemChanged(position)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Si no se puede crear un WebView, se cierra la actividad
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On API 24 and up a throwaway WebView is built as a probe. finish only schedules the
            // close, so the rest of onCreate, including loadProduct, still runs after a failure.
            try {
                WebView(this).destroy()
            } catch (e: Exception) {
                finish()
            }
        }

        super.onCreate(savedInstanceState)
        binding = ActivityProductInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarLayout.toolbar)
        enableHomeUp()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.cat_details)

        // setupDetails sets readOnly, which loadProduct receives two steps later.
        setupDetails()
        setupSimilarProducts()

        val productId = intent.longId( "product_id")
        // A missing slug is sent as an empty string.
        val slug = intent.getStringExtra("slug") ?: ""
        val selectedVariant = intent.getStringExtra("selected_variant")
        // hasExtra separates "no fixed price" (null) from an explicit 0, which getIntExtra alone
        // would merge.
        val fixedPrice = if (intent.hasExtra("fixed_price")) intent.getIntExtra("fixed_price", 0) else null

        presenter.loadProduct(productId, slug, readOnly, selectedVariant, fixedPrice)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)

        menuInflater.inflate(R.menu.menu, menu)
        // findItem is not null-safe here, so the menu must contain action_cart with an action
        // view; the click listener is set on that whole action view, not only on the inner badge
        // TextView.
        cartBadge = menu.findItem(R.id.action_cart).actionView.run {
            findViewById<TextView>(R.id.view)
                .also { setOnClickListener { openCart() } }
        }
        // Safe calls leave wishlistBadge null when the menu has no wishlist item or it has no
        // action view; setWishlistBadgeVisible then does nothing.
        menu.findItem(R.id.action_wishlist)?.actionView?.let { actionView ->
            wishlistBadge = actionView.findViewById(R.id.view)
            actionView.setOnClickListener { getMarketBinder().openPaymentHistory(this@ProductInfoActivity) }
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Only share is handled here; every item, home-up included, still reaches super.
            R.id.action_share -> {
                ShareHelper.shareText(
                    this,
                    getString(R.string.share_via),
                    text = presenter.shareUrl
                )
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Pushes cart state on each pause, including when the buy button opens AddToCartActivity.
        presenter.syncCart()
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // In read-only mode badge counts are never requested, so setCartCount is not triggered
        // from here.
        if (readOnly) {
            menu.findItem(R.id.action_cart).isVisible = false
            menu.findItem(R.id.action_wishlist).isVisible = false
        } else {
            presenter.refreshMenuBadges()
        }
        // A blank shareUrl, for example before the product loads, hides the share item;
        // showProduct invalidates the menu so this check runs again.
        menu.findItem(R.id.action_share).isVisible = presenter.shareUrl.isNotBlank()
        menu.findItem(R.id.action_wishlist).isVisible = getMarketBinder().isLoggedIn
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds the menu each time the screen returns, so badges reflect changes made in the
        // cart or in other screens.
        invalidateOptionsMenu()
    }

    override fun showMessage(messageId: Int) {
        showToast(messageId)
    }

    override fun showProduct(product: Product) {
        detailAdapter.setProduct(product)
        // The listener captures this product and serializes it at click time; each later
        // showProduct replaces the listener with one for the newer product.
        binding.buttonBuy.setOnClickListener {
            startActivity(
                AddToCartActivity::class
            ) {
                putExtra(
                    "json_data",
                    gson.toJson(product)
                )
            }
        }
        invalidateOptionsMenu()
    }

    private fun setupDetails() {
        readOnly = intent.getBooleanExtra("read_only", false)
        // The adapter keeps its own copy of readOnly, taken once here; changing the activity field
        // later does not update it.
        detailAdapter.apply {
            readOnly = this@ProductInfoActivity.readOnly
            handler = object : ProductDetailAdapter.ItemHandler {
                override fun onSectionToggled(position: Int) {
                    detailAdapter.notifyItemChanged(position)
                }

                override fun onOptionSelected(
                    productOptionsGroup: ProductOptionsGroup,
                    selectedOption: ProductOption
                ) {
                    presenter.selectOption(productOptionsGroup, selectedOption)
                }

                override fun onLinkClicked(url: String) {
                    getMarketBinder().openUrl(this@ProductInfoActivity, url)
                }

                // Favorites from the detail list use the two-argument updateFavorite, while the
                // similar grid passes true as a third argument.
                override fun onFavoriteChanged(product: Product, position: Int) {
                    presenter.updateFavorite(product, position)
                }

                override fun onImageClicked(images: List<String>, initialPosition: Int) {
                    val intent = Intent(this@ProductInfoActivity, PhotoViewerActivity::class.java)
                    // putStringArrayListExtra needs an ArrayList, so the list is copied.
                    intent.putStringArrayListExtra("images", ArrayList(images))
                    intent.putExtra("selected_index", initialPosition)
                    startActivity(intent)
                }
            }
        }
        binding.productDetails.run {
            adapter = detailAdapter
            layoutManager = LinearLayoutManager(this@ProductInfoActivity)
        }
    }

    private fun setupSimilarProducts() {
        similarProductsAdapter.setListener(object : ProductActionListener {
            // Unlike the buy button, which sends the product as JSON, this sends only the product
            // id.
            override fun onAddToCart(product: Product) {
                startActivity(
                    AddToCartActivity::class
                ) {
                    putExtra(
                        "product_id",
                        product.id
                    )
                }
            }

            // Opens a new instance of this activity on top with only product_id, so slug is empty
            // and read_only defaults to false there.
            override fun onProductClicked(product: Product) {
                startActivity(
                    ProductInfoActivity::class
                ) {
                    putExtra(

                        "product_id",
                        product.id
                    )
                }
            }

            override fun onFavoriteChanged(product: Product, productPosition: Int) {
                presenter.updateFavorite(product, productPosition, true)
            }
        })

        binding.similarProducts.run {
            adapter = similarProductsAdapter
            layoutManager = GridLayoutManager(this@ProductInfoActivity, 2)
        }
    }
}
