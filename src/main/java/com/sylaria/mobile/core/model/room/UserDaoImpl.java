/*
 * Keeps one user record in the Room table `user` and turns each row back into a User, with the
 * identities list stored as a single text column through a UserConverters instance. insertUser and
 * deleteAll each run in their own transaction on Room's coroutine executor. getUser reads once and
 * hands its result to a continuation. observeUser returns a Flow that re-runs the same query
 * whenever Room reports a change to `user`. The row-to-User mapping is written out twice, in
 * getUser and observeUser, and the insert binds the same columns in reverse, so a column change
 * has to be made in all three places.
 */
package com.sylaria.mobile.core.model.room;

import kotlin.Unit;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.identity.Identity;
import app.identity.User;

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

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDaoImpl implements UserDao {
  // The database that every query and transaction here runs on; both statement wrappers are built
  // against it in the constructor.
  private final RoomDatabase database;

  // Binds each User to the prepared INSERT; insertUser is its only caller.
  private final EntityInsertionAdapter<User> insertionAdapter;

  // One converter instance serves the write path and both read paths, so identitiesToJson and
  // parseIdentities must round-trip: a list stored by insertUser has to come back equal from
  // getUser and observeUser.
  private final UserConverters converters = new UserConverters();

  // A reusable DELETE statement; every acquire must be paired with a release, as deleteAll does in
  // its outer finally.
  private final SharedSQLiteStatement deleteAdapter;

  // Only builds the two statement wrappers against db; no SQL is run here.
  public UserDaoImpl(final RoomDatabase db) {
    this.database = db;
    this.insertionAdapter = new EntityInsertionAdapter<User>(db) {
      @Override
      protected String createQuery() {
        // OR REPLACE makes an insert that collides with an existing row's primary key or unique
        // constraint remove that row first, so saving the same user again overwrites it instead of
        // failing. The nine placeholders map in order to the nine listed columns.
        return "INSERT OR REPLACE INTO `user` (`id`,`username`,`first_name`,`last_name`,`uid`,`email`,`culture`,`timezone`,`identities`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final User entity) {
        // Placeholder indices start at 1 and follow the column list in createQuery. Swapping two
        // string binds would store one field in another's column without any error, since they are
        // all bound the same way.
        statement.bindLong(1, entity.getId());
        // Strings are bound with no null branch, and Android's SQLite bindString rejects null with
        // IllegalArgumentException, so every text getter used here must return a non-null value.
        statement.bindString(2, entity.getUsername());
        statement.bindString(3, entity.getFirstName());
        statement.bindString(4, entity.getLastName());
        statement.bindString(5, entity.getUid());
        statement.bindString(6, entity.getEmail());
        statement.bindString(7, entity.getCulture());
        statement.bindString(8, entity.getTimezone());
        final String _tmp;
        // The whole identities list becomes one string in column 9 rather than rows of another
        // table; parseIdentities reverses this on read.
        _tmp = converters.identitiesToJson(entity.getIdentities());
        statement.bindString(9, _tmp);
      }
    };
    this.deleteAdapter = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user";
        return _query;
      }
    };
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> arg0) {
    // The true argument marks the work as a transaction, so Room runs it on its transaction
    // executor. The continuation receives Unit once the delete has committed.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction opens and released in the outer
        // finally. It therefore goes back to the pool whether the delete, the commit or
        // endTransaction throws.
        final SupportSQLiteStatement _stmt = deleteAdapter.acquire();
        try {
          database.beginTransaction();
          try {
            // Removes every row. After that getUser returns null, and observeUser emits null once
            // the change is reported.
            _stmt.executeUpdateDelete();
            // Reached only if the delete did not throw; without this call, endTransaction rolls
            // the delete back.
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          deleteAdapter.release(_stmt);
        }
      }
    }, arg0);
  }

  @Override
  public Object getUser(final Continuation<? super User> arg0) {
    // LIMIT 1 with no ORDER BY: if the table ever holds more than one row, SQLite decides which
    // row comes back.
    final String _sql = "SELECT * FROM user LIMIT 1";
    // The query has zero bind arguments. It is taken from Room's pool and must be released, which
    // the finally below does after this single run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancelling the calling coroutine abort the query while it is running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<User>() {
      @Override
      public User call() throws Exception {
        // The false argument reads the cursor directly instead of copying it into memory; the
        // finally closes it.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indices are looked up by name, so the column order of SELECT * does not matter.
          // A missing column throws IllegalArgumentException instead of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfCulture = CursorUtil.getColumnIndexOrThrow(_cursor, "culture");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfIdentities = CursorUtil.getColumnIndexOrThrow(_cursor, "identities");
          final User _result;
          // On an empty table moveToFirst returns false and the method returns null.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpCulture;
            _tmpCulture = _cursor.getString(_cursorIndexOfCulture);
            final String _tmpTimezone;
            _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            final List<Identity> _tmpIdentities;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfIdentities);
            // Parses the stored identities string back into a list; it must accept whatever
            // identitiesToJson wrote in insertUser.
            _tmpIdentities = converters.parseIdentities(_tmp);
            // The User is built by position: a row with id 7 and username "u1" gives new User(7,
            // "u1", ...), so the argument order must follow the User constructor's parameters.
            _result = new User(_tmpId,_tmpUsername,_tmpFirstName,_tmpLastName,_tmpUid,_tmpEmail,_tmpCulture,_tmpTimezone,_tmpIdentities);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query happen on success, on a missing
          // column and on cancellation alike; the query is not used again after this call.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  @Override
  public Object insertUser(final User user, final Continuation<? super Unit> arg1) {
    // Runs as a transaction on Room's transaction executor. A failed insert never marks the
    // transaction successful, so endTransaction rolls it back.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // Binds user through the adapter and executes the INSERT OR REPLACE. Once it commits,
          // Room's change tracking makes observeUser's query run again.
          insertionAdapter.insert(user);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Flow<User> observeUser() {
    // The same single-row query as getUser, acquired once here and reused for every re-run of the
    // Flow.
    final String _sql = "SELECT * FROM user LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs the callable each time its invalidation tracker reports a change to `user`, and
    // the Flow emits the new User or null. The false argument means each read is not wrapped in a
    // transaction.
    return CoroutinesRoom.createFlow(database, false, new String[]{"user"}, new Callable<User>() {
      @Override
      public User call() throws Exception {
        // Each emission opens a fresh cursor and closes it in the finally. Unlike in getUser, the
        // statement is not released here because the next emission still needs it.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfCulture = CursorUtil.getColumnIndexOrThrow(_cursor, "culture");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfIdentities = CursorUtil.getColumnIndexOrThrow(_cursor, "identities");
          final User _result;
          // Uses the same mapping as getUser: an empty table gives null, otherwise the first row
          // becomes a User.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpCulture;
            _tmpCulture = _cursor.getString(_cursorIndexOfCulture);
            final String _tmpTimezone;
            _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            final List<Identity> _tmpIdentities;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfIdentities);
            _tmpIdentities = converters.parseIdentities(_tmp);
            _result = new User(_tmpId,_tmpUsername,_tmpFirstName,_tmpLastName,_tmpUid,_tmpEmail,_tmpCulture,_tmpTimezone,_tmpIdentities);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is handed back only when this Callable is garbage-collected, because the
      // Flow may run it any number of times while it is being collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list because this DAO creates its own UserConverters rather than asking the
  // database for registered type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
