/*
 * An empty Dagger module that declares no bindings.
 */
package app.di

import dagger.Module

@Module
class NetworkingModule
