/*
 * Provides a full-screen, transparent, non-cancelable dialog whose content is inflated from a
 * loading layout. onCreateDialog builds a platform Dialog on the hosting activity, drops its
 * title, clears its background, stretches its window and attaches a key listener that consumes no
 * keys. onCreateView supplies the layout that becomes the dialog's content. The paused flag
 * records whether the fragment is between onPause and onResume.
 */
package app.browser;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.downloadfacebookvideos.savefbvideos.R;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingDialogFragment extends DialogFragment {
    /**
     * Starts false and is changed only by onPause and onResume; nothing in this class reads it.
     */
    public boolean paused;

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // Placeholder content only; the DialogFragment base class later sets the view from
        // onCreateView as the content when it is non-null, replacing this layout.
        RelativeLayout layout = new RelativeLayout(getActivity());
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Without a host activity, dialog stays null, every step below is skipped, and the method
        // ends by throwing.
        Dialog dialog = null;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            dialog = new Dialog(activity);
        }
        if (dialog != null) {
            // The title bar is dropped before setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent background, so only the layout's own content is drawn.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        if (dialog != null) {
            dialog.setContentView(layout);
        }
        if (dialog != null) {
            // The back key no longer cancels the dialog, so it closes only when dismissed in code.
            dialog.setCancelable(false);
        }
        if (dialog != null) {
            // The shared listener returns false for every key, so keys pass on to default
            // handling; back is ignored only because the dialog is non-cancelable.
            dialog.setOnKeyListener(KeyListener.instance);
        }
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Stretches the window to the whole screen in both directions instead of wrapping
                // its content.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
        // Reached only when getActivity() returned null above.
        if (dialog == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // The two-argument inflate attaches the view to container when container is non-null and
        // then returns container itself.
        View view = inflater.inflate(R.layout.interstatial_ad_loading_layout, container);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // paused is true from here until onResume runs.
        this.paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.paused = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Only the non-null check runs; no view setup happens here.
        Intrinsics.checkParameterIsNotNull(view, "view");
    }

    public static final class KeyListener implements DialogInterface.OnKeyListener {
        /**
         * One stateless listener is shared by every dialog this fragment creates.
         */
        public static final KeyListener instance;

        @Override
        public final boolean onKey(DialogInterface dialogInterface, int n, KeyEvent keyEvent) {
            return false;
        }

        static {
            instance = new KeyListener();
        }
    }
}
