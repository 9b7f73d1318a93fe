/*
 * Exposes AppModule.provideProfilePresenter as a Provider of ProfilePresenter. The constructor
 * stores four dependency providers, and get() resolves them in the order context, preferences,
 * profile repository, country repository, then passes them to the static helper for the module
 * call and the null check. The factory keeps no result, so each get() repeats the whole
 * resolution.
 */
package com.valmebex.mobpay.component;

import android.content.Context;

import com.valmebex.mobpay.activity.profile.ProfilePresenter;
import com.valmebex.mobpay.repository.CountryRepository;
import com.valmebex.mobpay.repository.ProfileRepository;
import com.valmebex.mobpay.util.UserPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the ProfilePresenter that the module's provideProfilePresenter returns.
 */
public final class ProfileScreenFactory implements Provider<ProfilePresenter> {
  private final AppModule module;

  private final Provider<Context> context;

  private final Provider<UserPreferences> userPreferences;

  private final Provider<ProfileRepository> profileRepository;

  private final Provider<CountryRepository> countryRepository;

  public ProfileScreenFactory(AppModule module, Provider<Context> context,
      Provider<UserPreferences> userPreferences, Provider<ProfileRepository> profileRepository,
      Provider<CountryRepository> countryRepository) {
    this.module = module;
    this.context = context;
    this.userPreferences = userPreferences;
    this.profileRepository = profileRepository;
    this.countryRepository = countryRepository;
  }

  @Override
  public ProfilePresenter get() {
    // These provider calls run left to right; an exception from one stops the later ones and no
    // presenter is created.
    return provideProfilePresenter(module, context.get(), userPreferences.get(), profileRepository.get(), countryRepository.get());
  }

  public static ProfileScreenFactory create(AppModule module, Provider<Context> context,
      Provider<UserPreferences> userPreferences, Provider<ProfileRepository> profileRepository,
      Provider<CountryRepository> countryRepository) {
    return new ProfileScreenFactory(module, context, userPreferences, profileRepository, countryRepository);
  }

  public static ProfilePresenter provideProfilePresenter(AppModule instance, Context context,
      UserPreferences userPreferences, ProfileRepository profileRepository,
      CountryRepository countryRepository) {
    // The argument order must mirror provideProfilePresenter; adding a dependency means changing
    // the fields, the constructor, create() and this call together.
    return Preconditions.checkNotNullFromProvides(instance.provideProfilePresenter(context, userPreferences, profileRepository, countryRepository));
  }
}
