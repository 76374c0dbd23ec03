/*
 * Drives the whole sign-in path of BrowserBottomSheet against pages served by LocalWebTest. The
 * first lookup finds only a sign-in page, so the dashboard opens the sheet on the post, and
 * repeated results re-point that same sheet. The test then calls the web view client by hand with
 * sign-in and save-device pages. It ends with the post after the served page gains a video, and
 * checks that the lookup starts once and its result opens the download sheet with the video and
 * post urls. It also checks that the loading dialog and the sheet both go away.
 */
package app.browser

import android.os.Looper.getMainLooper
import android.webkit.WebView
import app.start.LocalWebTest
import app.start.idleUntil
import app.start.waitForDashboard
import app.ui.browser.LOGIN_PAGE
import app.ui.browser.shownDownloadSheet
import app.ui.browser.videoPage
import com.example.facebookvideodownloader.ui.mainactivity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BrowserBottomSheetTest : LocalWebTest() {
    @Test
    fun theSheetsProcessLinkResultOpensTheDownloadSheet() {
        val post = "https://www.facebook.com/watch/?v=5"
        // Serving the sign-in page at the post's path makes the dashboard's own lookup find no
        // video.
        web.page("/watch/", LOGIN_PAGE)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Granted before the request, so openPermissionRequest finds the storage permission
        // already held.
        shadowOf(activity.application).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE")
        val dashboard = waitForDashboard(activity)

        // The dashboard's lookup finds only a sign-in page: the sheet opens the post's page
        dashboard.openPermissionRequest(post)
        // singleOrNull returns null for none and for more than one, so a second sheet would fail
        // the checks below.
        fun sheet() = dashboard.childFragmentManager.fragments.filterIsInstance<BrowserBottomSheet>().singleOrNull()
        idleUntil(step = Duration.ZERO, rounds = 500) { sheet()?.isVisible == true }
        val sheet = sheet()!!
        val webView = sheet.requireView() as WebView
        // The first load comes from urlLiveData, which the sheet sets to the companion url before
        // observing it.
        assertEquals(post, shadowOf(webView).lastLoadedUrl)
        // No download sheet yet, since the sign-in page gave no video.
        assertNull(shownDownloadSheet(activity))

        // A second result for another post re-points the visible sheet
        dashboard.openPermissionRequest("$post&x=1")
        idleUntil(step = Duration.ZERO, rounds = 500) { shadowOf(webView).lastLoadedUrl == "$post&x=1" }
        // Still the same instance: the result re-pointed the visible sheet instead of adding
        // another.
        assertEquals(sheet, sheet())
        dashboard.openPermissionRequest(post)
        idleUntil(step = Duration.ZERO, rounds = 500) { shadowOf(webView).lastLoadedUrl == post }

        // The engine: the sign-in pages pass, the save-device page opens the post again
        val client = shadowOf(webView).webViewClient
        // A url containing /login is passed over, and the lookup does not start.
        client.onPageFinished(webView, "https://m.facebook.com/login.php?next=x")
        assertTrue(sheet.awaitingLink)
        // Loading another page first makes the next check prove that the save-device page really
        // reloaded the post.
        webView.loadUrl("https://m.facebook.com/other")
        client.onPageFinished(webView, "https://m.facebook.com/login/save-device/?login_source=login#_=_")
        assertEquals(post, shadowOf(webView).lastLoadedUrl)

        // Signed in, the post shows: the lookup runs again, its result opens the download sheet
        web.page("/watch/", videoPage("https://video.fbcdn.net/v.mp4"))
        // Not a redirect, no /login and awaitingLink still true, so postLink becomes the post and
        // the lookup starts.
        client.onPageFinished(webView, post)
        // Idling the main looper runs the lookup coroutine far enough to show the dialog and clear
        // awaitingLink.
        shadowOf(getMainLooper()).idle()
        assertTrue(ShadowDialog.getShownDialogs().contains(sheet.loadingDialog))
        assertFalse(sheet.awaitingLink)
        idleUntil(step = Duration.ZERO, rounds = 500) { shownDownloadSheet(activity) != null }
        assertEquals("https://video.fbcdn.net/v.mp4", shownDownloadSheet(activity)!!.url)
        assertEquals(post, shownDownloadSheet(activity)!!.pageUrl)
        // Closed by BrowserBottomSheetListener as soon as the result arrived.
        assertFalse(sheet.loadingDialog!!.isShowing)
        shadowOf(getMainLooper()).idle()
        // After another idle, the dashboard has removed the sheet.
        assertNull(sheet())
    }
}
