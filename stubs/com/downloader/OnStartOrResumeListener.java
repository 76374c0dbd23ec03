// Replacement for PRDownloader 0.6 (not served here): a download callback, called on the main thread.
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
