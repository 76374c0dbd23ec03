/*
 * Starts a PRDownloader download for a DownloadItem and keeps its database row, view model and
 * preferences in step with the download's events. downloadFileActivity first picks the target
 * file, then registers start, progress and pause listeners before calling start, since the
 * request's events are delivered through them. Completion posts a notification, saves the item as
 * JSON in preferences, updates LiveData and asks the media scanner to index the file. Errors
 * either pause the row, delete it or mark it with status 2. DownloadFileCoroutine is the coroutine
 * block that runs this on the main dispatcher.
 */
package app.download

import android.app.PendingIntent
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.downloader.request.DownloadRequest
import com.downloadfacebookvideos.savefbvideos.R
import com.example.facebookvideodownloader.AdPlacement
import app.database.model.DownloadItem
import com.example.facebookvideodownloader.ui.mainactivity.MainActivity
import app.ui.mainactivity.MainViewModel
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Random

/**
 * The receiver supplies the application context for the notification and media scan, while
 * activity is used only for the error toasts.
 */
suspend fun AppCompatActivity.downloadFileActivity(downloadModel: DownloadItem,
                                  viewModel: MainViewModel,
                                  prefsStore: PrefsStore, activity: MainActivity) {
    var file: File?
   if (downloadModel.filePath != null) {
        // A path such as /x/v.mp4 is checked as /x/v.mp4.temp; if that temp file is missing a
        // fresh file comes from AppUtils.createVideoFile, otherwise the stored path itself is
        // reused.
        file = File(
            StringBuilder().append(downloadModel.filePath!!).append(".temp").toString()
        )

       Log.e("file_link","::"+file.absolutePath)


       if (!file.exists())
           file = downloadModel.filename?.let { AppUtils.createVideoFile(it) }
       else {
           file = File(downloadModel.filePath!!)
       }

    } else {
        // With no stored path the new file's path is written back to the model, so the row knows
        // where the bytes go.
        file = downloadModel.filename?.let { AppUtils.createVideoFile(it) }
        downloadModel.filePath = file?.absolutePath
    }
    // A null filename leaves file null, and the function returns without starting anything.
    if (file == null) return

    // PRDownloader wants the directory and the file name separately, so the chosen file is split
    // into its parent path and its name.
    val downloadRequest: DownloadRequest = PRDownloader.download(
            downloadModel.link, file.parentFile?.absolutePath, file.name
    ).build()

    downloadRequest.setOnStartOrResumeListener {
        // The start listener sets status 3, and the progress listener below records bytes only
        // while the status is still 3.
        downloadModel.status = 3
        viewModel.repository.downloadDao.updateItem(downloadModel)
        Log.e("downloader_started", "starts")
    }

    downloadRequest.setOnProgressListener { progress ->
        if (downloadModel.status == 3) {
            downloadModel.total = progress.totalBytes

            // This throttles database writes to roughly every 100000 bytes. With a stored progress
            // of 0, a count of 150000 is written; a later count of 200000 differs by only 50000
            // and is skipped.
            if (progress.currentBytes - downloadModel.progress > 100000) {
                downloadModel.progress = progress.currentBytes
                viewModel.repository.downloadDao.updateProgress(progress.currentBytes, progress.totalBytes, downloadModel.id)
            }
        }
        Log.e("downloading_progress", progress.currentBytes.toString())
    }

    downloadRequest.setOnPauseListener {
        PRDownloader.pause(downloadModel.downloadId.toInt())
    }

    // start returns an Int id, which is kept as a Long and converted back with toInt wherever
    // PRDownloader.pause is called.
    downloadModel.downloadId = downloadRequest.start(object : OnDownloadListener {
        override fun onDownloadComplete() {
            downloadModel.status = 1
            val fileName = file.absolutePath
            val index: Int = fileName.length - 4
            val length: Int = fileName.length
            fileName.removeRange(index, length)
            downloadModel.filePath = file.absolutePath
            downloadModel.progress = downloadModel.total
            // The number is drawn from 0 to 999 and serves as the notification id, the intent
            // action suffix and the preferences key suffix.
            val notifId = Random(System.currentTimeMillis()).nextInt(1000)
            val appContext = this@downloadFileActivity.applicationContext
            val intent2 = Intent(appContext, MainActivity::class.java)
            intent2.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            // A PendingIntent's identity includes the intent action, so a per-notification action
            // stops FLAG_UPDATE_CURRENT from overwriting an earlier notification's extras, even
            // though every request code here is 0.
            intent2.action = "Intent$notifId"
            intent2.putExtra("data", "fromoutside")
            intent2.putExtra("notifid", notifId.toString())
            val pendingIntent =
                PendingIntent.getActivity(appContext, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT)
            val largeIcon = BitmapFactory.decodeResource(
                appContext.resources,
                R.drawable.facebook_new_app_icon
            )
            val contentTitle = appContext.getString(R.string.app_name)
            val string = appContext.getString(R.string.text_download_complete)
            val builder = NotificationCompat.Builder(appContext, "FacebookVideoDownloader")
            builder.setSmallIcon(R.drawable.ic_icon_1_copy_2)
                .setColor(ContextCompat.getColor(appContext, R.color.transparent))
                .setLargeIcon(largeIcon)
                .setContentTitle(contentTitle)
                .setContentText(string)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
            val build = builder.build()

            NotificationManagerCompat.from(appContext).notify(notifId, build)

            viewModel.isDownloading = false
            AppUtils.setAdRequested(prefsStore,AdPlacement.DOWNLOAD_BUTTON,false)
            viewModel.repository.downloadDao.updateItem(downloadModel)
            viewModel.repository.downloadDao.resetAllFileProgress()
            // The key ends in the same number placed in the notifid extra, which pairs the saved
            // JSON with that notification.
            val prefValue:String?="fileModel"+notifId
            val value2:String = Gson().toJson(downloadModel)

            prefsStore.prefs.edit().putString(prefValue,value2).apply()
            viewModel.itemLiveData.postValue(downloadModel)

            // flips the stored flag so that observers always see a changed value
            viewModel.downloadFinishedLiveData.postValue(!viewModel.repository.tinyDb.prefs.getBoolean("downloadComplete",false))
            viewModel.repository.tinyDb.putBoolean("downloadComplete",!viewModel.repository.tinyDb.prefs.getBoolean("downloadComplete",false))

            // Registers the finished file with the media store; the completion callback does
            // nothing.
            MediaScannerConnection.scanFile(this@downloadFileActivity, arrayOf(downloadModel.filePath),
                null) { _, _ -> }

        }

        override fun onError(error: Error?) {
            if (error != null) {
                // The three checks are separate ifs: the first two respond to their own flags, and
                // the third runs only when neither flag is set.
                if (error.isConnectionError) {
                    downloadModel.status = 2
                    PRDownloader.pause(downloadModel.downloadId.toInt())
                    viewModel.repository.downloadDao.updateItem(downloadModel)

                    Log.e("downloading_connection", "isConnectionError true")

                }
                if (error.isServerError) {
                    Toast.makeText(
                        activity,
                        activity.resources.getString(R.string.video_download_error),
                        Toast.LENGTH_LONG
                    ).show()
                    // A server error removes the row entirely rather than keeping it for a later
                    // retry.
                    viewModel.repository.downloadDao.deleteItem(downloadModel)

                }
                // Any other failure (a file write, for example) pauses the row so it can be resumed.
                if (!error.isConnectionError && !error.isServerError) {
                    downloadModel.status = 2
                    viewModel.isDownloading = false
                    viewModel.repository.downloadDao.updateItem(downloadModel)
                    Toast.makeText(activity, activity.resources.getString(R.string.video_download_error), Toast.LENGTH_LONG).show()
                }
            }
        }
    }).toLong()

}

/**
 * The download as a coroutine block; downloadFileActivity runs on the main thread.
 */
class DownloadFileCoroutine(
    private val context: AppCompatActivity,
    private val databaseDownloadItem: DownloadItem,
    private val viewModel: MainViewModel,
    private val prefsStore: PrefsStore,
    private val mainActivity: MainActivity
) : suspend CoroutineScope.() -> Unit {
    /**
     * invoke returns once start has queued the request; the results arrive later through the
     * listeners.
     */
    override suspend fun invoke(scope: CoroutineScope) = withContext(Dispatchers.Main) {
        context.downloadFileActivity(databaseDownloadItem, viewModel, prefsStore, mainActivity)
    }
}
