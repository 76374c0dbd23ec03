/*
 * Validates the name typed into a rename dialog; if it passes, the name goes to the rename action
 * and the dialog closes. An empty name, a name over 125 characters, or a name whose .mp4 file
 * already exists in the same folder each shows a toast and leaves the dialog open.
 */
package app.download;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.downloadfacebookvideos.savefbvideos.R;

import java.io.File;

import kotlin.jvm.functions.Function1;

public final class RenameClickListener implements View.OnClickListener {
    public final Context context;
    public final AlertDialog dialog;
    public final String filePath;
    public final Function1 onRename;

    public RenameClickListener(Context context2, AlertDialog alertDialog, String str, Function1 renameAction) {
        this.context = context2;
        this.dialog = alertDialog;
        this.filePath = str;
        this.onRename = renameAction;
    }

    @Override
    public final void onClick(View view) {
        EditText editText = (EditText) this.dialog.findViewById(R.id.rename_edit_text);
        // Without rename_edit_text in the dialog, valueOf gives the text "null", which passes the
        // empty check.
        String valueOf = String.valueOf(editText != null ? editText.getText() : null);
        // The file the new name would give, in the same folder and with ".mp4" as every rename.
        File file = new File(new File(this.filePath).getParentFile(), valueOf + ".mp4");
        String str = "";
        if (valueOf.equals(str)) {
            Toast.makeText(this.context, this.context.getString(R.string.error_empty_file_name), Toast.LENGTH_SHORT).show();
        } else if (valueOf.length() > 125) {
            Toast.makeText(this.context, this.context.getString(R.string.error_empty_limit), Toast.LENGTH_LONG).show();
        } else if (!file.exists()) {
            // The callback gets the text as typed, without ".mp4", read a second time from the
            // field.
            Function1 renameCallback = this.onRename;
            EditText editText2 = (EditText) this.dialog.findViewById(R.id.rename_edit_text);
            renameCallback.invoke(String.valueOf(editText2 != null ? editText2.getText() : null));
            this.dialog.dismiss();
        } else {
            Toast.makeText(this.context, this.context.getString(R.string.error_empty_file_exists), Toast.LENGTH_LONG).show();
        }
    }
}
