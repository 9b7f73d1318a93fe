/*
 * Lists the locales from LocaleHelper.getAvailableLocales() in an ArrayAdapter, drawing each row
 * as a flag image and a title. getView reuses recycled rows through a ViewHolder kept in the
 * view's tag, and getLocale supplies the locale for each position.
 */
package com.valmebex.mobpay.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import app.image.loadWithPlaceholder
import com.valmebex.mobpay.R
import com.valmebex.mobpay.model.UiLocale
import com.valmebex.mobpay.util.LocaleHelper

class LocaleListAdapter(context: Context) :
    ArrayAdapter<UiLocale>(context, 0, LocaleHelper.getAvailableLocales()) {

    class ViewHolder {

        lateinit var countryFlag: ImageView
        lateinit var countryName: TextView

    }

    fun getLocale(position: Int): UiLocale {
        // A null item falls back to UiLocale.EN.
        return getItem(position) ?: UiLocale.EN
    }



    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: ViewHolder
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_country, parent, false)
            holder = ViewHolder().apply {
                countryFlag = view.findViewById(R.id.countryFlag)
                countryName = view.findViewById(R.id.countryName)
            }
            view.tag = holder
        } else {
            view = convertView
            // The cast holds because rows reaching this adapter are created in the branch above,
            // which stores a ViewHolder in the tag.
            holder = convertView.tag as ViewHolder
        }
        val locale = getLocale(position)
        holder.countryFlag.loadWithPlaceholder(locale.flagUrl)
        holder.countryName.setText(locale.titleRes)
        return view
    }
}
