/*
 * Passes a tap on a row's menu icon to the adapter's ItemActionListener, together with the bound
 * item and the position the row had when it was bound.
 */
package app.downloadlist;

import android.util.Log;
import android.view.View;

import app.database.model.DownloadItem;

public final class DownloadItemClickListener implements View.OnClickListener {

    public final DownloadListAdapter.ViewHolder holder;

    /**
     * Captured at bind time; it can differ from the row's current position if the list changes
     * before a rebind.
     */
    public final int position;

    public final DownloadItem item;

    public DownloadItemClickListener(DownloadListAdapter.ViewHolder holder, int position, DownloadItem item) {
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Log.e("Current Position"," "+position);
        holder.adapter.listener.onItemMenuClick(item,position);
    }
}
