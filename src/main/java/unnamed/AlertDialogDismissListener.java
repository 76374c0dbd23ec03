/*
 * Click listener that dismisses an AlertDialog stored as a plain Object; kinds 0 and 1 take the
 * same dismiss path.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

public final class AlertDialogDismissListener implements View.OnClickListener {

    public final int kind;
    /**
     * Held as Object and cast only when clicked, so a value that is not an AlertDialog fails with
     * ClassCastException on the first tap.
     */
    public final Object dialog;

    public AlertDialogDismissListener(int kind, Object dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        // Only kinds 0 and 1 are handled; any other kind throws.
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            } else {
                ((AlertDialog) this.dialog).dismiss();
                return;
            }
        } else {
            ((AlertDialog) this.dialog).dismiss();
            return;
        }
    }

}
