/*
 * Implements the download DAO on a Room database. Writes bind their arguments into an adapter or
 * shared statement built once in the constructor, then run it in a transaction. One-shot reads
 * acquire a RoomSQLiteQuery, copy each cursor row into a DownloadItem, StatusCounts or Integer,
 * then close the cursor and release the query. The observe methods return LiveData that the
 * invalidation tracker recomputes when the named table changes. pagedDownloads wraps a DataSource
 * factory in a LegacyPagingSource that fetches on the IO dispatcher. Status is a plain integer:
 * the bulk resets move 3 to 2 and 2 to 0, and getPendingItem reads 0.
 */
package app.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.database.model.DownloadItem;
import app.database.model.StatusCounts;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

import androidx.paging.LegacyPagingSource;
import androidx.paging.PagingSource;
import androidx.paging.DataSource;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reads and writes DatabaseDownloadItem and FileProgress rows. Every write runs between
 * roomDatabase.beginTransaction() and roomDatabase.endTransaction(), and setTransactionSuccessful() is reached only when the statement did not throw.
 */
public final class DownloadDao_Impl implements DownloadDao {
    /**
     * The database that every adapter and statement below is bound to; each method also uses it
     * for the main-thread check and for transactions.
     */
    private final RoomDatabase roomDatabase;

    /**
     * Inserts whole DatabaseDownloadItem rows; used only by insertItems.
     */
    private final EntityInsertionAdapter<DownloadItem> downloadInsertionAdapter;

    /**
     * Inserts FileProgress rows from StatusCounts values; used only by insertFileProgress.
     */
    private final EntityInsertionAdapter<StatusCounts> fileProgressInsertionAdapter;

    /**
     * Deletes by primary key only; used by deleteItem.
     */
    private final EntityDeletionOrUpdateAdapter<DownloadItem> downloadDeletionAdapter;

    /**
     * Rewrites every column of the row whose id matches the item; used by updateItem.
     */
    private final EntityDeletionOrUpdateAdapter<DownloadItem> downloadUpdateAdapter;

    /**
     * Each SharedSQLiteStatement hands out one cached compiled statement through acquire(), so
     * every acquire() below is matched by release() on both the normal and the throwing path; a
     * missed release would leave later callers compiling a fresh statement each time.
     */
    private final SharedSQLiteStatement updateStatusByDownloadIdQuery;

    private final SharedSQLiteStatement resetFileProgressQuery;

    /**
     * Moves every DatabaseDownloadItem row with status 3 to status 2; acquired by
     * resetPausedItems.
     */
    private final SharedSQLiteStatement resetDownloadingQuery;

    /**
     * Moves every row with status 2 to status 0; acquired by requeuePausedItems.
     */
    private final SharedSQLiteStatement resetPausedQuery;

    private final SharedSQLiteStatement resetAllFileProgressQuery;

    private final SharedSQLiteStatement deleteByIdQuery;

    /**
     * Writes only progress and total of one row by id, leaving its other columns untouched.
     */
    private final SharedSQLiteStatement updateProgressQuery;

