/*
 * One shared, stateless scan callback that ignores the scanned path and URI, so scans run without
 * acting on results.
 */
package app.scan;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public static final MediaScanListener INSTANCE = new MediaScanListener();


    @Override
    public final void onScanCompleted(String path, Uri uri) {
    //do nothing
    }
}
