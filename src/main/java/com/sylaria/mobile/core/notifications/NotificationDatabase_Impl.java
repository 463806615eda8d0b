package com.sylaria.mobile.core.notifications;

import androidx.room.InvalidationTracker;

import migration.AutoMigrationSpec;
import app.migration.Migration;
import app.notifications.NotificationEntryDao;
import notificationdao.NotificationEntryDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import room.DatabaseConfiguration;
import room.RoomOpenHelper;

import roomutil.DBUtil;
import roomutil.TableInfo;

import sqlite.SupportSQLiteDatabase;
import sqlite.SupportSQLiteOpenHelper;

/**
 * Room database implementation at schema version 2 holding only the NotificationEntry table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDatabase_Impl extends NotificationDatabase {
  private volatile NotificationEntryDao _notificationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationEntry` (`id` INTEGER NOT NULL, `elementId` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored identity hash must match the one passed to RoomOpenHelper below, or opening
        // the database fails the identity check.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '13534a04907985710d1a56ab3bb8c027')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `NotificationEntry`");
        // Destructive migration drops data, so registered callbacks are told after the table is
        // removed.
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
        // Assigned before the tracker is initialised so the tracker and callbacks see an open
        // database.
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
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          SupportSQLiteDatabase db) {
        // Expected schema; any column type, nullability or primary-key change must be mirrored
        // here and in createAllTables, or validation fails on open.
        final HashMap<String, TableInfo.Column> _columnsNotificationEntry = new HashMap<String, TableInfo.Column>(3);
        _columnsNotificationEntry.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationEntry.put("elementId", new TableInfo.Column("elementId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationEntry.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationEntry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationEntry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationEntry = new TableInfo("NotificationEntry", _columnsNotificationEntry, _foreignKeysNotificationEntry, _indicesNotificationEntry);
        final TableInfo _existingNotificationEntry = TableInfo.read(db, "NotificationEntry");
        // A mismatch is reported with both expected and found layouts rather than thrown here.
        if (! _infoNotificationEntry.equals(_existingNotificationEntry)) {
          return new RoomOpenHelper.ValidationResult(false, "NotificationEntry(com.sylaria.mobile.core.notifications.NotificationEntry).\n"
                  + " Expected:\n" + _infoNotificationEntry + "\n"
                  + " Found:\n" + _existingNotificationEntry);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "13534a04907985710d1a56ab3bb8c027", "ecbb3daf5890a83ab687275383b1b467");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only NotificationEntry changes trigger observer invalidation.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "NotificationEntry");
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations exist, so upgrades rely on manually supplied migrations or destructive
    // fallback.
    return new ArrayList<Migration>();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(NotificationEntryDao.class, NotificationEntryDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public NotificationEntryDao getNotificationDao() {
    // Double-checked locking; the volatile field makes the DAO built inside the lock visible to
    // other threads.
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
