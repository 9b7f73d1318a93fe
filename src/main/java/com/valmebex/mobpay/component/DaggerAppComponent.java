/*
 * Builds the app's object graph with Dagger. One top-level component keeps a cached instance of
 * each shared service and creates two kinds of child component: one for the payment, profile,
 * lock, help and form screens, and one for the market screens. Builder.build creates the modules,
 * and the constructor runs initialize, which chains the providers in dependency order. injectApp
 * then pulls the first singletons into App. Each child reads the parent's provider fields
 * directly, so it sees the same cached objects. Its inject methods give a screen either a deferred
 * Lazy presenter or an object built during injection.
 */
package com.valmebex.mobpay.component;

import android.app.Application;
import android.content.Context;

import com.valmebex.mobile.market.activity.CategoryActivity;
import com.valmebex.mobile.market.activity.CategoryActivityInjector;
import com.valmebex.mobile.market.activity.CategoryDetailPresenter;
import com.valmebex.mobile.market.activity.CategoryListPresenter;
import com.valmebex.mobile.market.activity.MarketActivity;
import com.valmebex.mobile.market.activity.MarketActivityInjector;
import com.valmebex.mobile.market.cart.CartPresenter;
import com.valmebex.mobile.market.cart.MyCartActivity;
import com.valmebex.mobile.market.cart.MyCartActivityInjector;
import com.valmebex.mobile.market.checkout.CheckoutActivity;
import com.valmebex.mobile.market.checkout.CheckoutActivityInjector;
import com.valmebex.mobile.market.checkout.CheckoutDialogFragment;
import com.valmebex.mobile.market.checkout.CheckoutDialogFragmentInjector;
import com.valmebex.mobile.market.checkout.CheckoutPresenter;
import com.valmebex.mobile.market.checkout.CheckoutSummaryPresenter;
import com.valmebex.mobile.market.database.FavoritesDatabase;
import com.valmebex.mobile.market.database.dao.FavoritesDao;
import com.valmebex.mobile.market.favorite.FavoritesActivity;
import com.valmebex.mobile.market.favorite.FavoritesActivityInjector;
import com.valmebex.mobile.market.favorite.FavoritesPresenter;
import com.valmebex.mobile.market.order.OrderDetailsActivity;
import com.valmebex.mobile.market.order.OrderDetailsActivityInjector;
import com.valmebex.mobile.market.order.OrderPresenter;
import com.valmebex.mobile.market.order.OrderTrackingActivity;
import com.valmebex.mobile.market.order.OrderTrackingActivityInjector;
import com.valmebex.mobile.market.order.OrderTrackingPresenter;
import com.valmebex.mobile.market.product.AddToCartActivity;
import com.valmebex.mobile.market.product.AddToCartActivityInjector;
import com.valmebex.mobile.market.product.AddToCartPresenter;
import com.valmebex.mobile.market.product.ProductInfoActivity;
import com.valmebex.mobile.market.product.ProductInfoActivityInjector;
import com.valmebex.mobile.market.product.ProductPresenter;
import com.valmebex.mobile.market.search.SearchActivity;
import com.valmebex.mobile.market.search.SearchActivityInjector;
import com.valmebex.mobile.market.search.SearchPresenter;
import com.valmebex.mobpay.App;
import com.valmebex.mobpay.AppInjector;
import com.valmebex.mobpay.activity.BrowserActivity;
import com.valmebex.mobpay.activity.BrowserActivityInjector;
import com.valmebex.mobpay.activity.BrowserPresenter;
import com.valmebex.mobpay.activity.address.AddressBookActivity;
import com.valmebex.mobpay.activity.address.AddressBookActivityInjector;
import com.valmebex.mobpay.activity.address.AddressBookRepository;
import com.valmebex.mobpay.activity.address.AddressDetailsActivity;
import com.valmebex.mobpay.activity.address.AddressDetailsActivityInjector;
import com.valmebex.mobpay.activity.address.AddressPresenter;
import com.valmebex.mobpay.activity.applock.AppLockMonitor;
import com.valmebex.mobpay.activity.applock.AppLockPreferencesActivity;
import com.valmebex.mobpay.activity.applock.AppLockPreferencesActivityInjector;
import com.valmebex.mobpay.activity.applock.PinLockManageActivity;
import com.valmebex.mobpay.activity.applock.PinLockManageActivityInjector;
import com.valmebex.mobpay.activity.applock.PinLockManager;
import com.valmebex.mobpay.activity.applock.PinUnlockActivity;
import com.valmebex.mobpay.activity.applock.PinUnlockActivityInjector;
import com.valmebex.mobpay.activity.applock.PinUnlockManager;
import com.valmebex.mobpay.activity.auth.login.LoginActivity;
import com.valmebex.mobpay.activity.auth.login.LoginActivityInjector;
import com.valmebex.mobpay.activity.auth.login.LoginPresenter;
import com.valmebex.mobpay.activity.auth.verify.VerifyActivity;
import com.valmebex.mobpay.activity.auth.verify.VerifyActivityInjector;
import com.valmebex.mobpay.activity.auth.verify.VerifyPresenter;
import com.valmebex.mobpay.activity.balance.OrderPaymentActivity;
import com.valmebex.mobpay.activity.balance.bankinfo.BalanceTransferInjector;
import com.valmebex.mobpay.activity.balance.bankinfo.BankInfoFragment;
import com.valmebex.mobpay.activity.balance.bankinfo.BankInfoPresenter;
import com.valmebex.mobpay.activity.balance.topup.BalanceEditInjector;
import com.valmebex.mobpay.activity.balance.topup.BalanceTopUpPresenter;
import com.valmebex.mobpay.activity.balance.topup.CardPaymentFragment;
import com.valmebex.mobpay.activity.dialpad.DialPadActivity;
import com.valmebex.mobpay.activity.dialpad.DialPadActivityInjector;
import com.valmebex.mobpay.activity.dialpad.DialerPresenter;
import com.valmebex.mobpay.activity.dialpad.RateListPresenter;
import com.valmebex.mobpay.activity.dialpad.RatesListActivity;
import com.valmebex.mobpay.activity.dialpad.RatesListActivityInjector;
import com.valmebex.mobpay.activity.hanpass.HanpassPresenter;
import com.valmebex.mobpay.activity.hanpass.HanpassStartupActivity;
import com.valmebex.mobpay.activity.hanpass.HanpassWebActivity;
import com.valmebex.mobpay.activity.hanpass.HanpassWebActivityInjector;
import com.valmebex.mobpay.activity.help.ContactUsActivity;
import com.valmebex.mobpay.activity.help.ContactUsActivityInjector;
import com.valmebex.mobpay.activity.help.ContactUsPresenter;
import com.valmebex.mobpay.activity.help.FaqActivity;
import com.valmebex.mobpay.activity.help.FaqActivityInjector;
import com.valmebex.mobpay.activity.help.FaqPresenter;
import com.valmebex.mobpay.activity.history.CallHistoryActivity;
import com.valmebex.mobpay.activity.history.CallHistoryActivityInjector;
import com.valmebex.mobpay.activity.history.CallHistoryItemInjector;
import com.valmebex.mobpay.activity.history.CallHistoryPresenter;
import com.valmebex.mobpay.activity.history.HistoryRepository;
import com.valmebex.mobpay.activity.history.PaymentHistoryActivity;
import com.valmebex.mobpay.activity.history.TransactionHistoryFragment;
import com.valmebex.mobpay.activity.main.MainActivity;
import com.valmebex.mobpay.activity.main.MainActivityInjector;
import com.valmebex.mobpay.activity.main.MainPresenter;
import com.valmebex.mobpay.activity.news.NewsDetailsActivity;
import com.valmebex.mobpay.activity.news.NewsDetailsActivityInjector;
import com.valmebex.mobpay.activity.news.NewsDetailsPresenter;
import com.valmebex.mobpay.activity.news.NewsListActivity;
import com.valmebex.mobpay.activity.news.NewsListActivityInjector;
import com.valmebex.mobpay.activity.news.NewsListPresenter;
import com.valmebex.mobpay.activity.payment.PaymentCategoriesActivity;
import com.valmebex.mobpay.activity.payment.PaymentCategoriesActivityInjector;
import com.valmebex.mobpay.activity.payment.PaymentPresenter;
import com.valmebex.mobpay.activity.payment.PaymentServiceActivity;
import com.valmebex.mobpay.activity.payment.PaymentServiceActivityInjector;
import com.valmebex.mobpay.activity.payment.PaymentStatusPresenter;
import com.valmebex.mobpay.activity.payment.confirm.ConfirmPresenter;
import com.valmebex.mobpay.activity.payment.confirm.PaymentConfirmationActivity;
import com.valmebex.mobpay.activity.payment.confirm.PaymentConfirmationActivityInjector;
import com.valmebex.mobpay.activity.payment.country.CountriesActivity;
import com.valmebex.mobpay.activity.payment.country.CountriesActivityInjector;
import com.valmebex.mobpay.activity.payment.country.CountryPresenter;
import com.valmebex.mobpay.activity.profile.ProfileActivity;
import com.valmebex.mobpay.activity.profile.ProfileActivityInjector;
import com.valmebex.mobpay.activity.profile.ProfileEditActivity;
import com.valmebex.mobpay.activity.profile.ProfileEditActivityInjector;
import com.valmebex.mobpay.activity.profile.ProfileEditPresenter;
import com.valmebex.mobpay.activity.profile.ProfilePresenter;
import com.valmebex.mobpay.activity.profile.change.ChangePhoneActivity;
import com.valmebex.mobpay.activity.profile.change.ChangePhoneActivityInjector;
import com.valmebex.mobpay.activity.profile.change.PhoneChangePresenter;
import com.valmebex.mobpay.activity.settings.SettingsActivity;
import com.valmebex.mobpay.activity.settings.SettingsActivityInjector;
import com.valmebex.mobpay.activity.settings.SettingsPresenter;
import com.valmebex.mobpay.activity.splash.SplashActivity;
import com.valmebex.mobpay.activity.splash.SplashActivityInjector;
import com.valmebex.mobpay.activity.splash.SplashPresenter;
import com.valmebex.mobpay.api.ApiService;
import com.valmebex.mobpay.lock.AppLockManager;
import com.valmebex.mobpay.balance.BalancePresenter;
import com.valmebex.mobpay.balance.BalanceViewImpl;
import com.valmebex.mobpay.balance.ComponentInjector;
import com.valmebex.mobpay.database.CallHistoryDatabase;
import com.valmebex.mobpay.database.dao.CallHistoryDao;
import com.valmebex.mobpay.form.field.OrderModel;
import com.valmebex.mobpay.form.field.AddressModel;
import com.valmebex.mobpay.form.field.AddressModelInjector;
import com.valmebex.mobpay.form.field.SpinnerFieldView;
import com.valmebex.mobpay.form.field.SpinnerFieldViewInjector;
import com.valmebex.mobpay.form.field.CountryModel;
import com.valmebex.mobpay.form.field.DatePresenter;
import com.valmebex.mobpay.form.field.FormFieldPresenter;
import com.valmebex.mobpay.form.field.BonusControllerInjector;
import com.valmebex.mobpay.form.field.BonusController;
import com.valmebex.mobpay.form.field.FormPickerView;
import com.valmebex.mobpay.form.field.FormPickerViewInjector;
import com.valmebex.mobpay.form.field.DateFieldView;
import com.valmebex.mobpay.form.field.DateFieldViewInjector;
import com.valmebex.mobpay.form.field.FormTextFieldView;
import com.valmebex.mobpay.form.field.FormTextFieldViewInjector;
import com.valmebex.mobpay.form.field.SpinnerFieldPresenter;
import com.valmebex.mobpay.form.field.BonusPresenter;
import com.valmebex.mobpay.presenter.PresenterBinder;
import com.valmebex.mobpay.repository.BankRepository;
import com.valmebex.mobpay.repository.ContactUsRepository;
import com.valmebex.mobpay.repository.CountryRepository;
import com.valmebex.mobpay.repository.LogoutManager;
import com.valmebex.mobpay.repository.ProfileRepository;
import com.valmebex.mobpay.util.UserPreferences;

