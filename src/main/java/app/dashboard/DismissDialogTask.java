/*
 * Dismisses the dashboard's checking dialog when run. It reads the field at run time, so the
 * dialog set then is the one closed, and a null field does nothing.
 */
package app.dashboard;

import android.app.Dialog;

import com.example.facebookvideodownloader.ui.dashboard.DashboardFragment;

public final class DismissDialogTask implements Runnable {

    public final DashboardFragment host;

    public DismissDialogTask(DashboardFragment host) {
        this.host = host;
    }

    @Override
    public final void run() {

        Dialog dialog = this.host.checkingDialog;
        if(dialog != null) {
            dialog.dismiss();
        }

    }
}
