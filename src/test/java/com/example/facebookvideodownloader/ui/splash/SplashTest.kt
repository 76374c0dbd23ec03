/*
 * Checks the splash flow of MainActivity. On a first start the splash native ad shows with a
 * counting close button, and closing it lands on the dashboard with the tutorial open and no
 * splash left in the back stack. When the splash ad fails to load or there is no network, the app
 * goes straight to the dashboard. A plain splash that is backgrounded and brought back also ends
 * on the dashboard. tearDown clears AdLoader.failingAdUnitForTest so a forced failure does not
 * carry into later tests.
 */
package com.example.facebookvideodownloader.ui.splash

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.RuntimeEnvironment
import app.start.idleUntil
import app.start.stopApp
import app.tutorial.TutorialDialogFragment
import com.downloadfacebookvideos.savefbvideos.R
import com.example.facebookvideodownloader.ui.dashboard.DashboardFragment
import com.example.facebookvideodownloader.ui.mainactivity.MainActivity
import com.google.android.gms.ads.AdLoader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The screen the navigation graph shows now. */
fun screen(activity: MainActivity): Fragment? =
    (activity.supportFragmentManager.findFragmentById(R.id.main_navigation_graph) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    @After
    fun tearDown() {
        AdLoader.failingAdUnitForTest = null
        stopApp()
    }

    @Test
    fun firstStartShowsTheSplashAdAndCloseLeadsToTheDashboardAndTutorial() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Polls up to 250 immediate rounds until the current destination is the native splash.
        val splash = idleUntil(step = Duration.ZERO, rounds = 250) { screen(activity) as? SplashNativeFragment }
        // One second of looper time lets the ad fill in and the countdown tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val view = splash.requireView()
        assertEquals("Ad: " + activity.getString(R.string.admob_splash_native), view.findViewById<TextView>(R.id.ad_headline).text)
        val close = view.findViewById<Button>(R.id.btnTimer)
        // Any value from 1 to 8 is accepted, since the exact count left depends on how the looper
        // time falls.
        assertTrue(close.text.toString(), Regex("CLOSE \\([1-8]\\)").matches(close.text))

        close.performClick()
        val dashboard = idleUntil(step = Duration.ZERO, rounds = 250) { screen(activity) as? DashboardFragment }
        // The splash is gone from the back stack: Back is the dashboard's own
        assertNull(NavHostFragment.findNavController(dashboard).previousBackStackEntry)
        assertTrue(activity.supportFragmentManager.fragments.any { it is TutorialDialogFragment })
    }

    @Test
    fun withoutAnAdTheSplashGoesStraightToTheDashboard() {
        // The splash ad fails to load
        val context: Context = RuntimeEnvironment.getApplication()
        // Naming the splash unit makes only that ad's load fail.
        AdLoader.failingAdUnitForTest = context.getString(R.string.admob_splash_native)
        val failed = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil(step = Duration.ZERO, rounds = 250) { screen(failed) as? DashboardFragment }

        // Offline: neither the ad nor the 8-second timer
        val connectivity: ConnectivityManager = context.getSystemService(ConnectivityManager::class.java)
        // A null active network makes the app see itself as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val offline = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A single idle is enough here because no ad load or timer is waited for.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen(offline) is DashboardFragment)
    }

    @Test
    fun aSplashBackgroundedWithinItsDelayLeadsToTheDashboardOnReturn() {
        // Offline, so the app is on the dashboard at once; the plain splash is opened from there
        val context: Context = RuntimeEnvironment.getApplication()
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // Navigates from the dashboard to the plain splash, which is not the splash normally shown
        // on start.
        NavHostFragment.findNavController(screen(controller.get())!!).navigate(R.id.splashFragment)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen(controller.get()) is SplashFragment)

        // Two seconds pass while the activity is stopped, then two more after it returns.
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        controller.restart().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(screen(controller.get()) is DashboardFragment)
    }
}
