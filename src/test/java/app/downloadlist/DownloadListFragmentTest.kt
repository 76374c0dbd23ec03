/*
 * Tests the dashboard's downloads list and holds helpers that other tests reuse. openDownloads
 * starts the app, inserts rows through the dao from Koin's global context and waits until the
 * resumed list fragment shows one child per row. row, stored and rowView make, look up and find
 * rows on one fixed date key. Each test then changes the table directly and waits for the list to
 * follow.
 */
package app.downloadlist

import android.os.Environment
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.database.DownloadDao
import app.database.model.DownloadItem
import app.testing.LocalWeb
import app.testing.LocalWeb.Companion.respond
import app.start.idleUntil
import app.start.stopApp
import app.start.waitForDashboard
import com.downloadfacebookvideos.savefbvideos.R
import com.example.facebookvideodownloader.ui.mainactivity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Job

/** Opens the dashboard's downloads page with the given rows, inserted the way the download sheet does. */
fun openDownloads(vararg rows: DownloadItem): Pair<MainActivity, RecyclerView> {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val dashboard = waitForDashboard(activity)
    // Inserted after the dashboard is up, since dao reads the Koin context that the app start
    // creates.
    dao().insertItems(*rows)
    dashboard.requireView().findViewById<ViewPager2>(R.id.viewpager).currentItem = 2
    lateinit var recycler: RecyclerView
    // Until a resumed list fragment with a recycler exists, the left side is null and never equals
    // the row count. With no rows, the wait ends at the first empty recycler.
    idleUntil(step = Duration.ofMillis(50)) {
        val list = dashboard.childFragmentManager.fragments.firstOrNull { it is DownloadListFragment && it.isResumed }
        list?.view?.findViewById<RecyclerView>(R.id.recycler)?.also { recycler = it }?.childCount == rows.size
    }
    return activity to recycler
}

fun dao(): DownloadDao = GlobalContext.get().get()

/**
 * The file sits under external storage in VideoDownloader. A total of 2048 beside the fixed 1024
 * is what the list shows as 1.00 KB/2.00 KB.
 */
fun row(name: String, status: Int, time: Long, postLink: String? = null, total: Long = 2048) = DownloadItem(
    0, "https://video.fbcdn.net/$name.mp4", File(Environment.getExternalStorageDirectory(), "VideoDownloader/$name.mp4").path,
    null, null, "mp4", name, null, time, "15-12-2026", status, time, total, 1024, "", postLink
)

/**
 * Null once the row with that file name is gone.
 */
fun stored(name: String) = dao().getItemsByDate("15-12-2026").firstOrNull { it.filename == name }

/**
 * Searches only laid-out children; first throws if none shows that title.
 */
fun rowView(recycler: RecyclerView, name: String): View = (0 until recycler.childCount).map { recycler.getChildAt(it) }
    .first { it.findViewById<TextView>(R.id.video_name).text == "$name.mp4" }

@RunWith(RobolectricTestRunner::class)
class DownloadListFragmentTest {
    @After
    fun tearDown() = stopApp()

