/*
 * Shows a contact's social channels as tiles with an icon and a title, and each tile opens the
 * matching app or link when tapped. The list comes from the constructor and is never replaced, so
 * the owning row builds a new adapter on every bind.
 */
package com.valmebex.mobpay.activity.help

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.image.loadWithPlaceholder
import com.valmebex.mobpay.R
import com.valmebex.mobpay.binding.ItemContactSocialBinding
import com.valmebex.mobpay.model.ContactUsSocial
import com.valmebex.mobpay.util.IntentHelper

class ContactUsSocialAdapter(private var items: List<ContactUsSocial>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SocialViewHolder).bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemContactSocialBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SocialViewHolder(binding)
    }

    private inner class SocialViewHolder(private val binding: ItemContactSocialBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(contactUsSocial: ContactUsSocial) {
            // The icon is loaded from iconUrl with a placeholder, and the title also serves as the
            // icon's content description.
            binding.iconView.loadWithPlaceholder(contactUsSocial.iconUrl)
            binding.iconView.contentDescription  = contactUsSocial.title
            binding.titleView.text = contactUsSocial.title

            // The id selects the IntentHelper call and data is its argument: for example, id
            // "viber" passes data to openViber, and "email" also passes the app name. Matching is
            // exact and case-sensitive, so an id such as "Email" goes to openUrl.
            binding.root.setOnClickListener {
                // The context is read when the tap happens, from the view that is bound at that
                // moment.
                val context = itemView.context
                // Any other id is opened as a link
                when (contactUsSocial.id) {
                    "email" -> IntentHelper.sendEmail(context, contactUsSocial.data, context.getString(R.string.app_name))
                    "whatsapp" -> IntentHelper.openWhatsApp(context, contactUsSocial.data)
                    "viber" -> IntentHelper.openViber(context, contactUsSocial.data)
                    "tiktok" -> IntentHelper.openTiktok(context, contactUsSocial.data)
                    else -> IntentHelper.openUrl(context, contactUsSocial.data)
                }
            }
        }

    }

}
