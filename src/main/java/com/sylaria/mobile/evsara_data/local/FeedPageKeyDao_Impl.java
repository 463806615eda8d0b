/*
 * Keeps one nullable next-page key per integer filter in the paging_keys table. Each method here
 * suspends through CoroutinesRoom. Insert and delete run as transactions on the transaction
 * executor. The lookup is a cancellable read without a transaction that returns null when the
 * filter has no row. A null key is written as SQL NULL and read back as null, so an absent key
 * stays distinct from any number, including 0.
 */
package com.sylaria.mobile.evsara_data.local;

import kotlin.Unit;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;

import kotlin.coroutines.Continuation;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FeedPageKeyDao_Impl implements FeedPageKeyDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FeedPageKey> __insertionAdapterOfFeedPageKey;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByFilter;

  public FeedPageKeyDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeedPageKey = new EntityInsertionAdapter<FeedPageKey>(__db) {
      @Override
      protected String createQuery() {
        // Because filter is the primary key, saving a key for a filter that already has one
        // replaces it. For example, saving (2, 40) and then (2, null) leaves only (2, null).
        return "INSERT OR REPLACE INTO `paging_keys` (`filter`,`nextKey`) VALUES (?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final FeedPageKey entity) {
        statement.bindLong(1, entity.getFilter());
        // getNextKey is a boxed Integer, so this null check must come before bindLong, which would
        // otherwise unbox null and throw.
        if (entity.getNextKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getNextKey());
        }
      }
    };
    this.__preparedStmtOfDeleteByFilter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM paging_keys WHERE filter = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final FeedPageKey feedPageKey,
      final Continuation<? super Unit> $completion) {
    // Runs on Room's transaction executor and resumes the caller through $completion once the row
    // is committed.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFeedPageKey.insert(feedPageKey);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Rolls back unless setTransactionSuccessful ran, so a failed insert leaves the previous
          // key in place.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByFilter(final int filter, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Takes the shared compiled statement; the outer finally returns it even if the delete
        // fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByFilter.acquire();
        int _argIndex = 1;
        // The filter fills the only placeholder; a filter with no saved key deletes nothing.
        _stmt.bindLong(_argIndex, filter);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteByFilter.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getByFilter(final int filter,
      final Continuation<? super FeedPageKey> $completion) {
    final String _sql = "SELECT * FROM paging_keys WHERE filter = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, filter);
    // The signal lets a cancelled coroutine stop the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false runs the read without a transaction, on the query executor rather than the transaction
    // one.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FeedPageKey>() {
      @Override
      public FeedPageKey call() throws Exception {
        // false skips copying the cursor into memory; the cursor is closed in the finally block
        // below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "filter");
          final int _cursorIndexOfNextKey = CursorUtil.getColumnIndexOrThrow(_cursor, "nextKey");
          final FeedPageKey _result;
          // filter is the primary key, so at most one row can match and only the first is read; no
          // row yields null.
          if (_cursor.moveToFirst()) {
            final int _tmpFilter;
            _tmpFilter = _cursor.getInt(_cursorIndexOfFilter);
            final Integer _tmpNextKey;
            // getInt has no way to report NULL, so without this check an absent key would come
            // back as a number.
            if (_cursor.isNull(_cursorIndexOfNextKey)) {
              _tmpNextKey = null;
            } else {
              _tmpNextKey = _cursor.getInt(_cursorIndexOfNextKey);
            }
            _result = new FeedPageKey(_tmpFilter,_tmpNextKey);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Returns the pooled query object so its bind slots can be reused; the statement must
          // not be run after this.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns no converter classes, so nothing is registered for this DAO in the database's
  // converter map.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
