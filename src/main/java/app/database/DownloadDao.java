/*
 * Declares the storage operations for download items and their per-file progress rows: batch
 * inserts, single-row updates and deletes, bulk status resets, one-shot lookups, two LiveData
 * streams of current rows, and a PagingSource for a paged download list.
 */
package app.database;

import androidx.lifecycle.LiveData;

import app.database.model.DownloadItem;
import app.database.model.StatusCounts;

import androidx.paging.PagingSource;

import java.util.List;

public interface DownloadDao {

    void updateStatusByDownloadId(String id);

    void resetFileProgressByFileId(int id);

    LiveData<List<StatusCounts>> observeActiveFileProgress();

    void insertItems(DownloadItem... items);

    void insertFileProgress(StatusCounts... counts);

    void resetPausedItems();

    void resetAllFileProgress();

    void updateItem(DownloadItem item);

    void deleteItem(DownloadItem item);

    void updateProgress(long progress, long total, int id);

    void requeuePausedItems();

    List<DownloadItem> getItemsByDate(String date);

    int getLastId();

    DownloadItem getPendingItem();

    void deleteById(int id);

    LiveData<List<Integer>> observeIds();

    PagingSource<Integer, DownloadItem> pagedDownloads();
}
