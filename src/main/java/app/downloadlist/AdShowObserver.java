/*
 * Reacts to remote ad settings for the download list screen. When the received RemoteAdDetails
 * asks for an ad to be shown and the stored preferences report no ad requested yet for that
 * placement, it calls AppUtils.isNetworkAvailable with the fragment's context.
 */
package app.downloadlist;

import android.content.Context;

import com.example.facebookvideodownloader.AdPlacement;
import com.example.facebookvideodownloader.utils.RemoteAdDetails;

import app.download.AppUtils;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class AdShowObserver implements Observer<Object> {
    public final DownloadListFragment fragment;

    public AdShowObserver(DownloadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object details) {
        if (((RemoteAdDetails) details).getShow()) {
            Boolean requested = AppUtils.isAdRequested(     fragment.preferences,  AdPlacement.DOWNLOAD_LIST_SCREEN);
            if (requested == null) {
                // A null answer from isAdRequested throws here rather than being treated as false.
                Intrinsics.throwNpe();
                throw null;
            } else {
                if (!requested) {
                    // requireContext throws if the fragment is no longer attached when the value
                    // arrives.
                    Context context = fragment.requireContext();
                    Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
                    AppUtils.isNetworkAvailable(context);
                }
            }
        }
    }
}
