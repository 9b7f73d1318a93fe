/*
 * Lists countries in an adapter-backed view, one row per Country with its flag image, name and
 * dialing code. getView inflates item_country only when no recycled row is passed in, and keeps
 * the row's child views in a ViewHolder stored as the row's tag so that later binds skip the
 * lookups.
 */
package com.valmebex.mobpay.activity.dialpad

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import app.image.loadWithPlaceholder
import com.valmebex.mobpay.R
import com.valmebex.mobpay.model.Country

class CountryAdapter(
    private val context: Context,
    countryList: List<Country>
) : BaseAdapter() {

    private val countries = countryList

    override fun getCount(): Int = countries.size

    override fun getItem(position: Int): Any = countries[position]

    override fun getItemId(position: Int): Long = countries[position].id

    /**
     * Stable ids hold only while each Country in the list has a distinct id, because getItemId
     * returns that id directly.
     */
    override fun hasStableIds(): Boolean = true

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: ViewHolder

        // A null convertView means there is no recycled row, so the layout is inflated and its
        // views are looked up once; a recycled row reuses the holder kept in its tag.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_country, parent, false)
            holder = ViewHolder().apply {
                countryFlag = view.findViewById(R.id.countryFlag)
                countryName = view.findViewById(R.id.countryName)
                countryCode = view.findViewById(R.id.countryCode)
            }
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ViewHolder
        }

        // Destructuring goes by component order, so this takes the second, fourth and fifth
        // components of Country as flag, code and name and skips the first and third.
        val (_, flag, _, code, name) = countries[position]
        holder.countryFlag.loadWithPlaceholder(flag)
        holder.countryName.text = name
        holder.countryCode.text = code

        return view
    }

    class ViewHolder {
        lateinit var countryFlag: ImageView
        lateinit var countryName: TextView
        lateinit var countryCode: TextView
    }
}
