/*
 * Tests the options sheet opened from a row's menu icon on the downloads list, using the list
 * helpers to insert rows and find their views. Rows get real files under the download folder, each
 * written with its own name so a moved file can be told apart. Each test taps sheet items and
 * dialog buttons, then checks the table, the files, the clipboard, the started intents and the
 * player.
 */
package app.scan

import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.download.RenameClickListener
import app.downloadlist.dao
import app.downloadlist.openDownloads
import app.downloadlist.row
import app.downloadlist.rowView
import app.downloadlist.stored
import app.start.idleUntil
import app.start.stopApp
import com.downloadfacebookvideos.savefbvideos.R
import com.example.facebookvideodownloader.ui.mainactivity.MainActivity
import com.example.facebookvideodownloader.ui.videoplayer.VideoPlayerFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VideoOptionsBottomSheetTest {
    @After
    fun tearDown() = stopApp()

    /**
     * Creates the parent folders first and writes the file name as content, so a renamed file can
     * be checked by what it holds.
     */
    private fun file(item: app.database.model.DownloadItem) = File(item.filePath!!).apply { parentFile!!.mkdirs(); writeText(item.filename!!) }

    /** Taps the row's menu icon and returns the sheet's view. */
    private fun openSheet(activity: MainActivity, recycler: RecyclerView, name: String): View {
        rowView(recycler, name).findViewById<View>(R.id.item_menu_icon).performClick()
        shadowOf(getMainLooper()).idle()
        // single fails unless exactly one options sheet is attached.
        return activity.supportFragmentManager.fragments.filterIsInstance<VideoOptionsBottomSheet>().single().requireView()
    }

    private fun click(view: View, id: Int) {
        view.findViewById<View>(id).performClick()
        shadowOf(getMainLooper()).idle()
    }

    @Test
    fun sheetOffersByRowAndCopiesPlaysAndShares() {
        val done = row("done", 1, 2000, postLink = "https://www.facebook.com/watch/?v=7")
        val file = file(done)
        val (activity, recycler) = openDownloads(done, row("running", 3, 1000))

        var sheet = openSheet(activity, recycler, "running")
        // A running row (status 3) offers none of copy link, repost or share.
        for (id in listOf(R.id.copy_link_item, R.id.repost_item, R.id.share_item)) assertEquals(View.GONE, sheet.findViewById<View>(id).visibility)
        click(sheet, R.id.close_bottom_sheet)
        assertTrue(activity.supportFragmentManager.fragments.none { it is VideoOptionsBottomSheet })

        sheet = openSheet(activity, recycler, "done")
        for (id in listOf(R.id.copy_link_item, R.id.repost_item, R.id.share_item)) assertEquals(View.VISIBLE, sheet.findViewById<View>(id).visibility)
        click(sheet, R.id.copy_link_item)
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copy link puts the row's post link, not the video address, on the clipboard and confirms
        // with a snackbar.
        assertEquals(done.postLink, clipboard.primaryClip!!.getItemAt(0).text)
        val snackbar = activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals(activity.getString(R.string.link_copied), snackbar.text.toString())

        click(openSheet(activity, recycler, "done"), R.id.share_item)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // Share sends the file as a content URI from the app's provider; its external_files root
        // stands for external storage, so the path ends in VideoDownloader/done.mp4.
        val uri = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content://com.downloadfacebookvideos.savefbvideos.provider/external_files/VideoDownloader/done.mp4", uri.toString())

        click(openSheet(activity, recycler, "done"), R.id.play_now_item)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.videoFramelayout) is VideoPlayerFragment)
        // Playing opens the player in the activity's frame and leaves the file in place.
        assertTrue(file.exists())
    }

    @Test
    fun renameRefusesEmptyAndTakenNamesThenRenamesFileAndRow() {
        val clip = row("clip", 1, 2000)
        val old = file(clip)
        val taken = file(row("taken", 1, 1000))
        val (activity, recycler) = openDownloads(clip)

        click(openSheet(activity, recycler, "clip"), R.id.rename_item)
        val dialog = ShadowDialog.getLatestDialog()
        val name = dialog.findViewById<EditText>(R.id.rename_edit_text)
        // The field starts with the row's file name, without extension.
        assertEquals("clip", name.text.toString())
        name.setText("")
        click(dialog.window!!.decorView, R.id.rename_btn)
        // An empty name is refused with a toast while the dialog stays open.
        assertEquals("Please type a name...", ShadowToast.getTextOfLatestToast())
        name.setText("taken")
        click(dialog.window!!.decorView, R.id.rename_btn)
        // A name whose .mp4 already exists in the folder shows the exists notice. The taken file
        // is left as it was and the dialog stays open.
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.already_exist_text_view).visibility)
        assertEquals("taken", taken.readText())
        assertTrue(dialog.isShowing)

        name.setText("holiday")
        click(dialog.window!!.decorView, R.id.rename_btn)
        assertFalse(dialog.isShowing)
        // The accepted name moves the file to holiday.mp4 in the same folder, keeping its content,
        // and the row's file name and path follow.
        val renamed = File(old.parentFile, "holiday.mp4")
        assertFalse(old.exists())
        assertEquals("clip", renamed.readText())
        val item = dao().getItemsByDate("15-12-2026").single()
        assertEquals("holiday", item.filename)
        assertEquals(renamed.path, item.filePath)
        idleUntil(step = Duration.ofMillis(50)) { recycler.getChildAt(0).findViewById<TextView>(R.id.video_name).text == "holiday.mp4" }
    }

    @Test
    fun renameListenerPassesAFreeNameForAnExistingFile() {
        val old = file(row("clip", 1, 2000))
        val (activity, _) = openDownloads()
        // A bare dialog with the rename layout is enough, since the listener reads the new name
        // from its text field.
        val dialog = AlertDialog.Builder(activity).setView(R.layout.rename_file_dailog_layout).show()
        dialog.findViewById<EditText>(R.id.rename_edit_text).setText("holiday")
        var renamed: String? = null
        // onClick gets no view. For an existing file whose new name is free, the callback receives
        // the bare name.
        RenameClickListener(activity, dialog, old.path, { renamed = it as String; Unit }).onClick(null)
        assertEquals("holiday", renamed)
    }

    @Test
    fun deleteAsksThenRemovesFileAndRow() {
        val clip = row("clip", 1, 2000)
        val file = file(clip)
        val (activity, recycler) = openDownloads(clip, row("other", 2, 1000))

        val sheet = openSheet(activity, recycler, "clip")
        click(sheet, R.id.delete_item)
        // Cancelling the confirmation keeps both the file and the row.
        click(ShadowDialog.getLatestDialog().window!!.decorView, R.id.delete_cancel_btn)
        assertTrue(file.exists())
        assertTrue(stored("clip") != null)

        click(sheet, R.id.delete_item)
        click(ShadowDialog.getLatestDialog().window!!.decorView, R.id.delete_btn)
        // Confirming removes only this row and its file; the other row stays, and the list drops
        // to one child.
        assertFalse(file.exists())
        assertEquals(null, stored("clip"))
        assertTrue(stored("other") != null)
        idleUntil(step = Duration.ofMillis(50)) { recycler.childCount == 1 }
    }
}
