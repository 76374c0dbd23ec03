/*
 * Checks the small store card on the downloads list. The local server serves the store details
 * page fixture and counts the fetches. The test waits for the card to show the title and
 * description from that page, then taps it and expects the store link to be started.
 */
package app.downloadlist

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.start.LocalWebTest
import app.start.waitForDashboard
import app.testing.LocalWeb
import com.downloadfacebookvideos.savefbvideos.R
import com.example.facebookvideodownloader.ui.dashboard.DownloadAdsTest
import com.example.facebookvideodownloader.ui.mainactivity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ListAdCardTest : LocalWebTest() {
    @Test
    fun downloadsPageShowsTheStoreCardThatOpensTheStoreLink() {
        var fetches = 0
        web.handle("/store/apps/details") { exchange ->
            fetches++
            with(LocalWeb) { exchange.respond(200, DownloadAdsTest.STORE_PAGE.toByteArray(), "text/html") }
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dashboard = waitForDashboard(activity)
        val list = dashboard.childFragmentManager.fragments.first { it is DownloadListFragment }.requireView()
        val card = list.findViewById<View>(R.id.custom_native_ad)
        // Runs up to 100 rounds of 100 ms looper time plus a short real sleep while the card is
        // hidden; once it shows, the remaining rounds do nothing.
        repeat(100) {
            if (card.visibility != View.VISIBLE) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }
        }

        assertTrue("on screen", card.isShown)
        assertEquals("Clip Saver", card.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("Saves clips fast.", card.findViewById<TextView>(R.id.tv_description).text.toString())
        // the download tab, the dashboard's custom interstitial and this list: one page each
        assertEquals(3, fetches)
        list.findViewById<View>(R.id.cl_custom_native_small).performClick()
        // The started activity's data must be the store details link for the fixture's app.
        val opened = shadowOf(activity).nextStartedActivity.dataString!!
        assertTrue(opened, opened.startsWith("https://play.google.com/store/apps/details?id=com.example.app"))
    }
}
