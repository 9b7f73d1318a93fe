package app.di

/**
 * Implemented by the Application: the shop screens reach the host app and their injector here.
 */
interface MarketComponentProvider {
    var marketBinder: MarketBinder

    var marketPresenterComponent: ActivityInjector
}
