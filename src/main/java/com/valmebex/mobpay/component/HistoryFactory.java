/*
 * Supplies the CallHistoryPresenter from AppModule.provideCallHistoryPresenter and feeds it a
 * CallHistoryDao resolved from a Provider on each get(); that DAO interface is the one
 * CallHistoryDaoImpl implements over Room.
 */
package com.valmebex.mobpay.component;

import com.valmebex.mobpay.activity.history.CallHistoryPresenter;
import com.valmebex.mobpay.database.dao.CallHistoryDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the CallHistoryPresenter that the module's provideCallHistoryPresenter builds over the
 * call history DAO.
 */
public final class HistoryFactory implements Provider<CallHistoryPresenter> {
  private final AppModule module;

  private final Provider<CallHistoryDao> callHistoryDao;

  public HistoryFactory(AppModule module, Provider<CallHistoryDao> callHistoryDao) {
    this.module = module;
    this.callHistoryDao = callHistoryDao;
  }

  @Override
  public CallHistoryPresenter get() {
    // The DAO provider is asked again on every call, and the presenter is not cached here.
    return provideCallHistoryPresenter(module, callHistoryDao.get());
  }

  public static HistoryFactory create(AppModule module, Provider<CallHistoryDao> callHistoryDao) {
    return new HistoryFactory(module, callHistoryDao);
  }

  public static CallHistoryPresenter provideCallHistoryPresenter(AppModule instance,
      CallHistoryDao callHistoryDao) {
    // Throws NullPointerException on a null module result.
    return Preconditions.checkNotNullFromProvides(instance.provideCallHistoryPresenter(callHistoryDao));
  }
}
