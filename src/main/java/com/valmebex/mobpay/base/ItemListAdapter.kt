/*
 * Shows a list in a RecyclerView where every row is inflated from the one layout given to the
 * constructor. setItems stores the list and refreshes all rows. At bind time, each row's item and
 * view go to the optional binder, which fills in the view.
 */
package com.valmebex.mobpay.base

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.view.inflateLayout

open class ItemListAdapter<T>(@LayoutRes private val layoutId: Int) :
    RecyclerView.Adapter<ItemListAdapter.ItemViewHolder<T>>() {

    private var items: List<T> = emptyList()

    /**
     * Stays null until setItemBinder is called, and while it is null, rows are inflated but left
     * unfilled. Changing it does not refresh rows already on screen.
     */
    private var itemBinder: ((item: T, View) -> Unit)? = null

    override fun onBindViewHolder(holder: ItemViewHolder<T>, position: Int) {
        holder.bind(items[position], itemBinder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<T> {
        return ItemViewHolder<T>(parent.inflateLayout(layoutId))
    }

    fun setItems(items: List<T>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun setItemBinder(binder: ((item: T, View) -> Unit)?) {
        this.itemBinder = binder
    }

    override fun getItemCount(): Int = items.size

    class ItemViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: T, binder: ((item: T, View) -> Unit)?) {
            binder?.invoke(item, itemView)
        }

    }

}
