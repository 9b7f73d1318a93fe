/*
 * What PinUnlockManager asks of the PIN screen: prompts, errors and closing.
 */
package com.valmebex.mobpay.activity.applock

import app.mvp.BaseView

interface PinLockManageView : BaseView {
    fun showPrompt(messageRes: Int)
    fun showPinError(messageRes: Int)
    fun close()
}
