/*
 * Drives MainActivity under Robolectric to check what Back does on the dashboard. Back returns to
 * the first pager page, shows a rating dialog while the app is unrated, shows an exit sheet with
 * the home native ad once it is rated and unpaid, and asks for a second press once it is
 * purchased. Each scenario builds a fresh activity with start(). back() idles the main looper
 * after dispatching, so dialogs and fragments exist before the assertions run. Preferences written
 * in one scenario stay in place for the next activities built in the same test.
 */
package com.example.facebookvideodownloader.ui.dashboard

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.dashboard.CachedDashboardAdapter
import app.database.model.DownloadItem
import app.downloadlist.DownloadListFragment
import app.menu.MenuFragment
import app.start.idleUntil
import app.start.stopApp
import app.start.waitForDashboard
import app.ui.ad.DownloadFragment
import app.ui.browser.BrowserFragment
import app.ui.imageadjust.ExitBottomSheetFragment
import com.downloadfacebookvideos.savefbvideos.R
import com.example.facebookvideodownloader.ui.mainactivity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class BackAndRatingTest {
    @After
    fun tearDown() {
        stopApp()
    }

    /** Starts the app to the dashboard; the first start's tutorial is skipped. */
    private fun start(): Pair<MainActivity, DashboardFragment> {
        // setup() takes the activity through create, start, post-create and resume, so its
        // fragments are attached before the wait.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dashboard = waitForDashboard(activity)
        // On a first start this tag holds the tutorial sheet, and clicking its skip view keeps it
        // from intercepting later Back presses; when no such fragment exists the filter is empty
        // and nothing is clicked.
        activity.supportFragmentManager.fragments.filter { it.tag == "ActionBottomDialog" }
            .forEach { it.requireView().findViewById<View>(R.id.skip).performClick() }
        shadowOf(Looper.getMainLooper()).idle()
        return activity to dashboard
    }

    private fun back(activity: MainActivity) {
        // Goes through the OnBackPressedDispatcher so callbacks registered by the activity and its
        // fragments receive the press.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Always the most recently shown AlertDialog, so a call made right after a Back sees the
     * dialog that press opened.
     */
    private fun ratingDialog(): AlertDialog = ShadowAlertDialog.getLatestAlertDialog()

    @Test
    fun backPaths() {
        // A var because later scenarios replace the activity with a new start().
        var (activity, dashboard) = start()
        // The site's app is not installed (its package name stays hidden)
        dashboard.requireView().findViewById<View>(R.id.facebook_icon).performClick()
        assertEquals(activity.getString(R.string.facebook_not_install), ShadowToast.getTextOfLatestToast())
        // Another page: back to the download page
        val pager = dashboard.requireView().findViewById<ViewPager2>(R.id.viewpager)
        // Any page other than 0 makes Back return to page 0 instead of leaving.
        pager.currentItem = 2
        back(activity)
        assertEquals(0, pager.currentItem)
        // Not rated: the rating dialog; "not now" closes it, declining finishes
        back(activity)
        ratingDialog().findViewById<View>(R.id.not_now_rate).performClick()
        assertFalse(ratingDialog().isShowing)
        assertFalse(activity.isFinishing)
        back(activity)
        ratingDialog().findViewById<View>(R.id.submit_rate).performClick()
        assertTrue(activity.isFinishing)

        // Five stars open the store page and count as rated
        activity = start().first
        back(activity)
        // Setting the rating fires the bar's change listener, which starts the store intent; no
        // button click is involved.
        ratingDialog().findViewById<RatingBar>(R.id.simpleRatingBar).rating = 5f
        // nextStartedActivity takes the intent the activity started, so its data must be the
        // market URI built from this package name.
        assertEquals("market://details?id=" + activity.packageName, shadowOf(activity).nextStartedActivity.dataString)
        assertTrue(activity.isFinishing)

        // Rated, unpaid, the home native ad loaded: the exit sheet shows it; its text finishes
        activity = start().first
        // Polls the view model until nativeAd is non-null, because the exit sheet can only show a
        // loaded ad.
        idleUntil(step = Duration.ZERO, rounds = 250) { activity.getViewModel().nativeAd }
        back(activity)
        // The same tag that held the tutorial now holds the exit sheet; the cast fails the test if
        // another fragment is there.
        val sheet = activity.supportFragmentManager.findFragmentByTag("ActionBottomDialog") as ExitBottomSheetFragment
        assertEquals("Ad: " + activity.getString(R.string.admob_home_native),
            sheet.requireView().findViewById<TextView>(R.id.ad_headline).text.toString())
        sheet.requireView().findViewById<View>(R.id.tap_again_txt).performClick()
        assertTrue(activity.isFinishing)

        // Rated and purchased: a second Back finishes
        activity = start().first
        // Recording the product as bought switches Back to the toast-then-press-again path.
        activity.billingProcessor!!.completePurchaseForTest(activity.getString(R.string.product_id))
        back(activity)
        assertEquals(activity.getString(R.string.text_again), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        back(activity)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun promptSeenButNotRatedBackShowsTheExitSheet() {
        val activity = start().first
        // With is_first set and isRated still unset, Back skips the rating dialog and goes to the
        // exit sheet once the ad has loaded.
        activity.getViewModel().repository.setFlag(true, "is_first")
        idleUntil(step = Duration.ZERO, rounds = 250) { activity.getViewModel().nativeAd }
        back(activity)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("ActionBottomDialog") is ExitBottomSheetFragment)
    }

    @Test
    fun pagerPagesStayAtTheirPositions() {
        val dashboard = start().second
        // A page made again replaces its entry; a page made first lands at its own index.
        dashboard.pagerAdapter!!.createFragment(1)
        assertEquals(listOf(DownloadFragment::class, BrowserFragment::class, DownloadListFragment::class, MenuFragment::class),
            dashboard.pagerAdapter!!.fragments.map { it::class })
        // A new adapter with an empty cache still returns the index-2 page.
        assertTrue(CachedDashboardAdapter(dashboard).createFragment(2) is DownloadListFragment)
    }

    @Test
    fun ratingDialogOnTheSecondDownloadOfADayOnly() {
        val (activity, dashboard) = start()
        val calendar = Calendar.getInstance()
        // Day and month are unpadded and Calendar's zero-based month gets one added, so day 5 of
        // the third month of year Y gives "5-3-Y".
        val date = "${calendar.get(Calendar.DAY_OF_MONTH)}-${calendar.get(Calendar.MONTH) + 1}-${calendar.get(Calendar.YEAR)}"
        val dao = activity.getViewModel().repository.downloadDao
        // Each round inserts one item and runs dateCheckAndRate, then yields the newest
        // AlertDialog only if it is a different instance from the one before; otherwise it yields
        // null.
        val shown = (1..3).map { n ->
            activity.getViewModel().insertDatabaseDownloadItem(DownloadItem(0, "https://www.facebook.com/v/$n", null, null, null,
                "mp4", "video$n", null, 0L, date, 1, 0L, 0L, 0L, "work$n", "https://www.facebook.com/v/$n"))
            // Waits until exactly n rows carry today's date, so the check sees the count left by
            // this insert.
            idleUntil(step = Duration.ZERO, rounds = 250) { dao.getItemsByDate(date).size.takeIf { it == n } }
            val before = ShadowAlertDialog.getLatestAlertDialog()
            dashboard.dateCheckAndRate()
            shadowOf(Looper.getMainLooper()).idle()
            ShadowAlertDialog.getLatestAlertDialog().takeIf { it !== before }
        }
        assertSame(null, shown[0])
        assertNotSame(null, shown[1])
        // In this dialog submit_rate is hidden, unlike in the dialog that Back opens.
        assertEquals(View.GONE, shown[1]!!.findViewById<View>(R.id.submit_rate).visibility)
        // Fewer than four stars send feedback and count as rated; the app stays
        shown[1]!!.findViewById<RatingBar>(R.id.simpleRatingBar).rating = 2f
        // A rating below four starts a chooser intent for the feedback.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)
        assertTrue(activity.getViewModel().repository.tinyDb.prefs.getBoolean("isRated", false))
        assertFalse(activity.isFinishing)
        // No dialog on the third download, because the two stars were stored as rated.
        assertSame(null, shown[2])
        assertEquals(2, dashboard.requireView().findViewById<ViewPager2>(R.id.viewpager).currentItem)
    }
}
