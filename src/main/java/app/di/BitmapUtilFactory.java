/*
 * Supplies a BitmapUtil by passing a Context to DataModule.provideBitmapUtils. A null result
 * becomes a NullPointerException.
 */
package app.di;

import android.content.Context;

import app.market.util.BitmapUtil;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BitmapUtilFactory implements Provider<BitmapUtil> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public BitmapUtilFactory(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BitmapUtil get() {
    // The Context is fetched from its provider on every call, not cached here.
    return provideBitmapUtils(module, contextProvider.get());
  }

  public static BitmapUtilFactory create(DataModule module, Provider<Context> contextProvider) {
    return new BitmapUtilFactory(module, contextProvider);
  }

  public static BitmapUtil provideBitmapUtils(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideBitmapUtils(context));
  }
}
