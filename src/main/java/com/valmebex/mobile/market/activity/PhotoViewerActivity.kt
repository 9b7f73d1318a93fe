/*
 * Shows the image URLs passed in the "images" extra in a full-screen pager, with a horizontal
 * thumbnail strip kept in step with it. Swiping the pager selects and scrolls to the matching
 * thumbnail, and tapping a thumbnail animates the pager to that page. The presenter, view and
 * injection are no-op objects because the base activity requires them.
 */
package com.valmebex.mobile.market.activity

import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.valmebex.mobpay.R
import com.valmebex.mobpay.binding.PhotoViewerBinding
import app.ui.list.GenericAdapter
import app.market.list.ThumbnailAdapter
import app.market.util.loadThumbnail
import app.mvp.BasePresenter
import app.mvp.BaseView
import app.view.setVisibleIf

class PhotoViewerActivity : BaseMarketActivity<BaseView, BasePresenter<BaseView>>() {

    private lateinit var binding: PhotoViewerBinding

    val thumbnailAdapter = ThumbnailAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PhotoViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra gives an empty list, so both adapters get no items.
        val images = intent.getStringArrayListExtra("images")?.toList() ?: emptyList()

        val photoAdapter = GenericAdapter<String>(R.layout.photo_item).apply {
            setBinder { imageUrl, view ->
                val imageView = view as ImageView
                // Clearing first keeps a recycled page from showing the previous image while the
                // new one loads.
                imageView.setImageBitmap(null)
                imageView.loadThumbnail(imageUrl, 1280, 0)
            }
        }

        photoAdapter.setItems(images)
        binding.viewPager.adapter = photoAdapter

        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                thumbnailAdapter.setSelectedPosition(position)
                binding.thumbnailsRecyclerView.scrollToPosition(position)

            }
        })

        binding.thumbnailsRecyclerView.apply {
            // The strip is hidden for zero or one image, where there is nothing to pick between.
            setVisibleIf(images.size > 1)
            layoutManager = LinearLayoutManager(this@PhotoViewerActivity, RecyclerView.HORIZONTAL, false)
            adapter = thumbnailAdapter
            thumbnailAdapter.setOnItemClick { position ->
                binding.viewPager.setCurrentItem(position, true)
            }
            thumbnailAdapter.setItems(images)
        }

        // This runs after the adapter is set so the index refers to loaded pages; false jumps
        // without animation, and a missing extra means the first image.
        val selectedIndex = intent.getIntExtra("selected_index", 0)
        binding.viewPager.setCurrentItem(selectedIndex, false)
    }

    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter<BaseView>()
    }

    override fun createView(): BaseView {
        return object : BaseView {}
    }

    override fun injectDependencies() {
    }
}
