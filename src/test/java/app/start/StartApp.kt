/*
 * Drives the app under Robolectric from a cold launch to its dashboard, and gives the other tests
 * shared helpers. waitForDashboard and idleUntil advance the main looper's clock round by round
 * until a condition holds, and fail with an AssertionError after a fixed number of rounds. stopApp
 * releases the process-wide state an Application start leaves behind: the Room database reached
 * through DataDb's companion, and the Koin context. LocalWebTest runs that teardown and then
 * closes its LocalWeb server.
 */
package app.start

import android.app.ActivityManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import app.testing.LocalWeb
import app.ui.ad.DownloadFragment
import com.downloadfacebookvideos.savefbvideos.R
import com.example.facebookvideodownloader.application.FacebookApplication
import com.example.facebookvideodownloader.database.DataDb
import com.example.facebookvideodownloader.ui.dashboard.DashboardFragment
import com.example.facebookvideodownloader.ui.mainactivity.MainActivity
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * Starts the app as a user does: the launcher activity under the real Application and Koin module,
 * the splash left to pass. Prints the texts the screen shows and writes target/screen.png.
 * README's start command runs this class alone.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @After
    fun tearDown() {
        // Without this, the next test's Application would find Koin already started and the
        // previous database still open.
        stopApp()
    }

    @Test
    fun startsToTheDashboard() {
        // setup() runs create, start, resume and visible, so the splash is showing but has not yet
        // handed over.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dashboard = waitForDashboard(activity)

        val pager = dashboard.requireView().findViewById<ViewPager2>(R.id.viewpager)
        assertEquals(4, dashboard.requireView().findViewById<TabLayout>(R.id.tablayout).tabCount)
        assertEquals(0, pager.currentItem)
        assertTrue(dashboard.childFragmentManager.fragments.any { it is DownloadFragment && it.isResumed })

        val root = activity.window.decorView
        println("SCREEN ${root.width}x${root.height}: " + texts(root).joinToString(" | "))
        // createBitmap throws on a zero width or height, so the decor view must already be laid
        // out.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the test process's working directory.
        File("target").mkdirs()
        FileOutputStream(File("target/screen.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun startsWhenTheProcessLookupFindsNoProcess() {
        val app = RuntimeEnvironment.getApplication() as FacebookApplication
        // With an empty process list, a lookup of the current process finds nothing; the test
        // passes if onCreate does not throw.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(emptyList())
        // Koin and the database are released first because onCreate starts them again.
        stopApp()
        app.onCreate()
    }

    private fun texts(view: View): List<String> = when {
        // A hidden or off-screen view is dropped together with everything under it.
        view.visibility != View.VISIBLE || !view.getGlobalVisibleRect(Rect()) -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

/** Runs the main looper, a second at a time, until the splash has handed over to the dashboard. */
fun waitForDashboard(activity: MainActivity): DashboardFragment {
    // At most 30 seconds of looper time; each round runs due tasks and moves the clock, so delayed
    // splash steps fire.
    repeat(30) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The dashboard is found as the navigation host's primary fragment, not by searching all
        // fragments.
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_navigation_graph) as NavHostFragment
        val current = host.childFragmentManager.primaryNavigationFragment
        if (current is DashboardFragment && current.isResumed) return current
    }
    throw AssertionError("the splash did not hand over to the dashboard")
}

/**
 * Runs the main looper, round by round, until done() gives a value other than null and false, and returns it.
 * Each round moves the clock by step (Duration.ZERO: only the work already due runs), then sleeps a little so
 * that IO threads can post back; after the given rounds the wait fails.
 */
fun <T : Any> idleUntil(what: String = "the awaited state", step: Duration = Duration.ofMillis(100), rounds: Int = 200, done: () -> T?): T {
    repeat(rounds) {
        // With a zero step the clock stays put and only tasks already due run.
        if (step.isZero) shadowOf(Looper.getMainLooper()).idle() else shadowOf(Looper.getMainLooper()).idleFor(step)
        // A Boolean counts as done only when true; any other non-null value ends the wait. For
        // example, 0 is returned at once, while false or null keeps waiting.
        done()?.takeIf { it != false }?.let { return it }
        // Real time passes here so background threads can finish and post to the main looper.
        Thread.sleep(20)
    }
    throw AssertionError("never: $what")
}

/** Closes the database the app opened and stops Koin, which the next test's Application starts again. */
fun stopApp() {
    // When no database was opened, downloadDao is null and nothing is closed.
    DataDb.Companion.downloadDao?.let { dao ->
        val field = dao.javaClass.getDeclaredField("roomDatabase")
        field.isAccessible = true
        (field.get(dao) as androidx.room.RoomDatabase).close()
    }
    // Cleared so the next start builds a new DAO instead of reusing a closed one.
    DataDb.Companion.downloadDao = null
    stopKoin()
}

/** Base of the tests that run the app against a LocalWeb: after each test the app stops and the server closes. */
abstract class LocalWebTest {
    /**
     * One server per test instance; the constructor starts it and routes the listed hosts to it.
     */
    protected val web = LocalWeb()

    @After
    fun stopAppAndWeb() {
        stopApp()
        web.close()
    }
}
