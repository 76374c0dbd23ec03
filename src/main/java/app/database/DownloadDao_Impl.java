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

import h.u.b_2;
import h.u.c;
import h.u.h_2;
import h.u.j_2;
import h.u.m_2;
import h.w.a.f.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reads and writes DatabaseDownloadItem and FileProgress rows. Every write runs between
 * roomDatabase.c() and roomDatabase.g(), and m() is reached only when the statement did not throw.
 */
public final class DownloadDao_Impl implements DownloadDao {
    private final h_2 roomDatabase;

    private final c<DownloadItem> downloadInsertionAdapter;

    private final c<StatusCounts> fileProgressInsertionAdapter;

    private final b_2<DownloadItem> downloadDeletionAdapter;

    private final b_2<DownloadItem> downloadUpdateAdapter;

    private final m_2 updateStatusByDownloadIdQuery;

    private final m_2 resetFileProgressQuery;

    private final m_2 resetDownloadingQuery;

    private final m_2 resetPausedQuery;

    private final m_2 resetAllFileProgressQuery;

    private final m_2 deleteByIdQuery;

    private final m_2 updateProgressQuery;

    public DownloadDao_Impl(h_2 __db) {
        this.roomDatabase = __db;
        this.downloadInsertionAdapter = new c(__db) {
            @Override
            public String b() {
                // nullif(?, 0) turns an id of 0 into NULL, so such an item is never stored with a
                // literal 0 id; any other id is inserted as given. OR ABORT makes a conflicting
                // insert throw rather than replace the stored row.
                return "INSERT OR ABORT INTO `DatabaseDownloadItem` (`id`,`link`,`fileLink`,`imageUrl`,`thumbNailUrl`,`ext`,`filename`,`author`,`time`,`date`,`status`,`downloadId`,`total`,`progress`,`workId`,`postLink`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Bind positions must follow the column list above: 1 id, 2 link, and so on up to 16
            // postLink. Nullable strings bind NULL explicitly. A new column means changing the SQL
            // and this method together.
            @Override
            public void d(f_2 stmt, Object item) {
                DownloadItem value = (DownloadItem) item;
                stmt.f.bindLong(1, value.id);
                if (value.link == null) {
                    stmt.f.bindNull(2);
                } else {
                    stmt.f.bindString(2, value.link);
                }
                if (value.fileLink == null) {
                    stmt.f.bindNull(3);
                } else {
                    stmt.f.bindString(3, value.fileLink);
                }
                if (value.imageUrl == null) {
                    stmt.f.bindNull(4);
                } else {
                    stmt.f.bindString(4, value.imageUrl);
                }
                if (value.thumbNailUrl == null) {
                    stmt.f.bindNull(5);
                } else {
                    stmt.f.bindString(5, value.thumbNailUrl);
                }
                if (value.ext == null) {
                    stmt.f.bindNull(6);
                } else {
                    stmt.f.bindString(6, value.ext);
                }
                if (value.filename == null) {
                    stmt.f.bindNull(7);
                } else {
                    stmt.f.bindString(7, value.filename);
                }
                if (value.author == null) {
                    stmt.f.bindNull(8);
                } else {
                    stmt.f.bindString(8, value.author);
                }
                // time, status, downloadId, total and progress are primitives, so this path never
                // writes NULL for them.
                stmt.f.bindLong(9, value.time);
                if (value.date == null) {
                    stmt.f.bindNull(10);
                } else {
                    stmt.f.bindString(10, value.date);
                }
                stmt.f.bindLong(11, value.status);
                stmt.f.bindLong(12, value.downloadId);
                stmt.f.bindLong(13, value.total);
                stmt.f.bindLong(14, value.progress);
                if (value.workId == null) {
                    stmt.f.bindNull(15);
                } else {
                    stmt.f.bindString(15, value.workId);
                }
                if (value.postLink == null) {
                    stmt.f.bindNull(16);
                } else {
                    stmt.f.bindString(16, value.postLink);
                }
            }
        };
        this.fileProgressInsertionAdapter = new c(__db) {
            @Override
            public String b() {
                // Same nullif rule as the download insert: an id of 0 is stored as NULL.
                return "INSERT OR ABORT INTO `FileProgress` (`id`,`status`,`fileId`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void d(f_2 stmt, Object item) {
                StatusCounts value = (StatusCounts) item;
                stmt.f.bindLong(1, value.id);
                stmt.f.bindLong(2, value.status);
                stmt.f.bindLong(3, value.fileId);
            }
        };
        this.downloadDeletionAdapter = new b_2(__db) {
            @Override
            public String b() {
                // Only the item's id is matched, so a row whose other fields differ from the
                // passed item is still deleted.
                return "DELETE FROM `DatabaseDownloadItem` WHERE `id` = ?";
            }

            @Override
            public void d(f_2 stmt, Object item) {
                stmt.f.bindLong(1, ((DownloadItem) item).id);
            }
        };
        new AtomicBoolean(false);
        this.downloadUpdateAdapter = new b_2(__db) {
            @Override
            public String b() {
                // id appears twice, once in SET and once in WHERE. Both take value.id, so this
                // update never moves a row to a different id, and an item with no stored row
                // changes nothing.
                return "UPDATE OR ABORT `DatabaseDownloadItem` SET `id` = ?,`link` = ?,`fileLink` = ?,`imageUrl` = ?,`thumbNailUrl` = ?,`ext` = ?,`filename` = ?,`author` = ?,`time` = ?,`date` = ?,`status` = ?,`downloadId` = ?,`total` = ?,`progress` = ?,`workId` = ?,`postLink` = ? WHERE `id` = ?";
            }

            @Override
            public void d(f_2 stmt, Object item) {
                DownloadItem value = (DownloadItem) item;
                stmt.f.bindLong(1, value.id);
                if (value.link == null) {
                    stmt.f.bindNull(2);
                } else {
                    stmt.f.bindString(2, value.link);
                }
                if (value.fileLink == null) {
                    stmt.f.bindNull(3);
                } else {
                    stmt.f.bindString(3, value.fileLink);
                }
                if (value.imageUrl == null) {
                    stmt.f.bindNull(4);
                } else {
                    stmt.f.bindString(4, value.imageUrl);
                }
                if (value.thumbNailUrl == null) {
                    stmt.f.bindNull(5);
                } else {
                    stmt.f.bindString(5, value.thumbNailUrl);
                }
                if (value.ext == null) {
                    stmt.f.bindNull(6);
                } else {
                    stmt.f.bindString(6, value.ext);
                }
                if (value.filename == null) {
                    stmt.f.bindNull(7);
                } else {
                    stmt.f.bindString(7, value.filename);
                }
                if (value.author == null) {
                    stmt.f.bindNull(8);
                } else {
                    stmt.f.bindString(8, value.author);
                }
                stmt.f.bindLong(9, value.time);
                if (value.date == null) {
                    stmt.f.bindNull(10);
                } else {
                    stmt.f.bindString(10, value.date);
                }
                stmt.f.bindLong(11, value.status);
                stmt.f.bindLong(12, value.downloadId);
                stmt.f.bindLong(13, value.total);
                stmt.f.bindLong(14, value.progress);
                if (value.workId == null) {
                    stmt.f.bindNull(15);
                } else {
                    stmt.f.bindString(15, value.workId);
                }
                if (value.postLink == null) {
                    stmt.f.bindNull(16);
                } else {
                    stmt.f.bindString(16, value.postLink);
                }
                // Position 17 is the WHERE id and must stay the last binding to match the SQL
                // above.
                stmt.f.bindLong(17, value.id);
            }
        };
        this.updateStatusByDownloadIdQuery = new m_2(__db) {
            @Override
            public String b() {
                // Sets status 2 on every row with this downloadId, whatever its current status.
                return "Update DatabaseDownloadItem set status = 2 where downloadId = ?";
            }
        };
        this.resetFileProgressQuery = new m_2(__db) {
            @Override
            public String b() {
                return "Update FileProgress set status=0 where fileId=?";
            }
        };
        this.resetDownloadingQuery = new m_2(__db) {
            @Override
            public String b() {
                // Only status 3 rows change, and they become 2.
                return "update DatabaseDownloadItem set status=2 where status =3";
            }
        };
        this.resetPausedQuery = new m_2(__db) {
            @Override
            public String b() {
                // Status 2 rows become 0. If resetPausedItems runs first, rows that started at 3
                // end at 0 as well.
                return "update DatabaseDownloadItem set status=0 where status =2";
            }
        };
        this.resetAllFileProgressQuery = new m_2(__db) {
            @Override
            public String b() {
                // There is no WHERE clause, so every FileProgress row goes to status 0.
                return "update FileProgress set status=0";
            }
        };
        this.deleteByIdQuery = new m_2(__db) {
            @Override
            public String b() {
                return "DELETE FROM DatabaseDownloadItem WHERE id = ?";
            }
        };
        this.updateProgressQuery = new m_2(__db) {
            @Override
            public String b() {
                // The binding order is progress, total, id, which matches updateProgress's
                // parameter order.
                return "UPDATE DatabaseDownloadItem SET progress=?,total=? WHERE id = ? ";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    /**
     * All items are written under one c() and g() pair. If one insert aborts, the exception skips
     * m(), and g() still runs in finally.
     */
    @Override
    public void insertItems(DownloadItem... items) {
        this.roomDatabase.b();
        this.roomDatabase.c();
        try {
            this.downloadInsertionAdapter.f(items);
            this.roomDatabase.m();
        } finally {
            this.roomDatabase.g();
        }
    }

    @Override
    public void insertFileProgress(StatusCounts... counts) {
        this.roomDatabase.b();
        this.roomDatabase.c();
        try {
            this.fileProgressInsertionAdapter.f(counts);
            this.roomDatabase.m();
        } finally {
            this.roomDatabase.g();
        }
    }

    @Override
    public void deleteItem(DownloadItem item) {
        this.roomDatabase.b();
        this.roomDatabase.c();
        try {
            this.downloadDeletionAdapter.e(item);
            this.roomDatabase.m();
        } finally {
            this.roomDatabase.g();
        }
    }

    @Override
    public void updateItem(DownloadItem item) {
        this.roomDatabase.b();
        this.roomDatabase.c();
        try {
            this.downloadUpdateAdapter.e(item);
            this.roomDatabase.m();
        } finally {
            this.roomDatabase.g();
        }
    }

    /**
     * A null id binds NULL, and downloadId = NULL is never true in SQL, so no rows change.
     */
    @Override
    public void updateStatusByDownloadId(String id) {
        this.roomDatabase.b();
        f_2 stmt = this.updateStatusByDownloadIdQuery.a();
        if (id == null) {
            stmt.f.bindNull(1);
        } else {
            stmt.f.bindString(1, id);
        }
        this.roomDatabase.c();
        try {
            stmt.a();
            this.roomDatabase.m();
        } catch (Throwable t) {
            this.roomDatabase.g();
            this.updateStatusByDownloadIdQuery.c(stmt);
            throw t;
        }
        this.roomDatabase.g();
        this.updateStatusByDownloadIdQuery.c(stmt);
    }

    @Override
    public void resetFileProgressByFileId(int id) {
        this.roomDatabase.b();
        f_2 stmt = this.resetFileProgressQuery.a();
        stmt.f.bindLong(1, id);
        this.roomDatabase.c();
        try {
            stmt.a();
            this.roomDatabase.m();
        } finally {
            this.roomDatabase.g();
            this.resetFileProgressQuery.c(stmt);
        }
    }

    /**
     * Runs resetDownloadingQuery, so status 3 rows become 2.
     */
    @Override
    public void resetPausedItems() {
        this.roomDatabase.b();
        f_2 stmt = this.resetDownloadingQuery.a();
        this.roomDatabase.c();
        try {
            stmt.a();
            this.roomDatabase.m();
        } catch (Throwable t) {
            this.roomDatabase.g();
            this.resetDownloadingQuery.c(stmt);
            throw t;
        }
        this.roomDatabase.g();
        this.resetDownloadingQuery.c(stmt);
    }

    /**
     * Runs resetPausedQuery, so status 2 rows become 0, which is the status getPendingItem
     * selects.
     */
    @Override
    public void requeuePausedItems() {
        this.roomDatabase.b();
        f_2 stmt = this.resetPausedQuery.a();
        this.roomDatabase.c();
        try {
            stmt.a();
            this.roomDatabase.m();
        } catch (Throwable t) {
            this.roomDatabase.g();
            this.resetPausedQuery.c(stmt);
            throw t;
        }
        this.roomDatabase.g();
        this.resetPausedQuery.c(stmt);
    }

    @Override
    public void resetAllFileProgress() {
        this.roomDatabase.b();
        f_2 stmt = this.resetAllFileProgressQuery.a();
        this.roomDatabase.c();
        try {
            stmt.a();
            this.roomDatabase.m();
        } catch (Throwable t) {
            this.roomDatabase.g();
            this.resetAllFileProgressQuery.c(stmt);
            throw t;
        }
        this.roomDatabase.g();
        this.resetAllFileProgressQuery.c(stmt);
    }

    /**
     * An id with no row deletes nothing and does not throw.
     */
    @Override
    public void deleteById(int id) {
        this.roomDatabase.b();
        f_2 stmt = this.deleteByIdQuery.a();
        stmt.f.bindLong(1, id);
        this.roomDatabase.c();
        try {
            stmt.a();
            this.roomDatabase.m();
        } finally {
            this.roomDatabase.g();
            this.deleteByIdQuery.c(stmt);
        }
    }

    /**
     * Progress and total are set in one statement, so a row never holds one new value beside the
     * other's old one.
     */
    @Override
    public void updateProgress(long progress, long total, int id) {
        this.roomDatabase.b();
        f_2 stmt = this.updateProgressQuery.a();
        stmt.f.bindLong(1, progress);
        stmt.f.bindLong(2, total);
        stmt.f.bindLong(3, id);
        this.roomDatabase.c();
        try {
            stmt.a();
            this.roomDatabase.m();
        } finally {
            this.roomDatabase.g();
            this.updateProgressQuery.c(stmt);
        }
    }

    /**
     * The SQL has no ORDER BY, so the ids come in no fixed order. A NULL id becomes a null entry
     * rather than 0.
     */
    @Override
    public LiveData<List<Integer>> observeIds() {
        final j_2 _statement = j_2.g("Select id from DatabaseDownloadItem", 0);
        return this.roomDatabase.getInvalidationTracker().createLiveData(new String[]{"DatabaseDownloadItem"}, false, new Callable<List<Integer>>() {
            @Override
            public List<Integer> call() {
                Cursor _cursor = h.u.q.b_2.c(DownloadDao_Impl.this.roomDatabase, _statement, false, null);
                try {
                    List<Integer> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(_cursor.isNull(0) ? null : Integer.valueOf(_cursor.getInt(0)));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // call() reuses _statement on every run, so w() is called here and not after each read
            // as in the one-shot queries.
            @Override // java.lang.Object
            public void finalize() {
                _statement.w();
            }
        });
    }

    @Override
    public LiveData<List<StatusCounts>> observeActiveFileProgress() {
        // Only status 1 rows are returned.
        final j_2 _statement = j_2.g("SELECT * FROM FileProgress where status = 1", 0);
        return this.roomDatabase.getInvalidationTracker().createLiveData(new String[]{"FileProgress"}, true, new Callable<List<StatusCounts>>() {
            @Override
            public List<StatusCounts> call() {
                // The cursor is closed in the inner finally before g() runs in the outer one, and
                // m() is reached only when every row was read.
                DownloadDao_Impl.this.roomDatabase.c();
                try {
                    Cursor _cursor = h.u.q.b_2.c(DownloadDao_Impl.this.roomDatabase, _statement, false, null);
                    try {
                        int _cursorIndexOfId = h.t.a.j(_cursor, "id");
                        int _cursorIndexOfStatus = h.t.a.j(_cursor, "status");
                        int _cursorIndexOfFileId = h.t.a.j(_cursor, "fileId");
                        List<StatusCounts> _result = new ArrayList<>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            StatusCounts _item = new StatusCounts();
                            _item.id = _cursor.getInt(_cursorIndexOfId);
                            _item.status = _cursor.getInt(_cursorIndexOfStatus);
                            _item.fileId = _cursor.getInt(_cursorIndexOfFileId);
                            _result.add(_item);
                        }
                        DownloadDao_Impl.this.roomDatabase.m();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    DownloadDao_Impl.this.roomDatabase.g();
                }
            }

            @Override // java.lang.Object
            public void finalize() {
                _statement.w();
            }
        });
    }

    @Override
    public List<DownloadItem> getItemsByDate(String date) {
        // The date must match the stored string exactly.
        j_2 _statement = j_2.g("select * from DatabaseDownloadItem where date = ?", 1);
        _statement.r(1, date);
        this.roomDatabase.b();
        Cursor _cursor = h.u.q.b_2.c(this.roomDatabase, _statement, false, null);
        try {
            int _cursorIndexOfId = h.t.a.j(_cursor, "id");
            int _cursorIndexOfLink = h.t.a.j(_cursor, "link");
            int _cursorIndexOfFileLink = h.t.a.j(_cursor, "fileLink");
            int _cursorIndexOfImageUrl = h.t.a.j(_cursor, "imageUrl");
            int _cursorIndexOfThumbNailUrl = h.t.a.j(_cursor, "thumbNailUrl");
            int _cursorIndexOfExt = h.t.a.j(_cursor, "ext");
            int _cursorIndexOfFilename = h.t.a.j(_cursor, "filename");
            int _cursorIndexOfAuthor = h.t.a.j(_cursor, "author");
            int _cursorIndexOfTime = h.t.a.j(_cursor, "time");
            int _cursorIndexOfDate = h.t.a.j(_cursor, "date");
            int _cursorIndexOfStatus = h.t.a.j(_cursor, "status");
            int _cursorIndexOfDownloadId = h.t.a.j(_cursor, "downloadId");
            int _cursorIndexOfTotal = h.t.a.j(_cursor, "total");
            int _cursorIndexOfProgress = h.t.a.j(_cursor, "progress");
            int _cursorIndexOfWorkId = h.t.a.j(_cursor, "workId");
            int _cursorIndexOfPostLink = h.t.a.j(_cursor, "postLink");
            List<DownloadItem> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Columns are found by name, so the argument order follows DownloadItem's
                // constructor, not the table's column order.
                DownloadItem _item = new DownloadItem(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfLink), _cursor.getString(_cursorIndexOfFileLink), _cursor.getString(_cursorIndexOfImageUrl), _cursor.getString(_cursorIndexOfThumbNailUrl), _cursor.getString(_cursorIndexOfExt), _cursor.getString(_cursorIndexOfFilename), _cursor.getString(_cursorIndexOfAuthor), _cursor.getLong(_cursorIndexOfTime), _cursor.getString(_cursorIndexOfDate), _cursor.getInt(_cursorIndexOfStatus), _cursor.getLong(_cursorIndexOfDownloadId), _cursor.getLong(_cursorIndexOfTotal), _cursor.getLong(_cursorIndexOfProgress), _cursor.getString(_cursorIndexOfWorkId), _cursor.getString(_cursorIndexOfPostLink));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.w();
        }
    }

    @Override
    public int getLastId() {
        // Stays 0 when the table is empty. For ids 3, 7 and 5 the query gives 7.
        int _result = 0;
        j_2 _statement = j_2.g("Select id from DatabaseDownloadItem order by id Desc limit 1", 0);
        this.roomDatabase.b();
        Cursor _cursor = h.u.q.b_2.c(this.roomDatabase, _statement, false, null);
        try {
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.w();
        }
    }

    @Override
    public DownloadItem getPendingItem() {
        // Several rows can have status 0, and without ORDER BY which one comes first is not fixed.
        // Only that first row is read.
        j_2 _statement = j_2.g("Select * from DatabaseDownloadItem where status=0", 0);
        this.roomDatabase.b();
        Cursor _cursor = h.u.q.b_2.c(this.roomDatabase, _statement, false, null);
        try {
            int _cursorIndexOfId = h.t.a.j(_cursor, "id");
            int _cursorIndexOfLink = h.t.a.j(_cursor, "link");
            int _cursorIndexOfFileLink = h.t.a.j(_cursor, "fileLink");
            int _cursorIndexOfImageUrl = h.t.a.j(_cursor, "imageUrl");
            int _cursorIndexOfThumbNailUrl = h.t.a.j(_cursor, "thumbNailUrl");
            int _cursorIndexOfExt = h.t.a.j(_cursor, "ext");
            int _cursorIndexOfFilename = h.t.a.j(_cursor, "filename");
            int _cursorIndexOfAuthor = h.t.a.j(_cursor, "author");
            int _cursorIndexOfTime = h.t.a.j(_cursor, "time");
            int _cursorIndexOfDate = h.t.a.j(_cursor, "date");
            int _cursorIndexOfStatus = h.t.a.j(_cursor, "status");
            int _cursorIndexOfDownloadId = h.t.a.j(_cursor, "downloadId");
            int _cursorIndexOfTotal = h.t.a.j(_cursor, "total");
            int _cursorIndexOfProgress = h.t.a.j(_cursor, "progress");
            int _cursorIndexOfWorkId = h.t.a.j(_cursor, "workId");
            int _cursorIndexOfPostLink = h.t.a.j(_cursor, "postLink");
            DownloadItem _result = null;
            if (_cursor.moveToFirst()) {
                _result = new DownloadItem(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfLink), _cursor.getString(_cursorIndexOfFileLink), _cursor.getString(_cursorIndexOfImageUrl), _cursor.getString(_cursorIndexOfThumbNailUrl), _cursor.getString(_cursorIndexOfExt), _cursor.getString(_cursorIndexOfFilename), _cursor.getString(_cursorIndexOfAuthor), _cursor.getLong(_cursorIndexOfTime), _cursor.getString(_cursorIndexOfDate), _cursor.getInt(_cursorIndexOfStatus), _cursor.getLong(_cursorIndexOfDownloadId), _cursor.getLong(_cursorIndexOfTotal), _cursor.getLong(_cursorIndexOfProgress), _cursor.getString(_cursorIndexOfWorkId), _cursor.getString(_cursorIndexOfPostLink));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.w();
        }
    }

    @Override
    public PagingSource<Integer, DownloadItem> pagedDownloads() {
        // Rows with the largest time come first. The table name passed to the data source must
        // match the FROM clause.
        final j_2 _statement = j_2.g("SELECT * FROM DatabaseDownloadItem order by time DESC", 0);
        DataSource.Factory<Integer, DownloadItem> factory = new DataSource.Factory<Integer, DownloadItem>() {
            @Override
            public DataSource<Integer, DownloadItem> create() {
                return new CursorItemMapper(this, DownloadDao_Impl.this.roomDatabase, _statement, true, "DatabaseDownloadItem");
            }
        };
        CoroutineDispatcher fetchDispatcher = Dispatchers.getIO();
        l.q.b.j_2.e(fetchDispatcher, "fetchDispatcher");
        l.q.b.j_2.e(fetchDispatcher, "dispatcher");
        return new LegacyPagingSource<>(fetchDispatcher, factory.create());
    }
}
