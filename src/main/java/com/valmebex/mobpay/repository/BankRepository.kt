/*
 * Builds the bank list from a string array resource and marks which banks the server reports as
 * available. Each bank gets its array index as id and a code cut from the brackets in its name.
 * getBanks does both on subscription and zips the results, so a failed availability call fails the
 * whole result.
 */
package com.valmebex.mobpay.repository

import android.content.Context
import app.convert.isTrue
import com.valmebex.mobpay.R
import com.valmebex.mobpay.api.ApiService
import com.valmebex.mobpay.model.Bank
import com.valmebex.mobpay.model.BanksResult
import io.reactivex.Single

class BankRepository(
    private val context: Context,
    private val api: ApiService,
) {
    private fun loadBankNamesFromResources(context: Context): List<Bank> {
        val bankNamesArray = context.resources.getStringArray(R.array.bank_names)
        val homeBanks = ArrayList<Bank>(bankNamesArray.size)
        var i = 0
        bankNamesArray.forEach {
            // The bank code is the text between the last '[' and the last ']' of the name
            val codeIndStart = it.lastIndexOf("[")
            val codeIndEnd = it.lastIndexOf("]")
            // For "Name [12]" the code is "12". A name with no brackets, or with ']' before '[',
            // gets a null code.
            val bankCode = if (codeIndStart == -1 || codeIndEnd == -1 || (codeIndStart >= codeIndEnd)) {
                null
            } else {
                it.substring(codeIndStart + 1, codeIndEnd)
            }
            val bank = Bank(bankId = i.toLong(), bankName = it, bankCode = bankCode, isAvailable = false)
            homeBanks.add(bank)
            i++
        }
        return homeBanks
    }

    fun getBanks(): Single<List<Bank>> {
        return Single.just(context)
            .map(::loadBankNamesFromResources)
            .zipWith(api.getBanksAvailability().map(BanksResult::result), ::mergeAvailability)
    }

    private fun mergeAvailability(allBanks: List<Bank>, availableBanks: List<Bank>): List<Bank> {
        allBanks.forEach { bank ->
            val available = availableBanks.any { it.bankId == bank.bankId && it.isAvailable.isTrue() }
            bank.isAvailable = (available)
        }
        return allBanks
    }
}