import app.api.FavDataProvider;
import app.api.MarketApi;
import app.api.MarketDataProvider;
import app.di.ActivityInjector;
import app.di.ActivityModule;
import app.di.AddToCartPresenterFactory;
import app.di.BitmapUtilFactory;
import app.di.CartPresenterFactory;
import app.di.CartSessionFactory;
import app.di.CategoryDetailPresenterFactory;
import app.di.CategoryListPresenterFactory;
import app.di.CheckoutPresenterFactory;
import app.di.CheckoutSummaryPresenterFactory;
import app.di.FavoritesDaoFactory;
import app.di.FavoritesDatabaseFactory;
import app.di.FavoritesPresenterFactory;
import app.di.FavoritesRepositoryFactory;
import app.di.HomePresenterFactory;
import app.di.MarketBinder;
import app.di.OrderPresenterFactory;
import app.di.OrderTrackingPresenterFactory;
import app.di.ProductCatalogFactory;
import app.di.ProductInfoPresenterFactory;
import app.di.ProductListPresenterFactory;
import app.di.SearchPresenterFactory;
import app.market.home.HomePresenter;
import app.market.home.HomeScreen;
import app.market.home.HomeScreenInjector;
import app.market.product.ProductListInjector;
import app.market.product.list.ProductListPresenter;
import app.market.product.list.ProductListPresenterInjector;
import app.market.product.list.ProductListView;
import app.market.util.BitmapUtil;
import app.market.util.CartData;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Every provider field is assigned once in initialize and never reassigned. The two nested child
 * classes read these private fields through their component reference, which Java permits because
 * they are nested inside this class. Two components built by separate build() calls share none of
 * these providers.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * The root of the graph. The Context from ApplicationModule feeds both databases, the country,
     * bank and contact-us repositories, the bitmap utility and the event logger. It also goes to
     * the news details, hanpass, profile, profile edit and address presenters.
     */
    private Provider<Context> contextProvider;

    /**
     * The one instance behind this provider is passed to injectGson in the market bindings and to
     * injectGson in PaymentServiceActivity, as well as to many factories.
     */
    private Provider<com.google.gson.Gson> gsonProvider;

    /**
     * The shared UserPreferences. Most consumers get this provider. App, the three fragments
     * passed to PresenterBinder.bindPrefs and the balance and bonus presenter builders get the
     * resolved object during injection instead.
     */
    private Provider<UserPreferences> preferencesProvider;

    private Provider<Application> applicationProvider;

    /**
     * Built from the ScreenModule with the Application and preferences rather than the Context. It
     * is the only provider that uses the ScreenModule or the Application.
     */
    private Provider<AppLockManager> appLockManagerProvider;

    /**
     * The call history database and its DAO are built as a pair. The DAO goes to the
     * LogoutManager, the dialer presenter and the call history presenter. Nothing else takes the
     * database directly.
     */
    private Provider<CallHistoryDatabase> callHistoryDatabaseProvider;

    private Provider<CallHistoryDao> callHistoryDaoProvider;

    /**
     * The LogoutManager, made from preferences and the call history DAO. The network client, the
     * profile repository, the market binder and the main presenter receive it.
     */
    private Provider<LogoutManager> logoutManagerProvider;

    /**
     * The OkHttp client is consumed only by the Retrofit provider below. Everything that talks to
     * the network reaches it through Retrofit.
     */
    private Provider<okhttp3.OkHttpClient> networkClientProvider;

    private Provider<retrofit2.Retrofit> retrofitProvider;

    /**
     * The most widely used dependency. The profile and bank repositories, the market binder and
     * most MobPayComponentImpl presenters take it. So resolving almost any payment-side screen
     * builds Retrofit, the network client and the LogoutManager behind it.
     */
    private Provider<ApiService> apiServiceProvider;

    /**
     * The profile repository, built by BalanceRepositoryFactory from preferences, ApiService and
     * LogoutManager. The main, balance, bank info, verify, profile, profile edit and phone change
     * presenters share this one instance, as does the market binder.
     */
    private Provider<ProfileRepository> profileRepositoryProvider;

    /**
     * The Facebook AppEventsLogger, made from the Context. Only the market binder and the confirm
     * presenter receive it.
     */
    private Provider<com.facebook.appevents.AppEventsLogger> appEventsLoggerProvider;

    /**
     * Used by both halves of the app. App gets it in bindApp, and CartData, the favorites source,
     * the checkout summary builder and most market presenters take it directly.
     */
    private Provider<MarketBinder> marketBinderProvider;

    /**
     * Built from the Context and Gson only. Resolving it does not start the network or call
     * history chains. The dialer, profile and profile edit presenters take it.
     */
    private Provider<CountryRepository> countryRepositoryProvider;

    /**
     * Needs the ApiService, so any object that pulls it also pulls the network chain. Only the
     * profile edit presenter takes it.
     */
    private Provider<BankRepository> bankRepositoryProvider;

    /**
     * Comes from app.di.DataModule. It is taken by the hanpass and profile edit presenters on the
     * payment side and by the checkout presenter on the market side.
     */
    private Provider<BitmapUtil> bitmapUtilProvider;

    /**
     * Made from the Context and Gson. Only the contact-us presenter takes it.
     */
    private Provider<ContactUsRepository> contactUsRepositoryProvider;

    private Provider<CartData> cartDataProvider;

    /**
     * The market API, made from the same Retrofit as the ApiService. The favorites source, the
     * product catalog and the product list, checkout, order, order tracking, search and favorites
     * presenters use it.
     */
    private Provider<MarketApi> marketApiProvider;

    /**
     * The favorites database and DAO follow the same pattern as the call history pair: the
     * database first, then a DAO made from it. Only favoritesRepositoryProvider takes the DAO.
     */
    private Provider<FavoritesDatabase> favoritesDatabaseProvider;

    private Provider<FavoritesDao> favoritesDaoProvider;

    /**
     * The favorites data source, typed FavDataProvider. The home, product list, product info,
     * search and favorites presenters share it.
     */
    private Provider<FavDataProvider> favoritesRepositoryProvider;

    /**
     * The product catalog, typed MarketDataProvider and built from MarketApi alone. Seven of the
     * twelve market presenters take it.
     */
    private Provider<MarketDataProvider> productCatalogProvider;

    private final DaggerAppComponent self = this;

    /**
     * Private, so the only way to get here is builder().build(). That ensures all five module
     * arguments are non-null before initialize runs.
     */
    private DaggerAppComponent(ApplicationModule applicationModuleParam, ApiProvider apiProviderParam,
            DataModule dataModuleParam, ScreenModule screenModuleParam,
            app.di.DataModule appDataModuleParam) {

        initialize(applicationModuleParam, apiProviderParam, dataModuleParam, screenModuleParam, appDataModuleParam);

    }

    /**
     * Returns a new Builder each time. Modules set on one builder never leak into another.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Wires providers but builds nothing. DoubleCheck.provider wraps each factory so that the
     * first get() creates the object and later calls return the same one, with locking so that
     * concurrent first calls still produce one object. Each factory captures the provider fields
     * passed to it at this moment. A field used before its own assignment would therefore be
     * captured as null, which is why the order below follows the dependencies.
     */
    private void initialize(final ApplicationModule applicationModuleParam, final ApiProvider apiProviderParam,
            final DataModule dataModuleParam, final ScreenModule screenModuleParam,
            final app.di.DataModule appDataModuleParam) {

        this.contextProvider = DoubleCheck.provider(ContextFactory.create(applicationModuleParam));

        // Gson must be assigned before preferences, the country and contact-us repositories,
        // CartData and the presenters that take it, because all of them capture this field.
        this.gsonProvider = DoubleCheck.provider(ConfigFactory.create(applicationModuleParam));

        // Preferences feed the lock manager, the logout manager, the network client, the Retrofit,
        // the profile repository and the market binder. It needs both providers above, so it
        // must follow them and precede all of those.
        this.preferencesProvider = DoubleCheck.provider(DataStoreFactory.create(applicationModuleParam, contextProvider, gsonProvider));

        // The Application itself, separate from contextProvider. Only the lock manager takes it.
        this.applicationProvider = DoubleCheck.provider(ApplicationFactory.create(applicationModuleParam));

        // The ScreenModule is used nowhere else in this class. This provider needs the Application
        // and preferences, both assigned above.
        this.appLockManagerProvider = DoubleCheck.provider(NetworkMonitorFactory.create(
                        screenModuleParam,
                        applicationProvider,
                        preferencesProvider));

        // The database goes before the DAO because the DAO factory captures
        // callHistoryDatabaseProvider, which must already be set.
        this.callHistoryDatabaseProvider = DoubleCheck.provider(CallHistoryDatabaseFactory.create(
                        dataModuleParam,
                        contextProvider));

        this.callHistoryDaoProvider = DoubleCheck.provider(CallHistoryDaoFactory.create(
                        dataModuleParam,
                        callHistoryDatabaseProvider));

        // Takes preferences and the call history DAO, both assigned above. The network client
        // below captures this provider.
        this.logoutManagerProvider = DoubleCheck.provider(CallLogRepositoryFactory.create(
                        dataModuleParam,
                        preferencesProvider,
                        callHistoryDaoProvider));

        // The network client needs logoutManagerProvider. That is why the call history database,
        // DAO and LogoutManager are wired before any network provider.
        this.networkClientProvider = DoubleCheck.provider(NetworkClientFactory.create(
                apiProviderParam,
                preferencesProvider,
                logoutManagerProvider
        ));

        // Both apiServiceProvider and marketApiProvider are derived from this provider,
        // so the ApiService and the MarketApi are built from one shared instance.
        this.retrofitProvider = DoubleCheck.provider(ServiceFactory.create(
                        apiProviderParam,
                        preferencesProvider,
                        networkClientProvider));

        // The ApiService from the shared Retrofit. Nearly every payment-side provider below and in
        // MobPayComponentImpl takes it, so it must be assigned before all of them.
        this.apiServiceProvider = DoubleCheck.provider(PaymentServiceClientFactory.create(
                        apiProviderParam,
                        retrofitProvider));

        // Needs the ApiService and the LogoutManager, so it sits after both. It also has to come
        // before the market binder, which captures it.
        this.profileRepositoryProvider = DoubleCheck.provider(BalanceRepositoryFactory.create(
                        dataModuleParam,
                        preferencesProvider,
                        apiServiceProvider,
                        logoutManagerProvider));

        // The logger needs only the Context. Its position is fixed only by the market binder
        // below, which captures it.
        this.appEventsLoggerProvider = DoubleCheck.provider(FacebookFactory.create(applicationModuleParam, contextProvider));

        // MarketBinder takes the widest set of inputs in this graph. It must come after all seven
        // providers it receives, and before cartDataProvider, which depends on it.
        this.marketBinderProvider = DoubleCheck.provider(ApiClientFactory.create(
                        applicationModuleParam,
                        gsonProvider,
                        preferencesProvider,
                        apiServiceProvider,
                        profileRepositoryProvider,
                        logoutManagerProvider,
                        appEventsLoggerProvider));

        // Needs only the Context and Gson. It must follow those two and nothing else, so its place
        // after the market binder is not required by any dependency.
        this.countryRepositoryProvider = DoubleCheck.provider(TransferServiceFactory.create(
                        dataModuleParam,
                        contextProvider,
                        gsonProvider));

        // Follows apiServiceProvider, its only input apart from the module and the Context.
        this.bankRepositoryProvider = DoubleCheck.provider(SettingsServiceFactory.create(
                        dataModuleParam,
                        contextProvider,
                        apiServiceProvider));

        // appDataModuleParam is the app.di.DataModule, a different class from the DataModule above.
        // The bitmap utility, cart session, favorites and product catalog come from it.
        this.bitmapUtilProvider = DoubleCheck.provider(BitmapUtilFactory.create(
                        appDataModuleParam,
                        contextProvider));

        // Needs only the Context and Gson, both of which are assigned near the top.
        this.contactUsRepositoryProvider = DoubleCheck.provider(HelpServiceFactory.create(
                        dataModuleParam,
                        contextProvider,
                        gsonProvider));

        // CartData takes marketBinderProvider, so this line must stay below the MarketBinder
        // assignment. The single CartData is shared by every market screen.
        this.cartDataProvider = DoubleCheck.provider(CartSessionFactory.create(
                        appDataModuleParam,
                        marketBinderProvider,
                        gsonProvider));

        // Uses the same retrofitProvider as apiServiceProvider.
        this.marketApiProvider = DoubleCheck.provider(MarketApiFactory.create(
                        apiProviderParam,
                        retrofitProvider));

        // The favorites database and then its DAO, both from app.di.DataModule. They must come
        // before the favorites source that captures the DAO.
        this.favoritesDatabaseProvider = DoubleCheck.provider(FavoritesDatabaseFactory.create(
                        appDataModuleParam,
                        contextProvider));

        this.favoritesDaoProvider = DoubleCheck.provider(FavoritesDaoFactory.create(
                        appDataModuleParam,
                        favoritesDatabaseProvider));

        // Takes marketApiProvider, favoritesDaoProvider and marketBinderProvider, so it
        // must follow all three.
        this.favoritesRepositoryProvider = DoubleCheck.provider(FavoritesRepositoryFactory.create(
                        appDataModuleParam,
                        marketApiProvider,
                        favoritesDaoProvider,
                        marketBinderProvider));

        // The last assignment. It needs only marketApiProvider, and no parent provider depends on
        // it; only the market child component reads it.
        this.productCatalogProvider = DoubleCheck.provider(ProductCatalogFactory.create(
                        appDataModuleParam,
                        marketApiProvider));
    }

    /**
     * After this returns, App holds the shared preferences, lock manager and market binder
     * singletons.
     */
    @Override
    public void injectApp(App app) {
        bindApp(app);
    }

    /**
     * A null AppModule throws NullPointerException before anything is built. Each call creates a
     * new MobPayComponentImpl with its own presenter providers made from the given module. The
     * singletons it reads all come from this component, so two activity components still share one
     * ApiService, one preferences object and so on.
     */
    @Override
    public ActivityComponent createActivityComponent(AppModule appModule) {
        Preconditions.checkNotNull(appModule);
        return new MobPayComponentImpl(self, appModule);

    }

    /**
     * The same contract as createActivityComponent, applied to the market screens and an
     * ActivityModule. Every market child created here shares this component's CartData, favorites
     * source and product catalog.
     */
    @Override
    public ActivityInjector createSubcomponent(ActivityModule activityModule) {
        Preconditions.checkNotNull(activityModule);
        return new MarketComponentImpl(self, activityModule);

    }

    /**
     * Each get() here builds its singleton immediately if it does not exist yet. The lock manager and
     * the market binder both depend on preferences and receive the same instance whatever the
     * order of these three calls. Resolving marketBinderProvider pulls in the network, call
     * history and balance chains at this point. Screens injected later get these very objects
     * back.
     */
    private App bindApp(App instance) {
        AppInjector.injectPreferences(instance, preferencesProvider.get());
        AppInjector.injectAppLocker(instance, appLockManagerProvider.get());
        AppInjector.injectMarketBinder(instance, marketBinderProvider.get());
        return instance;
    }

    /**
     * Only ApplicationModule can be supplied. The other four modules have no setter, so build() always
     * creates them with their no-argument constructors.
     */
    public static final class Builder {
        private ApiProvider apiProvider;

        private DataModule dataModule;

        private ScreenModule screenModule;

        private app.di.DataModule appDataModule;

        private ApplicationModule applicationModule;

        private Builder() {
        }

        /**
         * Null is rejected with NullPointerException. Calling it again replaces the stored module,
         * and later build() calls use the new one.
         */
        public Builder setApplicationModule(ApplicationModule applicationModule) {
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        /**
         * Throws IllegalStateException when setApplicationModule was never called. Each call returns a
         * new, independent component with its own singletons. The four default modules, however,
         * are created only on the first call, and later build() calls on the same Builder reuse
         * those module objects and the same ApplicationModule.
         */
        public AppComponent build() {
            // This check runs first, so a missing ApplicationModule fails before any default
            // module is created or stored.
            Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
            if (this.apiProvider == null) {
                this.apiProvider = new ApiProvider();
            }
            if (this.dataModule == null) {
                this.dataModule = new DataModule();
            }
            if (this.screenModule == null) {
                this.screenModule = new ScreenModule();
            }
            if (this.appDataModule == null) {
                this.appDataModule = new app.di.DataModule();
            }
            return new DaggerAppComponent(applicationModule, apiProvider, dataModule, screenModule, appDataModule);
        }
    }

    /**
     * The child component for the payment, profile, help, news, dial pad, lock and form screens.
     * It keeps one AppModule and a set of presenter providers made from it. All shared services
     * come from the parent's provider fields, read through component. Unlike the parent's fields,
     * these providers are not wrapped in DoubleCheck.provider, so this class adds no caching of
     * its own.
     */
    private static final class MobPayComponentImpl implements ActivityComponent {
        /**
         * Each field is set once in initialize. A binding wraps one of them in a new
         * DoubleCheck.lazy, so a screen calls get() at most once, when it first uses its
         * presenter. For example, injecting two ProfileActivity instances gives two Lazy wrappers
         * and at most two calls to profilePresenter.get().
         */
        private Provider<ProfilePresenter> profilePresenter;
        private Provider<CountryPresenter> countryPresenter;
        private Provider<ConfirmPresenter> confirmPresenter;
        private Provider<MainPresenter> mainPresenter;
        private Provider<NewsListPresenter> newsListPresenter;
        private Provider<NewsDetailsPresenter> newsDetailsPresenter;
        private Provider<BalanceTopUpPresenter> balanceTopUpPresenter;
        private Provider<BankInfoPresenter> bankInfoPresenter;
        private Provider<DialerPresenter> dialerPresenter;
        private Provider<CallHistoryPresenter> callHistoryPresenter;
        private Provider<RateListPresenter> rateListPresenter;
        private Provider<HistoryRepository> historyRepository;
        private Provider<ContactUsPresenter> contactUsPresenter;
        private Provider<BrowserPresenter> browserPresenter;
        private Provider<FaqPresenter> faqPresenter;
        private Provider<LoginPresenter> loginPresenter;
        private Provider<VerifyPresenter> verifyPresenter;
        private Provider<HanpassPresenter> hanpassPresenter;
        private Provider<FormFieldPresenter> formFieldPresenter;
        private Provider<ProfileEditPresenter> profileEditPresenter;
        private Provider<PaymentStatusPresenter> paymentStatusPresenter;
        private Provider<SplashPresenter> splashPresenter;
        private Provider<PhoneChangePresenter> phoneChangePresenter;
        private Provider<SettingsPresenter> settingsPresenter;
        private Provider<PaymentPresenter> paymentPresenter;
        private Provider<AppLockMonitor> appLockMonitor;
        private Provider<PinUnlockManager> pinUnlockManager;
        private Provider<PinLockManager> pinLockManager;
        private Provider<SpinnerFieldPresenter> spinnerFieldPresenter;
        private Provider<AddressBookRepository> addressBookRepository;
        private Provider<AddressPresenter> addressPresenter;
        private Provider<OrderModel> orderModel;
        private Provider<CountryModel> countryModel;
        private Provider<DatePresenter> datePresenter;

        /**
         * The parent component. It is the source of every shared provider used below, and the same
         * object is passed to each child created from it.
         */
        private final DaggerAppComponent component;

        private final MobPayComponentImpl self = this;

        /**
         * The AppModule passed to every factory in initialize. It is also used directly when
         * building the balance and bonus presenters during injection.
         */
        private final AppModule module;

        private MobPayComponentImpl(DaggerAppComponent component, AppModule appModule) {
            this.component = component;
            this.module = appModule;
            initialize(module);
        }

        /**
         * The order here has no constraint. Each factory takes only the AppModule and parent
         * providers, all assigned before this child could be created, and no field below reads
         * another field of this class.
         */
        private void initialize(final AppModule appModuleParam) {
            // Needs preferences only, so building it does not touch the network chain.
            this.splashPresenter = SplashFactory.create(
                    appModuleParam,
                    component.preferencesProvider);

            // Takes the LogoutManager as well as preferences, the ApiService and the profile
            // repository. It is the only presenter in this class that receives the LogoutManager.
            this.mainPresenter = MainPresenterFactory.create(
                    appModuleParam,
                    component.preferencesProvider,
                    component.apiServiceProvider,
                    component.profileRepositoryProvider,
                    component.logoutManagerProvider);

            this.newsListPresenter = NewsListPresenterFactory.create(
                    appModuleParam,
                    component.apiServiceProvider);

            // Receives the Context as well as the ApiService, unlike the news list presenter
            // above, which gets only the ApiService.
            this.newsDetailsPresenter = NewsDetailsPresenterFactory.create(
                    appModuleParam,
                    component.contextProvider,
                    component.apiServiceProvider);

            // This yields the BalanceTopUpPresenter used by CardPaymentFragment. The
            // BalancePresenter of BalanceViewImpl comes from createBalancePresenter instead.
            this.balanceTopUpPresenter = BalancePresenterFactory.create(
                    appModuleParam,
                    component.gsonProvider,
                    component.apiServiceProvider,
                    component.preferencesProvider,
                    component.profileRepositoryProvider);

            // Takes only the profile repository and no ApiService of its own. Its network access,
            // if any, goes through that repository.
            this.bankInfoPresenter = BalanceViewModelFactory.create(
                    appModuleParam,
                    component.profileRepositoryProvider);

            // Combines the country repository with the call history DAO. Resolving it therefore
            // reaches both the Context and Gson chain and the call history database.
            this.dialerPresenter = DialpadPresenterFactory.create(
                    appModuleParam,
                    component.preferencesProvider,
                    component.countryRepositoryProvider,
                    component.callHistoryDaoProvider);

            // Reads the call history DAO only, and none of the network providers.
            this.callHistoryPresenter = HistoryFactory.create(
                    appModuleParam,
                    component.callHistoryDaoProvider);

            this.rateListPresenter = DialpadFactory.create(
                    appModuleParam,
                    component.apiServiceProvider);

            // Typed HistoryRepository, but bindTransactionHistory hands it to
            // TransactionHistoryFragment as that fragment's presenter provider.
            this.historyRepository = HistoryRepositoryFactory.create(
                    appModuleParam,
                    component.preferencesProvider,
                    component.apiServiceProvider);

            this.contactUsPresenter = ContactUsPresenterFactory.create(
                    appModuleParam,
                    component.contactUsRepositoryProvider);

            this.faqPresenter = HelpViewModelFactory.create(
                    appModuleParam,
                    component.preferencesProvider,
                    component.apiServiceProvider);

            this.loginPresenter = LoginFactory.create(
                    appModuleParam,
                    component.gsonProvider,
                    component.apiServiceProvider);

            // Takes the profile repository and preferences on top of the Gson and ApiService that
            // the login presenter also takes.
            this.verifyPresenter = VerifyPresenterFactory.create(
                    appModuleParam,
                    component.gsonProvider,
                    component.apiServiceProvider,
                    component.preferencesProvider,
                    component.profileRepositoryProvider);

            // One of two presenters here, with profile edit, that take the bitmap utility from
            // app.di.DataModule.
            this.hanpassPresenter = HanpassPresenterFactory.create(
                    appModuleParam,
                    component.contextProvider,
                    component.preferencesProvider,
                    component.bitmapUtilProvider,
                    component.apiServiceProvider);

            this.profilePresenter = ProfileScreenFactory.create(
                    appModuleParam,
                    component.contextProvider,
                    component.preferencesProvider,
                    component.profileRepositoryProvider,
                    component.countryRepositoryProvider);

            // The widest presenter in this class, with six providers plus the module. It is the
            // only consumer of the bank repository.
            this.profileEditPresenter = ProfileFactory.create(
                    appModuleParam,
                    component.contextProvider,
                    component.preferencesProvider,
                    component.profileRepositoryProvider,
                    component.bankRepositoryProvider,
                    component.countryRepositoryProvider,
                    component.bitmapUtilProvider);

            // PaymentCategoriesActivity receives this provider through bindPaymentCategories.
            this.paymentStatusPresenter = PaymentStatusPresenterFactory.create(
                    appModuleParam,
                    component.apiServiceProvider);

            // The three app-lock objects below all wrap the one AppLockManager from
            // appLockManagerProvider, the same instance App receives.
            this.appLockMonitor = AppLockTimerFactory.create(
                    appModuleParam,
                    component.appLockManagerProvider);

            this.pinUnlockManager = AppLockFactory.create(
                    appModuleParam,
                    component.appLockManagerProvider);

            this.pinLockManager = AppLockScreenFactory.create(
                    appModuleParam,
                    component.appLockManagerProvider);

            // Needs preferences only.
            this.settingsPresenter = SettingsFactory.create(
                    appModuleParam,
                    component.preferencesProvider);

            this.phoneChangePresenter = ProfileChangePresenterFactory.create(
                    appModuleParam,
                    component.apiServiceProvider,
                    component.preferencesProvider,
                    component.profileRepositoryProvider);

            this.countryPresenter = CountryPresenterFactory.create(
                    appModuleParam,
                    component.apiServiceProvider,
                    component.preferencesProvider);

            // Built by ScreenFactory. Only PaymentServiceActivity receives it, through
            // bindPaymentService.
            this.paymentPresenter = ScreenFactory.create(
                    appModuleParam,
                    component.gsonProvider,
                    component.preferencesProvider,
                    component.apiServiceProvider);

            // Serves FormTextFieldView through bindFormTextField, not a country screen. It takes
            // Gson and nothing else from the parent.
            this.countryModel = CountryModelFactory.create(
                    appModuleParam,
                    component.gsonProvider);

            // This and the next three form presenters take only the module, so resolving them
            // pulls in no parent singleton.
            this.spinnerFieldPresenter = SpinnerFieldPresenterFactory.create(appModuleParam);

            this.orderModel = AddressFieldPresenterFactory.create(appModuleParam);

            this.datePresenter = DatePresenterFactory.create(appModuleParam);

            this.formFieldPresenter = FormFieldPresenterFactory.create(appModuleParam);

            // The only presenter in this class that receives the AppEventsLogger.
            this.confirmPresenter = ConfirmPresenterFactory.create(
                    appModuleParam,
                    component.gsonProvider,
                    component.apiServiceProvider,
                    component.preferencesProvider,
                    component.appEventsLoggerProvider);

            this.browserPresenter = BrowserPresenterFactory.create(
                    appModuleParam,
                    component.apiServiceProvider);

            // AddressBookActivity receives this repository as its presenter through
            // bindAddressBook.
            this.addressBookRepository = AddressBookRepositoryFactory.create(
                    appModuleParam,
                    component.apiServiceProvider);

            // Takes the Context and the ApiService. AddressDetailsActivity receives it.
            this.addressPresenter = AddressPresenterFactory.create(
                    appModuleParam,
                    component.contextProvider,
                    component.apiServiceProvider);
        }

        /**
         * Each inject method below passes its argument to a private bind helper and drops the
         * returned instance. The object is changed in place, so the caller keeps using its own
         * reference.
         */
        @Override
        public void injectPaymentServiceActivity(PaymentServiceActivity paymentServiceActivity) {
            bindPaymentService(paymentServiceActivity);
        }

        @Override
        public void injectHanpassStartupActivity(HanpassStartupActivity hanpassStartupActivity) {
            // Nothing to inject.
        }

        @Override
        public void injectAppLockPreferencesActivity(
                AppLockPreferencesActivity appLockPreferencesActivity) {
            bindAppLockPreferences(appLockPreferencesActivity);
        }

        @Override
        public void injectAddressBookActivity(AddressBookActivity addressBookActivity) {
            bindAddressBook(addressBookActivity);
        }

        @Override
        public void injectSplashActivity(SplashActivity splashActivity) {
            bindSplash(splashActivity);
        }

        @Override
        public void injectContactUsActivity(ContactUsActivity contactUsActivity) {
            bindContactUs(contactUsActivity);
        }

        @Override
        public void injectPaymentCategoriesActivity(
                PaymentCategoriesActivity paymentCategoriesActivity) {
            bindPaymentCategories(paymentCategoriesActivity);
        }

        @Override
        public void injectMainActivity(MainActivity mainActivity) {
            bindMain(mainActivity);
        }

        @Override
        public void injectNewsListActivity(NewsListActivity newsListActivity) {
            bindNewsList(newsListActivity);
        }

        @Override
        public void injectNewsDetailsActivity(NewsDetailsActivity newsDetailsActivity) {
            bindNewsDetails(newsDetailsActivity);
        }

        @Override
        public void injectCardPaymentFragment(CardPaymentFragment cardPaymentFragment) {
            bindCardPayment(cardPaymentFragment);
        }

        @Override
        public void injectBankInfoFragment(BankInfoFragment bankInfoFragment) {
            bindBankInfo(bankInfoFragment);
        }

        @Override
        public void injectDialPadActivity(DialPadActivity dialPadActivity) {
            bindDialPad(dialPadActivity);
        }

        @Override
        public void injectTransactionHistoryFragment(TransactionHistoryFragment transactionHistoryFragment) {
            bindTransactionHistory(transactionHistoryFragment);
        }

        @Override
        public void injectPaymentConfirmationActivity(
                PaymentConfirmationActivity paymentConfirmationActivity) {
            bindPaymentConfirmation(paymentConfirmationActivity);
        }

        @Override
        public void injectCallHistoryActivity(CallHistoryActivity callHistoryActivity) {
            bindCallHistory(callHistoryActivity);
        }

        @Override
        public void injectRatesListActivity(RatesListActivity rateListActivity) {
            bindRatesList(rateListActivity);
        }

        @Override
        public void injectBonusController(BonusController bonusController) {
            bindBonusController(bonusController);
        }

        @Override
        public void injectBrowserActivity(BrowserActivity browserActivity) {
            bindBrowser(browserActivity);
        }

        @Override
        public void injectBalanceView(BalanceViewImpl balanceView) {
            bindBalanceView(balanceView);
        }

        @Override
        public void injectOrderPaymentActivity(OrderPaymentActivity orderPaymentActivity) {
            // Nothing to inject.
        }

        @Override
        public void injectHanpassWebActivity(HanpassWebActivity hanpassWebActivity) {
            bindHanpassWeb(hanpassWebActivity);
        }

        @Override
        public void injectLoginActivity(LoginActivity loginActivity) {
            bindLogin(loginActivity);
        }

        @Override
        public void injectVerifyActivity(VerifyActivity verifyActivity) {
            bindVerify(verifyActivity);
        }

        @Override
        public void injectPinLockManageActivity(PinLockManageActivity pinLockManageActivity) {
            bindPinLockManage(pinLockManageActivity);
        }

        @Override
        public void injectProfileEditActivity(ProfileEditActivity profileEditActivity) {
            bindProfileEdit(profileEditActivity);
        }

        @Override
        public void injectPaymentHistoryActivity(
                PaymentHistoryActivity paymentHistoryActivity) {
            // Nothing to inject.
        }

        @Override
        public void injectCountriesActivity(CountriesActivity countriesActivity) {
            bindCountries(countriesActivity);
        }

        @Override
        public void injectFormPickerView(FormPickerView formPickerView) {
            bindFormPicker(formPickerView);
        }

        @Override
        public void injectSpinnerFieldView(SpinnerFieldView spinnerFieldView) {
            bindSpinnerField(spinnerFieldView);
        }

        @Override
        public void injectFormTextFieldView(FormTextFieldView formTextFieldView) {
            bindFormTextField(formTextFieldView);
        }

        @Override
        public void injectAddressDetailsActivity(AddressDetailsActivity addressDetailsActivity) {
            bindAddressDetails(addressDetailsActivity);
        }

        @Override
        public void injectPinUnlockActivity(PinUnlockActivity pinUnlockActivity) {
            bindPinUnlock(pinUnlockActivity);
        }

        @Override
        public void injectProfileActivity(ProfileActivity profileActivity) {
            bindProfile(profileActivity);
        }

        @Override
        public void injectFaqActivity(FaqActivity faqActivity) {
            bindFaq(faqActivity);
        }

        @Override
        public void injectAddressModel(AddressModel addressModel) {
            bindAddressModel(addressModel);
        }

        @Override
        public void injectSettingsActivity(SettingsActivity settingsActivity) {
            bindSettings(settingsActivity);
        }

        @Override
        public void injectChangePhoneActivity(ChangePhoneActivity changePhoneActivity) {
            bindChangePhone(changePhoneActivity);
        }

        @Override
        public void injectDateFieldView(DateFieldView dateFieldView) {
            bindDateField(dateFieldView);
        }

        /**
         * Creates a new Lazy on every call, so each ProfileActivity has its own wrapper.
         * Presenters are not shared between screens at this level.
         */
        private ProfileActivity bindProfile(ProfileActivity instance) {
            ProfileActivityInjector.injectPresenter(instance, DoubleCheck.lazy(profilePresenter));
            return instance;
        }

        private BrowserActivity bindBrowser(BrowserActivity instance) {
            BrowserActivityInjector.injectPresenter(instance, DoubleCheck.lazy(browserPresenter));
            return instance;
        }

        private DialPadActivity bindDialPad(DialPadActivity instance) {
            // The injector method is named injectPresenterProvider, but the value it receives is a
            // Lazy, the same kind that injectPresenter gets elsewhere.
            DialPadActivityInjector.injectPresenterProvider(instance, DoubleCheck.lazy(dialerPresenter));
            return instance;
        }

        private RatesListActivity bindRatesList(RatesListActivity instance) {
            RatesListActivityInjector.injectPresenterProvider(instance, DoubleCheck.lazy(rateListPresenter));
            return instance;
        }

        private PinLockManageActivity bindPinLockManage(PinLockManageActivity instance) {
            // The lock screens are paired as follows: PinLockManageActivity gets pinUnlockManager
            // here, AppLockPreferencesActivity gets pinLockManager and PinUnlockActivity gets
            // appLockMonitor. All three wrap the one AppLockManager.
            PinLockManageActivityInjector.injectPresenter(instance, DoubleCheck.lazy(pinUnlockManager));
            return instance;
        }

        private ProfileEditActivity bindProfileEdit(ProfileEditActivity instance) {
            ProfileEditActivityInjector.injectPresenter(instance, DoubleCheck.lazy(profileEditPresenter));
            return instance;
        }

        /**
         * Unlike most bindings, this passes a presenter built right now rather than a Lazy. The
         * preferences and profile repository singletons are therefore resolved during injection,
         * and every BalanceViewImpl gets its own BalancePresenter.
         */
        private BalanceViewImpl bindBalanceView(BalanceViewImpl instance) {
            ComponentInjector.injectPresenter(instance, createBalancePresenter());
            return instance;
        }

        /**
         * Only the presenter is deferred. The Gson instance is resolved during injection and
         * is the same singleton passed to the factories.
         */
        private PaymentServiceActivity bindPaymentService(PaymentServiceActivity instance) {
            PaymentServiceActivityInjector.injectPresenterProvider(instance, DoubleCheck.lazy(paymentPresenter));
            PaymentServiceActivityInjector.injectGson(instance, component.gsonProvider.get());
            return instance;
        }

        /**
         * Builds a new BonusPresenter on every call from the module and the shared preferences.
         * Only bindBonusController calls it.
         */
        private BonusPresenter createBonusPresenter() {
            return MemberFactory.provideBonusPresenter(module, component.preferencesProvider.get());
        }

        /**
         * Resolving the hanpass presenter later builds the bitmap utility if no earlier screen has
         * done so.
         */
        private HanpassWebActivity bindHanpassWeb(HanpassWebActivity instance) {
            HanpassWebActivityInjector.injectPresenterProvider(instance, DoubleCheck.lazy(hanpassPresenter));
            return instance;
        }

        /**
         * Every BonusController receives its own BonusPresenter, created during injection rather
         * than lazily.
         */
        private BonusController bindBonusController(BonusController instance) {
            BonusControllerInjector.injectPresenter(instance, createBonusPresenter());
            return instance;
        }

        private LoginActivity bindLogin(LoginActivity instance) {
            LoginActivityInjector.injectPresenterProvider(instance, DoubleCheck.lazy(loginPresenter));
            return instance;
        }

        private FormTextFieldView bindFormTextField(FormTextFieldView instance) {
            // FormTextFieldView receives countryModel, the only presenter here that needs Gson
            // without the ApiService.
            FormTextFieldViewInjector.injectPresenterProvider(instance, DoubleCheck.lazy(countryModel));
            return instance;
        }

        private SpinnerFieldView bindSpinnerField(SpinnerFieldView instance) {
            // SpinnerFieldView's presenter takes only the module, so its first use creates no
            // shared service.
            SpinnerFieldViewInjector.injectPresenterProvider(instance, DoubleCheck.lazy(spinnerFieldPresenter));
            return instance;
        }

        private AppLockPreferencesActivity bindAppLockPreferences(AppLockPreferencesActivity instance) {
            // AppLockPreferencesActivity gets the PinLockManager from AppLockScreenFactory.
            AppLockPreferencesActivityInjector.injectPresenter(instance, DoubleCheck.lazy(pinLockManager));
            return instance;
        }

        private AddressBookActivity bindAddressBook(AddressBookActivity instance) {
            // The Lazy wraps addressBookRepository, so the activity's presenter is that repository
            // object.
            AddressBookActivityInjector.injectPresenter(instance, DoubleCheck.lazy(addressBookRepository));
            return instance;
        }

        private SplashActivity bindSplash(SplashActivity instance) {
            // The splash presenter needs only preferences, so the splash screen's first use of its
            // presenter does not build Retrofit.
            SplashActivityInjector.injectPresenter(instance, DoubleCheck.lazy(splashPresenter));
            return instance;
        }

        private ContactUsActivity bindContactUs(ContactUsActivity instance) {
            ContactUsActivityInjector.injectPresenter(instance, DoubleCheck.lazy(contactUsPresenter));
            return instance;
        }

        private PaymentCategoriesActivity bindPaymentCategories(PaymentCategoriesActivity instance) {
            // The field is named paymentStatusPresenter, while the activity is
            // PaymentCategoriesActivity; the pairing is fixed here.
            PaymentCategoriesActivityInjector.injectPresenterProvider(instance, DoubleCheck.lazy(paymentStatusPresenter));
            return instance;
        }

        private AddressModel bindAddressModel(AddressModel instance) {
            // AddressModel receives orderModel, built by AddressFieldPresenterFactory from the
            // module alone.
            AddressModelInjector.injectPresenterProvider(instance, DoubleCheck.lazy(orderModel));
            return instance;
        }

        private MainActivity bindMain(MainActivity instance) {
            // The main presenter's first use can build the profile repository and the
            // LogoutManager if App injection has not already built them.
            MainActivityInjector.injectPresenter(instance, DoubleCheck.lazy(mainPresenter));
            return instance;
        }

        private NewsListActivity bindNewsList(NewsListActivity instance) {
            NewsListActivityInjector.injectPresenter(instance, DoubleCheck.lazy(newsListPresenter));
            return instance;
        }

        private NewsDetailsActivity bindNewsDetails(NewsDetailsActivity instance) {
            NewsDetailsActivityInjector.injectPresenter(instance, DoubleCheck.lazy(newsDetailsPresenter));
            return instance;
        }

        /**
         * Preferences are set directly from the singleton, while the presenter stays lazy.
         * bindBankInfo and bindTransactionHistory follow the same pattern.
         */
        private CardPaymentFragment bindCardPayment(CardPaymentFragment instance) {
            PresenterBinder.bindPrefs(instance, component.preferencesProvider.get());
            BalanceEditInjector.injectPresenterProvider(instance, DoubleCheck.lazy(balanceTopUpPresenter));
            return instance;
        }

        private BankInfoFragment bindBankInfo(BankInfoFragment instance) {
            PresenterBinder.bindPrefs(instance, component.preferencesProvider.get());
            BalanceTransferInjector.injectPresenterProvider(instance, DoubleCheck.lazy(bankInfoPresenter));
            return instance;
        }

        private FaqActivity bindFaq(FaqActivity instance) {
            FaqActivityInjector.injectPresenter(instance, DoubleCheck.lazy(faqPresenter));
            return instance;
        }

        private SettingsActivity bindSettings(SettingsActivity instance) {
            SettingsActivityInjector.injectPresenter(instance, DoubleCheck.lazy(settingsPresenter));
            return instance;
        }

        private CallHistoryActivity bindCallHistory(CallHistoryActivity instance) {
            // The call history presenter reads only the DAO, so this screen's first use opens the
            // call history database without building the network client.
            CallHistoryActivityInjector.injectPresenterProvider(instance, DoubleCheck.lazy(callHistoryPresenter));
            return instance;
        }

        private DateFieldView bindDateField(DateFieldView instance) {
            // The date presenter takes only the module.
            DateFieldViewInjector.injectPresenterProvider(instance, DoubleCheck.lazy(datePresenter));
            return instance;
        }

        private AddressDetailsActivity bindAddressDetails(AddressDetailsActivity instance) {
            AddressDetailsActivityInjector.injectPresenter(instance, DoubleCheck.lazy(addressPresenter));
            return instance;
        }

        private TransactionHistoryFragment bindTransactionHistory(TransactionHistoryFragment instance) {
            PresenterBinder.bindPrefs(instance, component.preferencesProvider.get());
            // The fragment gets historyRepository through CallHistoryItemInjector, while
            // preferences are set directly above.
            CallHistoryItemInjector.injectPresenterProvider(instance, DoubleCheck.lazy(historyRepository));
            return instance;
        }

        private PaymentConfirmationActivity bindPaymentConfirmation(PaymentConfirmationActivity instance) {
            // The confirm presenter's first use may be what first builds the AppEventsLogger,
            // unless the market binder was resolved earlier.
            PaymentConfirmationActivityInjector.injectPresenterProvider(instance, DoubleCheck.lazy(confirmPresenter));
            return instance;
        }

        /**
         * Resolves both singletons on every call and passes them with the module to the static
         * builder. So the first BalanceViewImpl injection can be what first builds the profile
         * repository and, through it, the ApiService, Retrofit, network client and LogoutManager.
         */
        private BalancePresenter createBalancePresenter() {
            return PaymentServiceFactory.provideBalancePresenter(module, component.preferencesProvider.get(), component.profileRepositoryProvider.get());
        }

        private VerifyActivity bindVerify(VerifyActivity instance) {
            VerifyActivityInjector.injectPresenterProvider(instance, DoubleCheck.lazy(verifyPresenter));
            return instance;
        }

        private CountriesActivity bindCountries(CountriesActivity instance) {
            // The countries presenter takes the ApiService and preferences.
            CountriesActivityInjector.injectPresenterProvider(instance, DoubleCheck.lazy(countryPresenter));
            return instance;
        }

        private ChangePhoneActivity bindChangePhone(ChangePhoneActivity instance) {
            // The phone change presenter shares the profile repository with the profile and
            // profile edit screens, so a change made through one is held in the same object the
            // others read.
            ChangePhoneActivityInjector.injectPresenter(instance, DoubleCheck.lazy(phoneChangePresenter));
            return instance;
        }

        private FormPickerView bindFormPicker(FormPickerView instance) {
            // FormPickerView gets formFieldPresenter, which needs only the module.
            FormPickerViewInjector.injectPresenterProvider(instance, DoubleCheck.lazy(formFieldPresenter));
            return instance;
        }

        private PinUnlockActivity bindPinUnlock(PinUnlockActivity instance) {
            // PinUnlockActivity receives the AppLockMonitor from AppLockTimerFactory.
            PinUnlockActivityInjector.injectPresenter(instance, DoubleCheck.lazy(appLockMonitor));
            return instance;
        }
    }

    /**
     * The child component for the market screens. Its presenter providers are made from one
     * ActivityModule plus the parent's market singletons: CartData, MarketApi, the favorites
     * source, the product catalog and the market binder. Like MobPayComponentImpl, it adds no
     * caching, and most bindings give out Lazy wrappers. The checkout dialog gets a presenter
     * built during injection.
     */
    private static final class MarketComponentImpl implements ActivityInjector {
        private Provider<AddToCartPresenter> addToCartPresenter;

        private Provider<OrderPresenter> orderPresenter;

        private Provider<HomePresenter> homePresenter;

        private Provider<CartPresenter> cartPresenter;

        private Provider<ProductListPresenter> productListPresenter;

        private Provider<CheckoutPresenter> checkoutPresenter;

        private Provider<OrderTrackingPresenter> orderTrackingPresenter;

        private Provider<CategoryListPresenter> categoryListPresenter;

        private Provider<CategoryDetailPresenter> categoryDetailPresenter;

        private Provider<ProductPresenter> productPresenter;

        private Provider<SearchPresenter> searchPresenter;

        private Provider<FavoritesPresenter> favoritesPresenter;

        private final DaggerAppComponent component;

        private final MarketComponentImpl self = this;

        /**
         * Kept after initialize because createCheckoutSummaryPresenter needs it during injection,
         * not just while the providers are being wired.
         */
        private final ActivityModule activityModule;

        private MarketComponentImpl(DaggerAppComponent component, ActivityModule activityModule) {
            this.component = component;
            this.activityModule = activityModule;
            initialize(activityModule);
        }

        /**
         * The order is free, because no field here reads another field of this class. Every
         * presenter except order tracking takes the market binder directly or through CartData or
         * the favorites source. So resolving them can build the network and balance chains if App
         * has not already done so.
         */
        private void initialize(final ActivityModule activityModuleParam) {
            // Takes no market binder directly; it reaches the binder through CartData and the
            // favorites source.
            this.homePresenter = HomePresenterFactory.create(
                    activityModuleParam,
                    component.cartDataProvider,
                    component.favoritesRepositoryProvider,
                    component.productCatalogProvider);

            this.categoryListPresenter = CategoryListPresenterFactory.create(
                    activityModuleParam,
                    component.marketBinderProvider,
                    component.productCatalogProvider,
                    component.cartDataProvider);

            this.cartPresenter = CartPresenterFactory.create(
                    activityModuleParam,
                    component.marketBinderProvider,
                    component.cartDataProvider,
                    component.productCatalogProvider);

            // The only market presenter that receives the bitmap utility.
            this.checkoutPresenter = CheckoutPresenterFactory.create(
                    activityModuleParam,
                    component.marketBinderProvider,
                    component.bitmapUtilProvider,
                    component.cartDataProvider,
                    component.marketApiProvider);

            // Gets MarketApi directly as well as the favorites source and catalog, which are
            // themselves built on MarketApi. All three end in the same Retrofit.
            this.productListPresenter = ProductListPresenterFactory.create(
                    activityModuleParam,
                    component.marketApiProvider,
                    component.favoritesRepositoryProvider,
                    component.productCatalogProvider);

            this.orderPresenter = OrderPresenterFactory.create(
                    activityModuleParam,
                    component.marketApiProvider,
                    component.cartDataProvider,
                    component.marketBinderProvider);

            // Needs only MarketApi. It is the one market presenter that does not depend on the
            // market binder in any way.
            this.orderTrackingPresenter = OrderTrackingPresenterFactory.create(
                    activityModuleParam,
                    component.marketApiProvider);

            // Six parent providers, the most of any market presenter. It is one of two, with
            // add-to-cart, that take Gson.
            this.productPresenter = ProductInfoPresenterFactory.create(
                    activityModuleParam,
                    component.gsonProvider,
                    component.cartDataProvider,
                    component.marketBinderProvider,
                    component.productCatalogProvider,
                    component.favoritesRepositoryProvider);

            this.searchPresenter = SearchPresenterFactory.create(
                    activityModuleParam,
                    component.marketApiProvider,
                    component.marketBinderProvider,
                    component.favoritesRepositoryProvider);

            this.categoryDetailPresenter = CategoryDetailPresenterFactory.create(
                    activityModuleParam,
                    component.marketBinderProvider,
                    component.cartDataProvider,
                    component.productCatalogProvider);

            // Takes Gson, CartData and the catalog but not the market binder directly; CartData
            // still depends on the binder.
            this.addToCartPresenter = AddToCartPresenterFactory.create(
                    activityModuleParam,
                    component.gsonProvider,
                    component.cartDataProvider,
                    component.productCatalogProvider);

            // Shares the favorites source with the home, product list, product info and search
            // presenters, so they all work on one favorites object.
            this.favoritesPresenter = FavoritesPresenterFactory.create(
                    activityModuleParam,
                    component.marketApiProvider,
                    component.marketBinderProvider,
                    component.favoritesRepositoryProvider);
        }

        /**
         * Each inject method passes its argument to a private bind helper, as in
         * MobPayComponentImpl.
         */
        @Override
        public void injectSearchActivity(SearchActivity searchActivity) {
            bindSearch(searchActivity);
        }

        @Override
        public void injectCheckoutActivity(CheckoutActivity checkoutActivity) {
            bindCheckout(checkoutActivity);
        }

        @Override
        public void injectProductInfoActivity(ProductInfoActivity productInfoActivity) {
            bindProductInfo(productInfoActivity);
        }

        @Override
        public void injectMarketActivity(MarketActivity marketActivity) {
            bindMarket(marketActivity);
        }

        @Override
        public void injectAddToCartActivity(AddToCartActivity addToCartActivity) {
            bindAddToCart(addToCartActivity);
        }

        @Override
        public void injectProductListView(ProductListView productListView) {
            bindProductListView(productListView);
        }

        @Override
        public void injectCheckoutScreen(CheckoutDialogFragment checkoutScreen) {
            bindCheckoutFragment(checkoutScreen);
        }

        @Override
        public void injectFavoritesActivity(FavoritesActivity favoritesActivity) {
            bindFavorites(favoritesActivity);
        }

        @Override
        public void injectOrderTrackingActivity(OrderTrackingActivity orderTrackingActivity) {
            bindOrderTracking(orderTrackingActivity);
        }

        @Override
        public void injectCategoryActivity(CategoryActivity categoryActivity) {
            bindCategory(categoryActivity);
        }

        @Override
        public void injectHomeScreen(HomeScreen homeScreen) {
            bindHomeScreen(homeScreen);
        }

        @Override
        public void injectOrderDetailsActivity(OrderDetailsActivity orderDetailsActivity) {
            bindOrderDetails(orderDetailsActivity);
        }

        @Override
        public void injectMyCartActivity(MyCartActivity myCartActivity) {
            bindMyCart(myCartActivity);
        }

        /**
         * CartData and the Gson instance are resolved during injection; only the presenter is
         * lazy.
         */
        private ProductListView bindProductListView(ProductListView instance) {
            ProductListInjector.injectCartData(instance, component.cartDataProvider.get());
            ProductListPresenterInjector.injectPresenter(instance, DoubleCheck.lazy(productListPresenter));
            ProductListPresenterInjector.injectGson(instance, component.gsonProvider.get());
            return instance;
        }

        private CategoryActivity bindCategory(CategoryActivity instance) {
            // CategoryActivity receives categoryDetailPresenter, while MarketActivity gets
            // categoryListPresenter in bindMarket.
            CategoryActivityInjector.injectPresenter(instance, DoubleCheck.lazy(categoryDetailPresenter));
            return instance;
        }

        private ProductInfoActivity bindProductInfo(ProductInfoActivity instance) {
            // Only the presenter is deferred. Gson is resolved during injection and is the same
            // instance the product list and cart screens receive.
            ProductInfoActivityInjector.injectPresenterProvider(instance, DoubleCheck.lazy(productPresenter));
            ProductInfoActivityInjector.injectGson(instance, component.gsonProvider.get());
            return instance;
        }

        private CheckoutDialogFragment bindCheckoutFragment(CheckoutDialogFragment instance) {
            // Not lazy: the summary presenter is built during injection, so the market binder is
            // resolved when the dialog is injected rather than on first use.
            CheckoutDialogFragmentInjector.injectSummaryPresenter(instance, createCheckoutSummaryPresenter());
            return instance;
        }

        private OrderDetailsActivity bindOrderDetails(OrderDetailsActivity instance) {
            // OrderDetailsActivity gets orderPresenter, which takes MarketApi, CartData and the
            // market binder.
            OrderDetailsActivityInjector.injectPresenter(instance, DoubleCheck.lazy(orderPresenter));
            return instance;
        }

        private MarketActivity bindMarket(MarketActivity instance) {
            // MarketActivity's presenter is the category list presenter, built from the binder,
            // catalog and CartData.
            MarketActivityInjector.injectPresenter(instance, DoubleCheck.lazy(categoryListPresenter));
            return instance;
        }

        private CheckoutSummaryPresenter createCheckoutSummaryPresenter() {
            // Calls the factory's static create with the resolved binder rather than a provider.
            // It returns whatever the factory builds from the stored activityModule and that
            // binder, and it runs again on every checkout dialog injection.
            return CheckoutSummaryPresenterFactory.create(activityModule, component.marketBinderProvider.get());
        }

        private SearchActivity bindSearch(SearchActivity instance) {
            // The search presenter shares MarketApi, the binder and the favorites source with the
            // favorites presenter.
            SearchActivityInjector.injectPresenter(instance, DoubleCheck.lazy(searchPresenter));
            return instance;
        }

        private AddToCartActivity bindAddToCart(AddToCartActivity instance) {
            // AddToCartActivity's presenter works on the shared CartData, so items added here
            // appear in the same cart the cart and checkout presenters read.
            AddToCartActivityInjector.injectPresenter(instance, DoubleCheck.lazy(addToCartPresenter));
            return instance;
        }

        private FavoritesActivity bindFavorites(FavoritesActivity instance) {
            // The favorites presenter takes the same three parent providers as the search
            // presenter.
            FavoritesActivityInjector.injectPresenter(instance, DoubleCheck.lazy(favoritesPresenter));
            return instance;
        }

        private HomeScreen bindHomeScreen(HomeScreen instance) {
            // HomeScreen's first use of its presenter resolves CartData, the favorites source and
            // the product catalog.
            HomeScreenInjector.injectPresenter(instance, DoubleCheck.lazy(homePresenter));
            return instance;
        }

        private CheckoutActivity bindCheckout(CheckoutActivity instance) {
            // The checkout presenter's first use may build the bitmap utility if no hanpass or
            // profile edit screen has done so already.
            CheckoutActivityInjector.injectPresenter(instance, DoubleCheck.lazy(checkoutPresenter));
            return instance;
        }

        /**
         * The Gson instance is the same singleton given to the product screens.
         */
        private MyCartActivity bindMyCart(MyCartActivity instance) {
            MyCartActivityInjector.injectPresenter(instance, DoubleCheck.lazy(cartPresenter));
            MyCartActivityInjector.injectGson(instance, component.gsonProvider.get());
            return instance;
        }

        private OrderTrackingActivity bindOrderTracking(OrderTrackingActivity instance) {
            // The order tracking presenter needs only MarketApi, so this screen can resolve its
            // presenter without building CartData or the market binder.
            OrderTrackingActivityInjector.injectPresenter(instance, DoubleCheck.lazy(orderTrackingPresenter));
            return instance;
        }
    }
}
