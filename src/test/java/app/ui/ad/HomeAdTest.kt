/*
 * Tests the ad slot on the download tab under two remote ad settings. A store details page is
 * served from LocalWeb before any app start, so a store card lookup can reach it. The first test
 * keeps the app's defaults and waits for the native ad to be bound. The second test replaces the
 * Remote Config defaults through Koin before launching, which turns the native ad off. It then
 * checks the store card and the intent its tap starts.
 */
package app.ui.ad

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.start.LocalWebTest
import app.start.idleUntil
import app.start.waitForDashboard
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.downloadfacebookvideos.savefbvideos.R
import com.example.facebookvideodownloader.ui.dashboard.DownloadAdsTest
import com.example.facebookvideodownloader.ui.mainactivity.MainActivity
import com.example.facebookvideodownloader.utils.RemoteAdDetails
import com.example.facebookvideodownloader.utils.RemoteAdSettings
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The download tab's ad: the native ad the remote settings ask for, or the store card when they turn it off. */
@RunWith(RobolectricTestRunner::class)
class HomeAdTest : LocalWebTest() {
    init {
        // Runs at construction, so the route exists before either test starts the app; the query
        // carrying the app id is ignored by path routing.
        web.page("/store/apps/details", DownloadAdsTest.STORE_PAGE)
    }

    private fun downloadTab(): Pair<MainActivity, View> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dashboard = waitForDashboard(activity)
        // first() throws if the dashboard holds no DownloadFragment.
        val tab = dashboard.childFragmentManager.fragments.first { it is DownloadFragment }
        return activity to tab.requireView()
    }

    @Test
    fun downloadTabBindsTheHomeNativeAd() {
        val (activity, tab) = downloadTab()
        val adView = tab.findViewById<View>(R.id.adMob_NativeView)
        // The ad is bound asynchronously; this allows up to 100 rounds of 100 ms.
        idleUntil("native ad bound", rounds = 100) { adView.visibility == View.VISIBLE }

        val unit = activity.getString(R.string.admob_home_native)
        assertTrue("on screen", adView.isShown)
        // The headline and body include the ad unit id, which is read from the app's resources.
        assertEquals("Ad: $unit", adView.findViewById<TextView>(R.id.ad_headline).text.toString())
        assertEquals("A sample ad for ad unit $unit", adView.findViewById<TextView>(R.id.ad_body).text.toString())
        assertEquals("Open", adView.findViewById<TextView>(R.id.ad_action).text.toString())
        assertEquals(View.VISIBLE, adView.findViewById<View>(R.id.ad_icon).visibility)
        // The native view and the store card are shown one at a time.
        assertEquals(View.GONE, tab.findViewById<View>(R.id.clCustomAd).visibility)
    }

    @Test
    fun homeNativeTurnedOffShowsTheStoreCard() {
        // The app's own Remote Config definition, given other defaults before the repository fetches
        val settings = RemoteAdSettings(Home_Native = RemoteAdDetails(show = false))
        // Koin is already running because Robolectric created the Application before the test. The
        // settings go in as one JSON string under the config key and must be in place before
        // downloadTab starts the activity, so the first read of the settings sees them.
        GlobalContext.get().get<FirebaseRemoteConfig>().defaultConfigsCache
            .put(ConfigContainer(JSONObject(mapOf("remote_config_release_13_04_21" to Gson().toJson(settings))), ConfigContainer.DEFAULTS_FETCH_TIME, JSONArray()))
        val (activity, tab) = downloadTab()
        val card = tab.findViewById<View>(R.id.clCustomAd)
        // The card appears only after the store page has been fetched and read.
        idleUntil("store card shown", rounds = 100) { card.visibility == View.VISIBLE }

        assertTrue("on screen", card.isShown)
        assertEquals(View.GONE, tab.findViewById<View>(R.id.adMob_NativeView).visibility)
        assertEquals("Clip Saver", card.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("Saves clips fast.", card.findViewById<TextView>(R.id.tv_description).text.toString())
        // The tap starts an ACTION_VIEW intent, read back from the shadow activity's next started
        // activity.
        card.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // startsWith allows for more query parameters after the id.
        assertTrue(opened.dataString!!.startsWith("https://play.google.com/store/apps/details?id=com.example.app"))
    }
}
