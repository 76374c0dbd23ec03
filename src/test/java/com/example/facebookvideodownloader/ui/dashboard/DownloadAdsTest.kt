/*
 * Each scenario serves STORE_PAGE and a 64-byte video, builds MainActivity, waits for the
 * dashboard and then queues a download. queueDownload inserts the row through the view model and
 * calls dateCheckAndRate. The custom interstitial is reached by waiting for adDocument and then
 * clearing interstitialAd. A further test checks that the dashboard's connectivity-poll
 * subscriptions are disposed once the activity is destroyed.
 */
package com.example.facebookvideodownloader.ui.dashboard

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.browser.LoadingDialogFragment
import app.dashboard.CustomAdLoadCoroutine
import app.database.model.DownloadItem
import app.database.model.StoreLink
import app.start.LocalWebTest
import app.start.idleUntil
import app.start.waitForDashboard
import com.downloadfacebookvideos.savefbvideos.R
import com.example.facebookvideodownloader.ui.customeAd.CustomInterstitialAdFragment
import com.example.facebookvideodownloader.ui.mainactivity.MainActivity
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/** The ads that follow a queued download: interstitial, custom interstitial, none once purchased. */
@RunWith(RobolectricTestRunner::class)
class DownloadAdsTest : LocalWebTest() {
    private fun start(): Pair<MainActivity, DashboardFragment> {
        web.page("/store/apps/details", STORE_PAGE)
        web.file("/v.mp4", ByteArray(64))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return activity to waitForDashboard(activity)
    }

    /** Queues a download as the download sheet does, then tells the dashboard. */
    private fun queueDownload(dashboard: DashboardFragment) {
        val now = System.currentTimeMillis()
        // The time is reused as the title, and the date is a fixed past day, so these rows never
        // match today's day-month-year string.
        dashboard.getMainViewModel().insertDatabaseDownloadItem(DownloadItem(0, web.url("/v.mp4"), null, null, null, "mp4",
            now.toString(), null, now, "1-1-2000", 0, 0, 0, 0, "", null))
        dashboard.dateCheckAndRate()
    }

    private fun page(dashboard: DashboardFragment) = dashboard.requireView().findViewById<ViewPager2>(R.id.viewpager).currentItem

    private fun adFragment(activity: FragmentActivity) = activity.supportFragmentManager.findFragmentByTag("ad_fragment")

    /** Serves storePage, queues a download with no interstitial loaded and returns the custom interstitial's view. */
    private fun customAdView(storePage: String): View {
        web.page("/store/apps/details", storePage)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dashboard = waitForDashboard(activity)
        // The custom interstitial is filled from adDocument, so the fetched store page must be in
        // place first.
        idleUntil("store page fetched", rounds = 100) { dashboard.getMainViewModel().adDocument.value != null }
        // With no interstitial, the dashboard falls back to the custom interstitial.
        dashboard.interstitialAd = null

        queueDownload(dashboard)
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails the test if the ad_fragment tag holds anything else.
        return (adFragment(activity) as CustomInterstitialAdFragment).requireView()
    }

    @Test
    fun loadedInterstitialShowsOnceAfterTheLoadingDialogThenTheDownloadsPage() {
        val (activity, dashboard) = start()
        idleUntil("interstitial loaded", rounds = 100) { dashboard.interstitialAd?.isLoaded == true }
        val ad = dashboard.interstitialAd!!

        queueDownload(dashboard)

        // Queuing shows the loading dialog first, and the interstitial stays unshown behind it.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("DialogFragment_FLAG") is LoadingDialogFragment)
        assertTrue("shown only when the loading dialog ends", ad.isLoaded)
        assertEquals(0, page(dashboard))
        // Advances 2100 ms of looper time; by then the loading dialog has ended, the interstitial
        // has been shown (so it is no longer loaded) and the dashboard has moved to page 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        assertFalse(ad.isLoaded)
        assertNull(activity.supportFragmentManager.findFragmentByTag("DialogFragment_FLAG"))
        assertEquals(2, page(dashboard))
        assertNull(adFragment(activity))
        idleUntil("next interstitial loaded", rounds = 100) { dashboard.interstitialAd?.isLoaded == true }
        // A new instance is loaded after the shown one, not the same object reused.
        assertTrue(dashboard.interstitialAd !== ad)
    }

