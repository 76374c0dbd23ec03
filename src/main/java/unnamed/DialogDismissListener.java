/*
 * Click listener that dismisses a Dialog reached through a Kotlin Ref.ObjectRef, so the dialog can
 * be put into the ref after the listener is built. Kind 0 skips the dismiss while the ref is still
 * empty; kind 1 dismisses without that check.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Ref;

public final class DialogDismissListener implements View.OnClickListener {

    public final int kind;
    /**
     * Must be a Ref.ObjectRef whose element is a Dialog; element is read on every click, so later
     * reassignment is seen.
     */
    public final Object holder;

    public DialogDismissListener(int kind, Object holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                // Kinds other than 0 and 1 throw.
                throw null;
            } else {
                ((Dialog) ((Ref.ObjectRef) this.holder).element).dismiss();
                return;
            }
        } else {
            Dialog dialog = (Dialog) ((Ref.ObjectRef) this.holder).element;
            // A click before the dialog is assigned does nothing.
            if (dialog != null) {
                dialog.dismiss();
                return;
            }
            return;
        }
    }

}
