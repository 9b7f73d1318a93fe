/*
 * Holds a profile together with bank and nationality lists as one value.
 */
package com.valmebex.mobpay.activity.profile

import com.valmebex.mobpay.model.Bank
import com.valmebex.mobpay.model.Nationality
import com.valmebex.mobpay.model.Profile

data class ZipWrapper(
    val profile: Profile,
    val banks: List<Bank>,
    val nationalities: List<Nationality>)
