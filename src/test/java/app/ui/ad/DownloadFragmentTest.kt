/*
 * Tests the download tab from link entry to a queued download row. startApp stores the tutorial
 * flag before launching, so the dashboard appears with no dialog over it. The first test serves a
 * post page and two video files through LocalWeb. It types a link, answers the storage permission
 * request, checks the sheet's sizes and thumbnail, and reads the pending row from the DAO. The
 * second test walks the tab's refusals (empty, invalid, offline) and its clipboard paste, reading
 * snackbar texts from the decor view and the toast from ShadowToast.
 */
package app.ui.ad

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.download.AppUtils
import app.downloaddialog.DownloadDialogBottomSheet
import app.start.LocalWebTest
import app.start.idleUntil
import app.start.waitForDashboard
import com.downloadfacebookvideos.savefbvideos.R
import com.example.facebookvideodownloader.database.DataDb
import com.example.facebookvideodownloader.ui.dashboard.DashboardFragment
import com.example.facebookvideodownloader.ui.mainactivity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

/** Starts the app with the tutorial already seen, so each resume reads the clipboard. */
internal fun startApp(): Pair<ActivityController<MainActivity>, DashboardFragment> {
    // commit() rather than apply(), so the flag is written before the activity starts and reads
    // it.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("is_tutorial", true).commit()
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    return controller to waitForDashboard(controller.get())
}

internal fun grantStorage() = shadowOf(RuntimeEnvironment.getApplication())
    .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

internal fun clipboard() = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

internal fun copy(text: String) = clipboard().setPrimaryClip(ClipData.newPlainText("link", text))

internal fun sheets(activity: MainActivity) = activity.supportFragmentManager.fragments.filterIsInstance<DownloadDialogBottomSheet>()

@RunWith(RobolectricTestRunner::class)
class DownloadFragmentTest : LocalWebTest() {
    @Test
    fun typedLinkAsksPermissionThenQueuesTheVideoAndOpensDownloads() {
        // Registered at "/watch/" because LocalWeb routes by path only, so the "?v=" link below
        // lands here. The page carries og tags, a thumbnail img and an hd_src address in a script.
        web.page("/watch/", "<html><head><meta property=\"og:video\" content=\"https://video.fbcdn.net/sd.mp4\" />" +
            "<meta property=\"og:image\" content=\"https://scontent.fbcdn.net/og.jpg\" /><meta property=\"og:title\" content=\"Author\" />" +
            "<meta property=\"og:description\" content=\"A clip\" /></head><body><img class=\"_3chq\" src=\"https://scontent.fbcdn.net/3chq.jpg\" />" +
            "<script>({hd_src:\"https://video.fbcdn.net/hd.mp4\"})</script></body></html>")
        web.file("/sd.mp4", ByteArray(3000))
        web.file("/hd.mp4", ByteArray(6000))
        // Gives the SD address a 4×3 frame, so the sheet's thumbnail can be recognised by its
        // width of 4.
        ShadowMediaMetadataRetriever.addFrame("https://video.fbcdn.net/sd.mp4", HashMap(), 1, Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888))
        val (controller, dashboard) = startApp()
        val activity = controller.get()
        val link = "https://www.facebook.com/watch/?v=123456789"
        dashboard.requireView().findViewById<EditText>(R.id.link_edittext).setText(link)
        dashboard.requireView().findViewById<View>(R.id.download_btn_layout).performClick()

        // Without the storage permission the replacement of TedPermission asks; the grant resumes the lookup.
        val request = idleUntil { shadowOf(activity).lastRequestedPermission }
        assertTrue(request.requestedPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        grantStorage()
        // A zero-filled IntArray reports every requested permission as granted.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        // The wait holds until the SD size label shows 3000 bytes formatted, because the sheet can
        // be shown before its sizes are filled in.
        val sheet = idleUntil { sheets(activity).singleOrNull()?.view?.takeIf { it.findViewById<TextView>(R.id.text22).text == AppUtils.formatFileSize(3000) } }
        // The file name is the og:description text with ".mp4" added.
        assertEquals("A clip.mp4", sheet.findViewById<TextView>(R.id.video_name_label).text.toString())
        assertEquals(AppUtils.formatFileSize(6000), sheet.findViewById<TextView>(R.id.text12).text.toString())
        assertEquals(4, (sheet.findViewById<ImageView>(R.id.video_thumbnail).drawable as BitmapDrawable).bitmap.width)

        sheet.findViewById<View>(R.id.download_btn).performClick()
        // Clicking download must already have written the row: it is read with no further looper
        // work.
        val row = DataDb.Companion.downloadDao!!.getPendingItem()!!
        val day = Calendar.getInstance()
        // The row stores the HD address as the link, og:image, the img thumbnail, og:title as
        // author, the typed link, and status 0.
        assertEquals(listOf("https://video.fbcdn.net/hd.mp4", "https://scontent.fbcdn.net/og.jpg", "https://scontent.fbcdn.net/3chq.jpg", "Author", link, 0),
            listOf(row.link, row.imageUrl, row.thumbNailUrl, row.author, row.postLink, row.status))
        // Day-month-year with no zero padding; Calendar.MONTH counts from 0, so March is written
        // as 3.
        assertEquals("${day[Calendar.DAY_OF_MONTH]}-${day[Calendar.MONTH] + 1}-${day[Calendar.YEAR]}", row.date)
        // Index 2 is the tab the queued download opens; takeIf yields null until the pager gets
        // there.
        idleUntil { dashboard.requireView().findViewById<ViewPager2>(R.id.viewpager).currentItem.takeIf { it == 2 } }
        assertTrue(sheets(activity).isEmpty())
    }

    @Test
    fun downloadTabRefusesEmptyInvalidAndOfflineAndPastesTheClipboard() {
        val (controller, dashboard) = startApp()
        val root = dashboard.requireView()
        val field = root.findViewById<EditText>(R.id.link_edittext)
        val clear = root.findViewById<View>(R.id.iv_clear_search_et)
        fun snackbars() = texts(controller.get().window.decorView)
        fun click(id: Int) {
            root.findViewById<View>(id).performClick()
            // A done() of true ends idleUntil after one round: 100 ms of looper time.
            idleUntil { true }
        }

        // Clicked with an empty field.
        click(R.id.download_btn_layout)
        assertTrue(snackbars().contains(controller.get().getString(R.string.text_link_no_link)))
        // Any text in the field shows the clear icon; this link is well formed but its host is not
        // accepted.
        field.setText("https://example.com/videos/1234567890")
        assertEquals(View.VISIBLE, clear.visibility)
        click(R.id.download_btn_layout)
        assertTrue(snackbars().contains(controller.get().getString(R.string.text_link_not_valid)))
        val connectivity = controller.get().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network is how this test makes the device offline.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        click(R.id.download_btn_layout)
        assertEquals(controller.get().getString(R.string.text_internet_issue), ShadowToast.getTextOfLatestToast())

        click(R.id.iv_clear_search_et)
        assertEquals(listOf("", View.GONE), listOf(field.text.toString(), clear.visibility))
        // An empty clip counts as no link to paste.
        copy("")
        click(R.id.paste_layout)
        assertTrue(snackbars().contains(controller.get().getString(R.string.no_link_to_paste)))
        copy("https://www.facebook.com/watch/?v=123456789")
        click(R.id.paste_layout)
        assertEquals(listOf("https://www.facebook.com/watch/?v=123456789", View.VISIBLE), listOf(field.text.toString(), clear.visibility))
    }

    // Unlike the start test's texts(), this version keeps hidden and blank texts, so any snackbar
    // still attached is found.
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
