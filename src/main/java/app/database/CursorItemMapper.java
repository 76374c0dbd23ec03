/*
 * Pages download rows out of a Room query: the inherited LimitOffsetDataSource runs the statement
 * for each page window and hands the resulting cursor to convertRows, which turns every row into a
 * DownloadItem. Changes to the tables named in the constructor invalidate the source, so the paged
 * list reloads.
 */
package app.database;

import android.database.Cursor;

import app.database.model.DownloadItem;

import androidx.paging.DataSource;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;

public class CursorItemMapper extends LimitOffsetDataSource<DownloadItem> {
  public CursorItemMapper(DataSource.Factory<Integer, DownloadItem> factory,
      RoomDatabase roomDatabase, RoomSQLiteQuery statement, boolean inTransaction,
      String... tableNames) {
    super(roomDatabase, statement, inTransaction, tableNames);
  }

  @Override
  public List<DownloadItem> convertRows(Cursor cursor) {
    // Column positions are looked up by name once per page, before the loop; a column missing from
    // the query makes getColumnIndexOrThrow throw IllegalArgumentException instead of reading from
    // a wrong index.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(cursor, "link");
    final int _cursorIndexOfFileLink = CursorUtil.getColumnIndexOrThrow(cursor, "fileLink");
    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
    final int _cursorIndexOfThumbNailUrl = CursorUtil.getColumnIndexOrThrow(cursor, "thumbNailUrl");
    final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(cursor, "ext");
    final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(cursor, "filename");
    final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(cursor, "author");
    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(cursor, "time");
    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
    final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(cursor, "downloadId");
    final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(cursor, "total");
    final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
    final int _cursorIndexOfWorkId = CursorUtil.getColumnIndexOrThrow(cursor, "workId");
    final int _cursorIndexOfPostLink = CursorUtil.getColumnIndexOrThrow(cursor, "postLink");
    // Presized to the row count so the list does not grow while filling; an empty cursor yields an
    // empty list.
    final List<DownloadItem> _result = new ArrayList<DownloadItem>(cursor.getCount());
    // moveToNext only visits every row if the cursor starts before its first row, as a freshly
    // queried cursor does.
    while(cursor.moveToNext()) {
      final DownloadItem _item;
      final int id;
      // For an SQL NULL, getInt and getLong give 0 while getString gives null, so the numeric
      // fields never arrive as null but the string fields can.
      id = cursor.getInt(_cursorIndexOfId);
      final String link;
      link = cursor.getString(_cursorIndexOfLink);
      final String fileLink;
      fileLink = cursor.getString(_cursorIndexOfFileLink);
      final String imageUrl;
      imageUrl = cursor.getString(_cursorIndexOfImageUrl);
      final String thumbNailUrl;
      thumbNailUrl = cursor.getString(_cursorIndexOfThumbNailUrl);
      final String ext;
      ext = cursor.getString(_cursorIndexOfExt);
      final String filename;
      filename = cursor.getString(_cursorIndexOfFilename);
      final String author;
      author = cursor.getString(_cursorIndexOfAuthor);
      final long time;
      time = cursor.getLong(_cursorIndexOfTime);
      final String date;
      date = cursor.getString(_cursorIndexOfDate);
      final int status;
      status = cursor.getInt(_cursorIndexOfStatus);
      final long downloadId;
      downloadId = cursor.getLong(_cursorIndexOfDownloadId);
      final long total;
      total = cursor.getLong(_cursorIndexOfTotal);
      final long progress;
      progress = cursor.getLong(_cursorIndexOfProgress);
      final String workId;
      workId = cursor.getString(_cursorIndexOfWorkId);
      final String postLink;
      postLink = cursor.getString(_cursorIndexOfPostLink);
      // Arguments follow the DownloadItem constructor's parameter order; several neighbouring
      // slots share a type (the strings, and the time, downloadId, total and progress longs), so
      // moving a value here swaps fields without any compile error.
      _item = new DownloadItem(id,link,fileLink,imageUrl,thumbNailUrl,ext,filename,author,time,date,status,downloadId,total,progress,workId,postLink);
      _result.add(_item);
    }
    return _result;
  }
}
