/*
 * Shows a paged news list in a single-column grid and opens a detail screen when an item is
 * tapped. The presenter comes from a lazily injected provider. onCreate asks it for the first
 * page, and a scroll listener then requests further pages as the end nears. The presenter's
 * callbacks append items and toggle the list, progress and error views. Tapping the error view
 * retries the next page.
 */
package com.valmebex.mobpay.activity.news

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmebex.mobpay.R
import com.valmebex.mobpay.activity.BaseMvpActivity
import com.valmebex.mobpay.binding.NewsListBinding
import com.valmebex.mobpay.model.News
import app.view.hide
import app.view.show
import javax.inject.Inject

class NewsListActivity : BaseMvpActivity<NewsListView, NewsListPresenter>(), NewsListView {

    private lateinit var binding: NewsListBinding

    private var layoutManager : RecyclerView.LayoutManager? = null

    /**
     * Lives as long as the activity; each loaded page is appended to it through showNews.
     */
    private val newsAdapter = NewsAdapter()

    @Inject
    lateinit var presenterProvider: dagger.Lazy<NewsListPresenter>

    override fun createPresenter(): NewsListPresenter {
        return presenterProvider.get()
    }

    override fun createView(): NewsListView {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<BaseMvpActivity>.onCreate(savedInstanceState)

        binding = NewsListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbarContainer.toolbar)
        setupToolbar()

        title = getString(R.string.news)

        // The request is made before the adapter is attached, which is fine because results are
        // delivered later on the main thread, after onCreate returns.
        presenter.loadNextPage()

        // A span count of 1 makes this a plain vertical list; the scroll listener below casts to
        // GridLayoutManager, so changing the manager type would break that cast.
        binding.newListRecyclerView.layoutManager = GridLayoutManager(this, 1)
        binding.newListRecyclerView.adapter = newsAdapter

        layoutManager = binding.newListRecyclerView.layoutManager
        binding.newListRecyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val visibleItems = binding.newListRecyclerView.layoutManager!!.childCount
                // Subtracting 2 starts loading a little before the last item shows. Example: with
                // 10 items, first visible at 5 and 3 visible, 5 + 3 = 8 >= 8, so the next page is
                // requested.
                val totalItems = binding.newListRecyclerView.layoutManager!!.itemCount - 2
                val gridManager = binding.newListRecyclerView.layoutManager as GridLayoutManager
                val firstVisibleItem = gridManager.findFirstVisibleItemPosition()

                // Request the next page once the end of the list comes close
                if (firstVisibleItem + visibleItems >= totalItems) {
                    // Runs on every scroll event past the threshold; NewsListPresenter ignores
                    // calls while a page is loading or when no pages remain.
                    presenter.loadNextPage()
                }
            }
        })

        binding.errorView.setCompoundDrawablesWithIntrinsicBounds(null, AppCompatResources.getDrawable(this, R.drawable.ic_refresh), null, null)
        binding.errorView.setOnClickListener(::onRetryClick)

        newsAdapter.setOnNewsClickListener(object: NewsAdapter.OnNewsClickListener{
            override fun onNewsClick(news: News) {
                val intent = Intent(baseContext, NewsDetailsActivity::class.java)
                Log.e("OkHttp", "news.id = ${news.id}")
                intent.putExtra("news_id", news.id)
                startActivity(intent)
            }
        })
    }

    /**
     * Shows progress again because both presenter callbacks hide it; the presenter's load hides
     * the error view itself.
     */
    private fun onRetryClick(view: View) {
        showProgress()
        presenter.loadNextPage()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up button closes this screen.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showUnknownError() {
            binding.errorView.show()
            binding.errorView.setText(R.string.unknown_error_occurred_try_later)
    }

    /**
     * Not part of NewsListView; only the retry path calls it.
     */
    fun showProgress() {
            binding.progressView.show()
    }

    override fun hideProgress() {
            binding.progressView.hide()
    }

    override fun showNews(news: List<News>) {
        newsAdapter.addNews(news)
    }

    override fun injectDependencies() {
        app.presenterComponent.injectNewsListActivity(this)
    }

    override fun showNoInternet() {
            binding.errorView.show()
            binding.errorView.setText(R.string.no_internet)
    }

    override fun showList() {
            binding.newListRecyclerView.show()
    }

    override fun hideList() {
            binding.newListRecyclerView.hide()
    }

    override fun hideError() {
            binding.errorView.hide()
    }

}
