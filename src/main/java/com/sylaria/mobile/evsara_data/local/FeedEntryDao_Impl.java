/*
 * Stores and reads FeedEntry rows, each keyed by an integer filter plus a sorting position and
 * carrying one PostSet that PostJsonCodec turns into a text column and back. Inserting a list is a
 * blocking transaction on the caller's thread. Deleting one filter's rows is a suspending call
 * through CoroutinesRoom. Reading returns a PagingSource that loads one filter's rows page by page
 * with LIMIT and OFFSET, in ascending sorting order. One codec instance serves both the insert
 * binding and the row conversion, so both directions of the text format sit in one place.
 */
package com.sylaria.mobile.evsara_data.local;

import kotlin.Unit;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;

import com.sylaria.mobile.evsara_domain.model.local.posts.PostJsonCodec;
import com.sylaria.mobile.evsara_domain.model.local.posts.PostSet;

import kotlin.coroutines.Continuation;

import com.sylaria.mobile.evsara_domain.model.local.feed.FeedEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.paging.PagingSource;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.paging.LimitOffsetPagingSource;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FeedEntryDao_Impl implements FeedEntryDao {
  private final RoomDatabase __db;

  // Encodes the PostSet into the preliminaryPost column on insert and decodes it again in
  // convertRows.
  private final PostJsonCodec __converter = new PostJsonCodec();

  private final EntityInsertionAdapter<FeedEntry> __insertionAdapterOfFeedEntry;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByFilter;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FeedEntryDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE makes a row with the same filter and sorting pair, the table's composite
    // primary key, overwrite the old row instead of failing. For example, inserting filter 3,
    // sorting 0 twice keeps only the later post.
    this.__insertionAdapterOfFeedEntry = new EntityInsertionAdapter<FeedEntry>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `FeedEntry` (`filter`,`sorting`,`preliminaryPost`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final FeedEntry entity) {
        // Bind indexes are 1-based and follow the column order written in the INSERT text.
        statement.bindLong(1, entity.getFilter());
        statement.bindLong(2, entity.getSorting());
        statement.bindString(3, __converter.encodePostSet(entity.getPreliminaryPost()));
      }
    };
    // Compiled once and reused across calls through acquire and release, with the filter bound
    // fresh each time.
    this.__preparedStmtOfDeleteByFilter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FeedEntry WHERE filter = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FeedEntry";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<FeedEntry> items) {
    // Rejects a call made from a suspending transaction's context, because this blocking method
    // would not join that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // One transaction covers the whole list, so if any bind or insert throws, none of the items
    // are kept; an empty list commits nothing.
    try {
      __insertionAdapterOfFeedEntry.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      // Commits only if setTransactionSuccessful was reached, otherwise rolls back, and runs even
      // when the insert throws.
      __db.endTransaction();
    }
  }

  @Override
  public Object deleteByFilter(final int filter, final Continuation<? super Unit> $completion) {
    // true runs the block as a transaction on Room's transaction executor, and the caller resumes
    // through $completion when it finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByFilter.acquire();
        int _argIndex = 1;
        // A filter with no rows deletes nothing and still completes normally.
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
          // Hands the shared statement back even when the delete throws, so later calls can reuse
          // it.
          __preparedStmtOfDeleteByFilter.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public PagingSource<Integer, FeedEntry> pagingSource(final int filter) {
    // The filter is bound once here, so each PagingSource serves a single filter in its stored
    // sorting order.
    final String _sql = "SELECT * FROM FeedEntry WHERE filter = ? ORDER BY sorting ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, filter);
    // The table name lets the source observe FeedEntry and invalidate itself when the table
    // changes, for example after insertAll or deleteByFilter, so the pager reloads.
    return new LimitOffsetPagingSource<FeedEntry>(_statement, __db, "FeedEntry") {
      @Override
      protected List<FeedEntry> convertRows(final Cursor cursor) {
        // Column positions are looked up once per page rather than per row; a missing column
        // throws.
        final int _cursorIndexOfFilter = CursorUtil.getColumnIndexOrThrow(cursor, "filter");
        final int _cursorIndexOfSorting = CursorUtil.getColumnIndexOrThrow(cursor, "sorting");
        final int _cursorIndexOfPreliminaryPost = CursorUtil.getColumnIndexOrThrow(cursor, "preliminaryPost");
        // Presizes the list to the number of rows in this page's cursor.
        final List<FeedEntry> _result = new ArrayList<FeedEntry>(cursor.getCount());
        while(cursor.moveToNext()) {
          final FeedEntry _item;
          final int _tmpFilter;
          _tmpFilter = cursor.getInt(_cursorIndexOfFilter);
          final int _tmpSorting;
          _tmpSorting = cursor.getInt(_cursorIndexOfSorting);
          final PostSet _tmpPreliminaryPost;
          final String _tmp;
          _tmp = cursor.getString(_cursorIndexOfPreliminaryPost);
          // preliminaryPost is declared NOT NULL, so the codec receives the stored text of each
          // row.
          _tmpPreliminaryPost = __converter.decodePostSet(_tmp);
          _item = new FeedEntry(_tmpFilter,_tmpSorting,_tmpPreliminaryPost);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  // Returns no converter classes, so the database's converter map records an empty list for this
  // DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
