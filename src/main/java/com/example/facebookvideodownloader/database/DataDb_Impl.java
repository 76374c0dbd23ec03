/*
 * Room implementation of the download database. It creates, validates and tracks two tables,
 * DatabaseDownloadItem and FileProgress, and lazily builds one shared DownloadDao. Room's open
 * helper drives the delegate built in createOpenHelper: createAllTables runs for a new file,
 * onValidateSchema compares the live schema with the expected one, and onOpen runs once the
 * connection is ready. clearAllTables empties both tables in one transaction and then compacts the
 * file.
 */
package com.example.facebookvideodownloader.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.database.DownloadDao;
import app.database.DownloadDao_Impl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Room database with two tables. The schema created in createAllTables and the one checked in onValidateSchema must match each
 * other exactly, or validation fails when the database opens.
 */
public final class DataDb_Impl extends DataDb {

  /**
   * The field is volatile so that a DAO built inside the synchronized block in getDownloadDao is
   * fully visible to threads that read it without taking the lock.
   */
  public volatile DownloadDao _downloadDao;

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so only the two named tables are tracked for change
    // notifications. A new table must be added to this list, or its observers are never told about
    // changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
    final HashMap<String, Set<String>> _viewTablesMap = new HashMap<>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTablesMap, "DatabaseDownloadItem","FileProgress"
        );
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // 4 is the schema version. Opening a file stored at another version goes through Room's
    // migration path, which calls onPreMigrate and onPostMigrate around the migrations.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and NOT NULL flags here must equal the ones checked in onValidateSchema, or a freshly
        // created database fails its own validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseDownloadItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `link` TEXT, `fileLink` TEXT, `imageUrl` TEXT, `thumbNailUrl` TEXT, `ext` TEXT, `filename` TEXT, `author` TEXT, `time` INTEGER NOT NULL, `date` TEXT, `status` INTEGER NOT NULL, `downloadId` INTEGER NOT NULL, `total` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `workId` TEXT NOT NULL, `postLink` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FileProgress` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `status` INTEGER NOT NULL, `fileId` INTEGER NOT NULL)");
        // room_master_table keeps the schema identity hash in a single row with id 42. That value
        // must equal the first hash passed after the delegate, so the two strings change together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a637fcb4a5bacd3378f1a9c5039e3ada')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two data tables are dropped; room_master_table and its row are left in place.
        _db.execSQL("DROP TABLE IF EXISTS `DatabaseDownloadItem`");
        _db.execSQL("DROP TABLE IF EXISTS `FileProgress`");
        if (mCallbacks != null) {
          // Each registered callback is only checked for null here. A null entry throws
          // NullPointerException, and no callback method is invoked.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be assigned before internalInitInvalidationTracker runs, because the
        // tracker is set up on this open connection.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Callbacks run last, after the database field is set and internalInitInvalidationTracker has run.
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes the triggers Room uses to keep FTS tables in sync, before any migration changes
        // the schema.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity of 16 matches the sixteen columns in the CREATE statement. In each Column,
        // the boolean is the NOT NULL flag and the next number is the primary key position: 1 for
        // id and 0 for the rest. For example, time is INTEGER NOT NULL in createAllTables, so its
        // notNull flag is true here.
        final HashMap<String, TableInfo.Column> _columnsDatabaseDownloadItem = new HashMap<String, TableInfo.Column>(16);
        _columnsDatabaseDownloadItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDatabaseDownloadItem.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, 1));
        _columnsDatabaseDownloadItem.put("fileLink", new TableInfo.Column("fileLink", "TEXT", false, 0, null, 1));
        _columnsDatabaseDownloadItem.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
        _columnsDatabaseDownloadItem.put("thumbNailUrl", new TableInfo.Column("thumbNailUrl", "TEXT", false, 0, null, 1));
        _columnsDatabaseDownloadItem.put("ext", new TableInfo.Column("ext", "TEXT", false, 0, null, 1));
        _columnsDatabaseDownloadItem.put("filename", new TableInfo.Column("filename", "TEXT", false, 0, null, 1));
        _columnsDatabaseDownloadItem.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, 1));
        _columnsDatabaseDownloadItem.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsDatabaseDownloadItem.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
        _columnsDatabaseDownloadItem.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsDatabaseDownloadItem.put("downloadId", new TableInfo.Column("downloadId", "INTEGER", true, 0, null, 1));
        _columnsDatabaseDownloadItem.put("total", new TableInfo.Column("total", "INTEGER", true, 0, null, 1));
        _columnsDatabaseDownloadItem.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, 1));
        _columnsDatabaseDownloadItem.put("workId", new TableInfo.Column("workId", "TEXT", true, 0, null, 1));
        _columnsDatabaseDownloadItem.put("postLink", new TableInfo.Column("postLink", "TEXT", false, 0, null, 1));
        // Both sets are empty, so the table is expected to have no foreign keys and no indices.
        // Adding either in createAllTables needs a matching entry here.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDatabaseDownloadItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDatabaseDownloadItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDatabaseDownloadItem = new TableInfo("DatabaseDownloadItem", _columnsDatabaseDownloadItem, _foreignKeysDatabaseDownloadItem, _indicesDatabaseDownloadItem);
        // Reads the live table's columns, keys and indices and compares the whole description. Any
        // difference returns a failed result whose message shows the expected and the found
        // schema.
        final TableInfo _existingDatabaseDownloadItem = TableInfo.read(_db, "DatabaseDownloadItem");
        if (! _infoDatabaseDownloadItem.equals(_existingDatabaseDownloadItem)) {
          return new RoomOpenHelper.ValidationResult(false, "DatabaseDownloadItem(com.example.facebookvideodownloader.database.datamodels.DatabaseDownloadItem).\n"
                  + " Expected:\n" + _infoDatabaseDownloadItem + "\n"
                  + " Found:\n" + _existingDatabaseDownloadItem);
        }
        // Runs the same check on the three-column FileProgress table. It is reached only after
        // DatabaseDownloadItem has matched.
        final HashMap<String, TableInfo.Column> _columnsFileProgress = new HashMap<String, TableInfo.Column>(3);
        _columnsFileProgress.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFileProgress.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsFileProgress.put("fileId", new TableInfo.Column("fileId", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileProgress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFileProgress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFileProgress = new TableInfo("FileProgress", _columnsFileProgress, _foreignKeysFileProgress, _indicesFileProgress);
        final TableInfo _existingFileProgress = TableInfo.read(_db, "FileProgress");
        if (! _infoFileProgress.equals(_existingFileProgress)) {
          return new RoomOpenHelper.ValidationResult(false, "FileProgress(com.example.facebookvideodownloader.database.datamodels.FileProgress).\n"
                  + " Expected:\n" + _infoFileProgress + "\n"
                  + " Found:\n" + _existingFileProgress);
        }
        // Both tables matched, so the result is success with no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a637fcb4a5bacd3378f1a9c5039e3ada", "a7ed2b57e2bb6b56e1756e7d190f1776");
    final Context _context = config.context;
    final String _name = config.name;
    // The helper factory needs a context, so a null context is rejected before any file is opened.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The factory from the configuration builds the real SQLite helper with the RoomOpenHelper as
    // its callback. Every create, open and migrate event therefore reaches the delegate methods
    // above.
    return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build());
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConverters = new HashMap<Class<?>, List<Class<?>>>();
    // DownloadDao declares no required type converters.
    _typeConverters.put(DownloadDao.class, Collections.emptyList());
    return _typeConverters;
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `DatabaseDownloadItem`");
      _db.execSQL("DELETE FROM `FileProgress`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves logged pages into the main file
      // before VACUUM rebuilds it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so compaction is skipped while an outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DownloadDao getDownloadDao() {
    // Double-checked locking: the unlocked read serves later calls quickly. The second check under
    // the lock stops two threads from each building a DAO, so every caller gets the same instance.
    if (_downloadDao != null) {
      return _downloadDao;
    } else {
      synchronized(this) {
        if(_downloadDao == null) {
          _downloadDao = new DownloadDao_Impl(this);
        }
        return _downloadDao;
      }
    }
  }
}
