/*
 * Reads and writes NetworkProfileUsageEntry rows in the given Room database, turning each entry's
 * Map<String,Integer> into JSON text and back through one MapJsonConverter per DAO. saveUsage
 * inserts or replaces the row for a dateStamp inside a write transaction. getUsage fetches the
 * single row for one date, and getUsagesForDate fetches every row at or after a date. Each
 * suspending method hands a Callable to CoroutinesRoom.execute, which runs it on Room's executor
 * and resumes the continuation with its result.
 */
package com.sylaria.mobile.publisher.norteren.room;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class NetworkProfileUsageDaoImpl implements ProfileUsageDao {
  private final RoomDatabase database;

  /**
   * Prepares the INSERT statement once and rebinds it for each entry saved.
   */
  private final EntityInsertionAdapter<NetworkProfileUsageEntry> insertionAdapter;

  private final MapJsonConverter converters = new MapJsonConverter();

  private final SharedSQLiteStatement deleteAdapter;

  public NetworkProfileUsageDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<NetworkProfileUsageEntry>(database) {
      @Override
      protected String createQuery() {
        // Because dateStamp is the primary key, OR REPLACE overwrites the whole stored map for an
        // existing date instead of merging it. For example, saving {a:1} and then {b:2} for date 5
        // leaves only {b:2}.
        return "INSERT OR REPLACE INTO `NetworkProfileUsageEntry` (`dateStamp`,`profileUsageMap`) VALUES (?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final NetworkProfileUsageEntry entity) {
        statement.bindLong(1, entity.getDateStamp());
        // The map is stored as JSON text in a NOT NULL column, so the converter must produce a
        // string for every entry.
        statement.bindString(2, converters.toJson(entity.getProfileUsageMap()));
      }
    };
    this.deleteAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM NetworkProfileUsageEntry WHERE dateStamp < ?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because this DAO builds its converter directly and needs none from the
   * database.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object saveUsage(final NetworkProfileUsageEntry profileUsageEntry,
      final Continuation<? super Unit> continuation) {
    // The true flag marks the work as a transaction, so Room runs it on its transaction executor.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // If the insert throws, setTransactionSuccessful is never reached, so endTransaction rolls
        // the insert back.
        database.beginTransaction();
        try {
          insertionAdapter.insert(profileUsageEntry);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getUsage(final int date,
      final Continuation<? super NetworkProfileUsageEntry> continuation) {
    // With a non-null bound value, IS matches exactly like =.
    final String _sql = "SELECT * FROM NetworkProfileUsageEntry WHERE dateStamp IS ?";
    // Taken from a shared pool with one argument slot. It is released in the finally block so that
    // it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, date);
    // This signal lets cancellation of the calling coroutine abort the query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<NetworkProfileUsageEntry>() {
      @Override
      public NetworkProfileUsageEntry call() {
        // The false argument means the cursor is read directly rather than copied first.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfDateStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "dateStamp");
          final int _cursorIndexOfProfileUsageMap = CursorUtil.getColumnIndexOrThrow(_cursor, "profileUsageMap");
          final NetworkProfileUsageEntry _result;
          // Only the first row is read, which is enough because dateStamp is the primary key. If
          // no row matches, the result is null.
          if (_cursor.moveToFirst()) {
            final int _tmpDateStamp;
            _tmpDateStamp = _cursor.getInt(_cursorIndexOfDateStamp);
            final Map<String, Integer> _tmpProfileUsageMap;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfProfileUsageMap);
            // The stored JSON text is turned back into the usage map.
            _tmpProfileUsageMap = converters.fromJson(_tmp);
            _result = new NetworkProfileUsageEntry(_tmpDateStamp, _tmpProfileUsageMap);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getUsagesForDate(final int date,
      final Continuation<? super List<NetworkProfileUsageEntry>> continuation) {
    // Matches every row on or after the date: date 20 returns rows for 20, 21 and later. There is
    // no ORDER BY, so row order is whatever SQLite returns.
    final String _sql = "SELECT * FROM NetworkProfileUsageEntry WHERE dateStamp >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, date);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<NetworkProfileUsageEntry>>() {
      @Override
      public List<NetworkProfileUsageEntry> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfDateStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "dateStamp");
          final int _cursorIndexOfProfileUsageMap = CursorUtil.getColumnIndexOrThrow(_cursor, "profileUsageMap");
          // The list is presized to the row count, and stays empty when nothing matches.
          final List<NetworkProfileUsageEntry> _result = new ArrayList<NetworkProfileUsageEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final NetworkProfileUsageEntry _item;
            final int _tmpDateStamp;
            _tmpDateStamp = _cursor.getInt(_cursorIndexOfDateStamp);
            final Map<String, Integer> _tmpProfileUsageMap;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfProfileUsageMap);
            _tmpProfileUsageMap = converters.fromJson(_tmp);
            _item = new NetworkProfileUsageEntry(_tmpDateStamp, _tmpProfileUsageMap);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
