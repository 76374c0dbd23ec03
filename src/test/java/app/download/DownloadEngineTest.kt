/*
 * Drives the download engine from a real app start. Each test opens the downloads page, queues one
 * row through the view model, then polls the table every 50 ms for up to 300 rounds until the row
 * reaches its end state. The local server from LocalWebTest answers the video requests. The file
 * on disk, the Range headers seen, the notification and the toast are then checked against what
 * the engine did.
 */
package app.download

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import androidx.viewpager2.widget.ViewPager2
import app.database.model.DownloadItem
import app.start.LocalWebTest
import app.start.idleUntil
import app.start.waitForDashboard
import app.testing.LocalWeb.Companion.respond
import com.downloadfacebookvideos.savefbvideos.R
import com.example.facebookvideodownloader.ui.mainactivity.MainActivity
import com.example.facebookvideodownloader.ui.videoplayer.VideoPlayerFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.IOException
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.random.Random

/**
 * The download engine from the app's start: a row queued as the download sheet queues it is
 * started by the downloads page and fetched from the local server.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadEngineTest : LocalWebTest() {
    /**
     * A fixed seed gives the same 300,000 bytes on every run, so the saved file can be compared
     * byte for byte.
     */
    private val video = Random(5).nextBytes(300_000)
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()
    /**
     * Read through the activity, so it is only usable once queue has built one.
     */
    private val dao get() = activity.getViewModel().repository.downloadDao

    /** Starts the app, opens the downloads page and queues one row for the address. */
    private fun queue(link: String) {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val dashboard = waitForDashboard(activity)
        dashboard.requireView().findViewById<ViewPager2>(R.id.viewpager).currentItem = 2
        shadowOf(Looper.getMainLooper()).idle()
        val time = System.currentTimeMillis()
        // Status 0 with no file path means the row waits in the queue and the engine picks where
        // the file goes. The fixed date key is what the polls look the row up by.
        activity.getViewModel().insertDatabaseDownloadItem(
            DownloadItem(0, link, null, null, null, "mp4", time.toString(), null, time, "1-1-2026", 0, 0, 0, 0, "", null)
        )
    }

    @Test
    fun queuedRowDownloadsAndItsNotificationOpensThePlayer() {
        web.file("/v.mp4", video)
        queue("https://video.xx.fbcdn.net/v.mp4")
        val done = idleUntil(step = Duration.ofMillis(50), rounds = 300) { dao.getItemsByDate("1-1-2026").firstOrNull { it.status == 1 } }
        assertArrayEquals(video, File(done.filePath!!).readBytes())
        assertEquals(video.size.toLong(), done.total)
        // A finished row's progress equals its total, and the total equals the served length.
        assertEquals(done.total, done.progress)

        val manager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals(MainActivity.CHANNEL_ID, notification.channelId)
        val intent: Intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // Delivers the notification's saved intent to the running activity as a tap would; it must
        // open the player on the finished file.
        controller.newIntent(intent)
        shadowOf(Looper.getMainLooper()).idle()
        val player = activity.supportFragmentManager.findFragmentById(R.id.videoFramelayout) as VideoPlayerFragment
        assertTrue(player.requireArguments().getBoolean("IsFromNotification"))
        assertEquals(done.filePath, activity.getViewModel().currentItem!!.filePath)
    }

    @Test
    fun aServerErrorRemovesTheRow() {
        queue("https://video.xx.fbcdn.net/missing.mp4")
        // Returns Unit once the date has no rows and null while the row remains, which ends the
        // polling at its removal.
        idleUntil(step = Duration.ofMillis(50), rounds = 300) { if (dao.getItemsByDate("1-1-2026").isEmpty()) Unit else null }
        assertEquals(activity.getString(R.string.video_download_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aDroppedConnectionPausesAndNetworkBackCompletesFromThePartialFile() {
        val ranges = CopyOnWriteArrayList<String>()
        web.handle("/v.mp4") { exchange ->
            val range = exchange.requestHeaders.getFirst("Range")
            // Each request's Range header is kept as text, so the first request, sent without one,
            // is recorded as "null".
            ranges += "$range"
            if (ranges.size > 1) {
                // A resume asking for bytes=150000- gets a 206 carrying the last 150,000 bytes.
                val from = range!!.removePrefix("bytes=").substringBefore('-').toInt()
                return@handle exchange.respond(206, video.copyOfRange(from, video.size))
            }
            // The first answer promises the full length but sends half and then fails, so the
            // engine loses the connection mid-body.
            exchange.sendResponseHeaders(200, video.size.toLong())
            exchange.responseBody.write(video, 0, 150_000)
            exchange.responseBody.flush()
            throw IOException("dropped")
        }
        queue("https://video.xx.fbcdn.net/v.mp4")
        val paused = idleUntil(step = Duration.ofMillis(50), rounds = 300) { dao.getItemsByDate("1-1-2026").firstOrNull { it.status == 2 } }
        // The unfinished data sits beside the final path with a .temp suffix; not every byte sent
        // need have reached it.
        val partial = File(paused.filePath + ".temp").length()
        assertTrue(partial in 1..150_000)

        // The network goes and comes back, as the connectivity service reports it to ReactiveNetwork
        val manager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val connectivity = shadowOf(manager)
        val network = manager.activeNetwork
        // A network callback must already be registered, or the fake loss and return below would
        // reach no listener.
        assertTrue(connectivity.networkCallbacks.isNotEmpty())
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED))
        connectivity.networkCallbacks.forEach { it.onLost(network) }
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        connectivity.networkCallbacks.forEach { it.onAvailable(network) }

        val done = idleUntil(step = Duration.ofMillis(50), rounds = 300) { dao.getItemsByDate("1-1-2026").firstOrNull { it.status == 1 } }
        assertArrayEquals(video, File(done.filePath!!).readBytes())
        // There is one resume, starting at exactly the partial file's length: the engine neither
        // restarted from zero nor retried.
        assertEquals(listOf("null", "bytes=$partial-"), ranges)
    }
}
