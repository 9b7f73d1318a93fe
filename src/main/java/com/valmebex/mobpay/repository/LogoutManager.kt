package com.valmebex.mobpay.repository

import com.valmebex.mobpay.database.dao.CallHistoryDao
import com.valmebex.mobpay.util.UserPreferences
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.subjects.BehaviorSubject

class LogoutManager(
    private val preferencesUtil: UserPreferences,
    private val callHistoryDao: CallHistoryDao,
) {
    val logoutPublisher = BehaviorSubject.create<Boolean>()

    // Clears the stored user data and notifies subscribers of the logout
    fun logout(): Completable {
        return Completable.create { emitter: CompletableEmitter ->
            preferencesUtil.resetPreferences()
            callHistoryDao.clear()
            // A BehaviorSubject, so a later subscriber also gets the last logout. It is emitted
            // before onComplete.
            logoutPublisher.onNext(true)
            emitter.onComplete()
        }
    }
}
