/*
 * Checks the download table's queries against a real database under Robolectric. setUp starts Koin
 * with only the app's database definition and takes the DownloadDao from it, and tearDown stops
 * the app so each test begins with a new Koin. One test walks rows through insert, date lookup,
 * status changes and delete. The other waits on the LiveData queries and a paging load while rows
 * and file-progress entries change.
 */
package app.database

import android.app.Application
import androidx.paging.PagingSource
import app.database.model.DownloadItem
import app.database.model.StatusCounts
import app.di.DatabaseDefinition
import app.start.idleUntil
import app.start.stopApp
import com.example.facebookvideodownloader.database.DataDb
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.Calendar

/**
 * The base Application replaces the app's own, so nothing starts except the Koin set up below.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadDaoTest {
    private lateinit var dao: DownloadDao

    @Before
    fun setUp() {
        // Cleared before Koin starts, so a dao left on the companion by an earlier test is not
        // carried into this one.
        DataDb.Companion.downloadDao = null
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module { single(definition = DatabaseDefinition.INSTANCE) })
        }.koin
        dao = koin.get()
    }

    @After
    fun tearDown() = stopApp()

    /** A row as the download sheet makes it: queued, file name = time, date d-M-yyyy. */
    private fun sheetRow(time: Long, date: String) =
        DownloadItem(0, "http://host/v.mp4", null, "thumb", "desc", "mp4", time.toString(), "author",
            time, date, 0, 0, 0, 0, "", "http://host/post")

    /**
     * Calendar.MONTH counts from zero, hence the +1. Day and month are not zero-padded, which
     * matches the key the rows are stored under.
     */
    private fun day(time: Long): String {
        val c = Calendar.getInstance()
        c.timeInMillis = time
        return c[Calendar.DAY_OF_MONTH].toString() + "-" + (c[Calendar.MONTH] + 1) + "-" + c[Calendar.YEAR]
    }

    @Test
    fun queueDateAndStatusChanges() {
        val now = System.currentTimeMillis()
        val yesterday = now - 24L * 3600 * 1000
        assertEquals(0, dao.getLastId())
        assertNull(dao.getPendingItem())

        dao.insertItems(sheetRow(yesterday, day(yesterday)))
        dao.insertItems(sheetRow(now, day(now)))
        val lastId = dao.getLastId()
        // Rows inserted with id 0 are given ids 1 and 2, and getLastId answers the newest; on the
        // empty table it was 0.
        assertEquals(2, lastId)
        assertEquals(0, dao.getPendingItem()!!.status)

        // Yesterday's row, 24 hours earlier, has another date key, so only today's row comes back.
        val today = dao.getItemsByDate(day(now))
        assertEquals(listOf(now), today.map { it.time })

        // one downloading (3), then network back: 3 -> 2, then 2 -> 0
        val running = today[0].copy(status = 3, downloadId = 77L, workId = "w")
        dao.updateItem(running)
        assertEquals(running, dao.getItemsByDate(day(now))[0])
        dao.updateProgress(500L, 1000L, lastId)
        dao.resetPausedItems()
        var row = dao.getItemsByDate(day(now))[0]
        assertEquals(2, row.status)
        assertEquals(500L, row.progress)
        assertEquals(1000L, row.total)
        dao.requeuePausedItems()
        assertEquals(0, dao.getItemsByDate(day(now))[0].status)

        // pause by download id
        dao.updateStatusByDownloadId("77")
        assertEquals(2, dao.getItemsByDate(day(now))[0].status)

        dao.deleteById(lastId)
        assertEquals(emptyList<DownloadItem>(), dao.getItemsByDate(day(now)))
        dao.deleteItem(dao.getItemsByDate(day(yesterday))[0])
        // With both rows deleted the answer is 0 again, so getLastId reflects the ids present
        // rather than the ids ever handed out.
        assertEquals(0, dao.getLastId())
    }

    @Test
    fun pagingAndObservers() {
        val ids = mutableListOf<List<Int>>()
        val active = mutableListOf<List<StatusCounts>>()
        dao.observeIds().observeForever { ids.add(it) }
        dao.observeActiveFileProgress().observeForever { active.add(it) }
        // Waits for each observer's first delivery, the empty start, so later sizes count only the
        // changes made here.
        idleUntil(step = Duration.ZERO, rounds = 250) { ids.size == 1 && active.size == 1 }

        val base = System.currentTimeMillis()
        for (i in 0 until 3) dao.insertItems(sheetRow(base + i, day(base)))
        idleUntil(step = Duration.ZERO, rounds = 250) { ids.last().size == 3 }

        val progress = StatusCounts()
        progress.status = 1
        // An entry with status 1 for the newest row, id 3, puts it in the active list until it is
        // reset by file id.
        progress.fileId = dao.getLastId()
        dao.insertFileProgress(progress)
        idleUntil(step = Duration.ZERO, rounds = 250) { active.last().size == 1 }
        assertEquals(3, active.last()[0].fileId)
        dao.resetFileProgressByFileId(3)
        idleUntil(step = Duration.ZERO, rounds = 250) { active.last().isEmpty() }

        val page = runBlocking {
            // A refresh with no key and load size 10 fits all three rows in one page, ordered
            // newest time first.
            dao.pagedDownloads().load(PagingSource.LoadParams.Refresh(null, 10, false))
        } as PagingSource.LoadResult.Page
        assertEquals(listOf(base + 2, base + 1, base), page.data.map { it.time })
    }
}
