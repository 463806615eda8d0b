package com.sylaria.mobile.engagement.data.room;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.InvalidationTracker;

import engagement.dao.EngagementItemDao;
import engagement.dao.EngagementItemDao2;
import engagement.dao.EngagementItemDaoImpl;
import engagement.dao.EngagementItemDaoImpl2;

import app.data.templates.InboxDaoImpl;
import app.data.templates.MessageTemplateDao;

import t3.g_2;
import t3.s_2;
import t3.u_2;

import z3.h_2;

/**
 * Warnings are suppressed for the raw generic maps and sets used in the schema check and converter
 * lookup.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EngagementDatabase_Impl extends EngagementDatabase {
  private volatile EngagementItemDao2 engagementItemDao2;

  private volatile EngagementItemDao engagementItemDao;

  private volatile MessageTemplateDao messageTemplateDao;

  // Builds the open helper for the database described by the configuration.
  @Override
  protected h_2 h(g_2 configuration) {
    // The version number given here is the schema version this code expects; raising it without a
    // matching migration leads the open helper to take the drop-and-recreate path in b, which
    // loses all stored rows.
    final u_2 _openCallback = new u_2(configuration, new u_2.b_2(16) {
      // Creates the schema and records the identity hash.
      @Override
      public void a(z3.g_2 _db) {
        _db.Q("CREATE TABLE IF NOT EXISTS `EngagementItem` (`id` TEXT NOT NULL, `directLink` TEXT NOT NULL, `parentId` TEXT NOT NULL, `rootId` TEXT NOT NULL, `type` TEXT NOT NULL, `rootType` TEXT NOT NULL, `parentType` TEXT NOT NULL, `channel` TEXT, `profiles` TEXT NOT NULL, `content` TEXT NOT NULL, `abstractContent` TEXT NOT NULL, `context` TEXT, `attachment` TEXT, `manualSentiment` INTEGER NOT NULL, `createdDate` TEXT NOT NULL, `ubxSortingDate` TEXT NOT NULL, `actions` TEXT NOT NULL, `tagIds` TEXT NOT NULL, `lastInboundMessageAt` TEXT, `replyTimeInSeconds` INTEGER, `team_member_id` INTEGER, `team_member_name` TEXT, `team_member_img_url` TEXT, `displayName` TEXT NOT NULL, `tags` TEXT NOT NULL, `isConnection` INTEGER NOT NULL, `isChecked` INTEGER NOT NULL, `isFlagged` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `isHidden` INTEGER NOT NULL, `isDeletable` INTEGER NOT NULL, `isHideable` INTEGER NOT NULL, `isLikeable` INTEGER NOT NULL, `isPreliminary` INTEGER NOT NULL, `isMention` INTEGER NOT NULL, `timesShared` INTEGER NOT NULL, `reactions` TEXT NOT NULL, `data` TEXT, `totalItems` INTEGER, `nextPagingKey` TEXT, `previousPagingKey` TEXT, PRIMARY KEY(`id`))");
        _db.Q("CREATE TABLE IF NOT EXISTS `MessageTemplate` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `template` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.Q("CREATE TABLE IF NOT EXISTS `Inbox` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `config` TEXT NOT NULL, `identityId` INTEGER, `unresolved` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.Q("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must equal the first hash passed to the open callback below; when
        // they differ, the stored schema is treated as not matching this code.
        _db.Q("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ca57695ed84acde03831d88c384abc79')");
      }

      // Drops all tables and notifies the registered callbacks.
      @Override
      public void b(z3.g_2 _db) {
        // Tables are dropped before callbacks run, so callbacks see a database without these
        // tables.
        _db.Q("DROP TABLE IF EXISTS `EngagementItem`");
        _db.Q("DROP TABLE IF EXISTS `MessageTemplate`");
        _db.Q("DROP TABLE IF EXISTS `Inbox`");
        // The callback list may be null when none were registered; every loop over it checks this
        // first.
        if (EngagementDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = EngagementDatabase_Impl.this.h.size(); _i < _size; _i++) {
            EngagementDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      // Notifies the registered callbacks that the database was created.
      @Override
      public void c(z3.g_2 _db) {
        if (EngagementDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = EngagementDatabase_Impl.this.h.size(); _i < _size; _i++) {
            EngagementDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      // Stores the opened database and notifies the registered callbacks.
      @Override
      public void d(z3.g_2 _db) {
        // The database is stored before the callbacks run so that they, and x, can rely on it
        // being set.
        EngagementDatabase_Impl.this.a = _db;
        EngagementDatabase_Impl.this.x(_db);
        if (EngagementDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = EngagementDatabase_Impl.this.h.size(); _i < _size; _i++) {
            EngagementDatabase_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      // Intentionally empty; nothing needs to run after migrations for this schema.
      @Override
      public void e(z3.g_2 _db) {
      }

      // Runs before migrations; the call on the database is made before any schema change is
      // applied.
      @Override
      public void f(z3.g_2 _db) {
        x3.b_2.b(_db);
      }

      // Compares the expected table layouts with the ones found in the database.
      @Override
      public u_2.c_2 g(z3.g_2 _db) {
        // Each column entry below must mirror the CREATE TABLE statement in a exactly, including
        // type, not-null flag and primary key position; any drift makes g report a mismatch and
        // the database fails to open.
        final HashMap<String, x3.d_2.a_2> _columnsEngagementItem = new HashMap<String, x3.d_2.a_2>(41);
        // A primary key position of 1 marks id as the only key column; all others use 0.
        _columnsEngagementItem.put("id", new x3.d_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsEngagementItem.put("directLink", new x3.d_2.a_2("directLink", "TEXT", true, 0, null, 1));
        _columnsEngagementItem.put("parentId", new x3.d_2.a_2("parentId", "TEXT", true, 0, null, 1));
        _columnsEngagementItem.put("rootId", new x3.d_2.a_2("rootId", "TEXT", true, 0, null, 1));
        _columnsEngagementItem.put("type", new x3.d_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsEngagementItem.put("rootType", new x3.d_2.a_2("rootType", "TEXT", true, 0, null, 1));
        _columnsEngagementItem.put("parentType", new x3.d_2.a_2("parentType", "TEXT", true, 0, null, 1));
        _columnsEngagementItem.put("channel", new x3.d_2.a_2("channel", "TEXT", false, 0, null, 1));
        _columnsEngagementItem.put("profiles", new x3.d_2.a_2("profiles", "TEXT", true, 0, null, 1));
        _columnsEngagementItem.put("content", new x3.d_2.a_2("content", "TEXT", true, 0, null, 1));
        _columnsEngagementItem.put("abstractContent", new x3.d_2.a_2("abstractContent", "TEXT", true, 0, null, 1));
        _columnsEngagementItem.put("context", new x3.d_2.a_2("context", "TEXT", false, 0, null, 1));
        _columnsEngagementItem.put("attachment", new x3.d_2.a_2("attachment", "TEXT", false, 0, null, 1));
        _columnsEngagementItem.put("manualSentiment", new x3.d_2.a_2("manualSentiment", "INTEGER", true, 0, null, 1));
        _columnsEngagementItem.put("createdDate", new x3.d_2.a_2("createdDate", "TEXT", true, 0, null, 1));
        _columnsEngagementItem.put("ubxSortingDate", new x3.d_2.a_2("ubxSortingDate", "TEXT", true, 0, null, 1));
        _columnsEngagementItem.put("actions", new x3.d_2.a_2("actions", "TEXT", true, 0, null, 1));
        _columnsEngagementItem.put("tagIds", new x3.d_2.a_2("tagIds", "TEXT", true, 0, null, 1));
        _columnsEngagementItem.put("lastInboundMessageAt", new x3.d_2.a_2("lastInboundMessageAt", "TEXT", false, 0, null, 1));
        _columnsEngagementItem.put("replyTimeInSeconds", new x3.d_2.a_2("replyTimeInSeconds", "INTEGER", false, 0, null, 1));
        _columnsEngagementItem.put("team_member_id", new x3.d_2.a_2("team_member_id", "INTEGER", false, 0, null, 1));
        _columnsEngagementItem.put("team_member_name", new x3.d_2.a_2("team_member_name", "TEXT", false, 0, null, 1));
        _columnsEngagementItem.put("team_member_img_url", new x3.d_2.a_2("team_member_img_url", "TEXT", false, 0, null, 1));
        _columnsEngagementItem.put("displayName", new x3.d_2.a_2("displayName", "TEXT", true, 0, null, 1));
        _columnsEngagementItem.put("tags", new x3.d_2.a_2("tags", "TEXT", true, 0, null, 1));
        _columnsEngagementItem.put("isConnection", new x3.d_2.a_2("isConnection", "INTEGER", true, 0, null, 1));
        _columnsEngagementItem.put("isChecked", new x3.d_2.a_2("isChecked", "INTEGER", true, 0, null, 1));
        _columnsEngagementItem.put("isFlagged", new x3.d_2.a_2("isFlagged", "INTEGER", true, 0, null, 1));
        _columnsEngagementItem.put("isDeleted", new x3.d_2.a_2("isDeleted", "INTEGER", true, 0, null, 1));
        _columnsEngagementItem.put("isHidden", new x3.d_2.a_2("isHidden", "INTEGER", true, 0, null, 1));
        _columnsEngagementItem.put("isDeletable", new x3.d_2.a_2("isDeletable", "INTEGER", true, 0, null, 1));
        _columnsEngagementItem.put("isHideable", new x3.d_2.a_2("isHideable", "INTEGER", true, 0, null, 1));
        _columnsEngagementItem.put("isLikeable", new x3.d_2.a_2("isLikeable", "INTEGER", true, 0, null, 1));
        _columnsEngagementItem.put("isPreliminary", new x3.d_2.a_2("isPreliminary", "INTEGER", true, 0, null, 1));
        _columnsEngagementItem.put("isMention", new x3.d_2.a_2("isMention", "INTEGER", true, 0, null, 1));
        _columnsEngagementItem.put("timesShared", new x3.d_2.a_2("timesShared", "INTEGER", true, 0, null, 1));
        _columnsEngagementItem.put("reactions", new x3.d_2.a_2("reactions", "TEXT", true, 0, null, 1));
        _columnsEngagementItem.put("data", new x3.d_2.a_2("data", "TEXT", false, 0, null, 1));
        _columnsEngagementItem.put("totalItems", new x3.d_2.a_2("totalItems", "INTEGER", false, 0, null, 1));
        _columnsEngagementItem.put("nextPagingKey", new x3.d_2.a_2("nextPagingKey", "TEXT", false, 0, null, 1));
        _columnsEngagementItem.put("previousPagingKey", new x3.d_2.a_2("previousPagingKey", "TEXT", false, 0, null, 1));
        // No foreign keys or indices are declared, so the expected sets stay empty; adding either
        // in the schema requires adding it here too.
        final HashSet<x3.d_2.c_2> _foreignKeysEngagementItem = new HashSet<x3.d_2.c_2>(0);
        final HashSet<x3.d_2.e_2> _indicesEngagementItem = new HashSet<x3.d_2.e_2>(0);
        final x3.d_2 _infoEngagementItem = new x3.d_2("EngagementItem", _columnsEngagementItem, _foreignKeysEngagementItem, _indicesEngagementItem);
        final x3.d_2 _existingEngagementItem = x3.d_2.a(_db, "EngagementItem");
        // Tables are checked in order and the first mismatch is returned, so a report names only
        // one table even when several differ.
        if (!_infoEngagementItem.equals(_existingEngagementItem)) {
          return new u_2.c_2(false, "EngagementItem(com.sylaria.mobile.engagement.data.model.inboxfeed.EngagementItem).\n"
                  + " Expected:\n" + _infoEngagementItem + "\n"
                  + " Found:\n" + _existingEngagementItem);
        }
        final HashMap<String, x3.d_2.a_2> _columnsMessageTemplate = new HashMap<String, x3.d_2.a_2>(3);
        _columnsMessageTemplate.put("id", new x3.d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsMessageTemplate.put("name", new x3.d_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsMessageTemplate.put("template", new x3.d_2.a_2("template", "TEXT", true, 0, null, 1));
        final HashSet<x3.d_2.c_2> _foreignKeysMessageTemplate = new HashSet<x3.d_2.c_2>(0);
        final HashSet<x3.d_2.e_2> _indicesMessageTemplate = new HashSet<x3.d_2.e_2>(0);
        final x3.d_2 _infoMessageTemplate = new x3.d_2("MessageTemplate", _columnsMessageTemplate, _foreignKeysMessageTemplate, _indicesMessageTemplate);
        final x3.d_2 _existingMessageTemplate = x3.d_2.a(_db, "MessageTemplate");
        if (!_infoMessageTemplate.equals(_existingMessageTemplate)) {
          return new u_2.c_2(false, "MessageTemplate(com.sylaria.mobile.engagement.data.model.context.MessageTemplate).\n"
                  + " Expected:\n" + _infoMessageTemplate + "\n"
                  + " Found:\n" + _existingMessageTemplate);
        }
        final HashMap<String, x3.d_2.a_2> _columnsInbox = new HashMap<String, x3.d_2.a_2>(5);
        _columnsInbox.put("id", new x3.d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsInbox.put("name", new x3.d_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsInbox.put("config", new x3.d_2.a_2("config", "TEXT", true, 0, null, 1));
        _columnsInbox.put("identityId", new x3.d_2.a_2("identityId", "INTEGER", false, 0, null, 1));
        _columnsInbox.put("unresolved", new x3.d_2.a_2("unresolved", "INTEGER", true, 0, null, 1));
        final HashSet<x3.d_2.c_2> _foreignKeysInbox = new HashSet<x3.d_2.c_2>(0);
        final HashSet<x3.d_2.e_2> _indicesInbox = new HashSet<x3.d_2.e_2>(0);
        final x3.d_2 _infoInbox = new x3.d_2("Inbox", _columnsInbox, _foreignKeysInbox, _indicesInbox);
        final x3.d_2 _existingInbox = x3.d_2.a(_db, "Inbox");
        if (!_infoInbox.equals(_existingInbox)) {
          return new u_2.c_2(false, "Inbox(com.sylaria.mobile.engagement.data.model.inboxfeed.Inbox).\n"
                  + " Expected:\n" + _infoInbox + "\n"
                  + " Found:\n" + _existingInbox);
        }
        // Reached only when all three tables match what a created.
        return new u_2.c_2(true, null);
      }
    }, "ca57695ed84acde03831d88c384abc79", "4cb4da06b9688b07048a4618b9a3e68a");
    // The helper configuration takes the context, database name and the open callback; the factory
    // from the configuration then builds the helper.
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(configuration.a)
        .d(configuration.b)
        .c(_openCallback)
        .b();
    final h_2 _helper = configuration.c.a(_sqliteConfig);
    return _helper;
  }

  // The table names passed here must list every table created in a, so that changes to any of them
  // notify observers; no shadow tables or views exist, hence the empty maps.
  @Override
  protected InvalidationTracker g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "EngagementItem","MessageTemplate","Inbox");
  }

  // Each DAO type mapped to the type converters its implementation requires.
  @Override
  protected Map<Class<?>, List<Class<?>>> q() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(EngagementItemDao2.class, EngagementItemDaoImpl2.requiredConverters());
    _typeConvertersMap.put(EngagementItemDao.class, EngagementItemDaoImpl.requiredConverters());
    // The template DAO interface is backed by InboxDaoImpl, so its converters come from that
    // class; the key and the implementation created in getContactDao must stay paired.
    _typeConvertersMap.put(MessageTemplateDao.class, InboxDaoImpl.requiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are declared, so the set is always empty.
  @Override
  public Set<Class<? extends u3.a_2>> p() {
    final HashSet<Class<? extends u3.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends u3.a_2>>();
    return _autoMigrationSpecsSet;
  }

  // No auto-migrations exist; schema changes must arrive through manual migrations or the
  // destructive path.
  @Override
  public List<u3.b_2> j(
      Map<Class<? extends u3.a_2>, u3.a_2> autoMigrationSpecs) {
    final List<u3.b_2> _autoMigrations = new ArrayList<u3.b_2>();
    return _autoMigrations;
  }

  // Double-checked lazy creation: the volatile field lets the fast path skip locking once set, and
  // the check repeated under the lock ensures only one implementation is ever built per database.
  @Override
  public EngagementItemDao getEntryDao() {
    if (engagementItemDao != null) {
      return engagementItemDao;
    } else {
      // Locks on the database object itself, which the other DAO getters share, so their first
      // creations are serialized.
      synchronized(this) {
        if(engagementItemDao == null) {
          engagementItemDao = new EngagementItemDaoImpl(this);
        }
        return engagementItemDao;
      }
    }
  }

  // Same lazy pattern as getEntryDao, building the second item DAO once.
  @Override
  public EngagementItemDao2 getAttachmentDao() {
    if (engagementItemDao2 != null) {
      return engagementItemDao2;
    } else {
      synchronized(this) {
        if(engagementItemDao2 == null) {
          engagementItemDao2 = new EngagementItemDaoImpl2(this);
        }
        return engagementItemDao2;
      }
    }
  }

  // Same lazy pattern; this getter returns the InboxDaoImpl as the template DAO.
  @Override
  public MessageTemplateDao getContactDao() {
    if (messageTemplateDao != null) {
      return messageTemplateDao;
    } else {
      synchronized(this) {
        if(messageTemplateDao == null) {
          messageTemplateDao = new InboxDaoImpl(this);
        }
        return messageTemplateDao;
      }
    }
  }
}
