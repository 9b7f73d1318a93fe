package com.valmebex.mobpay.database;

import androidx.room.a0;
import androidx.room.i0;
import androidx.room.s0;

import com.valmebex.mobpay.database.dao.CallHistoryDao;
import com.valmebex.mobpay.database.dao.CallHistoryDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CallHistoryDatabase_Impl extends CallHistoryDatabase {
  /**
   * Volatile so the unlocked fast-path read sees a fully constructed DAO.
   */
  private volatile CallHistoryDao callHistoryDaoImpl;

  @Override
  public CallHistoryDao callHistoryDao() {
    if (callHistoryDaoImpl != null) {
      return callHistoryDaoImpl;
    } else {
      // Rechecked under the lock so concurrent first calls create only one DAO per database.
      synchronized(this) {
        if(callHistoryDaoImpl == null) {
          callHistoryDaoImpl = new CallHistoryDaoImpl(this);
        }
        return callHistoryDaoImpl;
      }
    }
  }

  @Override
  protected i0 e() {
    // No shadow tables or views are declared; only call_history is tracked.
    HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
    return new i0(this, _shadowTablesMap, _viewTables, "call_history");
  }

  @Override
  protected b.s.a.c_2 f(a0 configuration) {
    // The first hash string after this callback must equal the one written into room_master_table
    // during creation.
    s0 _openCallback = new s0(configuration, new s0.a_2(1) {
      // Creates the schema and stores its identity hash.
      @Override
      public void a(b.s.a.b_2 _db) {
        // Column names, types and nullability here must match the expected map in g, or validation
        // fails on open.
        _db.r("CREATE TABLE IF NOT EXISTS `call_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `code` TEXT, `phone` TEXT, `date` TEXT, `is_local` INTEGER NOT NULL)");
        _db.r("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 with INSERT OR REPLACE keeps a single hash row instead of adding one per
        // run.
        _db.r("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4a918429e35c12b086417b1fef8fd5dd')");
      }

      // Drops the table and notifies the registered callbacks.
      @Override
      public void b(b.s.a.b_2 _db) {
        _db.r("DROP TABLE IF EXISTS `call_history`");
        // Skipped when the list is null; entries are called in index order.
        if (CallHistoryDatabase_Impl.this.h != null) {
          int _size = CallHistoryDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            CallHistoryDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void c(b.s.a.b_2 _db) {
        if (CallHistoryDatabase_Impl.this.h != null) {
          int _size = CallHistoryDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            CallHistoryDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(b.s.a.b_2 _db) {
        // Assigned first, so it is already set when r and the list entries are called.
        CallHistoryDatabase_Impl.this.a = _db;
        CallHistoryDatabase_Impl.this.r(_db);
        if (CallHistoryDatabase_Impl.this.h != null) {
          int _size = CallHistoryDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            CallHistoryDatabase_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(b.s.a.b_2 _db) {
      }

      @Override
      public void f(b.s.a.b_2 _db) {
        androidx.room.a1.c_2.a(_db);
      }

      // Checks that the existing table matches the expected columns.
      @Override
      protected s0.b_2 g(b.s.a.b_2 _db) {
        // Mirrors the CREATE TABLE statement: is_local is the only NOT NULL column and id the only
        // primary-key column.
        final HashMap<String, androidx.room.a1.f_2.a_2> _columnsCallHistory = new HashMap<String, androidx.room.a1.f_2.a_2>(5);
        _columnsCallHistory.put("id", new androidx.room.a1.f_2.a_2("id", "INTEGER", false, 1, null, 1));
        _columnsCallHistory.put("code", new androidx.room.a1.f_2.a_2("code", "TEXT", false, 0, null, 1));
        _columnsCallHistory.put("phone", new androidx.room.a1.f_2.a_2("phone", "TEXT", false, 0, null, 1));
        _columnsCallHistory.put("date", new androidx.room.a1.f_2.a_2("date", "TEXT", false, 0, null, 1));
        _columnsCallHistory.put("is_local", new androidx.room.a1.f_2.a_2("is_local", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.a1.f_2.b_2> _foreignKeysCallHistory = new HashSet<androidx.room.a1.f_2.b_2>(0);
        final HashSet<androidx.room.a1.f_2.d_2> _indicesCallHistory = new HashSet<androidx.room.a1.f_2.d_2>(0);
        final androidx.room.a1.f_2 _infoCallHistory = new androidx.room.a1.f_2("call_history", _columnsCallHistory, _foreignKeysCallHistory, _indicesCallHistory);
        final androidx.room.a1.f_2 _existingCallHistory = androidx.room.a1.f_2.a(_db, "call_history");
        // A mismatch is returned as a failed result carrying both layouts, not thrown here.
        if (! _infoCallHistory.equals(_existingCallHistory)) {
          return new s0.b_2(false, "call_history(com.valmebex.mobpay.model.CallHistoryItem).\n"
                  + " Expected:\n" + _infoCallHistory + "\n"
                  + " Found:\n" + _existingCallHistory);
        }
        return new s0.b_2(true, null);
      }
    }, "4a918429e35c12b086417b1fef8fd5dd", "cb3744f7dc94724b705d02289654981f");
    final b.s.a.c_2.b_2 _sqliteConfig = b.s.a.c_2.b_2.a(configuration.b)
        .c(configuration.c)
        .b(_openCallback)
        .a();
    final b.s.a.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> l() {
    // Keyed by DAO class; each value lists the converters that DAO requires.
    HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    _typeConvertersMap.put(CallHistoryDao.class, CallHistoryDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
