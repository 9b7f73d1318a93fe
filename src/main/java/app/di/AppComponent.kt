/*
 * A singleton-scoped root component that exposes the activity subcomponent and the shared
 * MarketBinder.
 */
package app.di

import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [NetworkingModule::class, DataModule::class])
interface AppComponent {

    fun getActivityInjector(): ActivityInjector

    fun getMarketBinder(): MarketBinder

}
