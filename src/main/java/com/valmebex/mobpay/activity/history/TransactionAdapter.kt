/*
 * Fills each item_transaction row from a Transaction through the binder set in init. The creator
 * supplies the status wording through statusText, and the tap listener can be replaced at any
 * time.
 */
package com.valmebex.mobpay.activity.history

import android.widget.TextView
import app.market.util.DateUtils
import com.valmebex.mobpay.R
import com.valmebex.mobpay.base.ItemListAdapter
import com.valmebex.mobpay.model.Transaction
import com.valmebex.mobpay.util.format

/**
 * Rows of the payment history: description, date, amount and status (in the words statusText
 * gives); a tap goes to the listener.
 */
class TransactionAdapter(statusText: (Transaction) -> String) : ItemListAdapter<Transaction>(R.layout.item_transaction) {

    private var clickListener: ((Transaction) -> Unit)? = null

    init {
        setItemBinder { item, itemView ->
            itemView.findViewById<TextView>(R.id.descriptionView).text = item.description
            itemView.findViewById<TextView>(R.id.dateView).text = DateUtils.formatDisplay(item.date)
            itemView.findViewById<TextView>(R.id.amountView).text = item.amount.format()
            itemView.findViewById<TextView>(R.id.statusView).text = statusText(item)
            // The listener is read at tap time, so one set after binding still takes effect, and
            // with no listener taps are ignored.
            itemView.setOnClickListener { clickListener?.invoke(item) }
        }
    }

    fun setOnItemClickListener(listener: (Transaction) -> Unit) {
        clickListener = listener
    }
}
