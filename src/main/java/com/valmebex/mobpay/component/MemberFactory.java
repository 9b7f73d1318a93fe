/*
 * Holds only a static helper that calls AppModule.provideBonusPresenter with the given
 * UserPreferences and throws NullPointerException if it returns null.
 */
package com.valmebex.mobpay.component;

import com.valmebex.mobpay.form.field.BonusPresenter;
import com.valmebex.mobpay.util.UserPreferences;

import dagger.internal.Preconditions;

public final class MemberFactory {
  public static BonusPresenter provideBonusPresenter(AppModule instance, UserPreferences userPreferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideBonusPresenter(userPreferences));
  }
}
