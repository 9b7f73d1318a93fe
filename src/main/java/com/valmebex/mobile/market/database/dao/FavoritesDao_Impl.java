/*
 * Reads and writes the favourite product ids in SQLite through Room. Both writes share one helper,
 * which binds the id to a reusable compiled statement and runs it inside a transaction. The read
 * builds a one-shot query and copies every row into a list. Every method first asserts that it is
 * not inside a suspending transaction, and each releases its statement or cursor in a finally
 * block.
 */
package com.valmebex.mobile.market.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * DAO for the favorites table, written as Room would generate it. Each write runs in its own
 * transaction.
 */
public final class FavoritesDao_Impl implements FavoritesDao {
  private final RoomDatabase database;

  private final SharedSQLiteStatement insertStatement;

  private final SharedSQLiteStatement deleteStatement;

  public FavoritesDao_Impl(RoomDatabase _database) {
    this.database = _database;
    this.insertStatement = new SharedSQLiteStatement(_database) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert that conflicts on a unique constraint replace the existing
        // row instead of failing.
        return "INSERT OR REPLACE INTO favorites (id) VALUES (?)";
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(_database) {
      @Override
      public String createQuery() {
        return "DELETE FROM favorites WHERE id = ?";
      }
    };
  }

  @Override
  public List<Long> getIds() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id FROM favorites", 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Sized to the cursor's row count, so filling it never grows the list.
      final List<Long> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.getLong(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(long id) {
    execute(insertStatement, id);
  }

  @Override
  public void delete(long id) {
    execute(deleteStatement, id);
  }

  private void execute(SharedSQLiteStatement statement, long id) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = statement.acquire();
    _stmt.bindLong(1, id);
    // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction rolls
    // the write back, leaving the table unchanged.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      statement.release(_stmt);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
