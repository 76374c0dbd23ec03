package app.dashboard;

import android.app.Dialog;

import com.example.facebookvideodownloader.ui.dashboard.DashboardFragment;

/**
 * Posted to dismiss the host fragment's dialog later; does nothing if no dialog is set.
 */
public final class DismissDialogTask implements Runnable {

    public final DashboardFragment.DialogCallback host;

    public DismissDialogTask(DashboardFragment.DialogCallback host) {
        this.host = host;
    }

    @Override
    public final void run() {

        Dialog dialog = this.host.this$0.dialog;
        if(dialog != null) {
            dialog.dismiss();
        }

    }
}
