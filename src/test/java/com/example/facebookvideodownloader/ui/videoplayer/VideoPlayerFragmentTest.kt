/*
 * Robolectric tests that drive MainActivity into the video player by three routes: a finished row
 * in the download list, the watch option of the download sheet, and a download-complete
 * notification intent. Each test builds the activity and waits for the dashboard. It then polls
 * with idleUntil until the player fragment under the tag "image_fragment" is resumed or gone. The
 * path or URI its VideoView was given is read from the Robolectric shadow. Setup goes through
 * shared app state: the Koin DownloadDao, default shared preferences, the billing processor and
 * the activity's view model.
 */
package com.example.facebookvideodownloader.ui.videoplayer

import android.content.Intent
import android.os.Looper.getMainLooper
import android.preference.PreferenceManager
import android.view.View
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.browser.videoinfo.VideoInfo
import app.database.DownloadDao
import app.database.model.DownloadItem
import app.downloaddialog.DownloadDialogBottomSheet
import app.downloadlist.DownloadListFragment
import app.start.LocalWebTest
import app.start.idleUntil
import app.start.waitForDashboard
import com.downloadfacebookvideos.savefbvideos.R
import com.example.facebookvideodownloader.ui.mainactivity.MainActivity
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVideoView
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VideoPlayerFragmentTest : LocalWebTest() {
    init {
        // Its title, App One, is what the second test expects in the view model's ad document once
        // the unpaid player loads its cross-promo page.
        web.page("/store/apps/details", "<html><head><title>App One</title></head><body><div></div></body></html>")
    }

    /**
     * Only the path varies between uses. No file is written there, since the tests compare only
     * the path the VideoView is handed.
     */
    private fun finished(path: String) = DownloadItem(0, "https://video.fbcdn.net/clip.mp4", path, null, null, "mp4",
        "clip", null, 1L, "1-1-2026", 1, 5L, 16L, 16L, "", "")

    /**
     * This is null until the player is added under this tag, and null again once back removes it,
     * which is what the back checks poll for.
     */
    private fun player(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentByTag("image_fragment") as VideoPlayerFragment?

    private fun video(activity: MainActivity): ShadowVideoView =
        shadowOf(player(activity)!!.requireView().findViewById<VideoView>(R.id.videoView))

    @Test
    fun finishedRowPlaysItsFileAndBackReturnsToTheList() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dashboard = waitForDashboard(activity)
        // Custom ads on but the app paid: the player loads no custom interstitial.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("cp_int", true).commit()
        // This must come before the row is opened, so the player already sees the app as paid when
        // it starts, and adItem is expected to stay null.
        activity.billingProcessor!!.completePurchaseForTest(activity.getString(R.string.product_id))
        val path = activity.filesDir.path + "/clip.mp4"
        GlobalContext.get().get<DownloadDao>().insertItems(finished(path))
        val pager = dashboard.requireView().findViewById<ViewPager2>(R.id.viewpager)
        // Tab 2 holds the DownloadListFragment. The test looks for it among the dashboard's child
        // fragments and expects the pager to be back on tab 2 after the player closes.
        pager.setCurrentItem(2, false)
        lateinit var recycler: RecyclerView
        idleUntil(step = Duration.ofMillis(200), rounds = 50) {
            val list = dashboard.childFragmentManager.fragments.firstOrNull { it is DownloadListFragment }
            // A missing fragment or view returns false to keep polling. recycler keeps the last
            // view found, and the later click and checks use it.
            recycler = list?.view?.findViewById(R.id.recycler) ?: return@idleUntil false
            recycler.childCount > 0
        }

        recycler.getChildAt(0).findViewById<View>(R.id.item_layout).performClick()
        idleUntil(step = Duration.ofMillis(200), rounds = 50) { player(activity)?.isResumed == true }
        assertEquals(path, video(activity).videoPath)
        // A second of looper time lets any delayed ad work run, so adItem still being null means
        // no ad was loaded.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(player(activity)!!.adItem)

        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil(step = Duration.ofMillis(200), rounds = 50) { player(activity) == null }
        assertEquals(2, pager.currentItem)
        assertTrue(recycler.isShown)
    }

    @Test
    fun watchFromTheDownloadSheetStreamsTheSdLinkAndLoadsTheCustomInterstitial() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitForDashboard(activity)
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("cp_int", true).commit()
        val viewModel = activity.getViewModel()
        // Both links are set, so the check below shows that watching streams url, the SD link,
        // rather than hdLink.
        viewModel.currentParsedLink = VideoInfo().apply {
            url = "https://video.fbcdn.net/sd.mp4"
            hdLink = "https://video.fbcdn.net/hd.mp4"
            title = "Clip"
        }
        val sheet = DownloadDialogBottomSheet()
        sheet.show(activity.supportFragmentManager, "ActionBottomDialog")
        idleUntil(step = Duration.ofMillis(200), rounds = 50) { sheet.isResumed }

        // The watch option is picked first; download_btn then acts on that choice and opens the
        // player, which is expected to stream the link.
        sheet.requireView().findViewById<View>(R.id.option3_watch).performClick()
        sheet.requireView().findViewById<View>(R.id.download_btn).performClick()
        idleUntil(step = Duration.ofMillis(200), rounds = 50) { player(activity)?.isResumed == true }
        assertEquals("https://video.fbcdn.net/sd.mp4", video(activity).videoURIString)

        // Unpaid with custom ads on: a cross-promo store page is read and handed to the view model.
        idleUntil(step = Duration.ofMillis(200), rounds = 50) { viewModel.adDocument.value != null }
        assertEquals("App One", viewModel.adDocument.value!!.title())
        assertTrue(player(activity)!!.adItem!!.link!!.startsWith("https://play.google.com/store/apps/details?id="))
    }

    @Test
    fun notificationPlaysTheStoredItemAndBackClosesIt() {
        val context = RuntimeEnvironment.getApplication()
        val path = context.filesDir.path + "/done.mp4"
        // The 7 in this key, in the action and in notifid is the same. The path check below
        // depends on the activity finding the item stored under fileModel7.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString("fileModel7", Gson().toJson(finished(path))).commit()
        // The intent the download-complete notification carries.
        val intent = Intent(context, MainActivity::class.java).setAction("Intent7")
            .putExtra("data", "fromoutside").putExtra("notifid", "7")
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        waitForDashboard(activity)
        // There is no poll for the player here: it already has its path by the time the dashboard
        // is ready.
        assertEquals(path, video(activity).videoPath)

        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil(step = Duration.ofMillis(200), rounds = 50) { player(activity) == null }
    }
}
