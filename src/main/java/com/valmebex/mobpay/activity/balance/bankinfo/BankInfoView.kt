package com.valmebex.mobpay.activity.balance.bankinfo

import app.mvp.BaseView

/**
 * A view that shows bank account information so that a money transfer
 * can be performed to fill up the user account balance.
 */
interface BankInfoView : BaseView {

    /**
     * Tell the view that the content can be shown.
     */
    fun showBankContent()

    /**
     * Shows the current balance.
     *
     * @param balanceToSet balance
     */
    fun showBalance(balanceToSet: Int)

    /**
     * Hides the bank info content.
     */
    fun hideBankContent()

    /**
     * Sets the amount of remaining limit for top up.
     *
     * @param remainingLimit remaining limit
     */
    fun showRemainingLimit(remainingLimit: Int)

    /**
     * Closes the hosting activity with a successful result.
     */
    fun close()

    /**
     * Display bank account information
     *
     * @param bankName bank name
     * @param bankCode bank code
     * @param accountNumber bank account number
     */
    fun showBankDetails(bankName: String, bankCode: String, accountNumber: String)

    /**
     * Displays a view with just one button that allows the user to set
     *     up the bank account.
     */
    fun showBankNotSetUp()

    /**
     * Hides the notes.
     */
    fun hideNotes()
}
