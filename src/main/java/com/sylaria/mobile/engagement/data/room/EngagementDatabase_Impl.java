/*
 * Wires a Room database with three tables, EngagementItem, MessageTemplate and Inbox, at schema
 * version 16. createOpenHelper gives the SQLite helper factory a RoomOpenHelper delegate. That
 * delegate creates or drops the schema, checks it against the expected table layouts, and on open
 * stores the database and starts invalidation tracking. createInvalidationTracker watches the same
 * three tables. clearAllTables empties them in one transaction. Each of the three DAO getters
 * builds its implementation once, using double-checked locking over a volatile field, and hands
 * back that same object afterwards.
 */
package com.sylaria.mobile.engagement.data.room;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import engagement.dao.EngagementItemDao;
import engagement.dao.EngagementItemDaoImpl;
import engagement.dao.InboxDaoImpl;
import engagement.dao.InboxDao;

import app.data.templates.MessageTemplateDaoImpl;
import app.data.templates.MessageTemplateDao;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EngagementDatabase_Impl extends EngagementDatabase {
  // Null until getInboxDao first runs. It is volatile so the unlocked null check in the getter
  // sees an instance another thread wrote inside the synchronized block.
  private volatile InboxDao inboxDao;

  // Cache for getEngagementItemDao, under the same volatile, lock-on-first-use rule as inboxDao.
  private volatile EngagementItemDao engagementItemDao;

  // Cache for getMessageTemplateDao. It is filled once with a MessageTemplateDaoImpl and never
  // reset in this class.
  private volatile MessageTemplateDao messageTemplateDao;

  // Builds the open helper for the database described by the configuration.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The version number given here is the schema version this code expects; raising it without a
    // matching migration leads the open helper to take the drop-and-recreate path in dropAllTables,
    // which loses all stored rows.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(16) {
      // Creates the schema and records the identity hash.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets the statement run against a file that already holds the table without
        // failing. The text id is the only primary key. Flag columns such as isChecked are INTEGER
        // NOT NULL. The 41 columns here match the 41-entry capacity of the validation map.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EngagementItem` (`id` TEXT NOT NULL, `directLink` TEXT NOT NULL, `parentId` TEXT NOT NULL, `rootId` TEXT NOT NULL, `type` TEXT NOT NULL, `rootType` TEXT NOT NULL, `parentType` TEXT NOT NULL, `channel` TEXT, `profiles` TEXT NOT NULL, `content` TEXT NOT NULL, `abstractContent` TEXT NOT NULL, `context` TEXT, `attachment` TEXT, `manualSentiment` INTEGER NOT NULL, `createdDate` TEXT NOT NULL, `ubxSortingDate` TEXT NOT NULL, `actions` TEXT NOT NULL, `tagIds` TEXT NOT NULL, `lastInboundMessageAt` TEXT, `replyTimeInSeconds` INTEGER, `team_member_id` INTEGER, `team_member_name` TEXT, `team_member_img_url` TEXT, `displayName` TEXT NOT NULL, `tags` TEXT NOT NULL, `isConnection` INTEGER NOT NULL, `isChecked` INTEGER NOT NULL, `isFlagged` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `isHidden` INTEGER NOT NULL, `isDeletable` INTEGER NOT NULL, `isHideable` INTEGER NOT NULL, `isLikeable` INTEGER NOT NULL, `isPreliminary` INTEGER NOT NULL, `isMention` INTEGER NOT NULL, `timesShared` INTEGER NOT NULL, `reactions` TEXT NOT NULL, `data` TEXT, `totalItems` INTEGER, `nextPagingKey` TEXT, `previousPagingKey` TEXT, PRIMARY KEY(`id`))");
        // MessageTemplate uses an integer primary key, and all three of its columns are required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MessageTemplate` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `template` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // In Inbox only identityId may be null; unresolved is a required integer.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Inbox` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `config` TEXT NOT NULL, `identityId` INTEGER, `unresolved` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Holds the identity hash that RoomOpenHelper reads back on later opens to tell whether
        // the stored schema still matches this code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id with INSERT OR REPLACE keeps a single row that is overwritten each time.
        // This hash string must equal the first hash passed to RoomOpenHelper below, or every open
        // is treated as a schema mismatch.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ca57695ed84acde03831d88c384abc79')");
      }

      // Drops all tables and notifies the registered callbacks.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS keeps the drop from failing when a table is absent. No foreign keys are
        // declared, so the drop order of the three tables does not matter.
        _db.execSQL("DROP TABLE IF EXISTS `EngagementItem`");
        _db.execSQL("DROP TABLE IF EXISTS `MessageTemplate`");
        _db.execSQL("DROP TABLE IF EXISTS `Inbox`");
        // mCallbacks is null when no callbacks were registered, so the loop is skipped. The loop
        // walks by index and notifies each callback in registration order.
        if (EngagementDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = EngagementDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            EngagementDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Notifies the registered callbacks that the database was created.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables has built a fresh schema. Each registered callback is told in
        // order, and none is told if the list is null.
        if (EngagementDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = EngagementDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            EngagementDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Stores the opened database and notifies the registered callbacks.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored on the instance before the tracker is set up and before the
        // callbacks run, so both already find the open database through this object.
        EngagementDatabase_Impl.this.mDatabase = _db;
        EngagementDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (EngagementDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = EngagementDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            EngagementDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // No work is done once migrations finish.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Runs before any migration step is applied.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers found in the file, so migration statements do not
        // collide with them.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares the expected table layouts with the ones found in the database.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each column entry below must mirror the CREATE TABLE statement in createAllTables exactly,
        // including type, not-null flag and primary key position; any drift makes onValidateSchema
        // report a mismatch and the database fails to open.
        final HashMap<String, TableInfo.Column> _columnsEngagementItem = new HashMap<String, TableInfo.Column>(41);
        // The arguments are name, declared type, not-null flag, primary key position and default
        // value. Here id is position 1; every other column uses 0 and a null default.
        _columnsEngagementItem.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsEngagementItem.put("directLink", new TableInfo.Column("directLink", "TEXT", true, 0, null, 1));
        _columnsEngagementItem.put("parentId", new TableInfo.Column("parentId", "TEXT", true, 0, null, 1));
        _columnsEngagementItem.put("rootId", new TableInfo.Column("rootId", "TEXT", true, 0, null, 1));
        _columnsEngagementItem.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsEngagementItem.put("rootType", new TableInfo.Column("rootType", "TEXT", true, 0, null, 1));
        _columnsEngagementItem.put("parentType", new TableInfo.Column("parentType", "TEXT", true, 0, null, 1));
        _columnsEngagementItem.put("channel", new TableInfo.Column("channel", "TEXT", false, 0, null, 1));
        _columnsEngagementItem.put("profiles", new TableInfo.Column("profiles", "TEXT", true, 0, null, 1));
        _columnsEngagementItem.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
        _columnsEngagementItem.put("abstractContent", new TableInfo.Column("abstractContent", "TEXT", true, 0, null, 1));
        _columnsEngagementItem.put("context", new TableInfo.Column("context", "TEXT", false, 0, null, 1));
        _columnsEngagementItem.put("attachment", new TableInfo.Column("attachment", "TEXT", false, 0, null, 1));
        // Although it is a sentiment value, manualSentiment is required as an INTEGER, so a row
        // without it cannot match this layout.
        _columnsEngagementItem.put("manualSentiment", new TableInfo.Column("manualSentiment", "INTEGER", true, 0, null, 1));
        _columnsEngagementItem.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0, null, 1));
        _columnsEngagementItem.put("ubxSortingDate", new TableInfo.Column("ubxSortingDate", "TEXT", true, 0, null, 1));
        _columnsEngagementItem.put("actions", new TableInfo.Column("actions", "TEXT", true, 0, null, 1));
        _columnsEngagementItem.put("tagIds", new TableInfo.Column("tagIds", "TEXT", true, 0, null, 1));
        _columnsEngagementItem.put("lastInboundMessageAt", new TableInfo.Column("lastInboundMessageAt", "TEXT", false, 0, null, 1));
        _columnsEngagementItem.put("replyTimeInSeconds", new TableInfo.Column("replyTimeInSeconds", "INTEGER", false, 0, null, 1));
        _columnsEngagementItem.put("team_member_id", new TableInfo.Column("team_member_id", "INTEGER", false, 0, null, 1));
        _columnsEngagementItem.put("team_member_name", new TableInfo.Column("team_member_name", "TEXT", false, 0, null, 1));
        _columnsEngagementItem.put("team_member_img_url", new TableInfo.Column("team_member_img_url", "TEXT", false, 0, null, 1));
        _columnsEngagementItem.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, 1));
        _columnsEngagementItem.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, 1));
        _columnsEngagementItem.put("isConnection", new TableInfo.Column("isConnection", "INTEGER", true, 0, null, 1));
        _columnsEngagementItem.put("isChecked", new TableInfo.Column("isChecked", "INTEGER", true, 0, null, 1));
        _columnsEngagementItem.put("isFlagged", new TableInfo.Column("isFlagged", "INTEGER", true, 0, null, 1));
        _columnsEngagementItem.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, 1));
        _columnsEngagementItem.put("isHidden", new TableInfo.Column("isHidden", "INTEGER", true, 0, null, 1));
        _columnsEngagementItem.put("isDeletable", new TableInfo.Column("isDeletable", "INTEGER", true, 0, null, 1));
        _columnsEngagementItem.put("isHideable", new TableInfo.Column("isHideable", "INTEGER", true, 0, null, 1));
        _columnsEngagementItem.put("isLikeable", new TableInfo.Column("isLikeable", "INTEGER", true, 0, null, 1));
        _columnsEngagementItem.put("isPreliminary", new TableInfo.Column("isPreliminary", "INTEGER", true, 0, null, 1));
        _columnsEngagementItem.put("isMention", new TableInfo.Column("isMention", "INTEGER", true, 0, null, 1));
        _columnsEngagementItem.put("timesShared", new TableInfo.Column("timesShared", "INTEGER", true, 0, null, 1));
        _columnsEngagementItem.put("reactions", new TableInfo.Column("reactions", "TEXT", true, 0, null, 1));
        _columnsEngagementItem.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, 1));
        _columnsEngagementItem.put("totalItems", new TableInfo.Column("totalItems", "INTEGER", false, 0, null, 1));
        _columnsEngagementItem.put("nextPagingKey", new TableInfo.Column("nextPagingKey", "TEXT", false, 0, null, 1));
        _columnsEngagementItem.put("previousPagingKey", new TableInfo.Column("previousPagingKey", "TEXT", false, 0, null, 1));
        // Both sets are empty because the table declares no foreign keys or indices. Adding an
        // index to the CREATE statement without adding it here makes validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysEngagementItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEngagementItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEngagementItem = new TableInfo("EngagementItem", _columnsEngagementItem, _foreignKeysEngagementItem, _indicesEngagementItem);
        // TableInfo.read returns the layout actually stored in the file, and equals compares it
        // column by column with the expected one. A missing column or a changed not-null flag is
        // enough to fail.
        final TableInfo _existingEngagementItem = TableInfo.read(_db, "EngagementItem");
        if (!_infoEngagementItem.equals(_existingEngagementItem)) {
          // The check stops at the first table that differs. The message names the table and its
          // model class and prints the expected and found layouts, so a drift in EngagementItem
          // hides any later one in MessageTemplate or Inbox.
          return new RoomOpenHelper.ValidationResult(false, "EngagementItem(com.sylaria.mobile.engagement.data.model.inboxfeed.EngagementItem).\n"
                  + " Expected:\n" + _infoEngagementItem + "\n"
                  + " Found:\n" + _existingEngagementItem);
        }
        // MessageTemplate is checked only after EngagementItem has matched, with its three columns
        // built the same way.
        final HashMap<String, TableInfo.Column> _columnsMessageTemplate = new HashMap<String, TableInfo.Column>(3);
        _columnsMessageTemplate.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMessageTemplate.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsMessageTemplate.put("template", new TableInfo.Column("template", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageTemplate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageTemplate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageTemplate = new TableInfo("MessageTemplate", _columnsMessageTemplate, _foreignKeysMessageTemplate, _indicesMessageTemplate);
        final TableInfo _existingMessageTemplate = TableInfo.read(_db, "MessageTemplate");
        // A mismatch here returns at once, so Inbox is not inspected on that open.
        if (!_infoMessageTemplate.equals(_existingMessageTemplate)) {
          return new RoomOpenHelper.ValidationResult(false, "MessageTemplate(com.sylaria.mobile.engagement.data.model.context.MessageTemplate).\n"
                  + " Expected:\n" + _infoMessageTemplate + "\n"
                  + " Found:\n" + _existingMessageTemplate);
        }
        // The Inbox layout has five entries, with id as primary key position 1 and identityId the
        // only nullable column.
        final HashMap<String, TableInfo.Column> _columnsInbox = new HashMap<String, TableInfo.Column>(5);
        _columnsInbox.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsInbox.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsInbox.put("config", new TableInfo.Column("config", "TEXT", true, 0, null, 1));
        _columnsInbox.put("identityId", new TableInfo.Column("identityId", "INTEGER", false, 0, null, 1));
        _columnsInbox.put("unresolved", new TableInfo.Column("unresolved", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInbox = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInbox = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInbox = new TableInfo("Inbox", _columnsInbox, _foreignKeysInbox, _indicesInbox);
        final TableInfo _existingInbox = TableInfo.read(_db, "Inbox");
        // Inbox is the last table checked; if it differs, the validation fails with both layouts
        // in the message.
        if (!_infoInbox.equals(_existingInbox)) {
          return new RoomOpenHelper.ValidationResult(false, "Inbox(com.sylaria.mobile.engagement.data.model.inboxfeed.Inbox).\n"
                  + " Expected:\n" + _infoInbox + "\n"
                  + " Found:\n" + _existingInbox);
        }
        // Reached only when all three tables matched, so the open goes on with no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ca57695ed84acde03831d88c384abc79", "4cb4da06b9688b07048a4618b9a3e68a");
    // The file name comes from the configuration, and the RoomOpenHelper becomes the callback that
    // the underlying helper calls on create, upgrade and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration creates the helper. The create, migrate and open
    // callbacks above run later, when a database is first requested from it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The table names passed here must list every table created in createAllTables, so that changes
  // to any of them notify observers; no shadow tables or views exist, hence the empty maps.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Writes to any of these named tables reach registered observers. A table added to
    // createAllTables but left out of this list would change without any notice to them.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "EngagementItem","MessageTemplate","Inbox");
  }

  @Override
  public void clearAllTables() {
    // Fails at once on the main thread, since the deletes, checkpoint and VACUUM below do blocking
    // disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so if one throws, none of the deletions are
      // committed.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `EngagementItem`");
      _db.execSQL("DELETE FROM `MessageTemplate`");
      _db.execSQL("DELETE FROM `Inbox`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in the finally block even when a delete failed. It checkpoints the write-ahead log
      // before the VACUUM that follows, and the cursor is closed straight away because only the
      // checkpoint's effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller had an outer transaction open,
      // endTransaction leaves it active and this step is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Each DAO type mapped to the type converters its implementation requires.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation asks for, so Room can
    // check that every needed converter was supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(InboxDao.class, InboxDaoImpl.requiredConverters());
    _typeConvertersMap.put(EngagementItemDao.class, EngagementItemDaoImpl.requiredConverters());
    // The key and the implementation created in getMessageTemplateDao must stay paired.
    _typeConvertersMap.put(MessageTemplateDao.class, MessageTemplateDaoImpl.requiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // The set is empty: no auto-migration spec classes are needed.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are declared here, so any upgrade from an older version depends on
    // what the database configuration provides.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public EngagementItemDao getEngagementItemDao() {
    // The fast path reads the volatile field without locking once the DAO exists.
    if (engagementItemDao != null) {
      return engagementItemDao;
    } else {
      // The lock is this database object, which all three DAO getters share.
      synchronized(this) {
        // A second check is needed because another thread may have built the DAO while this one
        // waited. For example, if two threads both see null above, the first creates the DAO and
        // the second finds it here and returns that same object.
        if(engagementItemDao == null) {
          engagementItemDao = new EngagementItemDaoImpl(this);
        }
        return engagementItemDao;
      }
    }
  }

  // Same lazy pattern as getEngagementItemDao, building the inbox DAO once.
  @Override
  public InboxDao getInboxDao() {
    if (inboxDao != null) {
      return inboxDao;
    } else {
      synchronized(this) {
        if(inboxDao == null) {
          // Built at most once under the lock and handed this database instance.
          inboxDao = new InboxDaoImpl(this);
        }
        return inboxDao;
      }
    }
  }

  // Same lazy pattern; this getter returns the MessageTemplateDaoImpl as the template DAO.
  @Override
  public MessageTemplateDao getMessageTemplateDao() {
    if (messageTemplateDao != null) {
      return messageTemplateDao;
    } else {
      synchronized(this) {
        if(messageTemplateDao == null) {
          // Created once with this database. Every later call returns the same object from the
          // cached field.
          messageTemplateDao = new MessageTemplateDaoImpl(this);
        }
        return messageTemplateDao;
      }
    }
  }
}
