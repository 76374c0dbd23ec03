package app.download;

import app.database.model.DownloadItem;

import androidx.recyclerview.widget.DiffUtil;

import l.q.b.j_2;

/**
 * Entries with the same id count as one entry. Whether it changed depends on DownloadItem
 * equality, so an entry with the same id but a different field is redrawn.
 */
public final class FileDiffCallback extends DiffUtil.ItemCallback<DownloadItem> {
    // Compares two items by equality
    @Override
    public boolean areContentsTheSame(DownloadItem oldObject, DownloadItem newObject) {
        DownloadItem downloadItem = (DownloadItem) oldObject;
        DownloadItem downloadItem2 = (DownloadItem) newObject;
        j_2.f(downloadItem, "oldItem");
        j_2.f(downloadItem2, "newItem");
        return j_2.a(downloadItem, downloadItem2);
    }

    // Compares two items by id
    @Override
    public boolean areItemsTheSame(DownloadItem oldObject, DownloadItem newObject) {
        DownloadItem downloadItem = (DownloadItem) oldObject;
        DownloadItem downloadItem2 = (DownloadItem) newObject;
        j_2.f(downloadItem, "oldItem");
        j_2.f(downloadItem2, "newItem");
        return downloadItem.id == downloadItem2.id;
    }
}
