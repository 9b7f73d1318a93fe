/*
 * Adapts AppModule.provideProfileEditPresenter, which needs six dependencies, to a Provider of
 * ProfileEditPresenter. The constructor only stores the module and six providers, and nothing is
 * resolved until get(), which calls each provider in turn and passes the values to the static
 * helper. That helper makes the single module call and turns a null result into a
 * NullPointerException. No value is cached, so each get() asks every provider again and runs the
 * module method anew.
 */
package com.valmebex.mobpay.component;

import android.content.Context;

import app.market.util.BitmapUtil;

import com.valmebex.mobpay.activity.profile.ProfileEditPresenter;
import com.valmebex.mobpay.repository.BankRepository;
import com.valmebex.mobpay.repository.CountryRepository;
import com.valmebex.mobpay.repository.ProfileRepository;
import com.valmebex.mobpay.util.UserPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the ProfileEditPresenter that the module's provideProfileEditPresenter builds from six
 * dependencies.
 */
public final class ProfileFactory implements Provider<ProfileEditPresenter> {
  private final AppModule module;

  private final Provider<Context> context;

  private final Provider<UserPreferences> userPreferences;

  private final Provider<ProfileRepository> profileRepository;

  private final Provider<BankRepository> bankRepository;

  private final Provider<CountryRepository> countryRepository;

  private final Provider<BitmapUtil> bitmapUtil;

  /**
   * Storing providers rather than values defers creating the repositories and the bitmap utility
   * until a presenter is actually requested.
   */
  public ProfileFactory(AppModule module, Provider<Context> context,
      Provider<UserPreferences> userPreferences, Provider<ProfileRepository> profileRepository,
      Provider<BankRepository> bankRepository, Provider<CountryRepository> countryRepository,
      Provider<BitmapUtil> bitmapUtil) {
    this.module = module;
    this.context = context;
    this.userPreferences = userPreferences;
    this.profileRepository = profileRepository;
    this.bankRepository = bankRepository;
    this.countryRepository = countryRepository;
    this.bitmapUtil = bitmapUtil;
  }

  @Override
  public ProfileEditPresenter get() {
    // Java evaluates these arguments left to right: context, preferences, profile, bank, country,
    // then bitmapUtil. If one provider throws, the later ones are not called and no presenter is
    // built.
    return provideProfileEditPresenter(module, context.get(), userPreferences.get(), profileRepository.get(), bankRepository.get(), countryRepository.get(), bitmapUtil.get());
  }

  public static ProfileFactory create(AppModule module, Provider<Context> context,
      Provider<UserPreferences> userPreferences, Provider<ProfileRepository> profileRepository,
      Provider<BankRepository> bankRepository, Provider<CountryRepository> countryRepository,
      Provider<BitmapUtil> bitmapUtil) {
    // This does the same as calling the constructor, so its argument order must match the
    // constructor's.
    return new ProfileFactory(module, context, userPreferences, profileRepository, bankRepository, countryRepository, bitmapUtil);
  }

  /**
   * Parameter order mirrors provideProfileEditPresenter exactly: context, preferences, profile, bank,
   * country, then bitmapUtil. Adding a dependency means updating the fields, both constructors and
   * this call together.
   */
  public static ProfileEditPresenter provideProfileEditPresenter(AppModule instance, Context context,
      UserPreferences userPreferences, ProfileRepository profileRepository,
      BankRepository bankRepository, CountryRepository countryRepository, BitmapUtil bitmapUtil) {
    return Preconditions.checkNotNullFromProvides(instance.provideProfileEditPresenter(context, userPreferences, profileRepository, bankRepository, countryRepository, bitmapUtil));
  }
}
