/*
 * Starts an interstitial load on the dashboard when remote ad settings arrive with showing enabled
 * and priority 0 or 2. Any other priority, or showing turned off, does nothing.
 */
package app.dashboard;

import com.example.facebookvideodownloader.ui.dashboard.DashboardFragment;
import com.example.facebookvideodownloader.utils.RemoteAdDetails;

import androidx.lifecycle.Observer;

public final class RemoteAdObserver implements Observer<Object> {

    public final DashboardFragment fragment;

    public RemoteAdObserver(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object obj) {

        // The cast expects every observed value to be a RemoteAdDetails.
        RemoteAdDetails remoteAdDetails = (RemoteAdDetails) obj;

        if (remoteAdDetails.getShow()) {
            int priority = remoteAdDetails.getPriority();
            if (priority == 0 || priority == 2) {
                fragment.loadInterstitial();
            }
        }

    }
}
