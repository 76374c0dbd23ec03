package app.dashboard;

import com.example.facebookvideodownloader.ui.dashboard.DashboardFragment;
import com.example.facebookvideodownloader.utils.RemoteAdDetails;

import h.o.r;

/**
 * Loads the interstitial only when the remote settings say to show ads and the priority is 0 or 2;
 * other priorities do nothing here.
 */
public final class RemoteAdObserver implements r {

    public final DashboardFragment fragment;

    public RemoteAdObserver(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object obj) {

        RemoteAdDetails remoteAdDetails = (RemoteAdDetails) obj;

        if (remoteAdDetails.getShow()) {
            int priority = remoteAdDetails.getPriority();
            if (priority == 0 || priority == 2) {
                fragment.loadInterstitial();
            }
        }

    }
}
