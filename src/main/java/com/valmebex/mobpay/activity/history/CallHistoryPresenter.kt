/*
 * Reads and writes the call-history table through CallHistoryDao on the io scheduler and delivers
 * results on the main thread. loadHistory fetches all rows and passes them to the attached view.
 * saveCall inserts a copy of the dialed item stamped with the current date, and on success calls
 * loadHistory, so the list refreshes after every saved call.
 */
package com.valmebex.mobpay.activity.history

import app.mvp.BasePresenter
import app.market.util.DateUtils
import com.valmebex.mobpay.database.dao.CallHistoryDao
import com.valmebex.mobpay.model.CallHistoryItem
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date

class CallHistoryPresenter(
        private val callHistoryDao: CallHistoryDao
    ) : BasePresenter<CallHistoryView>() {

    fun loadHistory() {
        // The DAO result is turned into an Observable so both paths share the same scheduler and
        // subscribe pattern.
        callHistoryDao.getAll()
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { result -> onHistoryLoaded(result) },
                        { throwable -> onLoadError(throwable) }
                )
    }

    private fun onHistoryLoaded(result: List<CallHistoryItem>) {
        // The view is null while detached, and then the rows are dropped; toList hands the view a
        // new list rather than the DAO's own.
        view?.showHistory(result.toList())
    }

    private fun onLoadError(throwable: Throwable) {
        // no-op
    }

    fun saveCall(item: CallHistoryItem) {
        // The insert runs inside create, so it executes on the io scheduler when subscribe is
        // called, not on the caller's thread.
        Observable.create<CallHistoryItem> { emitter -> createCallRecord(item, emitter) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { result -> onCallSaved(result) },
                        { throwable -> onSaveError(throwable) }
                )
    }

    private fun createCallRecord(item: CallHistoryItem, emitter: ObservableEmitter<CallHistoryItem>) {
        // Code, phone and isLocal are copied from the tapped item, and only the date is new, taken
        // from the current time via DateUtils.format.
        val newItem = CallHistoryItem(code = item.code, phone = item.phone, date = DateUtils.format(Date()), isLocal = item.isLocal)
        callHistoryDao.insert(newItem)
        emitter.onNext(newItem)
    }

    private fun onCallSaved(result: CallHistoryItem) {
        // The saved item itself is not used; a full reload picks up the inserted row.
        loadHistory()
    }

    private fun onSaveError(throwable: Throwable) {
        // no-op
    }
}
