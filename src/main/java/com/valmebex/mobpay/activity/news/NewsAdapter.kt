/*
 * Shows a growing list of news items in a RecyclerView, one bound card per item, and passes taps
 * to an optional listener. Items only accumulate through addNews, which appends and redraws every
 * row. Each holder captures the listener when it is bound, so a listener set later reaches rows
 * only once they are rebound.
 */
package com.valmebex.mobpay.activity.news

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valmebex.mobpay.binding.NewsItemBinding
import com.valmebex.mobpay.model.News
import app.market.util.DateUtils

class NewsAdapter : RecyclerView.Adapter<NewsAdapter.NewsViewHolder>() {

    private var news: MutableList<News> = mutableListOf()

    private var onNewsClickListener: OnNewsClickListener? = null

    /**
     * Appends rather than replaces, so callers pass only the new page; notifyDataSetChanged then
     * rebinds every visible row.
     */
    fun addNews(news: List<News>) {
        this.news.addAll(news)
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int = news.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = NewsItemBinding.inflate(inflater, parent, false)
        return NewsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        holder.bind(news[position], onNewsClickListener)
    }

    class NewsViewHolder(
        private val binding: NewsItemBinding
    ): RecyclerView.ViewHolder(binding.root){
        fun bind(item: News, onNewsClickListener: OnNewsClickListener?) {
            binding.title.text = item.title
            binding.description.text = item.description
            // Shows empty text when DateUtils.formatDate returns null.
            binding.date.text = DateUtils.formatDate(item.pubDate) ?: ""
            binding.views.text = item.viewsCount.toString()
            binding.root.setOnClickListener {
                onNewsClickListener?.onNewsClick(item)
            }
        }
    }

    interface OnNewsClickListener {
        fun onNewsClick(news: News)
    }

    fun setOnNewsClickListener(onNewsClickListener: OnNewsClickListener?) {
        this.onNewsClickListener = onNewsClickListener
    }
}
