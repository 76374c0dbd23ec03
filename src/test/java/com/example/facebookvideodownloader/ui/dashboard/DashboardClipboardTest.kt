/*
 * Uses the LocalWebTest server to serve pages and checks how the dashboard handles links taken
 * from the clipboard on resume and links typed into the download tab. An accepted link opens
 * exactly one download sheet and empties the clipboard, so later resumes do not reopen it, while
 * other text is left in place. A page without an og:video tag counts as nothing found: the
 * checking dialog closes, and a clipboard link opens the browser sheet with that URL instead. A
 * photo-only page also adds no sheet and no database row.
 */
package com.example.facebookvideodownloader.ui.dashboard

import android.app.Dialog
import android.view.View
import android.widget.EditText
import app.browser.BrowserBottomSheet
import app.start.LocalWebTest
import app.start.idleUntil
import app.ui.ad.copy
import app.ui.ad.clipboard
import app.ui.ad.grantStorage
import app.ui.ad.sheets
import app.ui.ad.startApp
import com.downloadfacebookvideos.savefbvideos.R
import com.example.facebookvideodownloader.database.DataDb
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DashboardClipboardTest : LocalWebTest() {
    @Test
    fun clipboardLinkOnResumeOpensTheSheetOnce() {
        web.page("/reel/", "<html><head><meta property=\"og:video\" content=\"https://video.fbcdn.net/sd.mp4\" />" +
            "<meta property=\"og:description\" content=\"Reel\" /></head></html>")
        web.file("/sd.mp4", ByteArray(2000))
        grantStorage()
        val (controller, dashboard) = startApp()
        val activity = controller.get()
        copy("https://example.com/watch/?v=1234567890123")
        // pause().resume() runs onResume again, where the clipboard is read.
        controller.pause().resume()
        // The lambda is non-null at once, so this only lets queued work run.
        idleUntil { true }
        // The watch link is not taken: it stays on the clipboard, and no checking dialog is left
        // showing.
        assertEquals(listOf("https://example.com/watch/?v=1234567890123", false),
            listOf(clipboard().primaryClip!!.getItemAt(0).text, dashboard.checkingDialog!!.isShowing))
        val link = "https://www.facebook.com/reel/?id=1234567890"
        copy(link)
        controller.pause().resume()
        val sheet = idleUntil { sheets(activity).singleOrNull()?.view }
        // Emptied once the link is taken, so the next resume finds nothing to act on.
        assertEquals("", clipboard().primaryClip!!.getItemAt(0).text)
        controller.pause().resume()
        idleUntil { true }
        assertEquals(1, sheets(activity).size)
        assertFalse(dashboard.checkingDialog!!.isShowing)

        // The served page gives a single og:video source, so option_hd only shows the
        // not-available toast.
        sheet.findViewById<View>(R.id.option_hd).performClick()
        assertEquals(activity.getString(R.string.text_hd_not_available), ShadowToast.getTextOfLatestToast())
        sheet.findViewById<View>(R.id.option_audio).performClick()
        assertEquals(activity.getString(R.string.text_audio_toats), ShadowToast.getTextOfLatestToast())
        sheet.findViewById<View>(R.id.rlCancel).performClick()
        // takeIf turns false into null, so the polling continues until every sheet is gone.
        idleUntil { sheets(activity).isEmpty().takeIf { it } }

        // Copied again, the link is taken again.
        copy(link)
        controller.pause().resume()
        idleUntil { sheets(activity).singleOrNull()?.view }
    }

    @Test
    fun pageWithoutVideoClosesTheCheckingDialogAndOpensTheBrowserSheet() {
        web.page("/private/", "<html><body>You must log in to continue.</body></html>")
        grantStorage()
        val (controller, dashboard) = startApp()
        val link = "https://www.facebook.com/private/?id=1234567890"
        copy(link)
        controller.pause().resume()
        idleUntil { dashboard.childFragmentManager.fragments.firstOrNull { it is BrowserBottomSheet } }
        assertFalse(dashboard.checkingDialog!!.isShowing)
        // The static url holds the clipboard link that could not be parsed.
        assertEquals(link, BrowserBottomSheet.url)

        // A failed fetch on the download tab also ends in "nothing found", and its checking dialog closes.
        dashboard.requireView().findViewById<EditText>(R.id.link_edittext).setText("https://www.facebook.com/gone/?v=1234567890")
        dashboard.requireView().findViewById<View>(R.id.download_btn_layout).performClick()
        // The checking dialog is already showing on click, before the fetch ends.
        assertTrue(plainDialogs().isNotEmpty())
        // A value in parsedLinkLiveData marks the end of the fetch.
        idleUntil { dashboard.getMainViewModel().parsedLinkLiveData.value }
        idleUntil { plainDialogs().isEmpty().takeIf { it } }

        // A photo post (og:title, og:description and og:image, no og:video) is nothing found too: no sheet, no row.
        web.page("/photo/", "<html><head><meta property=\"og:title\" content=\"Someone\" /><meta property=\"og:description\" content=\"Only a photo\" />" +
            "<meta property=\"og:image\" content=\"https://scontent.fbcdn.net/photo.jpg\" /></head></html>")
        dashboard.requireView().findViewById<EditText>(R.id.link_edittext).setText("https://www.facebook.com/photo/?fbid=1234567890")
        dashboard.requireView().findViewById<View>(R.id.download_btn_layout).performClick()
        // Waits for this page's own og:description as the title, so the previous link's result is
        // not mistaken for this one.
        idleUntil { dashboard.getMainViewModel().parsedLinkLiveData.value?.title?.takeIf { it == "Only a photo" } }
        idleUntil { plainDialogs().isEmpty().takeIf { it } }
        // A last id of 0 means no download row was inserted.
        assertEquals(listOf(0, 0), listOf(sheets(controller.get()).size, DataDb.Companion.downloadDao!!.getLastId()))
    }

    /**
     * Bottom-sheet dialogs are left out, so only plain dialogs such as the checking dialog are
     * counted.
     */
    private fun plainDialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing && it !is BottomSheetDialog }
}
