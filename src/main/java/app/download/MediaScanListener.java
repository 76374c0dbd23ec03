/*
 * Scan-completion callback for MediaScannerConnection that ignores the result; it holds no state,
 * so the single INSTANCE can be shared.
 */
package app.download;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final MediaScanListener INSTANCE = new MediaScanListener();

    @Override
    public final void onScanCompleted(String str, Uri uri) {
    }
}
