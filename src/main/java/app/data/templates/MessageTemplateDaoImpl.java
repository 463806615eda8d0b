/*
 * Stores MessageTemplate rows (id, name, template) in SQLite through Room and reads them back in
 * pages. Every write is a suspend call that runs inside its own transaction. The write paths
 * differ in how they treat an id that is already stored: insertAll replaces the row, upsert
 * updates it in place, and deleteAll empties the table. The prepared statements are built once in
 * the constructor and reused for every call. The paging source re-reads the table when Room
 * reports a change to it.
 */
package app.data.templates;

import android.database.Cursor;

import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sylaria.mobile.engagement.data.model.context.MessageTemplate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The implementation of {@link MessageTemplateDao} over the `MessageTemplate` table, in the shape
 * room-compiler 2.6 generates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageTemplateDaoImpl implements MessageTemplateDao {
  // The database that every statement and transaction here goes through; every adapter below is
  // bound to it.
  private final RoomDatabase __db;

  // Writes with INSERT OR REPLACE, so an incoming template whose id matches a stored row deletes
  // that row and takes its place. A list that holds the same id twice keeps only the last one.
  private final EntityInsertionAdapter<MessageTemplate> __insertionAdapterOfMessageTemplate;

  // Held across calls and handed out by acquire; each user must release it so the next deleteAll
  // can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Pairs a plain INSERT with an UPDATE. Room tries the insert first and, when it fails on a
  // unique constraint, runs the update for that same entity instead. An existing id is therefore
  // overwritten in place rather than deleted and inserted again.
  private final EntityUpsertionAdapter<MessageTemplate> __upsertionAdapterOfMessageTemplate;

  public MessageTemplateDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageTemplate = new EntityInsertionAdapter<MessageTemplate>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `MessageTemplate` (`id`,`name`,`template`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final MessageTemplate entity) {
        bindTemplate(statement, entity);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM MessageTemplate";
      }
    };
    this.__upsertionAdapterOfMessageTemplate = new EntityUpsertionAdapter<MessageTemplate>(new EntityInsertionAdapter<MessageTemplate>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT INTO `MessageTemplate` (`id`,`name`,`template`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final MessageTemplate entity) {
        bindTemplate(statement, entity);
      }
    }, new EntityDeletionOrUpdateAdapter<MessageTemplate>(__db) {
      @Override
      protected String createQuery() {
        // The id appears twice: placeholders 1 to 3 set the new values and placeholder 4 picks the
        // row, and both come from the same getId.
        return "UPDATE `MessageTemplate` SET `id` = ?,`name` = ?,`template` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final MessageTemplate entity) {
        bindTemplate(statement, entity);
        // Fills the WHERE placeholder. For a template with id 5 the statement becomes SET id = 5,
        // … WHERE id = 5, so the key of the updated row never changes.
        statement.bindLong(4, entity.getId());
      }
    });
  }

  // Binds the columns in the order that every INSERT and the UPDATE here list them: id at 1, name
  // at 2, template at 3.
  private static void bindTemplate(final SupportSQLiteStatement statement, final MessageTemplate entity) {
    statement.bindLong(1, entity.getId());
    statement.bindString(2, entity.getName());
    statement.bindString(3, entity.getTemplate());
  }

  // The columns are plain numbers and text, so no type converter classes are listed.
  public static List<Class<?>> requiredConverters() {
    return Collections.<Class<?>>emptyList();
  }

  @Override
  public Object upsert(final List<MessageTemplate> templates, final Continuation<? super Unit> continuation) {
    // The true flag marks the work as transactional, so Room runs the callable on its transaction
    // executor and resumes the caller when it returns.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // One transaction covers the whole list. If any row throws, endTransaction runs without
        // setTransactionSuccessful and rolls back every row already written.
        __db.beginTransaction();
        try {
          __upsertionAdapterOfMessageTemplate.upsert(templates);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAll(final List<MessageTemplate> templates, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          // Each element reuses the one compiled statement, rebound with that element's values.
          __insertionAdapterOfMessageTemplate.insert(templates);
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
        // The statement is acquired before the transaction and released in the outer finally, so
        // it returns to the shared slot even when the delete or the commit throws.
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
  public PagingSource<Integer, MessageTemplate> getPagingSource() {
    // The query takes no arguments, so it holds zero bind slots. The paging source adds its own
    // LIMIT and OFFSET for each page and watches the MessageTemplate table so that it can
    // invalidate itself.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM MessageTemplate", 0);
    return new LimitOffsetPagingSource<MessageTemplate>(_statement, __db, "MessageTemplate") {
      @Override
      protected List<MessageTemplate> convertRows(final Cursor cursor) {
        // Columns are looked up by name once per page; a missing column throws instead of reading
        // from a wrong index.
        final int _id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int _template = CursorUtil.getColumnIndexOrThrow(cursor, "template");
        final List<MessageTemplate> _result = new ArrayList<MessageTemplate>(cursor.getCount());
        while (cursor.moveToNext()) {
          _result.add(new MessageTemplate(cursor.getInt(_id), cursor.getString(_name), cursor.getString(_template)));
        }
        return _result;
      }
    };
  }

  @Override
  public Object replaceAllTemplates(final List<MessageTemplate> templates, final Continuation<? super Unit> continuation) {
    // Runs the body declared on MessageTemplateDao itself and passes this instance, so the calls
    // inside that body land on the methods above.
    return MessageTemplateDao.DefaultImpls.replaceAllTemplates(MessageTemplateDaoImpl.this, templates, continuation);
  }
}