    @Test
    fun emptyListLeadsToTheBrowserAndRowsShowNewestFirstWithSizesAndIcons() {
        val (activity, recycler) = openDownloads()
        val page = recycler.rootView
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.no_list_icon).visibility)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.textView).visibility)
        page.findViewById<View>(R.id.how_to_download_btn).performClick()
        val pager = activity.findViewById<ViewPager2>(R.id.viewpager)
        // The empty state's how-to button moves the pager to page 1.
        assertEquals(1, pager.currentItem)

        dao().insertItems(row("old", 1, 1000, total = 1024), row("paused", 2, 2000), row("new", 3, 3000))
        pager.currentItem = 2
        idleUntil(step = Duration.ofMillis(50)) { recycler.childCount == 3 }
        assertEquals(View.GONE, page.findViewById<View>(R.id.no_list_icon).visibility)
        // Times 1000 to 3000 put the newest row first.
        assertEquals(listOf("new.mp4", "paused.mp4", "old.mp4"),
            (0..2).map { recycler.getChildAt(it).findViewById<TextView>(R.id.video_name).text.toString() })
        // Unfinished rows show done and total size, while the finished row shows only its size.
        // Status 3 shows pause, 2 shows resume and 1 shows play.
        val sizes = mapOf("new" to "1.00 KB/2.00 KB", "paused" to "1.00 KB/2.00 KB", "old" to "1.00 KB")
        val icons = mapOf("new" to R.drawable.pause_download_icon, "paused" to R.drawable.resume_download_icon,
            "old" to R.drawable.play_download_icon)
        for ((name, size) in sizes) {
            val view = rowView(recycler, name)
            assertEquals(size, view.findViewById<TextView>(R.id.size_text).text.toString())
            assertEquals(icons[name], shadowOf(view.findViewById<ImageView>(R.id.download_status_icon).drawable).createdFromResId)
        }
        assertEquals(View.GONE, rowView(recycler, "old").findViewById<View>(R.id.progress_bar).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.how_to_download_btn).visibility)

        // An emptied list shows its icon, text and how-to button again
        dao().getItemsByDate("15-12-2026").forEach { dao().deleteItem(it) }
        idleUntil(step = Duration.ofMillis(50)) { page.findViewById<View>(R.id.how_to_download_btn).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.no_list_icon).visibility)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.textView).visibility)
    }

    @Test
    fun statusIconPausesAndResumesTheRowAndAnUnfinishedRowOpensNoPlayer() {
        val (activity, recycler) = openDownloads(row("running", 3, 3000), row("paused", 2, 2000), row("done", 1, 1000))
        val icon = rowView(recycler, "running").findViewById<View>(R.id.download_status_icon)
        // Tapping the running row's icon pauses it (2) and disables the icon until a second of
        // looper time passes. Tapping the paused row's icon queues it (0). Neither tap deletes a
        // row.
        icon.performClick()
        assertFalse(icon.isEnabled)
        assertEquals(2, stored("running")!!.status)
        rowView(recycler, "paused").findViewById<View>(R.id.download_status_icon).performClick()
        assertEquals(0, stored("paused")!!.status)
        assertEquals(3, dao().getItemsByDate("15-12-2026").size)
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(icon.isEnabled)

        idleUntil(step = Duration.ofMillis(50)) { recycler.childCount == 3 }
        // This row is paused now, not finished, so tapping it opens no player.
        rowView(recycler, "running").performClick()
        shadowOf(getMainLooper()).idle()
        assertEquals(null, activity.supportFragmentManager.findFragmentById(R.id.videoFramelayout))
    }

    @Test
    fun twoQueuedRowsAreEachDownloadedOnce() = LocalWeb().use { web ->
        val gets = CopyOnWriteArrayList<String>()
        for (name in listOf("a", "b")) web.handle("/$name.mp4") { gets += name; it.respond(200, ByteArray(1000)) }
        val viewModel = openDownloads().first.getViewModel()
        viewModel.insertDatabaseDownloadItem(row("a", 0, 1000))
        // b is queued as soon as the page has begun a's download
        while (viewModel.loadingLiveData.value != true) { shadowOf(getMainLooper()).runOneTask(); Thread.sleep(5) }
        viewModel.insertDatabaseDownloadItem(row("b", 0, 2000))
        Thread.sleep(200)
        idleUntil(step = Duration.ofMillis(50)) { stored("a")?.status == 1 && stored("b")?.status == 1 }
        // Each file is fetched exactly once: queuing b while a runs neither refetches a nor
        // fetches b twice.
        assertEquals(listOf("a", "b"), gets.sorted())
    }

    @Test
    fun aDeletedFinishedRowsViewShowsTheBarOfTheNextPausedRow() {
        val (_, recycler) = openDownloads(row("done", 1, 1000))
        dao().deleteItem(stored("done")!!)
        idleUntil(step = Duration.ofMillis(50)) { recycler.childCount == 0 }
        dao().insertItems(row("paused", 2, 2000))
        idleUntil(step = Duration.ofMillis(50)) { recycler.childCount == 1 }
        // The paused row can take the view the deleted finished row left behind with its bar
        // hidden; the bar must show again.
        assertEquals(View.VISIBLE, rowView(recycler, "paused").findViewById<View>(R.id.progress_bar).visibility)
    }

    @Test
    fun aNewRowOnALongListScrollsToTheTop() {
        val (_, recycler) = openDownloads()
        dao().insertItems(*Array(12) { row("r$it", 1, 1000L + it) })
        // Waits on itemCount rather than childCount, since twelve rows need not all be laid out.
        idleUntil(step = Duration.ofMillis(50)) { recycler.adapter!!.itemCount == 12 }
        dao().insertItems(row("new", 1, 5000))
        idleUntil(step = Duration.ofMillis(50)) { recycler.adapter!!.itemCount == 13 }
        shadowOf(getMainLooper()).idle()
        // The newer thirteenth row must be the first child on screen, so the list moved to the
        // top.
        assertEquals("new.mp4", recycler.getChildAt(0).findViewById<TextView>(R.id.video_name).text.toString())
    }

    @Test
    fun aDestroyedViewLeavesNoListCollectorRunning() {
        val (activity, _) = openDownloads()
        // The dashboard is the nav host's primary navigation fragment, and the list is among its
        // children.
        val dashboard = activity.supportFragmentManager.findFragmentById(R.id.main_navigation_graph)!!.childFragmentManager.primaryNavigationFragment!!
        val list = dashboard.childFragmentManager.fragments.first { it is DownloadListFragment }
        dashboard.childFragmentManager.beginTransaction().detach(list).commitNow()
        // Detaching destroys the list's view but not the fragment, so its lifecycleScope lives on.
        // Having no child jobs there means no list collector was left running in it.
        assertTrue(list.lifecycleScope.coroutineContext[Job]!!.children.none())
    }
}
