package com.valmebex.mobpay.presenter

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

open class SafeDialogFragment : DialogFragment() {
    /**
     * Adds the dialog in its own transaction, or returns without showing it when isStateSaved() is true.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (isStateSaved()) return
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commit()
    }
}
