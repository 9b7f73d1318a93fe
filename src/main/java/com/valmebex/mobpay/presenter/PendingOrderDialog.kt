/*
 * Non-cancellable alert telling the user there is a pending order. One button opens
 * PaymentHistoryActivity and finishes the host with RESULT_CANCELED; the other invokes
 * closeClickListener if one is set. Showing goes through SafeDialogFragment, so nothing appears
 * once state is saved.
 */
package com.valmebex.mobpay.presenter

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import com.valmebex.mobpay.R
import com.valmebex.mobpay.activity.history.PaymentHistoryActivity

class PendingOrderDialog : SafeDialogFragment() {

    /**
     * A plain field that is lost when the fragment is recreated from saved state, after which
     * Close only dismisses.
     */
    var closeClickListener: (() -> Unit)? = null

    fun showPendingOrderAlert(fragmentManager: FragmentManager) {
        show(fragmentManager, "PENDING_ORDER_ALERT")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses and outside touches do not dismiss the dialog; only the buttons do.
        isCancelable = false
        return with(AlertDialog.Builder(requireActivity())) {
            setMessage(R.string.alert_message_has_pending_order)
            setPositiveButton(R.string.payment_history) { _, _ ->
                activity?.startActivity(Intent(activity, PaymentHistoryActivity::class.java))
                activity?.setResult(Activity.RESULT_CANCELED)
                activity?.finish()
            }
            setNeutralButton(R.string.close) { _, _ ->
                closeClickListener?.invoke()
            }
            create()
        }
    }
}
