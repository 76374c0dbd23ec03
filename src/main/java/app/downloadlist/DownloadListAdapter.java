/*
 * Binds paged DownloadItem entries to list rows, each showing a thumbnail, name, size text, status
 * icon and progress bar. FileDiffCallback lets the paging adapter work out what changed between
 * data sets. onCreateViewHolder inflates one row per holder, and onBindViewHolder fills it from
 * the item at the position. The item's status picks the icon and progress styling. Taps on the
 * status icon and the row go to DownloadStatusClickListener, and taps on the menu icon go through
 * DownloadItemClickListener to the listener given to the constructor.
 */
package app.downloadlist;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ItemActionListener;
import app.database.model.DownloadItem;
import app.download.AppUtils;
import app.download.FileDiffCallback;

import com.bumptech.glide.Glide;
import com.downloadfacebookvideos.savefbvideos.R;

import androidx.paging.PagingDataAdapter;

import java.util.Objects;

import unnamed.DownloadStatusClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadListAdapter extends PagingDataAdapter<DownloadItem, RecyclerView.ViewHolder> {
    /**
     * Receives menu taps through DownloadItemClickListener, which reaches it via
     * ViewHolder.adapter.
     */
    public final ItemActionListener listener;

    public DownloadListAdapter(ItemActionListener listener) {
        // FileDiffCallback decides which items match and which have changed when new paged data
        // arrives.
        super(new FileDiffCallback());
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Every holder comes from onCreateViewHolder, so this cast holds.
        ViewHolder holder = (ViewHolder) viewHolder;
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // reads the item at i from the differ, flagging the read while it runs
        DownloadItem downloadItem = getItem(i);
        // getItem gives null for a placeholder not loaded yet; the row then keeps whatever the
        // recycled holder showed before.
        if (downloadItem != null) {
            Intrinsics.checkParameterIsNotNull(downloadItem, "item");
            // Any exception during binding is printed, and the row may be left partly bound; the
            // list itself keeps working.
            try {
                Intrinsics.checkExpressionValueIsNotNull(holder.progressBar, "progressBar");
                // Max and progress use the same byte counts, so the filled part equals
                // progress / total. For example, 25 of 100 fills a quarter.
                holder.progressBar.setMax((int) downloadItem.total);
                Intrinsics.checkExpressionValueIsNotNull(holder.progressBar, "progressBar");
                holder.progressBar.setProgress((int) downloadItem.progress);
                TextView textView = holder.sizeText;
                Intrinsics.checkExpressionValueIsNotNull(textView, "size_text");
                // Status 1 shows only the bytes so far; every other status shows the formatted
                // progress and total joined by a slash.
                if (downloadItem.status == 1) {
                    textView.setText(AppUtils.formatFileSize(downloadItem.progress));
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append(AppUtils.formatFileSize(downloadItem.progress));
                    sb.append("/");
                    sb.append(AppUtils.formatFileSize(downloadItem.total));
                    textView.setText(sb.toString());
                }
                TextView textView2 = holder.videoName;
                Intrinsics.checkExpressionValueIsNotNull(textView2, "video_name");
                // The name is always shown with ".mp4" appended to filename.
                textView2.setText(Intrinsics.stringPlus(downloadItem.filename, ".mp4"));
                ImageView imageView = holder.thumbnail;
                Intrinsics.checkExpressionValueIsNotNull(imageView, "thumbnail");
                Context context = imageView.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "thumbnail.context");
                // The placeholder shows until the image loads; the application context ties the
                // request to the app rather than to the view's screen.
                Glide.with(context.getApplicationContext()).load(downloadItem.thumbNailUrl).placeholder(R.drawable.list_item_placeholder).into(holder.thumbnail);
                int status = downloadItem.status;
                // Status 0 and 3 show the pause icon with the regular bar, 2 shows the resume icon
                // with the pause-styled bar, and 1 hides the bar and shows the play icon. Any
                // other value leaves the icon and bar as the recycled row had them.
                if (status != 0) {
                    if (status != 1) {
                        if (status != 2) {
                            if (status == 3) {
                                Log.e("Current Progress",String.valueOf(status));
                                holder.statusIcon.setImageResource(R.drawable.pause_download_icon);
                                Intrinsics.checkExpressionValueIsNotNull(holder.progressBar, "progressBar");
                                holder.progressBar.setVisibility(View.VISIBLE);
                                Intrinsics.checkExpressionValueIsNotNull(holder.progressBar, "progressBar");
                                holder.progressBar.setProgressDrawable(holder.progressBar.getContext().getDrawable(R.drawable.progress_bar_shape));
                            }
                        } else {
                            holder.statusIcon.setImageResource(R.drawable.resume_download_icon);
                            Intrinsics.checkExpressionValueIsNotNull(holder.progressBar, "progressBar");
                            // A recycled row may come from a status 1 row, whose bar is gone.
                            holder.progressBar.setVisibility(View.VISIBLE);
                            holder.progressBar.setProgressDrawable(holder.progressBar.getContext().getDrawable(R.drawable.progress_bar_pause_shape));
                        }
                    } else {
                        ImageView imageView2 = holder.thumbnail;
                        Intrinsics.checkExpressionValueIsNotNull(imageView2, "thumbnail");
                        Context context2 = imageView2.getContext();
                        Intrinsics.checkExpressionValueIsNotNull(context2, "thumbnail.context");
                        // A second load into the same view replaces the earlier request, this time
                        // without a placeholder.
                        Glide.with(context2.getApplicationContext()).load(downloadItem.thumbNailUrl).into(holder.thumbnail);
                        holder.statusIcon.setImageResource(R.drawable.play_download_icon);
                        Intrinsics.checkExpressionValueIsNotNull(holder.progressBar, "progressBar");
                        // GONE also releases the bar's space; statuses 0, 2 and 3 make it visible
                        // again when the row is reused.
                        holder.progressBar.setVisibility(View.GONE);
                    }
                } else {
                    holder.statusIcon.setImageResource(R.drawable.pause_download_icon);
                    Intrinsics.checkExpressionValueIsNotNull(holder.progressBar, "progressBar");
                    // A recycled row may come from a status 1 row, whose bar is gone.
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.progressBar.setProgressDrawable(holder.progressBar.getContext().getDrawable(R.drawable.progress_bar_shape));
                }
                // The first argument tells DownloadStatusClickListener which tap it handles: 0 for
                // the status icon, 1 for the whole row.
                holder.statusIcon.setOnClickListener(new DownloadStatusClickListener(0, holder, downloadItem));
                holder.itemLayout.setOnClickListener(new DownloadStatusClickListener( 1, holder, downloadItem));
                // New listeners on every bind replace those left from the item the recycled holder
                // showed before.
                holder.menuIcon.setOnClickListener(new DownloadItemClickListener(holder,i,downloadItem));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // Each holder inflates its own row view using the parent's context.
        return new ViewHolder(viewGroup);
    }

    /**
     * An inner class, so each holder can reach its adapter's listener through adapter.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final DownloadListAdapter adapter = DownloadListAdapter.this;
        public final ImageView menuIcon;
        public final ProgressBar progressBar;
        public final TextView sizeText;
        public final ImageView statusIcon;
        public final ImageView thumbnail;
        public final TextView videoName;
        public final ConstraintLayout itemLayout;

        public ViewHolder(ViewGroup viewGroup) {
            // With attachToRoot false, RecyclerView adds the row itself; the parent only provides
            // the layout params for the row.
            super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.download_list_item_layout, viewGroup, false));
            Intrinsics.checkParameterIsNotNull(viewGroup, "viewParent");
            View view = this.itemView;
            this.menuIcon = (ImageView) view.findViewById(R.id.item_menu_icon);
            this.thumbnail = (ImageView) view.findViewById(R.id.video_icon);
            this.statusIcon = (ImageView) view.findViewById(R.id.download_status_icon);
            this.progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
            this.sizeText = (TextView) view.findViewById(R.id.size_text);
            this.videoName = (TextView) view.findViewById(R.id.video_name);
            this.itemLayout = (ConstraintLayout) view.findViewById(R.id.item_layout);
        }
    }
}
