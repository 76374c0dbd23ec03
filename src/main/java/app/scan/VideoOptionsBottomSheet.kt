/*
 * Shows a bottom-sheet menu of actions for one downloaded video: close, copy the post link, play,
 * repost, share, rename and delete. When its view is created it copies the shared view model's
 * previousItem and selectedIndex, hides rows that don't apply, and wires each row either to an
 * OptionClickListener with a numeric option code or to an inline handler. Rename and delete change
 * the file on disk, ask the media scanner to rescan the touched paths, and then update or delete
 * the stored item through MainViewModel. previousItem must be set before the sheet is shown;
 * otherwise setup stops and the exception is printed.
 */
package app.scan

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.media.MediaScannerConnection
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.database.model.DownloadItem
import app.download.AppUtils
import app.ui.mainactivity.MainViewModel
import com.downloader.PRDownloader
import com.downloadfacebookvideos.savefbvideos.R
import com.example.facebookvideodownloader.ui.videoplayer.VideoPlayerFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.io.File

class VideoOptionsBottomSheet : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Activity-scoped MainViewModel from Koin, so the sheet reads the item chosen by its host and
     * writes results back to the same instance.
     */
    val viewModel: MainViewModel by sharedViewModel()

    /**
     * Set in onViewCreated; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var model: DownloadItem
    /**
     * List index of the item, taken from selectedIndex and published through positionLiveData
     * after a delete.
     */
    private var position: Int = DEFAULT_POSITION

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Maps option codes to actions: 0 close, 1 copy link, 2 play, 3 repost, 4 share; any other
     * code does nothing, and every handled code ends by dismissing the sheet.
     */
    class OptionClickListener(private val option: Int, private val sheet: VideoOptionsBottomSheet) : View.OnClickListener {
        override fun onClick(view: View?) {
            when (option) {
                0 -> sheet.dismiss()
                1 -> {
                    val context = sheet.context
                    // The copy-link row is hidden when postLink is null or empty, so this branch
                    // is reached only with a link.
                    context?.let { AppUtils.copyPostLink(context, sheet.model.postLink!!) }
                    sheet.dismiss()
                }
                2 -> {
                    // The item is stored in the shared view model before the player fragment is
                    // added.
                    sheet.viewModel.currentItem = sheet.model
                    Log.e("video_player", "download id  " + sheet.viewModel.currentItem)
                    val activity = sheet.activity
                    activity?.let {
                        val bundle = Bundle()
                        bundle.putBoolean("IsFromNotification", false)
                        val fragmentManager = activity.supportFragmentManager
                        val ft: FragmentTransaction = fragmentManager.let { it -> it.beginTransaction() }
                        val fragment = VideoPlayerFragment()
                        fragment.arguments = bundle
                        // The player is added over videoFramelayout rather than replacing it, and
                        // goes on the back stack so Back removes it.
                        ft.add(R.id.videoFramelayout, fragment, "image_fragment")
                        ft.addToBackStack(null)
                        ft.commit()
                    }

                    sheet.dismiss()
                }
                3 -> {
                    val context = sheet.context
                    // Repost and share rows are hidden unless status is 1; filePath!! throws if
                    // the path is null.
                    context?.let { AppUtils.repostToFacebook(context, File(sheet.model.filePath!!)) }
                    sheet.dismiss()
                }
                4 -> {
                    val context = sheet.context
                    context?.let { AppUtils.shareVideo(context, File(sheet.model.filePath!!)) }
                    sheet.dismiss()
                }
            }
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottom_sheet_menu_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // Works on a copy, so rename's edits to filename and filePath stay off previousItem
            // until updateDownloadItem stores them.
            this.model = this.viewModel.previousItem!!.copy()
            this.position = this.viewModel.selectedIndex
            if (model.postLink.isNullOrEmpty()) {
                requireView().findViewById<ConstraintLayout>(R.id.copy_link_item)?.visibility = View.GONE
            }
            // Repost and share are offered only for status 1 (finished).
            if(model.status != 1){
                requireView().findViewById<ConstraintLayout>(R.id.repost_item).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.share_item).visibility = View.GONE
            }

            // The title always shows the stored name plus ".mp4"; filename "clip" is shown as
            // "clip.mp4".
            var videoName= model.filename + ".mp4"
            requireView().findViewById<TextView>(R.id.video_name).setText(videoName)
            requireView().findViewById<ImageView>(R.id.close_bottom_sheet).setOnClickListener(OptionClickListener(0,this))
            requireView().findViewById<ConstraintLayout>(R.id.copy_link_item).setOnClickListener(OptionClickListener(1,this))
            // Opens a rename dialog and then dismisses the sheet at once; the dialog's handlers
            // keep the captured context, path, name and model.
            requireView().findViewById<ConstraintLayout>(R.id.rename_item).setOnClickListener { _ ->
                context?.let { c ->
                    c.let { context ->
                        val videoPath = model.filePath
                        val fileName = model.filename

                        // Receives the new base name without extension and rebuilds filePath in
                        // the same folder: path "/x/Videos/old.mp4" and name "new" give
                        // "/x/Videos/new.mp4", then the item is stored and the sheet dismissed.
                        val callBack: (fileName: String) -> Unit = { file_name ->
                            Log.e("bottomSheet", "rename clicked")
                            model.filename = file_name
                            model.filePath = File(videoPath).parent + "/" + file_name + ".mp4"
                            viewModel.updateDownloadItem(model)
                            dismiss()
                        }
                        val builder = AlertDialog.Builder(context)
                                .setView(LayoutInflater.from(context).inflate(R.layout.rename_file_dailog_layout, null, false))
                                .setCancelable(true)
                        val dialog = builder.create()
                        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
                        dialog.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        dialog.setCanceledOnTouchOutside(true)
                        dialog.show()
                        // The edit text is looked up after show(), because AlertDialog installs
                        // its custom view only when it is first shown; before that findViewById
                        // returns null.
                        dialog.findViewById<EditText>(R.id.rename_edit_text).setText(fileName)
                        val renameBtn = dialog.findViewById<TextView>(R.id.rename_btn)
                        renameBtn.setOnClickListener(object : View.OnClickListener{

                            override fun onClick(v: View?) {


                                // Only an empty field is refused; any other text, spaces included,
                                // is taken as the new name.
                                if (dialog.findViewById<EditText>(R.id.rename_edit_text).text.toString().isEmpty()) {
                                    Toast.makeText(context, "Please type a name...", Toast.LENGTH_SHORT).show()
                                } else {
                                    // Built in the same folder as the current file: typing "trip"
                                    // for "/x/Videos/old.mp4" gives "/x/Videos/trip.mp4".
                                    val destinationFile = (File(videoPath).parent + "/" + dialog.findViewById<EditText>(R.id.rename_edit_text).text.toString() + ".mp4")
                                    // An existing file at the target blocks the rename; the
                                    // "already exists" text is shown and the dialog stays open for
                                    // another name.
                                    if (!File(destinationFile).exists()) {
                                        if (!File(videoPath).renameTo(File(destinationFile))) {
                                            // The file kept its name, so nothing is stored and the
                                            // dialog stays open.
                                            Toast.makeText(context, "Could not rename the video", Toast.LENGTH_SHORT).show()
                                            return
                                        }
                                        try {
                                            // Scans the old path so the media store notices the
                                            // file is gone from there, and the new one so it finds
                                            // the renamed file; scan errors are ignored.
                                            MediaScannerConnection.scanFile(context, arrayOf(videoPath, destinationFile), null) { _, _ -> }
                                        } catch (e: Exception) {
                                        }
                                        // Strips the folder and the four characters of ".mp4":
                                        // "/x/Videos/trip.mp4" becomes "trip.mp4" and then "trip".
                                        val fileName = destinationFile.substring(destinationFile.lastIndexOf('/') + 1)
                                        callBack.invoke(fileName.substring(0, fileName.length - 4))
                                        dialog.dismiss()
                                    } else {
                                        dialog.findViewById<TextView>(R.id.already_exist_text_view).visibility = View.VISIBLE
                                    }
                                }
                            }

                        })
                        // Cancelling closes the dialog with the file and stored item unchanged.
                        dialog.findViewById<TextView>(R.id.rename_cancel_btn).setOnClickListener { dialog.dismiss() }
                    }
                }
                // Runs right after the dialog is shown, so the sheet closes while the rename
                // dialog stays on screen.
                dismiss()
            }

            requireView().findViewById<ConstraintLayout>(R.id.play_now_item).setOnClickListener(OptionClickListener(2,this))
            requireView().findViewById<ConstraintLayout>(R.id.repost_item).setOnClickListener(OptionClickListener(3,this))
            requireView().findViewById<ConstraintLayout>(R.id.share_item).setOnClickListener(OptionClickListener(4,this))
            requireView().findViewById<ConstraintLayout>(R.id.delete_item).setOnClickListener {
                val activity: FragmentActivity? = activity
                try {
                    if (activity != null) {
                        // AppUtils.showDeleteDialog receives the deletion steps as its delete
                        // callback; they run only while the fragment is still added.
                        AppUtils.showDeleteDialog(activity, delete = {
                            if (this.isAdded) {
                                // cancel a download of this item that is still running
                                val downloadId = model.downloadId.toInt()
                                PRDownloader.cancel(downloadId)
                                val path = model!!.filePath
                                if (path != null) {
                                    val file = File(path)
                                    if (file.exists()) {
                                        // deleteRecursively also removes a directory at that path;
                                        // its result is not checked.
                                        file.deleteRecursively()
                                    }
                                    // Scanning the removed path lets the media store drop its
                                    // entry; scan errors are ignored.
                                    try {
                                        context?.let { context ->
                                            MediaScannerConnection.scanFile(context, arrayOf(path), null) { _, _ -> }
                                        }

                                    } catch (e: Exception) {
                                    }
                                }

                                // The stored item is removed by id straight through the DAO, after
                                // the file is gone.
                                viewModel.repository.downloadDao.deleteById(model!!.id)
                                // Publishes the removed item's position; the safe call skips the
                                // write when positionLiveData is null, and assigning value uses
                                // setValue, which LiveData requires on the main thread.
                                viewModel.positionLiveData?.value =position
                                dismiss()
                            }
                        })
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        } catch (e: Exception) {
            // Any failure during setup, such as a null previousItem, is printed, and the rows
            // wired before the failure keep their listeners.
            e.printStackTrace()
        }
    }



    /**
     * Both branches build the same dialog; theme id 0 lets BottomSheetDialog take its theme from
     * the context, and requireContext throws IllegalStateException if the fragment is not
     * attached.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        return if (context == null) {
            requireContext()
            BottomSheetDialog(requireContext(), 0)
        } else {
            BottomSheetDialog(requireContext(), 0)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Any view that is not a TextView dismisses the sheet; for a TextView the thrown exception is
     * caught and printed, so the sheet stays open.
     */
    override fun onClick(view: View) {
        try {
            if (view is TextView) {
                throw NullPointerException()
            }
            dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Commits with commitAllowingStateLoss, so showing after the host saved its state does not
     * throw, though the sheet may be missing after a restore; other errors are printed.
     */
    override fun show(fragment: FragmentManager, tag: String?) {
        try {
            fragment.beginTransaction().apply {
                add(this@VideoOptionsBottomSheet, tag)
                commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
