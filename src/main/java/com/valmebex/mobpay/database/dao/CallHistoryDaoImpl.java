package com.valmebex.mobpay.database.dao;

import android.database.Cursor;

import androidx.room.a1.b_2;
import androidx.room.a1.c_2;
import androidx.room.e0;
import androidx.room.q0;
import androidx.room.t0;
import androidx.room.u0;
import androidx.room.x0;

import b.s.a.f_2;

import com.valmebex.mobpay.model.CallHistoryItem;

import e.a.r;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the call_history table. Each write runs between database.c() and database.g(), and A()
 * is reached only when the write did not throw.
 */
public final class CallHistoryDaoImpl implements CallHistoryDao {
  private final q0 database;

  private final e0<CallHistoryItem> insertionAdapter;

  private final x0 deleteAllStatement;

  public CallHistoryDaoImpl(q0 _database) {
    this.database = _database;
    this.insertionAdapter = new e0<CallHistoryItem>(_database) {
      @Override
      public String d() {
        // OR REPLACE means an insert that conflicts with an existing key replaces that row instead
        // of failing.
        return "INSERT OR REPLACE INTO `call_history` (`id`,`code`,`phone`,`date`,`is_local`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void g(f_2 stmt, CallHistoryItem value) {
        // Placeholders are 1-based and follow the column list: 1 id, 2 code, 3 phone, 4 date, 5
        // is_local. Null fields go through A() instead of a value binder.
        if (value.getId() == null) {
          stmt.A(1);
        } else {
          stmt.Y(1, value.getId());
        }
        if (value.getCode() == null) {
          stmt.A(2);
        } else {
          stmt.s(2, value.getCode());
        }
        if (value.getPhone() == null) {
          stmt.A(3);
        } else {
          stmt.s(3, value.getPhone());
        }
        if (value.getDate() == null) {
          stmt.A(4);
        } else {
          stmt.s(4, value.getDate());
        }
        // is_local is stored as an integer, so true is written as 1 and false as 0.
        stmt.Y(5, value.isLocal() ? 1 : 0);
      }
    };
    this.deleteAllStatement = new x0(_database) {
      @Override
      public String d() {
        final String _query = "DELETE FROM call_history";
        return _query;
      }
    };
  }

  /**
   * Empty because every column maps directly to a Long, String or boolean.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void clear() {
    database.b();
    // The statement is taken before the try so that finally can hand it back to f() even when u()
    // throws.
    final f_2 _stmt = deleteAllStatement.a();
    database.c();
    try {
      _stmt.u();
      // Reached only if the delete succeeded, while g() in finally runs either way.
      database.A();
    } finally {
      database.g();
      deleteAllStatement.f(_stmt);
    }
  }

  @Override
  public void insert(final CallHistoryItem item) {
    database.b();
    database.c();
    try {
      insertionAdapter.i(item);
      database.A();
    } finally {
      database.g();
    }
  }

  @Override
  public r<List<CallHistoryItem>> getAll() {
    final String _sql = "SELECT * FROM call_history";
    // Zero arguments, because the query has no placeholders.
    final t0 _statement = t0.f(_sql, 0);
    return u0.c(new Callable<List<CallHistoryItem>>() {
      @Override
      public List<CallHistoryItem> call() {
        final Cursor _cursor = c_2.b(database, _statement, false, null);
        try {
          // Columns are looked up by name, so the order in which SELECT * returns them does not
          // matter.
          final int _cursorIndexOfId = b_2.e(_cursor, "id");
          final int _cursorIndexOfCode = b_2.e(_cursor, "code");
          final int _cursorIndexOfPhone = b_2.e(_cursor, "phone");
          final int _cursorIndexOfDate = b_2.e(_cursor, "date");
          final int _cursorIndexOfIsLocal = b_2.e(_cursor, "is_local");
          // Presized to the row count, so an empty table yields an empty list, never null.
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
            // Any nonzero integer reads as true and 0 reads as false.
            _tmpIsLocal = _cursor.getInt(_cursorIndexOfIsLocal) != 0;
            _item = new CallHistoryItem(_tmpId,_tmpCode,_tmpPhone,_tmpDate,_tmpIsLocal);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if building an item throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // _statement is created once outside call() and reused on every call, so it goes to z()
        // only when this Callable is finalized.
        _statement.z();
      }
    });
  }
}
