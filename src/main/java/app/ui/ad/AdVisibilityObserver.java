/*
 * Observes remote ad settings for the download fragment: when an update has show set and the
 * preferences record no request yet for the main-screen placement, it checks network availability
 * with the fragment's context. Values must be RemoteAdDetails.
 */
package app.ui.ad;

import android.content.Context;

import androidx.lifecycle.Observer;

import app.download.AppUtils;

import com.example.facebookvideodownloader.AdPlacement;
import com.example.facebookvideodownloader.utils.RemoteAdDetails;

public final class AdVisibilityObserver<T> implements Observer<T> {
   public final DownloadFragment fragment;

   public AdVisibilityObserver(DownloadFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onChanged(T value) {
      if (((RemoteAdDetails)value).getShow()) {
         Boolean requested = AppUtils.isAdRequested(this.fragment.preferences, AdPlacement.MAIN_SCREEN);
         if (!requested) {
            Context context = this.fragment.requireContext();
            AppUtils.isNetworkAvailable(context);
         }
      }

   }
}
