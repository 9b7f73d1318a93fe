/*
 * A RecyclerView adapter that inflates one layout for every row and leaves binding to a
 * caller-supplied function that takes the item and the row view. setItems replaces the whole list
 * and rebinds every row.
 */
package app.ui.list

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.view.inflateLayout

open class GenericAdapter<T>(@LayoutRes private val layoutRes: Int) : RecyclerView.Adapter<GenericAdapter.GenericViewHolder<T>>() {
    private var binder: ((T, View) -> Unit)? = null
    private var items: List<T> = emptyList()
    private var onLoaded: (() -> Unit)? = null

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: GenericViewHolder<T>, position: Int) {
        holder.bind(items[position], binder)
        if (position == items.size - 1) {
            onLoaded?.invoke()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        GenericViewHolder<T>(parent.inflateLayout(layoutRes))

    fun setItems(items: List<T>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * A binder set after rows are bound affects only later binds.
     */
    fun setBinder(binder: ((T, View) -> Unit)?) {
        this.binder = binder
    }

    class GenericViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * With no binder, the row keeps whatever the inflated layout shows.
         */
        fun bind(item: T, binder: ((T, View) -> Unit)?) {
            binder?.invoke(item, itemView)
        }
    }
}
