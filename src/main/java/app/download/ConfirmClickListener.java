/*
 * Click handler for a dialog button: it runs the given confirm action first and only then
 * dismisses the dialog, so the action runs while the dialog is still showing.
 */
package app.download;

import android.app.AlertDialog;
import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ConfirmClickListener implements View.OnClickListener {
    public final Function0 onConfirm;
    public final AlertDialog dialog;

    public ConfirmClickListener(Function0 confirmAction, AlertDialog alertDialog) {
        this.onConfirm = confirmAction;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        this.onConfirm.invoke();
        this.dialog.dismiss();
    }
}
