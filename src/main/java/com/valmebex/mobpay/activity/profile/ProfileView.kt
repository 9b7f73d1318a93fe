/*
 * Screen contract that ProfilePresenter drives. It carries profile fields, detail rows, bank
 * account and bonus prompts, and refresh-button visibility on top of progress handling.
 */
package com.valmebex.mobpay.activity.profile

import com.valmebex.mobpay.activity.ProgressAwareView
import java.math.BigDecimal

interface ProfileView : ProgressAwareView {
    fun setAvatar(avatarUrl: String?)
    fun setFullName(fullName: String)
    fun setDetailRow(iconRes: Int, labelRes: Int, value: String?)
    fun showBankAccount(bankAccount: String)
    fun showBankBonusDialog(bonusPercent: BigDecimal)
    fun openOrderPayment()
    fun setPhone(phone: String)
    fun clearDetails()
    fun showRefreshButton()
    fun hideRefreshButton()
}
