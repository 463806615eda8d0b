/*
 * Room data access for the notification_entry table. It inserts entries, finds one by element id,
 * and deletes those created at or before a cutoff. Each method first asserts that it is not inside
 * a suspending transaction, then runs on the calling thread. Both writes run in their own
 * transaction, so a failure leaves nothing half done.
 */
package notificationdao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.notifications.NotificationEntry;
import app.notifications.NotificationEntryDao;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Room DAO of the notification_entry table, in the shape room-compiler 2.6 generates; dates are
 * stored as epoch milliseconds.
 */
public final class NotificationEntryDaoImpl implements NotificationEntryDao {
  private final RoomDatabase __db;
  /**
   * Built once; its query uses INSERT OR ABORT, so a constraint conflict throws and the
   * transaction ends without being marked successful.
   */
  private final EntityInsertionAdapter<NotificationEntry> __insertionAdapter;
  /**
   * A single compiled statement that calls share; each call must acquire it and release it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

  public NotificationEntryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapter = new EntityInsertionAdapter<NotificationEntry>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `notification_entry` (`notificationId`,`element_id`,`created_at`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, NotificationEntry entity) {
        // The bind indexes follow the column order in the INSERT. createdAt must be set, because
        // getTime is called on it.
        statement.bindLong(1, entity.getNotificationId());
        statement.bindLong(2, entity.getElementId());
        statement.bindLong(3, entity.getCreatedAt().getTime());
      }
    };
    this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The comparison is <=, so with a cutoff of 1000 ms a row with created_at 1000 is deleted
        // too.
        return "DELETE FROM notification_entry WHERE created_at <= ?";
      }
    };
  }

  @Override
  public NotificationEntry findByElementId(int elementId) {
    // The 1 is the number of bound arguments. The query comes from a pool and goes back in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notification_entry WHERE element_id = ?", 1);
    _statement.bindLong(1, elementId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // No matching row gives null. With several matches, only the first row the cursor returns is
      // read.
      if (!_cursor.moveToFirst()) {
        return null;
      }
      final NotificationEntry _result = new NotificationEntry();
      _result.setNotificationId(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId")));
      _result.setElementId(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "element_id")));
      // The stored epoch milliseconds are turned back into a Date.
      _result.setCreatedAt(new Date(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "created_at"))));
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(NotificationEntry notificationEntry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapter.insert(notificationEntry);
      // Without this call, endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOlderThan(Date date) {
    __db.assertNotSuspendingTransaction();
    // Acquired outside the transaction and released in the outer finally, so the shared statement
    // is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderThan.acquire();
    _stmt.bindLong(1, date.getTime());
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteOlderThan.release(_stmt);
    }
  }

  /**
   * No converter classes are needed, because the Date is mapped to milliseconds by hand here.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
