// Replacement for PRDownloader 0.6 (not served here): one HTTP download on a background thread into
// dirPath/fileName through "<fileName>.temp", resumed with a Range request; callbacks on the main thread.
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.downloader.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class DownloadRequest implements Runnable {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "PRDownloader");
            thread.setDaemon(true);
            return thread;
        }
    });
    private static final long PROGRESS_INTERVAL_MS = 200;

    private enum State { QUEUED, RUNNING, PAUSED, CANCELLED, DONE }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String url;
    private final String dirPath;
    private final String fileName;
    private final int downloadId;
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnPauseListener onPauseListener;
    private OnProgressListener onProgressListener;
    private OnDownloadListener onDownloadListener;
    private volatile State state = State.QUEUED;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.downloadId = (url + File.separator + dirPath + File.separator + fileName).hashCode();
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        this.onStartOrResumeListener = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        this.onPauseListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        this.onProgressListener = listener;
        return this;
    }

    /** Queues the download and answers its id, the same for the same url, folder and file name. */
    public int start(OnDownloadListener listener) {
        this.onDownloadListener = listener;
        PRDownloaderConfig config = PRDownloader.getConfig();
        if (!config.databaseEnabled) {
            // Without stored progress a leftover part cannot be trusted: start from nothing.
            tempFile().delete();
        }
        PRDownloader.register(downloadId, this);
        EXECUTOR.execute(this);
        return downloadId;
    }

    public synchronized void pause() {
        if (state != State.QUEUED && state != State.RUNNING) {
            return;
        }
        state = State.PAUSED;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (onPauseListener != null) {
                    onPauseListener.onPause();
                }
            }
        });
    }

    /**
     * No one is told of the cancel. The library's request also takes an OnCancelListener, called
     * when it is cancelled, which this stub has no setter for.
     */
    public synchronized void cancel() {
        boolean running = state == State.RUNNING;
        state = State.CANCELLED;
        if (!running) {
            tempFile().delete();
        }
    }

    private File tempFile() {
        return new File(dirPath, fileName + ".temp");
    }

    @Override
    public void run() {
        synchronized (this) {
            if (state != State.QUEUED) {
                return;
            }
            state = State.RUNNING;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (onStartOrResumeListener != null) {
                    onStartOrResumeListener.onStartOrResume();
                }
            }
        });
        File temp = tempFile();
        URLConnection connection = null;
        try {
            new File(dirPath).mkdirs();
            long downloaded = temp.exists() ? temp.length() : 0;
            PRDownloaderConfig config = PRDownloader.getConfig();
            connection = new URL(url).openConnection();
            connection.setConnectTimeout(config.connectTimeout);
            connection.setReadTimeout(config.readTimeout);
            if (downloaded > 0) {
                connection.setRequestProperty("Range", "bytes=" + downloaded + "-");
            }
            boolean append = downloaded > 0;
            if (connection instanceof HttpURLConnection) {
                int code = ((HttpURLConnection) connection).getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    append = false;
                } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                    finish(new Error(true, false));
                    return;
                }
            } else {
                append = false;
            }
            if (!append) {
                downloaded = 0;
            }
            long length = contentLength(connection);
            long total = length < 0 ? -1 : length + downloaded;
            long lastProgress = 0;
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(temp, append)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (state != State.RUNNING) {
                        break;
                    }
                    out.write(buffer, 0, read);
                    downloaded += read;
                    long now = System.currentTimeMillis();
                    if (now - lastProgress >= PROGRESS_INTERVAL_MS) {
                        lastProgress = now;
                        postProgress(downloaded, total);
                    }
                }
            }
            if (stopped(temp)) {
                return;
            }
            if (total >= 0 && downloaded < total) {
                // Android's HttpURLConnection throws on a body cut short; the JDK's just ends it.
                throw new IOException("unexpected end of stream");
            }
            postProgress(downloaded, total);
            File file = new File(dirPath, fileName);
            file.delete();
            if (!temp.renameTo(file)) {
                throw new IOException("cannot rename " + temp + " to " + file);
            }
            finish(null);
        } catch (IOException e) {
            if (!stopped(temp)) {
                finish(new Error(false, true));
            }
        } finally {
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }
        }
    }

    /** The Content-Length header, or -1 when it is missing (getContentLengthLong needs API 24). */
    private static long contentLength(URLConnection connection) {
        String header = connection.getHeaderField("Content-Length");
        try {
            return header != null ? Long.parseLong(header.trim()) : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** True when a pause or cancel ended the transfer; a cancelled part is deleted. */
    private synchronized boolean stopped(File temp) {
        if (state == State.CANCELLED) {
            temp.delete();
        }
        return state != State.RUNNING;
    }

    /** Ends the request and tells the listener on the main thread: complete when error is null, else the error. */
    private void finish(final Error error) {
        synchronized (this) {
            state = State.DONE;
        }
        PRDownloader.unregister(downloadId, this);
        post(new Runnable() {
            @Override
            public void run() {
                if (onDownloadListener == null) {
                    return;
                }
                if (error == null) {
                    onDownloadListener.onDownloadComplete();
                } else {
                    onDownloadListener.onError(error);
                }
            }
        });
    }

    private void postProgress(long currentBytes, long totalBytes) {
        final Progress progress = new Progress(currentBytes, totalBytes);
        post(new Runnable() {
            @Override
            public void run() {
                if (onProgressListener != null) {
                    onProgressListener.onProgress(progress);
                }
            }
        });
    }

    private void post(Runnable callback) {
        mainHandler.post(callback);
    }
}