    @Test
    fun withoutInterstitialTheCustomInterstitialShowsTheStorePage() {
        val (activity, dashboard) = start()
        idleUntil("store page fetched", rounds = 100) { dashboard.getMainViewModel().adDocument.value != null }
        dashboard.interstitialAd = null

        queueDownload(dashboard)
        shadowOf(Looper.getMainLooper()).idle()

        val ad = adFragment(activity) as CustomInterstitialAdFragment
        val view = ad.requireView()
        // From STORE_PAGE, the title comes from the title element, the installs 1,250,000+ become
        // 1.25M rounded to one decimal (1.3M+), and only the description's first sentence is kept.
        assertEquals("Clip Saver", view.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("4.3", view.findViewById<TextView>(R.id.tv_rating).text.toString())
        assertEquals("1.3M+", view.findViewById<TextView>(R.id.tv_downloads).text.toString())
        assertEquals("Saves clips fast.", view.findViewById<TextView>(R.id.tv_description).text.toString())
        assertEquals(2, page(dashboard))

        view.findViewById<View>(R.id.btn_install).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(activity).nextStartedActivity.data.toString()
        // The URI is the assertion message, so a failure shows what was opened.
        assertTrue(opened, opened.startsWith("https://play.google.com/store/apps/details?id=com.example.app"))
        assertNull(adFragment(activity))
    }

    @Test
    fun storePageWithoutTheExpectedElementsStillShowsItsTitle() {
        // A page lacking every expected element still produces the view, with only the title
        // filled.
        val view = customAdView("<html><head><title>Bare</title></head><body><p>moved</p></body></html>")
        assertEquals("Bare", view.findViewById<TextView>(R.id.tv_title).text.toString())
    }

    @Test
    fun storePageDetailWithoutALabelKeepsTheOtherValues() {
        // Puts an unlabelled hAyfc block with its own value span ahead of the labelled one; the
        // installs and the rating must still come from the real elements.
        val view = customAdView(STORE_PAGE.replace("<div class=\"hAyfc\">", "<div class=\"hAyfc\"><span class=\"htlgb\">Varies</span></div><div class=\"hAyfc\">"))
        assertEquals(listOf("1.3M+", "4.3"), listOf(R.id.tv_downloads, R.id.tv_rating).map { view.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun aSingleAdLinkIsTheOneFetched() {
        val (_, dashboard) = start()
        idleUntil("store page fetched", rounds = 100) { dashboard.getMainViewModel().adDocument.value != null }
        val link = StoreLink("https://play.google.com/store/apps/details?id=com.example.one", "")
        dashboard.adLinks = mutableListOf(link)
        repeat(20) {
            // Called directly 20 times; with only one link, each run must pick that same instance.
            CustomAdLoadCoroutine(dashboard, null).invokeSuspend(Unit)
            assertSame(link, dashboard.adLink)
        }
    }

    @Test
    fun connectivityPollEndsWithTheDashboardView() {
        val polls = CopyOnWriteArrayList<Disposable>()
        // The hook sees every Observable subscription, but only observers whose class is declared
        // inside DashboardFragment are wrapped, recording each Disposable they receive before
        // passing it on.
        RxJavaPlugins.setOnObservableSubscribe { _, observer ->
            if (observer.javaClass.enclosingClass != DashboardFragment::class.java) observer
            else object : Observer<Any?> by (observer as Observer<Any?>) {
                override fun onSubscribe(d: Disposable) { polls += d; observer.onSubscribe(d) }
            }
        }
        try {
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            waitForDashboard(controller.get())
            controller.pause().stop().destroy()
            // The non-empty check is needed because all() is true on an empty list even when no
            // poll ran.
            assertTrue(polls.isNotEmpty() && polls.all { it.isDisposed })
        } finally {
            // Reset in finally so the hook never reaches other tests, even when the assertion
            // fails.
            RxJavaPlugins.reset()
        }
    }

    @Test
    fun purchasedAppShowsNoAds() {
        val (activity, dashboard) = start()
        idleUntil("store page fetched", rounds = 100) { dashboard.getMainViewModel().adDocument.value != null }

        activity.billingProcessor!!.completePurchaseForTest(activity.getString(R.string.product_id))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(dashboard.getMainViewModel().isPurchased())
        assertNull(dashboard.interstitialAd)
        // The purchase hides the ad container and clears the interstitial without any download
        // being queued.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.download_ad_container).visibility)
        queueDownload(dashboard)
        // Three seconds exceed the 2100 ms used above, so a loading dialog or an ad would have
        // appeared by now; the dashboard still moves to page 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertNull(activity.supportFragmentManager.findFragmentByTag("DialogFragment_FLAG"))
        assertNull(adFragment(activity))
        assertNull(dashboard.interstitialAd)
        assertEquals(2, page(dashboard))
    }

    companion object {
        /**
         * A minimal store page holding only the elements the custom interstitial reads, under
         * these class names; its values produce the expected texts asserted above.
         */
        val STORE_PAGE = """<html><head><title>Clip Saver</title></head><body><div>
            <div class="xSyT2c"><img src="https://play.google.com/icon.png"></div>
            <div class="hAyfc"><div class="BgcNfc">Installs</div><span class="htlgb">1,250,000+</span></div>
            <div class="BHMmbe">4.3</div>
            <div class="DWPxHb"><span jsname="bN97Pc"><div>Saves clips fast. Free forever</div></span></div>
            </div></body></html>"""
    }
}
