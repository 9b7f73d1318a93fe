/*
 * Room database for the single call_history table. It creates one CallHistoryDao on first request,
 * tracks changes on call_history, and builds the SQLite open helper. That helper's delegate
 * creates, drops, opens and validates the schema. On open it stores the database handle and starts
 * the tracker before each registered callback's onOpen runs. Create and destructive-migration
 * events go to the same callback list. The hash string written into room_master_table is the same
 * value passed to RoomOpenHelper after the delegate.
 */
package com.valmebex.mobpay.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.valmebex.mobpay.database.dao.CallHistoryDao;
import com.valmebex.mobpay.database.dao.CallHistoryDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CallHistoryDatabase_Impl extends CallHistoryDatabase {
  /**
   * Written only inside the lock but read without it; volatile makes a DAO published by one thread
   * visible to the others.
   */
  private volatile CallHistoryDao callHistoryDaoImpl;

  @Override
  public CallHistoryDao callHistoryDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second check
    // inside the lock stops two racing threads from each building a DAO.
    if (callHistoryDaoImpl != null) {
      return callHistoryDaoImpl;
    } else {
      synchronized(this) {
        if(callHistoryDaoImpl == null) {
          callHistoryDaoImpl = new CallHistoryDaoImpl(this);
        }
        return callHistoryDaoImpl;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Goes through callHistoryDao(), so clearing also creates the DAO if nothing has requested it
    // yet.
    callHistoryDao().clear();
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so both maps stay empty and call_history is the
    // only table observed.
    HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "call_history");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's argument 1 is the schema version; the first string after the delegate must
    // equal the hash inserted by createAllTables.
    RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Creates the schema and stores its identity hash.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names, types and nullability here must match the expected map in onValidateSchema,
        // or validation fails on open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `call_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `code` TEXT, `phone` TEXT, `date` TEXT, `is_local` INTEGER NOT NULL)");
        // IF NOT EXISTS lets this run against a file that already holds the master table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id overwrites the stored hash instead of adding a second
        // row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4a918429e35c12b086417b1fef8fd5dd')");
      }

      // Drops the table and notifies the registered callbacks.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `call_history`");
        // Guarded because mCallbacks may be null; the size is read once, and then each callback
        // runs in list order.
        if (CallHistoryDatabase_Impl.this.mCallbacks != null) {
          int _size = CallHistoryDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            CallHistoryDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Forwards creation of a new database to each registered callback, in list order.
        if (CallHistoryDatabase_Impl.this.mCallbacks != null) {
          int _size = CallHistoryDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            CallHistoryDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Assigned first, so it is already set when internalInitInvalidationTracker and the list
        // entries are called.
        CallHistoryDatabase_Impl.this.mDatabase = _db;
        // Tracker setup comes before the callback loop, so callbacks run against an already
        // initialised tracker.
        CallHistoryDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (CallHistoryDatabase_Impl.this.mCallbacks != null) {
          int _size = CallHistoryDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            CallHistoryDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers after migration; this schema declares no FTS
        // table.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks that the existing table matches the expected columns.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 5 matches the five columns. Each entry gives name, SQL type, notNull and
        // primary-key position; for example, id is position 1 and nullable, matching its
        // declaration without NOT NULL.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsCallHistory = new HashMap<String, androidx.room.util.TableInfo.Column>(5);
        _columnsCallHistory.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsCallHistory.put("code", new androidx.room.util.TableInfo.Column("code", "TEXT", false, 0, null, 1));
        _columnsCallHistory.put("phone", new androidx.room.util.TableInfo.Column("phone", "TEXT", false, 0, null, 1));
        _columnsCallHistory.put("date", new androidx.room.util.TableInfo.Column("date", "TEXT", false, 0, null, 1));
        // is_local is the only column with notNull true, mirroring its NOT NULL in
        // createAllTables.
        _columnsCallHistory.put("is_local", new androidx.room.util.TableInfo.Column("is_local", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysCallHistory = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesCallHistory = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoCallHistory = new androidx.room.util.TableInfo("call_history", _columnsCallHistory, _foreignKeysCallHistory, _indicesCallHistory);
        // Reads the actual columns, foreign keys and indices of call_history from the opened file.
        final androidx.room.util.TableInfo _existingCallHistory = androidx.room.util.TableInfo.read(_db, "call_history");
        // Any difference, such as a missing column or is_local losing NOT NULL, fails validation,
        // and the message shows both descriptions.
        if (! _infoCallHistory.equals(_existingCallHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "call_history(com.valmebex.mobpay.model.CallHistoryItem).\n"
                  + " Expected:\n" + _infoCallHistory + "\n"
                  + " Found:\n" + _existingCallHistory);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4a918429e35c12b086417b1fef8fd5dd", "cb3744f7dc94724b705d02289654981f");
    // The file name comes from the configuration, and the RoomOpenHelper built above becomes the
    // callback for create, open and migration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configuration's factory builds the actual helper, so that factory's choice of
    // implementation decides the SQLite backend used.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps the DAO interface to the converter classes listed by
    // CallHistoryDaoImpl.getRequiredConverters().
    HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    _typeConvertersMap.put(CallHistoryDao.class, CallHistoryDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
