/*
 * Callbacks the presenter uses to drive the web screen.
 */
package com.valmebex.mobpay.activity.hanpass

import android.net.Uri
import com.valmebex.mobpay.activity.BaseView

interface HanpassView : BaseView {
    fun showUrl(url: String)
    fun setPhoneNumber(phone: String)
    fun onImageSelected(uri: Uri)
    fun closeScreen()
}
