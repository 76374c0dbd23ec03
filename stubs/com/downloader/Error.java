// Replacement for PRDownloader 0.6 (not served here): why a download failed.
package com.downloader;

public class Error {

    private final boolean serverError;
    private final boolean connectionError;

    public Error(boolean serverError, boolean connectionError) {
        this.serverError = serverError;
        this.connectionError = connectionError;
    }

    /** The server answered, but not with the file (an HTTP status other than 200 or 206). */
    public boolean isServerError() {
        return serverError;
    }

    /** The connection failed or broke off; the partial file stays for a resume. */
    public boolean isConnectionError() {
        return connectionError;
    }
}
