/*
 * Offers just a static helper, with no Provider instance, that builds a BalancePresenter through
 * AppModule.provideBalancePresenter from the given preferences and profile repository and rejects
 * a null result.
 */
package com.valmebex.mobpay.component;

import com.valmebex.mobpay.balance.BalancePresenter;
import com.valmebex.mobpay.repository.ProfileRepository;
import com.valmebex.mobpay.util.UserPreferences;

import dagger.internal.Preconditions;

public final class PaymentServiceFactory {
  public static BalancePresenter provideBalancePresenter(AppModule instance,
      UserPreferences userPreferences, ProfileRepository profileRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideBalancePresenter(userPreferences, profileRepository));
  }
}
