/*
 * Tests the browser tab: a video tapped in its web view leads to the download sheet, and the
 * bottom bar's actions and back presses reach the web view. The @Before method opens tab 1 with
 * storage already granted, so no permission prompt comes between the tap and the sheet.
 * openVideoOn imitates the engine by calling the web view client's shouldOverrideUrlLoading with a
 * video_redirect address. Post pages are then looked up on LocalWeb through the https routing.
 * shownDownloadSheet reads the video the view model holds, but only while a sheet fragment is
 * listed.
 */
package app.ui.browser

import android.os.Looper.getMainLooper
import android.view.View
import android.webkit.CookieManager
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.browser.videoinfo.VideoInfo
import app.downloaddialog.DownloadDialogBottomSheet
import app.start.LocalWebTest
import app.start.idleUntil
import app.start.waitForDashboard
import com.downloadfacebookvideos.savefbvideos.R
import com.example.facebookvideodownloader.ui.dashboard.DashboardFragment
import com.example.facebookvideodownloader.ui.mainactivity.MainActivity
import com.example.facebookvideodownloader.utils.ObservableWebView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The address the browser tab loads on opening and after home or logout.
 */
const val HOME = "https://m.facebook.com/"
/**
 * The file address carried inside the tapped redirect, and served locally as "/v.mp4".
 */
const val FILE = "https://video.fbcdn.net/v.mp4"

/**
 * A post page whose og tags give the title, description, video and image that the lookup reads.
 */
fun videoPage(video: String) = """<html><head><meta property="og:title" content="Ann" />
<meta property="og:description" content="A clip" /><meta property="og:video" content="$video" />
<meta property="og:image" content="https://scontent.fbcdn.net/t.jpg" /></head></html>"""

/**
 * A page with no og tags at all.
 */
const val LOGIN_PAGE = "<html><body>You must log in to continue.</body></html>"

/** The download sheet the activity shows, with the video it was given. */
fun shownDownloadSheet(activity: FragmentActivity): VideoInfo? {
    val shown = activity.supportFragmentManager.fragments.any { it is DownloadDialogBottomSheet }
    return if (shown) (activity as MainActivity).getViewModel().currentParsedLink else null
}

@RunWith(RobolectricTestRunner::class)
class BrowserFragmentTest : LocalWebTest() {
    private lateinit var activity: MainActivity
    private lateinit var dashboard: DashboardFragment
    private lateinit var browser: BrowserFragment
    private lateinit var webView: ObservableWebView

    @Before
    fun start() {
        // 2048 bytes numbered 0, 1, 2 and so on (wrapping as bytes), served for FILE's path.
        web.file("/v.mp4", ByteArray(2048) { it.toByte() })
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(activity.application).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
        dashboard = waitForDashboard(activity)
        // Tab 1 is the browser; one second of looper time lets the page switch and the fragment be
        // created.
        dashboard.requireView().findViewById<TabLayout>(R.id.tablayout).getTabAt(1)!!.select()
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        browser = dashboard.childFragmentManager.fragments.filterIsInstance<BrowserFragment>().single()
        webView = browser.requireView().findViewById(R.id.webView)
    }

    /** The engine's part: the user is on a post's page and taps its video. */
    private fun openVideoOn(postPage: String): Boolean {
        webView.loadUrl(postPage)
        val client = shadowOf(webView).webViewClient
        // The encoded file address goes in the src parameter; a true result means the app handled
        // the tap itself instead of the web view.
        return client.shouldOverrideUrlLoading(webView, "${HOME}video_redirect/?src=" + java.net.URLEncoder.encode(FILE, "UTF-8"))
    }

    @Test
    fun aPostOpenedInTheTabEndsInTheDownloadSheet() {
        // Opening the tab loads HOME.
        assertEquals(HOME, shadowOf(webView).lastLoadedUrl)
        web.page("/story.php", videoPage("https://video.fbcdn.net/sd.mp4"))

        // The post is on the mobile host, yet pageUrl below is the www address, so the page is
        // looked up there and served from "/story.php".
        assertTrue(openVideoOn("${HOME}story.php?story_fbid=1&id=2"))
        shadowOf(getMainLooper()).idle()
        // The loading dialog stays up while the page lookup runs.
        assertTrue(ShadowDialog.getShownDialogs().contains(browser.loadingDialog))

        // A zero step leaves the clock alone; 500 rounds of 20 ms give the lookup about ten
        // seconds of real time.
        idleUntil(step = Duration.ZERO, rounds = 500) { shownDownloadSheet(activity) != null }
        val video = shownDownloadSheet(activity)!!
        // The sheet offers the page's og:video, not the FILE the tap carried.
        assertEquals("https://video.fbcdn.net/sd.mp4", video.url)
        assertEquals("A clip", video.title)
        assertEquals("https://www.facebook.com/story.php?story_fbid=1&id=2", video.pageUrl)
        assertFalse(browser.loadingDialog!!.isShowing)
    }

