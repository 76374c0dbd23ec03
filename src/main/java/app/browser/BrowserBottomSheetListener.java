/*
 * Bridges the lookup's live data result to a coroutine. onChanged ignores the VideoInfo itself, so
 * every delivery, null included, launches BrowserDismissCoroutine in the sheet's lifecycle scope.
 */
package app.browser;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import app.browser.videoinfo.VideoInfo;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Observes the result of the sheet's processLink. Any result ends the lookup, so the sheet's
 * loading dialog is closed at once, before the dashboard's removal of the sheet ends its scope.
 */
public final class BrowserBottomSheetListener implements Observer<VideoInfo> {
    public final BrowserBottomSheet sheet;

    public BrowserBottomSheetListener(BrowserBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onChanged(VideoInfo videoInfo) {
        // Main.immediate starts the coroutine within this same call when already on the main
        // thread, so the dialog closes before queued work runs.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(sheet), Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT, new BrowserDismissCoroutine(this, null));
    }
}