    /**
     * Only builds the adapter and statement objects; no SQL runs until a DAO method uses them.
     */
    public DownloadDao_Impl(RoomDatabase __db) {
        this.roomDatabase = __db;
        this.downloadInsertionAdapter = new EntityInsertionAdapter<DownloadItem>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a bound id of 0 into NULL, leaving the key to the database
                // for a new item built with id 0. OR ABORT makes a constraint violation throw,
                // which in insertItems rolls back the whole batch.
                return "INSERT OR ABORT INTO `DatabaseDownloadItem` (`id`,`link`,`fileLink`,`imageUrl`,`thumbNailUrl`,`ext`,`filename`,`author`,`time`,`date`,`status`,`downloadId`,`total`,`progress`,`workId`,`postLink`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DownloadItem value) {
                // Bind positions follow the column list in createQuery, so reordering one side
                // without the other would store values in the wrong columns.
                stmt.bindLong(1, value.id);
                if (value.link == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.link);
                }
                // The filePath field is written to the fileLink column; the reads below pass
                // fileLink back as the third constructor argument.
                if (value.filePath == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.filePath);
                }
                if (value.imageUrl == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.imageUrl);
                }
                if (value.thumbNailUrl == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.thumbNailUrl);
                }
                if (value.ext == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.ext);
                }
                if (value.filename == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.filename);
                }
                if (value.author == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.author);
                }
                // Primitive fields such as time, status, downloadId, total and progress are bound
                // directly because they cannot be null, while each nullable String binds NULL
                // instead.
                stmt.bindLong(9, value.time);
                if (value.date == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.date);
                }
                stmt.bindLong(11, value.status);
                stmt.bindLong(12, value.downloadId);
                stmt.bindLong(13, value.total);
                stmt.bindLong(14, value.progress);
                if (value.workId == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.workId);
                }
                if (value.postLink == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.postLink);
                }
            }
        };
        this.fileProgressInsertionAdapter = new EntityInsertionAdapter<StatusCounts>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `FileProgress` (`id`,`status`,`fileId`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, StatusCounts value) {
                // Same nullif rule as the download insert: a StatusCounts with id 0 is inserted
                // with a NULL id.
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.status);
                stmt.bindLong(3, value.fileId);
            }
        };
        this.downloadDeletionAdapter = new EntityDeletionOrUpdateAdapter<DownloadItem>(__db) {
            @Override
            public String createQuery() {
                // Only the id is bound, so the other fields of the item passed to deleteItem have
                // no effect on which row is removed.
                return "DELETE FROM `DatabaseDownloadItem` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DownloadItem value) {
                stmt.bindLong(1, value.id);
            }
        };
        new AtomicBoolean(false);
        this.downloadUpdateAdapter = new EntityDeletionOrUpdateAdapter<DownloadItem>(__db) {
            @Override
            public String createQuery() {
                // The id is bound twice, as the new value at position 1 and as the WHERE key at
                // 17, so the row keeps its key. An item whose id matches no row updates nothing
                // and does not throw.
                return "UPDATE OR ABORT `DatabaseDownloadItem` SET `id` = ?,`link` = ?,`fileLink` = ?,`imageUrl` = ?,`thumbNailUrl` = ?,`ext` = ?,`filename` = ?,`author` = ?,`time` = ?,`date` = ?,`status` = ?,`downloadId` = ?,`total` = ?,`progress` = ?,`workId` = ?,`postLink` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DownloadItem value) {
                stmt.bindLong(1, value.id);
                if (value.link == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.link);
                }
                if (value.filePath == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.filePath);
                }
                if (value.imageUrl == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.imageUrl);
                }
                if (value.thumbNailUrl == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.thumbNailUrl);
                }
                if (value.ext == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.ext);
                }
                if (value.filename == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.filename);
                }
                if (value.author == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.author);
                }
                stmt.bindLong(9, value.time);
                if (value.date == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.date);
                }
                stmt.bindLong(11, value.status);
                stmt.bindLong(12, value.downloadId);
                stmt.bindLong(13, value.total);
                stmt.bindLong(14, value.progress);
                if (value.workId == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.workId);
                }
                if (value.postLink == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.postLink);
                }
                // Selects the row to rewrite by the item's own id, the same value bound at
                // position 1.
                stmt.bindLong(17, value.id);
            }
        };
        this.updateStatusByDownloadIdQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Sets status 2 on every row sharing the given downloadId, however many there are.
                return "Update DatabaseDownloadItem set status = 2 where downloadId = ?";
            }
        };
        this.resetFileProgressQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Every FileProgress row with that fileId gets status 0, not just the first one.
                return "Update FileProgress set status=0 where fileId=?";
            }
        };
        this.resetDownloadingQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Example: a row at status 3 becomes 2 here, and a later requeuePausedItems turns
                // it into 0, where getPendingItem can find it; running the two in the opposite
                // order leaves it at 2.
                return "update DatabaseDownloadItem set status=2 where status =3";
            }
        };
        this.resetPausedQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Also picks up rows that were already at 2 before the call, not only those that
                // resetPausedItems moved from 3.
                return "update DatabaseDownloadItem set status=0 where status =2";
            }
        };
        this.resetAllFileProgressQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // With no WHERE clause, every FileProgress row goes to status 0, whatever its
                // fileId.
                return "update FileProgress set status=0";
            }
        };
        this.deleteByIdQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Same effect as deleteItem, but keyed by a bare id instead of an item.
                return "DELETE FROM DatabaseDownloadItem WHERE id = ?";
            }
        };
        this.updateProgressQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // updateProgress binds the placeholders in the order progress, total, id.
                return "UPDATE DatabaseDownloadItem SET progress=?,total=? WHERE id = ? ";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    /**
     * All items are written under one beginTransaction() and endTransaction() pair. If one insert aborts, the exception skips
     * setTransactionSuccessful(), and endTransaction() still runs in finally.
     */
    @Override
    public void insertItems(DownloadItem... items) {
        // Room throws here when called on the main thread, unless main-thread queries were allowed
        // when the database was built.
        this.roomDatabase.assertNotMainThread();
        this.roomDatabase.beginTransaction();
        try {
            // With an empty array nothing is inserted, and the empty transaction still commits.
            this.downloadInsertionAdapter.insert(items);
            this.roomDatabase.setTransactionSuccessful();
        } finally {
            this.roomDatabase.endTransaction();
        }
    }

    /**
     * Same pattern as insertItems: all counts go in under one transaction, and an aborting insert
     * rolls back those already written.
     */
    @Override
    public void insertFileProgress(StatusCounts... counts) {
        this.roomDatabase.assertNotMainThread();
        this.roomDatabase.beginTransaction();
        try {
            this.fileProgressInsertionAdapter.insert(counts);
            this.roomDatabase.setTransactionSuccessful();
        } finally {
            this.roomDatabase.endTransaction();
        }
    }

    /**
     * The count of deleted rows returned by handle() is discarded, so deleting an item that is not
     * stored passes silently.
     */
    @Override
    public void deleteItem(DownloadItem item) {
        this.roomDatabase.assertNotMainThread();
        this.roomDatabase.beginTransaction();
        try {
            this.downloadDeletionAdapter.handle(item);
            this.roomDatabase.setTransactionSuccessful();
        } finally {
            this.roomDatabase.endTransaction();
        }
    }

    /**
     * As with deleteItem, an item with no stored row leaves the table unchanged and raises no
     * error.
     */
    @Override
    public void updateItem(DownloadItem item) {
        this.roomDatabase.assertNotMainThread();
        this.roomDatabase.beginTransaction();
        try {
            this.downloadUpdateAdapter.handle(item);
            this.roomDatabase.setTransactionSuccessful();
        } finally {
            this.roomDatabase.endTransaction();
        }
    }

    /**
     * Binding happens before the transaction starts. The catch block and the lines after it both
     * end the transaction and release the statement, which has the effect of the finally blocks
     * used elsewhere; rethrowing after endTransaction() without setTransactionSuccessful() rolls
     * the update back.
     */
    @Override
    public void updateStatusByDownloadId(String id) {
        this.roomDatabase.assertNotMainThread();
        SupportSQLiteStatement stmt = this.updateStatusByDownloadIdQuery.acquire();
        // A null id binds NULL, and "downloadId = NULL" is never true in SQL, so no row changes.
        if (id == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, id);
        }
        this.roomDatabase.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.roomDatabase.setTransactionSuccessful();
        } catch (Throwable t) {
            this.roomDatabase.endTransaction();
            this.updateStatusByDownloadIdQuery.release(stmt);
            throw t;
        }
        this.roomDatabase.endTransaction();
        this.updateStatusByDownloadIdQuery.release(stmt);
    }

    /**
     * Touches only FileProgress rows; the download row with the same id is not changed.
     */
    @Override
    public void resetFileProgressByFileId(int id) {
        this.roomDatabase.assertNotMainThread();
        SupportSQLiteStatement stmt = this.resetFileProgressQuery.acquire();
        stmt.bindLong(1, id);
        this.roomDatabase.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.roomDatabase.setTransactionSuccessful();
        } finally {
            this.roomDatabase.endTransaction();
            this.resetFileProgressQuery.release(stmt);
        }
    }

    /**
     * Acquires resetDownloadingQuery, so this call moves status 3 to 2; requeuePausedItems is the
     * one that moves 2 to 0.
     */
    @Override
    public void resetPausedItems() {
        this.roomDatabase.assertNotMainThread();
        SupportSQLiteStatement stmt = this.resetDownloadingQuery.acquire();
        this.roomDatabase.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.roomDatabase.setTransactionSuccessful();
        } catch (Throwable t) {
            this.roomDatabase.endTransaction();
            this.resetDownloadingQuery.release(stmt);
            throw t;
        }
        this.roomDatabase.endTransaction();
        this.resetDownloadingQuery.release(stmt);
    }

    /**
     * Uses resetPausedQuery, so every row at status 2 goes to 0 in one statement.
     */
    @Override
    public void requeuePausedItems() {
        this.roomDatabase.assertNotMainThread();
        SupportSQLiteStatement stmt = this.resetPausedQuery.acquire();
        this.roomDatabase.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.roomDatabase.setTransactionSuccessful();
        } catch (Throwable t) {
            this.roomDatabase.endTransaction();
            this.resetPausedQuery.release(stmt);
            throw t;
        }
        this.roomDatabase.endTransaction();
        this.resetPausedQuery.release(stmt);
    }

    @Override
    public void resetAllFileProgress() {
        this.roomDatabase.assertNotMainThread();
        SupportSQLiteStatement stmt = this.resetAllFileProgressQuery.acquire();
        this.roomDatabase.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.roomDatabase.setTransactionSuccessful();
        } catch (Throwable t) {
            this.roomDatabase.endTransaction();
            this.resetAllFileProgressQuery.release(stmt);
            throw t;
        }
        this.roomDatabase.endTransaction();
        this.resetAllFileProgressQuery.release(stmt);
    }

    /**
     * A missing id deletes nothing and raises no error.
     */
    @Override
    public void deleteById(int id) {
        this.roomDatabase.assertNotMainThread();
        SupportSQLiteStatement stmt = this.deleteByIdQuery.acquire();
        stmt.bindLong(1, id);
        this.roomDatabase.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.roomDatabase.setTransactionSuccessful();
        } finally {
            this.roomDatabase.endTransaction();
            this.deleteByIdQuery.release(stmt);
        }
    }

    /**
     * Example: updateProgress(512, 2048, 7) leaves row 7 with progress 512 and total 2048; with no
     * row 7, the statement changes nothing.
     */
    @Override
    public void updateProgress(long progress, long total, int id) {
        this.roomDatabase.assertNotMainThread();
        SupportSQLiteStatement stmt = this.updateProgressQuery.acquire();
        stmt.bindLong(1, progress);
        stmt.bindLong(2, total);
        stmt.bindLong(3, id);
        this.roomDatabase.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.roomDatabase.setTransactionSuccessful();
        } finally {
            this.roomDatabase.endTransaction();
            this.updateProgressQuery.release(stmt);
        }
    }

    @Override
    public LiveData<List<Integer>> observeIds() {
        // Each observeIds() call acquires its own query object, which stays bound to the LiveData
        // it returns.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("Select id from DatabaseDownloadItem", 0);
        // Passing false, unlike observeActiveFileProgress, leaves call() to run without a
        // transaction of its own.
        return this.roomDatabase.getInvalidationTracker().createLiveData(new String[]{"DatabaseDownloadItem"}, false, new Callable<List<Integer>>() {
            @Override
            public List<Integer> call() {
                Cursor _cursor = DBUtil.query(DownloadDao_Impl.this.roomDatabase, _statement, false, null);
                try {
                    List<Integer> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // A NULL id becomes a null list element rather than 0. Ids arrive in
                        // whatever order SQLite returns them, because the query has no ORDER BY.
                        _result.add(_cursor.isNull(0) ? null : Integer.valueOf(_cursor.getInt(0)));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // call() reuses _statement on every run, so release() is called here and not after each read
            // as in the one-shot queries.
            @Override // java.lang.Object
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<StatusCounts>> observeActiveFileProgress() {
        // Returns only rows with status 1, so rows reset to 0 by resetFileProgressByFileId or
        // resetAllFileProgress drop out on the next recompute.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FileProgress where status = 1", 0);
        // true makes Room run call() on its transaction executor, matching the transaction that
        // call() opens itself.
        return this.roomDatabase.getInvalidationTracker().createLiveData(new String[]{"FileProgress"}, true, new Callable<List<StatusCounts>>() {
            @Override
            public List<StatusCounts> call() {
                // The cursor is closed in the inner finally before endTransaction() runs in the outer one, and
                // setTransactionSuccessful() is reached only when every row was read.
                DownloadDao_Impl.this.roomDatabase.beginTransaction();
                try {
                    Cursor _cursor = DBUtil.query(DownloadDao_Impl.this.roomDatabase, _statement, false, null);
                    try {
                        // getColumnIndexOrThrow throws IllegalArgumentException when a column is
                        // absent, so a renamed column fails here instead of being read from the
                        // wrong position.
                        int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                        int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
                        List<StatusCounts> _result = new ArrayList<>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            // Every item built here has status 1, the value the query filters on.
                            StatusCounts _item = new StatusCounts();
                            _item.id = _cursor.getInt(_cursorIndexOfId);
                            _item.status = _cursor.getInt(_cursorIndexOfStatus);
                            _item.fileId = _cursor.getInt(_cursorIndexOfFileId);
                            _result.add(_item);
                        }
                        DownloadDao_Impl.this.roomDatabase.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    DownloadDao_Impl.this.roomDatabase.endTransaction();
                }
            }

            @Override // java.lang.Object
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public List<DownloadItem> getItemsByDate(String date) {
        // The 1 is the number of bind arguments, matching the single placeholder.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from DatabaseDownloadItem where date = ?", 1);
        _statement.bindString(1, date);
        this.roomDatabase.assertNotMainThread();
        // Read outside any transaction, unlike observeActiveFileProgress; false skips copying the
        // cursor, and null passes no cancellation signal.
        Cursor _cursor = DBUtil.query(this.roomDatabase, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            int _cursorIndexOfFileLink = CursorUtil.getColumnIndexOrThrow(_cursor, "fileLink");
            int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
            int _cursorIndexOfThumbNailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbNailUrl");
            int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
            int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
            int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadId");
            int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
            int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            int _cursorIndexOfWorkId = CursorUtil.getColumnIndexOrThrow(_cursor, "workId");
            int _cursorIndexOfPostLink = CursorUtil.getColumnIndexOrThrow(_cursor, "postLink");
            // Sized to the row count; with no matching date the method returns an empty list, not
            // null.
            List<DownloadItem> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Each value is read through the index looked up by name above, so the column
                // order of SELECT * does not matter; fileLink fills the third slot, where the
                // insert took filePath.
                DownloadItem _item = new DownloadItem(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfLink), _cursor.getString(_cursorIndexOfFileLink), _cursor.getString(_cursorIndexOfImageUrl), _cursor.getString(_cursorIndexOfThumbNailUrl), _cursor.getString(_cursorIndexOfExt), _cursor.getString(_cursorIndexOfFilename), _cursor.getString(_cursorIndexOfAuthor), _cursor.getLong(_cursorIndexOfTime), _cursor.getString(_cursorIndexOfDate), _cursor.getInt(_cursorIndexOfStatus), _cursor.getLong(_cursorIndexOfDownloadId), _cursor.getLong(_cursorIndexOfTotal), _cursor.getLong(_cursorIndexOfProgress), _cursor.getString(_cursorIndexOfWorkId), _cursor.getString(_cursorIndexOfPostLink));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The cursor is closed before the query object is released, on both the normal and the
            // throwing path.
            _statement.release();
        }
    }

    @Override
    public int getLastId() {
        // Stays 0 when the table is empty, so a caller cannot tell an empty table from a stored id
        // of 0.
        int _result = 0;
        // Example: with ids 3, 9 and 5 stored, the descending order and limit 1 give 9.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("Select id from DatabaseDownloadItem order by id Desc limit 1", 0);
        this.roomDatabase.assertNotMainThread();
        Cursor _cursor = DBUtil.query(this.roomDatabase, _statement, false, null);
        try {
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public DownloadItem getPendingItem() {
        // There is no ORDER BY, so when several rows have status 0, which one comes first is up to
        // SQLite.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("Select * from DatabaseDownloadItem where status=0", 0);
        this.roomDatabase.assertNotMainThread();
        Cursor _cursor = DBUtil.query(this.roomDatabase, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            int _cursorIndexOfFileLink = CursorUtil.getColumnIndexOrThrow(_cursor, "fileLink");
            int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
            int _cursorIndexOfThumbNailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbNailUrl");
            int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
            int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
            int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadId");
            int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
            int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            int _cursorIndexOfWorkId = CursorUtil.getColumnIndexOrThrow(_cursor, "workId");
            int _cursorIndexOfPostLink = CursorUtil.getColumnIndexOrThrow(_cursor, "postLink");
            DownloadItem _result = null;
            // Only the first row is read; null is returned when no row has status 0.
            if (_cursor.moveToFirst()) {
                _result = new DownloadItem(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfLink), _cursor.getString(_cursorIndexOfFileLink), _cursor.getString(_cursorIndexOfImageUrl), _cursor.getString(_cursorIndexOfThumbNailUrl), _cursor.getString(_cursorIndexOfExt), _cursor.getString(_cursorIndexOfFilename), _cursor.getString(_cursorIndexOfAuthor), _cursor.getLong(_cursorIndexOfTime), _cursor.getString(_cursorIndexOfDate), _cursor.getInt(_cursorIndexOfStatus), _cursor.getLong(_cursorIndexOfDownloadId), _cursor.getLong(_cursorIndexOfTotal), _cursor.getLong(_cursorIndexOfProgress), _cursor.getString(_cursorIndexOfWorkId), _cursor.getString(_cursorIndexOfPostLink));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public PagingSource<Integer, DownloadItem> pagedDownloads() {
        // One query object is shared by every DataSource the factory creates.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DatabaseDownloadItem order by time DESC", 0);
        DataSource.Factory<Integer, DownloadItem> factory = new DataSource.Factory<Integer, DownloadItem>() {
            @Override
            public DataSource<Integer, DownloadItem> create() {
                return new CursorItemMapper(this, DownloadDao_Impl.this.roomDatabase, _statement, true, "DatabaseDownloadItem");
            }
        };
        // Page loads of the returned source run on Dispatchers.IO.
        CoroutineDispatcher fetchDispatcher = Dispatchers.getIO();
        Intrinsics.checkNotNullParameter(fetchDispatcher, "fetchDispatcher");
        Intrinsics.checkNotNullParameter(fetchDispatcher, "dispatcher");
        // factory.create() runs once here, so the returned PagingSource wraps a single DataSource,
        // and a fresh source needs another pagedDownloads() call.
        return new LegacyPagingSource<>(fetchDispatcher, factory.create());
    }
}