    @Test
    fun aGroupPostOrAPostBehindTheSignInOffersTheFileTheWebViewOpened() {
        // A group post is not looked up: the sheet offers the file at once
        assertTrue(openVideoOn("${HOME}groups/7/permalink/8/"))
        shadowOf(getMainLooper()).idle()
        assertFalse(ShadowDialog.getShownDialogs().contains(browser.loadingDialog))
        assertEquals(FILE, shownDownloadSheet(activity)!!.url)
        assertEquals("https://www.facebook.com/groups/7/permalink/8/", shownDownloadSheet(activity)!!.pageUrl)
        // Dismissing the sheet and clearing the parsed link keeps the next wait from seeing this
        // result.
        activity.supportFragmentManager.fragments.filterIsInstance<DownloadDialogBottomSheet>().forEach { it.dismiss() }
        shadowOf(getMainLooper()).idle()
        activity.getViewModel().currentParsedLink = null

        // A post whose page asks to sign in: the lookup finds nothing, the file is offered
        web.page("/private.php", LOGIN_PAGE)
        assertTrue(openVideoOn("${HOME}private.php?id=3"))
        idleUntil(step = Duration.ZERO, rounds = 500) { shownDownloadSheet(activity) != null }
        assertEquals(FILE, shownDownloadSheet(activity)!!.url)
        assertFalse(browser.loadingDialog!!.isShowing)

        // Other pages are the web view's own
        assertFalse(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "${HOME}profile.php"))
    }

    @Test
    fun eachToolbarActionReachesTheWebView() {
        fun click(id: Int) {
            dashboard.requireView().findViewById<View>(id).performClick()
            shadowOf(getMainLooper()).idle()
        }
        // The tab tapped open shows the browser bar
        val bar = dashboard.requireView().findViewById<View>(R.id.webView_bottom_layout)
        assertEquals(View.VISIBLE, bar.visibility)
        // Two history entries give back and forward somewhere to go.
        listOf("${HOME}a", "${HOME}b").forEach { shadowOf(webView).pushEntryToHistory(it) }
        click(R.id.webView_back_icon)
        assertEquals(1, shadowOf(webView).goBackInvocations)
        click(R.id.webView_next_icon)
        assertEquals(1, shadowOf(webView).goForwardInvocations)
        webView.loadUrl("${HOME}a")
        click(R.id.webView_refresh_icon)
        assertEquals(1, shadowOf(webView).reloadInvocations)
        // Reload leaves the last loaded address unchanged.
        assertEquals("${HOME}a", shadowOf(webView).lastLoadedUrl)
        webView.loadUrl("${HOME}b")
        click(R.id.webView_home_icon)
        assertEquals(HOME, shadowOf(webView).lastLoadedUrl)
        // The view model's browserAction is cleared once an action has been carried out.
        assertNull(activity.getViewModel().browserAction.value)

        // Back on the browser page goes back in the web view first, then to the first page
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(2, shadowOf(webView).goBackInvocations)
        activity.onBackPressedDispatcher.onBackPressed()
        // The second back press, with no web view step left, returns the pager to tab 0.
        assertEquals(0, dashboard.requireView().findViewById<ViewPager2>(R.id.viewpager).currentItem)
        // The bar is hidden only after the page change, so one second passes before the check.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.GONE, bar.visibility)
    }

    @Test
    fun logoutFromTheBrowserBarClearsTheCookiesAndOpensHome() {
        val cookies = CookieManager.getInstance()
        // A signed-in cookie for HOME, which logout must remove.
        cookies.setCookie(HOME, "c_user=1")
        webView.loadUrl("${HOME}me")
        dashboard.requireView().findViewById<View>(R.id.webView_turnoff_icon).performClick()
        shadowOf(getMainLooper()).idle()
        // Once logout has run, no cookie is left for HOME.
        assertNull(cookies.getCookie(HOME))
        assertEquals(HOME, shadowOf(webView).lastLoadedUrl)
    }
}
