/*
 * Callbacks the main screen implements for MainPresenter: navigation, tips named by string ids,
 * banners, profile, the update prompt and logout completion.
 */
package com.valmebex.mobpay.activity.main

import app.mvp.BaseView
import com.valmebex.mobpay.model.BannerImage
import com.valmebex.mobpay.model.Profile

interface MainView : BaseView {

    fun showTip(id: String)

    fun navigateToLoggedIn(action: String)

    fun navigateToLoggedOut(action: String)

    fun showBanners(banners: List<BannerImage>)

    fun showProfileInfo(isLoggedIn: Boolean, profile: Profile)

    fun showUpdateRequired()

    fun dismissTip(id: String)

    fun onLogoutFinished()
}
