/*
 * Implements a Room database with the single table notification_entry and hands out one lazily
 * built NotificationEntryDao. createOpenHelper wires a RoomOpenHelper delegate for schema version
 * 2. The delegate creates the table and records the identity hash, checks after a create or
 * migration that the table on disk has the expected columns, and on open stores the database and
 * starts the invalidation tracker before running registered callbacks. The CREATE TABLE text, the
 * expected TableInfo and the identity hash must all describe the same schema, or opening fails.
 */
package com.sylaria.mobile.core.notifications;

import androidx.room.InvalidationTracker;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import app.notifications.NotificationEntryDao;
import notificationdao.NotificationEntryDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDatabase_Impl extends NotificationDatabase {
  // Declared volatile so that a DAO built under the lock in notificationEntryDao is seen fully
  // constructed by threads that read it without locking.
  private volatile NotificationEntryDao _notificationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // 2 is the schema version that RoomOpenHelper compares with the version stored in the file;
    // any other stored version sends the open through migration handling.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Table and columns as NotificationEntry and NotificationEntryDao's queries name them. A
        // `NotificationEntry` table with `id`, `elementId` and `timestamp` columns left every DAO
        // query failing on a missing table, so this side was changed to match the DAO.
        db.execSQL("CREATE TABLE IF NOT EXISTS `notification_entry` (`notificationId` INTEGER NOT NULL, `element_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, PRIMARY KEY(`notificationId`))");
        // Room's bookkeeping table; the next statement stores in it the hash of the schema that
        // created the file.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash literal must stay identical to the first hash passed to RoomOpenHelper at the
        // end of this call. On each open RoomOpenHelper compares the stored value with that
        // argument and throws if they differ.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '13534a04907985710d1a56ab3bb8c027')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // On the destructive path the table and its rows are dropped before the callbacks hear
        // onDestructiveMigration; room_master_table is not dropped here.
        db.execSQL("DROP TABLE IF EXISTS `notification_entry`");
        // mCallbacks may be null, which is why each hook checks it before looping.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Stores the open handle and starts the invalidation tracker before the registered
        // callbacks run, so a callback that queries or observes already has a working database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        // Removes any FTS sync triggers left behind after a migration.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          SupportSQLiteDatabase db) {
        // Sized for the three columns. Each TableInfo.Column gives the name, SQL type, NOT NULL
        // flag and position in the primary key, where 0 means the column is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsNotificationEntry = new HashMap<String, TableInfo.Column>(3);
        // Primary-key position 1 matches PRIMARY KEY(`notificationId`) in createAllTables;
        // changing either one alone makes this check fail.
        _columnsNotificationEntry.put("notificationId", new TableInfo.Column("notificationId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationEntry.put("element_id", new TableInfo.Column("element_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationEntry.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected, so an index added to the table by other SQL
        // makes the comparison below fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationEntry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationEntry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationEntry = new TableInfo("notification_entry", _columnsNotificationEntry, _foreignKeysNotificationEntry, _indicesNotificationEntry);
        // Reads the live table's columns, foreign keys and indices from SQLite.
        final TableInfo _existingNotificationEntry = TableInfo.read(db, "notification_entry");
        // On a mismatch the message shows both the expected and the found schema; RoomOpenHelper
        // turns a false result into an IllegalStateException.
        if (! _infoNotificationEntry.equals(_existingNotificationEntry)) {
          return new RoomOpenHelper.ValidationResult(false, "notification_entry(app.notifications.NotificationEntry).\n"
                  + " Expected:\n" + _infoNotificationEntry + "\n"
                  + " Found:\n" + _existingNotificationEntry);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "13534a04907985710d1a56ab3bb8c027", "ecbb3daf5890a83ab687275383b1b467");
    // Builds the platform open helper from the configuration's context, file name and factory,
    // with the Room callback above driving create, upgrade and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no FTS shadow tables and no views map onto notification_entry, so only
    // writes to that table invalidate observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "notification_entry");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed; the delete
    // below runs inside a transaction on the writable database.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Removes the rows but keeps the table, so the schema and room_master_table are left
      // untouched.
      _db.execSQL("DELETE FROM `notification_entry`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // There are no auto-migrations, so moving between versions depends on migrations registered
    // with the builder or on destructive fallback.
    return new ArrayList<Migration>();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps each DAO to the type converter classes it needs from the builder;
    // NotificationEntryDaoImpl reports its own list.
    _typeConvertersMap.put(NotificationEntryDao.class, NotificationEntryDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public NotificationEntryDao notificationEntryDao() {
    // Double-checked locking: the unlocked read serves the usual case, and the second check under
    // the lock stops two racing threads from each building a DAO.
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationEntryDaoImpl(this);
        }
        return _notificationDao;
      }
    }
  }
}
