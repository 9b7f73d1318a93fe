/*
 * Provides the singleton repositories and the Room call history database, with the DAO taken from
 * that database. ProfileRepository depends on LogoutManager, which depends on the DAO, so building
 * either one opens a path to the database provider. When Room first creates call_history.db, the
 * database provider copies any rows from the legacy "callLogs" SQLite database. A flag set by the
 * legacy helper's onCreate tells the callback whether that legacy file existed before.
 */
package com.valmebex.mobpay.component

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.valmebex.mobpay.api.ApiService
import com.valmebex.mobpay.database.CallHistoryDatabase
import com.valmebex.mobpay.database.dao.CallHistoryDao
import com.valmebex.mobpay.repository.BankRepository
import com.valmebex.mobpay.repository.ContactUsRepository
import com.valmebex.mobpay.repository.CountryRepository
import com.valmebex.mobpay.repository.LogoutManager
import com.valmebex.mobpay.repository.ProfileRepository
import com.valmebex.mobpay.util.UserPreferences
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class DataModule {

    @Provides
    @Singleton
    fun provideContactUsRepository(context: Context, gson: Gson): ContactUsRepository {
        return ContactUsRepository(context, gson)
    }

    @Provides
    @Singleton
    fun provideCountryRepository(context: Context, gson: Gson): CountryRepository {
        return CountryRepository(context, gson)
    }

    @Provides
    @Singleton
    fun provideProfileRepository(
        preferencesUtil: UserPreferences,
        api: ApiService,
        logoutManager: LogoutManager,
    ): ProfileRepository {
        return ProfileRepository(preferencesUtil, api, logoutManager)
    }

    @Provides
    @Singleton
    fun provideLogoutManager(preferencesUtil: UserPreferences, callHistoryDao: CallHistoryDao): LogoutManager {
        return LogoutManager(preferencesUtil, callHistoryDao)
    }

    @Provides
    @Singleton
    fun provideBankRepository(context: Context, api: ApiService): BankRepository {
        return BankRepository(context, api)
    }

    @Provides
    @Singleton
    fun provideCallHistoryDatabase(context: Context): CallHistoryDatabase {
        // firstCreate is captured by the helper and read by the Room callback. It becomes true
        // only if legacyHelper's onCreate runs, which means the "callLogs" file did not exist when
        // it was opened.
        var firstCreate = false
        // The helper creates no tables and its onUpgrade does nothing; it only exposes an existing
        // legacy file, and version 1 keeps any upgrade step from running.
        val legacyHelper = object : SQLiteOpenHelper(context, "callLogs", null, 1) {
            override fun onCreate(db: SQLiteDatabase) {
                firstCreate = true
            }
            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }

        // Copies the rows of the legacy "callLogs" contacts table into call_history when that database already existed
        val callback = object : RoomDatabase.Callback() {
            // Room calls onCreate only when call_history.db is first created, so the copy runs at
            // most once for each creation of that database.
            override fun onCreate(db: SupportSQLiteDatabase) {
                // Opening the legacy database must come before the firstCreate check, because this
                // is the call that runs the helper's onCreate. If no legacy file exists, this
                // creates an empty one and the copy is skipped.
                val legacyDb = legacyHelper.readableDatabase
                if (!firstCreate) {
                    // All inserts share one transaction on the Room database.
                    db.beginTransaction()
                    var cursor: Cursor? = null
                    try {
                        cursor = legacyDb.rawQuery("SELECT * FROM contacts", null)
                        if (cursor != null && cursor.moveToFirst()) {
                            do {
                                var phoneNumber = cursor.getString(cursor.getColumnIndex("phone_number"))
                                // The prefix and every "%23" are stripped only when both appear.
                                // For example, "0801234567,5551%23" becomes "5551", while
                                // "5551%23" is kept as is.
                                if (phoneNumber.startsWith("0801234567,") && phoneNumber.contains("%23")) {
                                    phoneNumber = phoneNumber.replace("0801234567,", "").replace("%23", "")
                                }
                                val posStr = cursor.getString(cursor.getColumnIndex("position"))
                                // A position of "1" gives is_local 1. Any other number, such as
                                // "0", or any text that is not a number gives 0.
                                val isLocal = posStr.toIntOrNull()?.let { it == 1 } ?: false
                                val entry = ContentValues().apply {
                                    put("code", cursor.getString(cursor.getColumnIndex("code")))
                                    put("phone", phoneNumber)
                                    put("date", cursor.getString(cursor.getColumnIndex("date")))
                                    put("is_local", if (isLocal) 1 else 0)
                                }
                                // Each legacy row is mapped to one call_history row: code and date
                                // are copied, phone is the cleaned number, and is_local is 1 or 0.
                                db.insert("call_history", SQLiteDatabase.CONFLICT_ROLLBACK, entry)
                            } while (cursor.moveToNext())
                        }
                        cursor.close()
                    } catch (e: RuntimeException) {
                        cursor?.close()
                        // An error, such as a missing contacts table or a row without a phone
                        // number, stops the copy at that row and is only reported; the calls after
                        // the try still run.
                        FirebaseCrashlytics.getInstance().log("E/DataModule: $e")
                    }
                    // The transaction is committed even after a caught error, so the rows inserted
                    // before the failing row are kept.
                    db.setTransactionSuccessful()
                    db.endTransaction()
                }
                // The legacy helper is closed in both branches, including when no copy was done.
                legacyHelper.close()
            }
        }

        // The callback is attached before build, so it is in place when Room first opens and
        // creates the file.
        return Room.databaseBuilder(context, CallHistoryDatabase::class.java, "call_history.db")
            .addCallback(callback)
            .build()
    }

    @Provides
    fun provideCallHistoryDao(database: CallHistoryDatabase): CallHistoryDao {
        return database.callHistoryDao()
    }
}
