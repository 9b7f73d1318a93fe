/*
 * Reads and writes CallHistoryItem rows in the call_history table through Room. The constructor
 * builds two reusable statements over the shared RoomDatabase: an insert adapter that maps an
 * item's five fields onto placeholders, and a delete-all statement. insert() and clear() run
 * synchronously on the calling thread. getAll() returns an RxJava Single whose callable runs the
 * SELECT and maps each row back into a CallHistoryItem.
 */
package com.valmebex.mobpay.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.valmebex.mobpay.model.CallHistoryItem;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the call_history table. Each write runs between beginTransaction() and endTransaction(), and setTransactionSuccessful()
 * is reached only when the write did not throw.
 */
public final class CallHistoryDaoImpl implements CallHistoryDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<CallHistoryItem> insertionAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public CallHistoryDaoImpl(RoomDatabase _database) {
    this.database = _database;
    this.insertionAdapter = new EntityInsertionAdapter<CallHistoryItem>(_database) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that collides on a primary or unique key replaces the stored row
        // instead of failing the insert.
        return "INSERT OR REPLACE INTO `call_history` (`id`,`code`,`phone`,`date`,`is_local`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CallHistoryItem value) {
        // Placeholders are 1-based and follow the column list: 1 id, 2 code, 3 phone, 4 date, 5
        // is_local. Null fields go through bindNull() instead of a value binder.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPhone());
        }
        if (value.getDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDate());
        }
        // is_local is never bound as null: the boolean is stored as 1 for true and 0 for false,
        // and getAll() turns it back with != 0.
        stmt.bindLong(5, value.isLocal() ? 1 : 0);
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(_database) {
      @Override
      public String createQuery() {
        return "DELETE FROM call_history";
      }
    };
  }

  /**
   * All five columns map directly to Long, String or boolean, so no type converters are needed and
   * the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void clear() {
    // Room guard against running this blocking call inside a suspending transaction's context.
    database.assertNotSuspendingTransaction();
    // The statement is taken before the try so that finally can hand it back to release() even when executeUpdateDelete()
    // throws.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    // Wrapping the single DELETE in a transaction means an exception leaves the table unchanged,
    // since endTransaction() without setTransactionSuccessful() rolls back.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Reached only if the delete succeeded, while endTransaction() in finally runs either way.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public void insert(final CallHistoryItem item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The adapter acquires, binds and releases its own statement; an exception here skips
      // setTransactionSuccessful(), so endTransaction() rolls the insert back.
      insertionAdapter.insert(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Single<List<CallHistoryItem>> getAll() {
    final String _sql = "SELECT * FROM call_history";
    // The 0 is the count of bound arguments, because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createSingle runs the callable on each subscription and emits its list; an empty table
    // yields an empty list, not an error.
    return RxRoom.createSingle(new Callable<List<CallHistoryItem>>() {
      @Override
      public List<CallHistoryItem> call() {
        // false skips copying the cursor into memory, and null means there is no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow
          // throws if a column is missing from the result.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfIsLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "is_local");
          final List<CallHistoryItem> _result = new ArrayList<CallHistoryItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CallHistoryItem _item;
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final boolean _tmpIsLocal;
            // Any non-zero value reads as true, so a stored 1 gives true and 0 gives false.
            _tmpIsLocal = _cursor.getInt(_cursorIndexOfIsLocal) != 0;
            _item = new CallHistoryItem(_tmpId,_tmpCode,_tmpPhone,_tmpDate,_tmpIsLocal);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or a mapping step
          // throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // _statement is created once outside call() and reused on every call, so it goes to release()
        // only when this Callable is finalized.
        _statement.release();
      }
    });
  }
}
