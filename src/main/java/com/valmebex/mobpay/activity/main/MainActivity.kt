/*
 * Runs the app's main screen and wires its drawer, quick-action buttons, balance card, home screen
 * delegate and banner pager to an MVP presenter. Buttons and drawer entries that need a login pass
 * an action string to the presenter. When the user is logged out, the login screen opens through a
 * launcher tied to that action, and a RESULT_OK from it sends the same action string back to the
 * presenter. The action therefore goes ahead after a successful login. Incoming intents can also
 * route to a market deep link or a news article, and the presenter pushes profile, banner, tip and
 * update-required state back through the MainView callbacks.
 */
package com.valmebex.mobpay.activity.main

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import com.valmebex.mobile.market.activity.MarketActivity
import com.valmebex.mobpay.R
import com.valmebex.mobpay.activity.BaseMvpActivity
import com.valmebex.mobpay.activity.address.AddressBookActivity
import com.valmebex.mobpay.activity.auth.login.LoginActivity
import com.valmebex.mobpay.activity.balance.OrderPaymentActivity
import com.valmebex.mobpay.activity.dialpad.DialPadActivity
import com.valmebex.mobpay.activity.hanpass.HanpassStartupActivity
import com.valmebex.mobpay.activity.help.ContactUsActivity
import com.valmebex.mobpay.activity.history.PaymentHistoryActivity
import com.valmebex.mobpay.activity.news.NewsDetailsActivity
import com.valmebex.mobpay.activity.news.NewsListActivity
import com.valmebex.mobpay.activity.payment.country.CountriesActivity
import com.valmebex.mobpay.activity.profile.ProfileActivity
import com.valmebex.mobpay.activity.settings.SettingsActivity
import com.valmebex.mobpay.binding.ActivityMainBinding
import com.valmebex.mobpay.binding.BannerItemBinding
import com.valmebex.mobpay.binding.ProfileHeaderBinding
import com.valmebex.mobpay.balance.BalanceViewImpl
import com.valmebex.mobpay.model.BannerImage
import com.valmebex.mobpay.model.Profile
import com.valmebex.mobpay.util.IntentHelper
import com.valmebex.mobpay.util.PhoneNumberFormatter
import com.valmebex.mobpay.widget.CoachMarkView
import com.google.android.material.snackbar.Snackbar
import app.convert.longOrZero
import app.image.loadResized
import app.market.home.HomeScreen
import app.navigation.startActivity
import app.ui.list.GenericAdapter
import app.view.setVisibleIf
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Main screen. It hosts the drawer, the quick-action buttons, the balance card, the home screen
 * delegate and the banner pager. Actions that need a login go through presenter.handleAction,
 * which answers with navigateToLoggedIn or navigateToLoggedOut.
 */
