/*
 * A dialog fragment that inflates one fixed layout, lets the caller fill in the inflated view
 * through a binder callback, and reports dismissal through a listener.
 */
package com.valmebex.mobpay.presenter

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * A dialog that shows the given layout. The view binder fills the view in when it is created.
 */
class BankBonusDialog(@LayoutRes private val layoutRes: Int) : SafeDialogFragment() {

    private var viewBinder: ((View) -> Unit)? = null

    private var dismissListener: (() -> Unit)? = null

    fun setViewBinder(binder: (View) -> Unit) {
        viewBinder = binder
    }

    fun setOnDismissListener(listener: () -> Unit) {
        dismissListener = listener
    }

    /**
     * The binder runs on each newly created view, so it has to be set before the view is created
     * to affect it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutRes, container, false).also { viewBinder?.invoke(it) }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base class has handled the dismissal; with no listener set, nothing extra
        // happens.
        dismissListener?.invoke()
    }
}
