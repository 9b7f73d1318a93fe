package com.valmebex.mobpay.component;

import com.valmebex.mobpay.activity.history.CallHistoryPresenter;
import com.valmebex.mobpay.database.dao.CallHistoryDao;

import d.b.b_2;

import f.a.a_2;

/**
 * Supplies the CallHistoryPresenter that the module's provideCallHistoryRepository builds over the
 * call history DAO.
 */
public final class HistoryFactory implements a_2<CallHistoryPresenter> {
  private final AppModule module;

  private final a_2<CallHistoryDao> callHistoryDao;

  public HistoryFactory(AppModule module, a_2<CallHistoryDao> callHistoryDao) {
    this.module = module;
    this.callHistoryDao = callHistoryDao;
  }

  @Override
  public CallHistoryPresenter get() {
    // The DAO is fetched on every get(), so whether presenters share one depends on its holder.
    return provideHistory(module, callHistoryDao.get());
  }

  public static HistoryFactory create(AppModule module, a_2<CallHistoryDao> callHistoryDao) {
    return new HistoryFactory(module, callHistoryDao);
  }

  public static CallHistoryPresenter provideHistory(AppModule instance,
      CallHistoryDao callHistoryDao) {
    // Static so that callers with a ready DAO can skip the holder.
    return b_2.c(instance.provideCallHistoryRepository(callHistoryDao));
  }
}
