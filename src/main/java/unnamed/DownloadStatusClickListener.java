/*
 * Click handler for a download-list row whose behaviour is fixed by a kind set at construction.
 * Kind 1 only forwards items with status 1 to the adapter's listener as an item click. Kind 0 maps
 * the item's status to a status icon and a listener call (click, share or delete), then disables
 * the tapped view and re-enables it one second later.
 */
package unnamed;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import app.database.model.DownloadItem;
import app.downloadlist.DownloadListAdapter;
import app.download.EnableViewRunnable;

import com.downloadfacebookvideos.savefbvideos.R;

import timber.log.Timber;

public final class DownloadStatusClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * A DownloadListAdapter.ViewHolder, giving both the status icon view and the adapter whose
     * listener receives the callbacks.
     */
    public final Object holder;
    /**
     * A DownloadItem; its status is read at click time, not at construction.
     */
    public final Object item;

    public DownloadStatusClickListener(int kind, Object holder, Object item) {
        this.kind = kind;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        // The kind 1 path never disables the view, so repeated taps each reach the listener.
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            } else {
                DownloadItem item = (DownloadItem) this.item;
                // Status 0, 2 and 3 are ignored here.
                if (item.status == 1) {
                    ((DownloadListAdapter.ViewHolder) holder).adapter.listener.onItemClick(item);
                    return;
                }
                return;
            }
        } else {
            // Status 0 only changes the icon; 1, 2 and 3 also call onItemClick, onItemShare and
            // onItemDelete. Any other status matches no case but still reaches the disable step
            // below.
            switch (((DownloadItem) this.item).status) {
                case 0:
                    Log.e("download_status_icon", "0");
                    ((DownloadListAdapter.ViewHolder) holder).statusIcon.setImageResource(R.drawable.resume_download_icon);
                    break;
                case 1:
                    Log.e("download_status_icon", "1");
                    ((DownloadListAdapter.ViewHolder) holder).statusIcon.setImageResource(R.drawable.play_download_icon);
                    ((DownloadListAdapter.ViewHolder) holder).adapter.listener.onItemClick(((DownloadItem) this.item));
                    break;
                case 2:
                    Log.e("download_status_icon", "2");
                    ((DownloadListAdapter.ViewHolder) holder).statusIcon.setImageResource(R.drawable.pause_download_icon);
                    ((DownloadListAdapter.ViewHolder) holder).adapter.listener.onItemShare(((DownloadItem) this.item));
                    break;
                case 3:
                    Log.e("download_status_icon", "3");
                    ((DownloadListAdapter.ViewHolder) holder).statusIcon.setImageResource(R.drawable.resume_download_icon);
                    ((DownloadListAdapter.ViewHolder) holder).adapter.listener.onItemDelete(((DownloadItem) this.item));
                    break;
            }
            // Guard against repeated taps: disable the view and re-enable it after one second
            view.setEnabled(false);
            Timber.d("12edqwe2323-");
            // Handler() binds to the current thread's Looper, so the re-enable runs on the thread
            // that handled the click, 1000 ms later.
            new Handler().postDelayed(new EnableViewRunnable(view), 1000L);
        }
    }
}
