/*
 * Tells RecyclerView's DiffUtil how to match DownloadItem rows between two lists: the same id
 * means the same row, and full equality decides whether that row needs rebinding.
 */
package app.download;

import app.database.model.DownloadItem;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class FileDiffCallback extends DiffUtil.ItemCallback<DownloadItem> {
    // Compares two items by equality
    @Override
    public boolean areContentsTheSame(DownloadItem oldItem, DownloadItem newItem) {
        Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
        Intrinsics.checkParameterIsNotNull(newItem, "newItem");
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls DownloadItem.equals.
        return Intrinsics.areEqual(oldItem, newItem);
    }

    // Compares two items by id
    @Override
    public boolean areItemsTheSame(DownloadItem oldItem, DownloadItem newItem) {
        Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
        Intrinsics.checkParameterIsNotNull(newItem, "newItem");
        return oldItem.id == newItem.id;
    }
}
