/*
 * Stores Inbox rows in SQLite through Room and exposes them as a Flow that emits again whenever
 * the Inbox table changes. EngagementJsonConverter turns each inbox's config into text on write
 * and parses it back on read. A missing identityId is stored as SQL NULL. Writes are suspend
 * calls, each in its own transaction. replaceAllInboxes runs the interface's body inside one
 * transaction, so all of its steps commit or roll back together.
 */
package engagement.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sylaria.mobile.engagement.data.model.inboxfeed.Inbox;

import engagement.json.EngagementJsonConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * The implementation of {@link InboxDao} over the `Inbox` table, in the shape room-compiler 2.6
 * generates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InboxDaoImpl implements InboxDao {
  private final RoomDatabase __db;

  // INSERT OR REPLACE: an inbox whose id is already stored replaces that row, so insertAll also
  // serves as an update.
  private final EntityInsertionAdapter<Inbox> __insertionAdapterOfInbox;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Created here rather than supplied by the database, which is why requiredConverters lists
  // nothing; the same instance serializes on write and parses in getAll.
  private final EngagementJsonConverter converters = new EngagementJsonConverter();

  public InboxDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInbox = new EntityInsertionAdapter<Inbox>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `Inbox` (`id`,`name`,`config`,`identityId`,`unresolved`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Inbox entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getName());
        statement.bindString(3, converters.serializeInboxConfig(entity.getConfig()));
        // identityId is nullable and is stored as NULL when absent. getAll maps NULL back to null
        // through isNull, so an identity of 0 and a missing identity stay distinct.
        if (entity.getIdentityId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getIdentityId());
        }
        statement.bindLong(5, entity.getUnresolved());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM Inbox";
      }
    };
  }

  public static List<Class<?>> requiredConverters() {
    return Collections.<Class<?>>emptyList();
  }

  @Override
  public Object insertAll(final List<Inbox> inboxes, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          // The whole list goes in one transaction, so a failure on any inbox rolls back all of
          // them.
          __insertionAdapterOfInbox.insert(inboxes);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // Released in the outer finally, so the shared statement is returned even if the delete or
        // the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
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
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<Inbox>> getAll() {
    // The statement is acquired once and reused for every emission. It is returned to Room's pool
    // only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Inbox", 0);
    // The true flag runs each read in a transaction. The table list tells Room's invalidation
    // tracker to run the query again, and emit the new list, after any write to Inbox.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"Inbox"}, new Callable<List<Inbox>>() {
      @Override
      public List<Inbox> call() {
        // The read sits in a transaction so all rows come from one consistent state; it is marked
        // successful only after the cursor has been read to the end.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _name = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _config = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
            final int _identityId = CursorUtil.getColumnIndexOrThrow(_cursor, "identityId");
            final int _unresolved = CursorUtil.getColumnIndexOrThrow(_cursor, "unresolved");
            final List<Inbox> _result = new ArrayList<Inbox>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              // A row (3, "Support", config text, NULL, 4) becomes an Inbox with id 3, the parsed
              // config, identityId null and unresolved 4.
              _result.add(new Inbox(_cursor.getInt(_id), _cursor.getString(_name),
                  converters.parseInboxConfig(_cursor.getString(_config)),
                  _cursor.isNull(_identityId) ? null : _cursor.getInt(_identityId),
                  _cursor.getInt(_unresolved)));
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // Runs when the garbage collector reclaims the callable, which happens once the flow can
        // no longer be collected, and returns the query to the pool.
        _statement.release();
      }
    });
  }

  @Override
  public Object replaceAllInboxes(final List<Inbox> inboxes, final Continuation<? super Unit> continuation) {
    // withTransaction opens one transaction around the interface's body and passes it a
    // continuation bound to that transaction. Every DAO call in the body joins the same
    // transaction, so a failure partway rolls all of those calls back.
    return RoomDatabaseKt.withTransaction(__db,
        transactionContinuation -> InboxDao.DefaultImpls.replaceAllInboxes(InboxDaoImpl.this, inboxes, transactionContinuation), continuation);
  }
}