class MainActivity : BaseMvpActivity<MainView, MainPresenter>(),
    MainView {


    /**
     * Filled by injectDependencies. createPresenter reads it through get(), so the presenter is
     * only built when the base class asks for it, and injection must happen before that.
     */
    @Inject
    lateinit var presenterProvider: dagger.Lazy<MainPresenter>

    /**
     * Built once in onCreate and reused, so onBackPressed can check isShown to tell a first back
     * press from a second.
     */
    private lateinit var exitSnackBar: Snackbar
    /**
     * Like the other lateinit fields, it is set in onCreate. Lifecycle and presenter callbacks
     * that read it before then would throw UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityMainBinding
    private lateinit var homeViewDelegate: HomeScreen
    private lateinit var balanceBonusDelegate: BalanceViewImpl
    /**
     * Created in setupDrawer and synced in onPostCreate, which runs after onCreate, so it exists
     * by then.
     */
    private lateinit var actionBarDrawerToggle: ActionBarDrawerToggle

    /**
     * Holds the banner auto-scroll subscriptions so onDestroy can stop their timers together.
     */
    private val disposables = CompositeDisposable()
    /**
     * Maps a tip id to the coach mark last shown for it, so dismissTip can find the view again.
     */
    private var tipViews = mutableMapOf<String, CoachMarkView>()
    /**
     * The result launchers are created as fields because registerForActivityResult must be called
     * before the activity is started. Each launcher opens the login screen for one action, and its
     * callback repeats only that action.
     */
    private val topUpLauncher =
        registerForActivityResult(
            androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
            ::onTopUpResult
        )
    private val paymentLauncher =
        registerForActivityResult(
            androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
            ::onPaymentResult
        )
    private val callLauncher =
        registerForActivityResult(
            androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
            ::onCallResult
        )
    private val remittanceLauncher = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
        ::onRemittanceResult
    )

    override fun createPresenter(): MainPresenter {
        return presenterProvider.get()
    }

    override fun injectDependencies() {
        app.presenterComponent.injectMainActivity(this)
    }

    /**
     * A known id points the coach mark at its quick-action button and label. Any other id still
     * gets the shape, pulse, OK button and full-window overlay, but no target or label.
     */
    override fun showTip(id: String) {
        val root = window?.decorView as ViewGroup
        val coachMarkView = CoachMarkView(this)
        when (id) {
            "add_funds" -> {
                coachMarkView.targetView = binding.quickActions.addFundsButton
                coachMarkView.showLabel(getString(R.string.tip_add_funds), Gravity.BOTTOM)
            }

            "market" -> {
                coachMarkView.targetView = binding.quickActions.marketButton
                coachMarkView.showLabel(getString(R.string.tip_market), Gravity.BOTTOM)
            }

            "payment" -> {
                coachMarkView.targetView = binding.quickActions.paymentButton
                coachMarkView.showLabel(getString(R.string.tip_payments), Gravity.BOTTOM)
            }

            "this_call" -> {
                coachMarkView.targetView = binding.quickActions.callButton
                coachMarkView.showLabel(getString(R.string.tip_this_call), Gravity.BOTTOM)
            }

            "help" -> {
                coachMarkView.targetView = binding.quickActions.helpButton
                coachMarkView.showLabel(getString(R.string.tip_help), Gravity.BOTTOM)
            }

        }
        coachMarkView.setCircleShape()
        coachMarkView.showPulse()
        // Tapping OK reports the id back to the presenter, which may then call dismissTip
        // to dismiss this tip.
        coachMarkView.addButton(getString(R.string.ok)) {
            presenter.onTipConfirmed(id)
        }
        // Kept by id so dismissTip can dismiss it. A later call with the same id replaces
        // the entry.
        tipViews[id] = coachMarkView
        // Adding the view to the window's decor view with MATCH_PARENT on both sides lets it cover
        // the whole window, toolbar included.
        root.addView(coachMarkView, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))
    }

    /**
     * An unknown id does nothing, and the map entry stays in place after dismissal.
     */
    override fun dismissTip(id: String) {
        tipViews[id]?.dismiss()
    }

    private fun onCallClick(view: View) {
        presenter.handleAction("action_call")
    }

    private fun onTopUpClick(view: View) {
        presenter.handleAction("action_top_up")
    }

    /**
     * Only a successful login result repeats the call action. A cancelled login leaves the user on
     * this screen with nothing else started.
     */
    private fun onCallResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            presenter.handleAction("action_call")
        }
    }

    /**
     * The market does not go through the presenter, so it opens without a login check.
     */
    private fun onMarketClick(view: View) {
        startActivity(MarketActivity::class)
    }

    /**
     * Runs when the login screen started for a top-up returns, and carries the top-up on only if
     * login succeeded.
     */
    private fun onTopUpResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            presenter.handleAction("action_top_up")
        }
    }

    /**
     * Both the balance card button and this quick-action button send the same top-up action.
     */
    private fun onTopUpTipClick(view: View) {
        presenter.handleAction("action_top_up")
    }

    private fun onPaymentClick(view: View) {
        presenter.handleAction("action_payment")
    }

    private fun onPaymentTipClick(view: View) {
        presenter.handleAction("action_payment")
    }

    private fun onPaymentResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            presenter.handleAction("action_payment")
        }
    }

    /**
     * The remittance action comes from the drawer, and this callback resumes it after a successful
     * login.
     */
    private fun onRemittanceResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            presenter.handleAction("action_remittance")
        }
    }

    override fun createView(): MainView {
        return this
    }

    /**
     * The order of these steps matters. The binding must exist before the balance delegate, drawer
     * and listeners use its views. homeViewDelegate must be set before the framework calls the
     * options-menu methods. presenter.load() runs only after every view it may update is in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // Clearing the title keeps the toolbar from showing the activity label beside the drawer
        // toggle.
        title = null
        val balanceCardView = binding.balanceCard
        balanceBonusDelegate = BalanceViewImpl(
            balanceCardView.balance,
            balanceCardView.bonus,
            app.presenterComponent
        )

        exitSnackBar =
            Snackbar.make(binding.drawerLayout, R.string.exit_warning, Snackbar.LENGTH_SHORT)

        setupDrawer()

        binding.balanceCard.buttonAddMore.setOnClickListener(::onTopUpClick)

        homeViewDelegate = HomeScreen(
            this, binding.categoryTabBar,
            binding.recyclerView, binding.progressBar,
            binding.buttonRefresh
        ).also { it.initialize() }

        binding.quickActions.marketButton.setOnClickListener(::onMarketClick)
        binding.quickActions.addFundsButton.setOnClickListener(::onTopUpTipClick)
        binding.quickActions.paymentButton.setOnClickListener(::onPaymentClick)
        binding.quickActions.paymentTipButton.setOnClickListener(::onPaymentTipClick)
        binding.quickActions.helpButton.setOnClickListener(::onContactUsClick)
        binding.quickActions.callButton.setOnClickListener(::onCallClick)
        presenter.load()
        // A data URI is routed first. handleIntent then still runs, so an intent carrying both a
        // URI and extras is acted on twice.
        if (intent.data != null) {
            with(IntentHelper) { navigate(app.marketBinder, intent.data?.toString()) }
        }
        handleIntent(intent)
    }

    /**
     * Only the extras are handled for an intent delivered to this existing instance. Its data URI
     * is not routed here, unlike in onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent ?: return
        handleIntent(intent)
    }

    /**
     * A non-blank deep_link takes priority over news_id. For news_id, toLongOrNull gives null for
     * missing or non-numeric text, and only a value above zero opens the article. For example,
     * "42" opens article 42, while "-1" or "abc" opens nothing.
     */
    private fun handleIntent(intent: Intent) {
        val deepLink = intent.getStringExtra("deep_link") ?: ""
        val newsId = intent.getStringExtra("news_id")?.toLongOrNull()
        if (deepLink.isNotBlank()) {
            with(IntentHelper) { navigate(app.marketBinder, deepLink) }
        } else if (newsId.longOrZero() > 0L) {
            startActivity(NewsDetailsActivity::class) {
                putExtra("news_id", newsId)
            }
        }
    }

    private fun onContactUsClick(view: View) {
        startActivity(ContactUsActivity::class)
    }

    private fun openNews() {
        startActivity(NewsListActivity::class)
    }

    private fun openPaymentHistory() {
        startActivity(PaymentHistoryActivity::class)
    }

    /**
     * Setting the tint list to null keeps each drawer icon in its own colors instead of the theme
     * tint. The toggle is added as a drawer listener so the toolbar icon follows the drawer's open
     * and close state.
     */
    private fun setupDrawer() {
        binding.navigationView.itemIconTintList = null
        binding.navigationView.setNavigationItemSelectedListener(::onDrawerItemSelected)
        actionBarDrawerToggle = ActionBarDrawerToggle(
            this, binding.drawerLayout, binding.toolbar,
            R.string.drawer_open, R.string.drawer_close
        )
        binding.drawerLayout.addDrawerListener(actionBarDrawerToggle)
    }

    /**
     * Back is handled in a fixed order: an open search view collapses first, then an open drawer
     * closes. After that, the first press shows the exit warning, and a second press while it is
     * still showing leaves the screen. A press after the snackbar has timed out shows it again
     * rather than exiting.
     */
    override fun onBackPressed() {
        if (homeViewDelegate.collapseSearchView()) {
            return
        }
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else if (!exitSnackBar.isShown) {
            exitSnackBar.show()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Any action string not listed here does nothing.
     */
    override fun navigateToLoggedIn(action: String) {
        when (action) {
            "action_top_up" -> startActivity(OrderPaymentActivity::class)
            "action_call" -> startActivity(DialPadActivity::class)
            "action_payment" -> startActivity(CountriesActivity::class)
            "action_remittance" -> startActivity(HanpassStartupActivity::class)
        }
    }

    /**
     * The launcher is chosen by action, because each launcher's result callback knows which action
     * to resume after login.
     */
    override fun navigateToLoggedOut(action: String) {
        val intent = Intent(this, LoginActivity::class.java)
        when (action) {
            "action_top_up" -> topUpLauncher.launch(intent)
            "action_call" -> callLauncher.launch(intent)
            "action_payment" -> paymentLauncher.launch(intent)
            "action_remittance" -> remittanceLauncher.launch(intent)
        }
    }

    /**
     * Every selection closes the drawer and returns true, so the item is treated as handled. The
     * login entry starts the login screen directly with no launcher, so it resumes no action
     * afterwards, unlike remittance.
     */
    private fun onDrawerItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.drawer_login -> {
                startActivity(LoginActivity::class)
            }

            R.id.drawer_history -> {
                openPaymentHistory()
            }

            R.id.drawer_address_book -> {
                startActivity(AddressBookActivity::class)
            }

            R.id.drawer_remittance -> {
                presenter.handleAction("action_remittance")
            }

            R.id.drawer_news -> {
                openNews()
            }

            R.id.drawer_logout -> {
                showLogoutDialog()
            }

            R.id.drawer_settings -> {
                startActivity(SettingsActivity::class)
            }

            R.id.drawer_share -> {
                IntentHelper.shareText(
                    this, getString(R.string.share), getString(R.string.app_name),
                    getString(R.string.share_text)
                )
            }
        }

        binding.drawerLayout.closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * If the activity is already finishing, it is closed without showing the dialog. Both dialog
     * buttons finish the activity; the positive one opens the store page first.
     */
    override fun showUpdateRequired() {
        if (isFinishing) {
            finish()
            return
        }
        val forceUpdateDialog = ForceUpdateDialog().apply {
            positiveClickCallback = {
                IntentHelper.openPlayStore(this@MainActivity)
                finish()
            }
            negativeClickCallback = {
                finish()
            }
        }
        forceUpdateDialog.showDialog(supportFragmentManager)
    }

    /**
     * The home screen delegate fills in the menu, and returning true makes the menu display.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        homeViewDelegate.createOptionsMenu(menu, menuInflater)
        return true
    }

    /**
     * Disposing here stops the banner timers, which would otherwise keep posting page changes to
     * this destroyed screen's views.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
        balanceBonusDelegate.release()
        homeViewDelegate.onDestroy()
    }

    /**
     * The delegate sees every item first, then the base class still handles it and supplies the
     * return value.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        homeViewDelegate.handleMenuItem(item)
        return super.onOptionsItemSelected(item)
    }

    /**
     * The cart is refreshed each time the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        homeViewDelegate.refreshCart()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        actionBarDrawerToggle.syncState()
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        homeViewDelegate.prepareOptionsMenu(menu)
        return true
    }

    /**
     * The balance is refreshed on every return to this screen, so a top-up done in another
     * activity shows here without a manual reload.
     */
    override fun onResume() {
        super.onResume()
        balanceBonusDelegate.balancePresenter.refresh()
        homeViewDelegate.resetSearch()
    }

    override fun onLogoutFinished() {
        showSuccessMessage(R.string.logout_success)
    }

    /**
     * The drawer header is the navigation view's first header view. Logged out, it shows the
     * placeholder image and welcome text, hides the phone and opens login on tap. Logged in, it
     * opens the profile on tap. A blank avatar URL falls back to the placeholder, and a blank full
     * name falls back to the welcome text. The phone number is formatted with the region code KR.
     */
    override fun showProfileInfo(authorized: Boolean, profile: Profile) {
        val headerBinding =
            ProfileHeaderBinding.bind(binding.navigationView.getHeaderView(0))
        headerBinding.headerPhone.setVisibleIf(authorized)
        if (!authorized) {
            headerBinding.profileImageView.setImageResource(R.drawable.profile_image_placeholder_white)
            headerBinding.headerName.setText(getString(R.string.welcome))
            headerBinding.headerContainer.setOnClickListener(::onLoginClick)
        } else {
            headerBinding.headerContainer.setOnClickListener(::onProfileClick)
            if (profile.avatarUrl.orEmpty().isNotBlank()) {
                headerBinding.profileImageView.loadResized(profile.avatarUrl)
            } else {
                headerBinding.profileImageView.setImageResource(R.drawable.profile_image_placeholder_white)
            }

            headerBinding.headerName.text = profile.fullName.orEmpty()
                .ifBlank { getString(R.string.welcome) }
            headerBinding.headerPhone.text =
                PhoneNumberFormatter.formatPhoneNumber(profile.phoneNumber, "KR")

        }

        // History, address book and logout show only when authorized, and login shows only when
        // not, so exactly one of login and logout is visible.
        val navigationMenu = binding.navigationView.menu
        navigationMenu.findItem(R.id.drawer_history).isVisible = authorized
        navigationMenu.findItem(R.id.drawer_address_book).isVisible = authorized
        navigationMenu.findItem(R.id.drawer_logout).isVisible = authorized
        navigationMenu.findItem(R.id.drawer_login).isVisible = !authorized
    }

    /**
     * An empty list hides the container, but the adapter and timer are still set up. With no
     * items, each tick's check is 0 < -1, which is false, so it only sets page 0.
     */
    override fun showBanners(banners: List<BannerImage>) {
        binding.bannerContainer.setVisibleIf(banners.isNotEmpty())
        val adapter = GenericAdapter<BannerImage>(R.layout.item_banner)
        adapter.setBinder { banner, view ->
            val bannerBinding = BannerItemBinding.bind(view)
            bannerBinding.imageView.loadResized(banner.imageUrl)
            bannerBinding.root.setOnClickListener {
                with(IntentHelper) { navigate(app.marketBinder, banner.url) }
            }
        }
        adapter.setItems(banners)
        binding.bannerPager.adapter = adapter
        // Every 5 seconds move to the next banner, wrapping around to the first one
        val disposable = Observable.interval(5, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ tick ->
                if (binding.bannerPager.currentItem < adapter.itemCount - 1) {
                    binding.bannerPager.setCurrentItem(binding.bannerPager.currentItem + 1)
                } else {
                    binding.bannerPager.setCurrentItem(0)
                }
            }, ::onBannerError)
        disposables.add(disposable)
    }

    // Errors of the banner auto-scroll are ignored
    private fun onBannerError(throwable: Throwable) {

    }

    /**
     * The drawers are closed before the new screen starts, so they are already shut on return.
     */
    private fun onLoginClick(view: View) {
        binding.drawerLayout.closeDrawers()
        startActivity(LoginActivity::class)
    }

    /**
     * The header only gets this listener when showProfileInfo is called with authorized true.
     */
    private fun onProfileClick(view: View) {
        binding.drawerLayout.closeDrawers()
        startActivity(ProfileActivity::class)
    }

    private fun showLogoutDialog() {
        // There is no cancel button; the dialog is dismissed by back or an outside tap. Logout
        // runs through presenter.logout.
        AlertDialog.Builder(this)
            .setTitle(R.string.logout)
            .setMessage(R.string.logout_confirm_message)
            .setPositiveButton(R.string.logout) { _, _ ->
                presenter.logout()
            }
            .show()
    }
}
