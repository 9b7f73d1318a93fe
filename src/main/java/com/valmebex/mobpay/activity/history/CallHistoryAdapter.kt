/*
 * Backs the call-history list: it holds the current items, inflates one row binding per view
 * holder and fills code, phone and date from the item at each position. setOnItemClickListener
 * wraps a Kotlin lambda in the nested OnItemClickListener interface. bind hands that listener to
 * each row's call button, so only the button, not the whole row, reports the tap.
 */
package com.valmebex.mobpay.activity.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valmebex.mobpay.binding.ItemCallHistoryBinding
import com.valmebex.mobpay.model.CallHistoryItem

class CallHistoryAdapter : RecyclerView.Adapter<CallHistoryAdapter.CallHistoryViewHolder>() {

    private var items: List<CallHistoryItem> = emptyList()
    /**
     * Null until setOnItemClickListener is called; taps on rows bound before then do nothing.
     */
    private var clickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: (CallHistoryItem) -> Unit) {
        this.clickListener = object : OnItemClickListener {
            override fun onItemClick(item: CallHistoryItem) {
                listener(item)
            }
        }
    }

    /**
     * Keeps the given list itself and redraws every row with notifyDataSetChanged rather than
     * diffing; an empty list leaves no rows.
     */
    fun setItems(newItems: List<CallHistoryItem>) {
        items = newItems
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallHistoryViewHolder {
        val binding = ItemCallHistoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
        )
        return CallHistoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CallHistoryViewHolder, position: Int) {
        // The listener is read at bind time, so a row bound before a listener was set keeps a null
        // one until it is rebound.
        holder.bind(items[position], clickListener)
    }

    override fun getItemCount(): Int = items.size

    class CallHistoryViewHolder(private val binding: ItemCallHistoryBinding) :
            RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CallHistoryItem, listener: OnItemClickListener?) {
            binding.codeView.text = item.code
            binding.phoneView.text = item.phone
            binding.dateView.text = item.date
            // The click listener is replaced on every bind, so a recycled holder reports the item
            // it currently shows, not one it showed before.
            binding.callButton.setOnClickListener {
                if (listener != null) {
                    listener.onItemClick(item)
                }
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(item: CallHistoryItem)
    }
}
