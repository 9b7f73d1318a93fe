/*
 * Renders each contact as a row with a title, a tappable phone number and a two-column grid of
 * social links. setContacts replaces the whole list and redraws every row. Each bind builds a
 * fresh ContactUsSocialAdapter for its nested grid, and all nested grids take views from one
 * shared pool.
 */
package com.valmebex.mobpay.activity.help

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmebex.mobpay.binding.ItemContactUsBinding
import com.valmebex.mobpay.model.ContactUs
import com.valmebex.mobpay.util.IntentHelper

class ContactUsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var contacts: List<ContactUs> = emptyList()

    // Shared by the nested social lists of all rows
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    fun setContacts(contacts: List<ContactUs>) {
        this.contacts = contacts
        // The whole list is redrawn with no diffing, so every visible row binds again.
        notifyDataSetChanged()
    }

    override fun getItemCount() = contacts.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ContactViewHolder).bind(contacts[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemContactUsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ContactViewHolder(binding)
    }

    /**
     * Declared inner so it can reach the adapter's shared recycledViewPool.
     */
    private inner class ContactViewHolder(private val binding: ItemContactUsBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(contactUs: ContactUs) {
            val context = itemView.context
            binding.titleView.text = contactUs.title
            binding.phoneView.text = contactUs.phoneNumber
            // Tapping passes this contact's number to IntentHelper.dial using the row's context.
            binding.phoneView.setOnClickListener {
                IntentHelper.dial(context, contactUs.phoneNumber)
            }

            val recyclerView = binding.socialRecyclerView
            // The layout manager and adapter are replaced on every bind, so a recycled row never
            // keeps the social items of the contact it showed before.
            recyclerView.layoutManager = GridLayoutManager(context, 2)
            recyclerView.adapter = ContactUsSocialAdapter(contactUs.social)
            recyclerView.setRecycledViewPool(recycledViewPool)
        }

    }
}
