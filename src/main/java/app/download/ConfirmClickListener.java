package app.download;

import android.app.AlertDialog;
import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {
    public final l.q.a.a onConfirm;
    public final AlertDialog dialog;

    public ConfirmClickListener(l.q.a.a confirmAction, AlertDialog alertDialog) {
        this.onConfirm = confirmAction;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        // The action runs before dismiss, while the dialog is still showing.
        this.onConfirm.d();
        this.dialog.dismiss();
    }
}
