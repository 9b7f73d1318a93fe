/*
 * Shows the settings screen and forwards its actions to SettingsPresenter, which is created
 * through the injected lazy provider. The profile and PIN lock rows open their screens, and the
 * language row opens a dialog whose picked entry goes to changeLocale. When the locale really
 * changes, the presenter calls back onLocaleChanged, which applies the locale app-wide, then
 * navigateToSplash, which restarts from the splash screen in a fresh task.
 */
package com.valmebex.mobpay.activity.settings

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.valmebex.mobpay.R
import com.valmebex.mobpay.activity.BaseMvpActivity
import com.valmebex.mobpay.activity.applock.AppLockPreferencesActivity
import com.valmebex.mobpay.activity.profile.ProfileActivity
import com.valmebex.mobpay.activity.splash.SplashActivity
import com.valmebex.mobpay.base.LocaleListAdapter
import com.valmebex.mobpay.binding.SettingsBinding
import com.valmebex.mobpay.model.UiLocale
import app.view.setVisibleIf
import dagger.Lazy
import javax.inject.Inject

class SettingsActivity : BaseMvpActivity<SettingsView, SettingsPresenter>(), SettingsView {

    /**
     * Lazy, so the presenter is only built when createPresenter calls get.
     */
    @Inject
    lateinit var presenterProvider: Lazy<SettingsPresenter>
    private lateinit var binding: SettingsBinding

    /**
     * presenterProvider is lateinit, so createPresenter fails if it runs before this injection has
     * filled it.
     */
    override fun injectDependencies() {
        app.presenterComponent
          .injectSettingsActivity(this)
    }

    override fun createPresenter(): SettingsPresenter {
        return presenterProvider.get()
    }

    override fun createView(): SettingsView {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarContainer.toolbar)
        setupToolbar()
        setTitle(R.string.settings)
        setupToolbar()
        binding.myProfile.setOnClickListener { startActivity(Intent(this, ProfileActivity::class.java)) }
        binding.pinLock.setOnClickListener {
            startActivity(
                    Intent(
                            this,
                            AppLockPreferencesActivity::class.java
                    )
            )
        }
        binding.language.setOnClickListener { showLanguageDialog() }
        binding.versionTextView.text = "v5.5.7#1159"
        // Runs after binding is set, since the view callbacks it triggers write to binding.
        presenter.loadLanguageState()
    }

    private fun showLanguageDialog() {
        val localeListAdapter = LocaleListAdapter(this)
        // The tapped position which is mapped back to a UiLocale by the same adapter that listed
        // the entries.
        AlertDialog.Builder(this).setTitle(R.string.select_language)
          .setAdapter(localeListAdapter) { dialogInterface: DialogInterface?, which: Int ->
              presenter.changeLocale(
                localeListAdapter.getLocale(
                  which
                )
              )
          }
          .show()
    }

    override fun showLocale(uiLocale: UiLocale) {
        binding.currentLanguageView.setText(uiLocale.titleRes)
    }

    override fun setProfileRowVisible(visible: Boolean) {
        binding.myProfile.setVisibleIf(visible)
    }

    override fun onLocaleChanged(locale: UiLocale) {
        showLocale(locale)
        app.applyLocale(this)
    }

    override fun navigateToSplash() {
        val intent = Intent(this, SplashActivity::class.java)
        // Clearing the task removes this activity and the rest of the back stack, so every screen
        // is rebuilt from the splash screen under the new locale.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }
}
