/*
 * Room database implementation for one table of favourite product ids. When the database is built,
 * Room calls createOpenHelper. On first open, that helper creates the table and the master row,
 * and it checks the stored schema against the expected one. On each open it stores the database
 * and starts the invalidation tracker that watches the favorites table. The DAO is created once
 * and shared by every caller of favoritesDao.
 */
package com.valmebex.mobile.market.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.valmebex.mobile.market.database.dao.FavoritesDao;
import com.valmebex.mobile.market.database.dao.FavoritesDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What Room's annotation processor would generate for FavoritesDatabase (version 1, one table:
 * favorites(id INTEGER NOT NULL PRIMARY KEY)); Room.databaseBuilder finds it by this name.
 */
public final class FavoritesDatabase_Impl extends FavoritesDatabase {
  /**
   * volatile lets the unlocked first check in favoritesDao see a fully built DAO set by another
   * thread.
   */
  private volatile FavoritesDao favoritesDao;

  @Override
  public FavoritesDao favoritesDao() {
    if (favoritesDao != null) {
      return favoritesDao;
    }
    // Double-checked: the lock is taken only while no DAO exists, and the second check stops two
    // threads from each creating one.
    synchronized (this) {
      if (favoritesDao == null) {
        favoritesDao = new FavoritesDao_Impl(this);
      }
      return favoritesDao;
    }
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since it runs SQL on the writable database
    // synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Rows are deleted but the table is kept, inside one transaction, so a failure leaves the
      // rows as they were.
      _db.execSQL("DELETE FROM `favorites`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
    // Only the favorites table is tracked, with no shadow or view tables, so writes to it notify
    // the Room observers of that table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "favorites");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate for schema version 1, the number RoomOpenHelper compares with the version stored in
    // the file.
    RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favorites` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The master row keeps the schema identity hash at the fixed id 42. On later opens,
        // RoomOpenHelper compares it with the hash passed to its constructor to detect a changed
        // schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4c8ba71997427a705d4f102ba73ce0cc')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `favorites`");
        // mCallbacks holds the builder's callbacks; each one is told about the destructive drop.
        if (mCallbacks != null) {
          for (int _i = 0; _i < mCallbacks.size(); _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0; _i < mCallbacks.size(); _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The opened database is stored first, so the invalidation tracker and the callbacks that
        // follow can use it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0; _i < mCallbacks.size(); _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columns = new HashMap<>(1);
        // Expected column: id, INTEGER, not null, first primary key column, no default value.
        _columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _info = new TableInfo("favorites", _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existing = TableInfo.read(_db, "favorites");
        // A mismatch fails the open with a message that shows the expected table and the one
        // found.
        if (!_info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, "favorites.\n Expected:\n" + _info + "\n Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4c8ba71997427a705d4f102ba73ce0cc", "4c8ba71997427a705d4f102ba73ce0cc");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so the builder decides which SQLite helper is
    // used.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    _typeConvertersMap.put(FavoritesDao.class, FavoritesDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
