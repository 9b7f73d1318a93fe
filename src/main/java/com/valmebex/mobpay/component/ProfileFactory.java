package com.valmebex.mobpay.component;

import android.content.Context;

import app.market.util.d_2;

import com.valmebex.mobpay.activity.profile.ProfileEditPresenter;
import com.valmebex.mobpay.repository.BankRepository;
import com.valmebex.mobpay.repository.CountryRepository;
import com.valmebex.mobpay.repository.ProfileRepository;
import com.valmebex.mobpay.util.UserPreferences;

import d.b.b_2;

import f.a.a_2;

/**
 * Supplies the ProfileEditPresenter that the module's provideProfileViewModel builds from six
 * dependencies.
 */
public final class ProfileFactory implements a_2<ProfileEditPresenter> {
  private final AppModule module;

  private final a_2<Context> context;

  private final a_2<UserPreferences> userPreferences;

  private final a_2<ProfileRepository> profileRepository;

  private final a_2<BankRepository> bankRepository;

  private final a_2<CountryRepository> countryRepository;

  private final a_2<d_2> bitmapUtil;

  public ProfileFactory(AppModule module, a_2<Context> context,
      a_2<UserPreferences> userPreferences, a_2<ProfileRepository> profileRepository,
      a_2<BankRepository> bankRepository, a_2<CountryRepository> countryRepository,
      a_2<d_2> bitmapUtil) {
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
    // All six holders are queried on each call, in the order they are passed on. Any reuse depends
    // on each holder.
    return provideProfile(module, context.get(), userPreferences.get(), profileRepository.get(), bankRepository.get(), countryRepository.get(), bitmapUtil.get());
  }

  public static ProfileFactory create(AppModule module, a_2<Context> context,
      a_2<UserPreferences> userPreferences, a_2<ProfileRepository> profileRepository,
      a_2<BankRepository> bankRepository, a_2<CountryRepository> countryRepository,
      a_2<d_2> bitmapUtil) {
    return new ProfileFactory(module, context, userPreferences, profileRepository, bankRepository, countryRepository, bitmapUtil);
  }

  /**
   * Parameter order mirrors provideProfileViewModel exactly: context, preferences, profile, bank,
   * country, then bitmapUtil. Adding a dependency means updating the fields, both constructors and
   * this call together.
   */
  public static ProfileEditPresenter provideProfile(AppModule instance, Context context,
      UserPreferences userPreferences, ProfileRepository profileRepository,
      BankRepository bankRepository, CountryRepository countryRepository, d_2 bitmapUtil) {
    return b_2.c(instance.provideProfileViewModel(context, userPreferences, profileRepository, bankRepository, countryRepository, bitmapUtil));
  }
}
