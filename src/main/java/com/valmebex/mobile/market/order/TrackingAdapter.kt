/*
 * Turns OrderTrackingInfo into two-line rows for Android's simple_list_item_2 layout and shows
 * them in a RecyclerView.
 */
package com.valmebex.mobile.market.order

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmebex.mobile.market.model.OrderTrackingInfo

/**
 * The courier and tracking number first, then one row per delivery step.
 */
class TrackingAdapter : RecyclerView.Adapter<TrackingAdapter.RowHolder>() {

    /**
     * first fills the upper line of a row, second the lower one.
     */
    private var rows: List<Pair<String, String>> = emptyList()

    fun setTrackingInfo(info: OrderTrackingInfo) {
        // Row 0 shows the courier over the tracking number. Each step then adds its status over
        // its date and location, joined by a comma with nulls skipped: date D with no location
        // gives D, and both null give an empty line.
        rows = listOf(info.courier.orEmpty() to info.trackingNumber.orEmpty()) +
            info.steps.map { it.status.orEmpty() to listOfNotNull(it.date, it.location).joinToString(", ") }
        notifyDataSetChanged()
    }

    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RowHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        holder.itemView.findViewById<TextView>(android.R.id.text1).text = rows[position].first
        holder.itemView.findViewById<TextView>(android.R.id.text2).text = rows[position].second
    }

    class RowHolder(itemView: android.view.View) : RecyclerView.ViewHolder(itemView)
}
