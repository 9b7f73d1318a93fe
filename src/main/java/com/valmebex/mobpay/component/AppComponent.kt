package com.valmebex.mobpay.component

import app.di.ActivityInjector
import app.di.ActivityModule
import com.valmebex.mobpay.App

/**
 * Component for injecting into [App].
 */
interface AppComponent {
    /**
     * App passes itself here to have its injected fields set.
     */
    fun injectApp(application: App)

    /**
     * Create a subcomponent.
     */
    fun createActivityComponent(module: AppModule): ActivityComponent

    /**
     * Create a subcomponent for activity injection.
     *
     * @param module of activity module object.
     */
    fun createSubcomponent(module: ActivityModule): ActivityInjector
}
