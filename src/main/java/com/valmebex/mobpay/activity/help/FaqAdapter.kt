/*
 * Lists FAQ entries as collapsible question and answer rows. The expanded state is stored on each
 * FaqItem, so a tap flips that flag and asks the adapter to rebind only that row, which then shows
 * or hides the answer, spacer and icons.
 */
package com.valmebex.mobpay.activity.help

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valmebex.mobpay.binding.ItemFaqBinding
import com.valmebex.mobpay.model.FaqItem
import app.view.hide
import app.view.show

class FaqAdapter : RecyclerView.Adapter<FaqAdapter.FaqViewHolder>() {

    private var items: List<FaqItem> = emptyList()

    fun setItems(data: List<FaqItem>) {
        items = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: FaqViewHolder, position: Int) {
        // The adapter is passed in because the nested holder class has no outer reference to
        // notify.
        holder.bind(items[position], this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqViewHolder {
        val binding = ItemFaqBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FaqViewHolder(binding)
    }

    class FaqViewHolder(private val binding: ItemFaqBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(faqItem: FaqItem, listAdapter: FaqAdapter) {
            binding.question.text = faqItem.question
            binding.answer.text = faqItem.answer

            // Both branches set all four views, because a recycled holder may still carry the
            // previous item's visibility.
            if (faqItem.isExpanded) {
                binding.answer.show()
                binding.spacer.show()

                binding.iconExpand.hide()
                binding.iconContract.show()
            } else {
                binding.answer.hide()
                binding.spacer.hide()

                binding.iconContract.hide()
                binding.iconExpand.show()
            }

            binding.container.setOnClickListener {
                // The state lives on the item, not the holder, so it survives scrolling and view
                // recycling.
                faqItem.isExpanded = !faqItem.isExpanded
                // adapterPosition is read at tap time, so it matches the row's current place in
                // the list.
                listAdapter.notifyItemChanged(adapterPosition)
            }
        }
    }
}
