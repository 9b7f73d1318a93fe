/*
 * Shows an update prompt that cannot be cancelled; its two buttons call callbacks the host
 * assigns, and showDialog adds it under a fixed tag.
 */
package com.valmebex.mobpay.activity.main

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import com.valmebex.mobpay.R
import com.valmebex.mobpay.presenter.SafeDialogFragment

class ForceUpdateDialog : SafeDialogFragment() {

    var positiveClickCallback: (() -> Unit)? = null
    var negativeClickCallback: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses and taps outside cannot dismiss it, so the user must pick one of the two
        // buttons.
        isCancelable = false
        return AlertDialog.Builder(requireActivity())
                .setTitle(R.string.required_update_title)
                .setMessage(R.string.required_update_message)
                .setPositiveButton(R.string.ok) { _, _ -> positiveClickCallback?.invoke() }
                .setNegativeButton(R.string.no) { _, _ -> negativeClickCallback?.invoke() }
                .create()
    }

    fun showDialog(manager: FragmentManager) {
        val fragment = manager.findFragmentByTag("DIALOG_FORCE_UPDATE")
        // Skips showing when a dialog with this tag is already present, unless that one is being
        // removed.
        if (fragment == null || fragment.isRemoving) {
            show(manager, "DIALOG_FORCE_UPDATE")
        }
    }
}
