package com.valmebex.mobpay.presenter

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

open class SafeDialogFragment : DialogFragment() {
    /**
     * Adds the dialog in its own transaction, or returns without showing it when l5() is true.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (l5()) return
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.g()
    }
}
