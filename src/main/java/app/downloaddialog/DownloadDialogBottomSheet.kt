/*
 * Shows a bottom sheet that lets the user download the current parsed video in HD or SD quality,
 * or watch it online, and fills in a native ad when the shared view model holds one. onViewCreated
 * reads the parsed video and the ad from the activity-shared MainViewModel, greys out HD when
 * there is no usable HD link, and wires the option rows, which restyle the sheet and set
 * selectedOption. The download button then reads selectedOption: options 1 and 2 save a
 * DownloadItem through the view model, and option 3 hands it to the dashboard's video player. A
 * background coroutine loads a thumbnail and HEAD-request sizes and stores hdSize and videoSize,
 * which the option handlers read later.
 */
package app.downloaddialog

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.downloadfacebookvideos.savefbvideos.R
import com.example.facebookvideodownloader.ui.dashboard.DashboardFragment
import com.example.facebookvideodownloader.ui.mainactivity.MainActivity
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.browser.videoinfo.VideoInfo
import app.database.model.DownloadItem
import app.download.AppUtils
import app.ui.mainactivity.MainViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Calendar
import java.util.HashMap

/**
 * Bottom sheet whose option rows and download button share state through selectedOption,
 * hdAvailable, videoSize and hdSize, all set during onViewCreated or by its background coroutine.
 */
class DownloadDialogBottomSheet : BottomSheetDialogFragment(),
    View.OnClickListener {
    // Failures of the background size and thumbnail lookups are ignored
    private val exceptionHandler = CoroutineExceptionHandler { _, _ -> }
    /**
     * Koin's sharedViewModel takes the instance from the activity's ViewModelStore, so the parsed
     * link and native ad set elsewhere in the activity are visible here.
     */
    private val viewModel: MainViewModel by sharedViewModel()

    /**
     * 1 means HD download, 2 means SD download and 3 means watch online; onViewCreated always
     * replaces the starting value with 1 or 2.
     */
    private var selectedOption: Int = defaultOption
    /**
     * Copied from the view model's currentParsedLink; it stays null when no link has been parsed,
     * and every later read goes through safe calls.
     */
    private var videoInfo: VideoInfo? = null
    /**
     * Set only when hdLink is non-blank; the SD and watch handlers use it to decide whether the HD
     * row needs restyling back to its unselected look.
     */
    private var hdAvailable = false
    /**
     * Byte count of the SD link from the HEAD request; it stays 0 until the background lookup
     * finishes, and 0 is also the result when there is no network.
     */
    private var videoSize: Long = 0L
    /**
     * Byte count of the HD link. The HD click handler shows it only when it is above 0, and the SD
     * size callback writes the shared size label only while it is still 0.
     */
    private var hdSize: Long = 0L

    companion object {
        /**
         * Value 0 matches no branch of the download button's when, but it only holds until
         * onViewCreated picks option 1 or 2.
         */
        const val defaultOption = 0

    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Both paths build the same dialog. A theme id of 0 lets BottomSheetDialog work out its
        // theme from the context.
        context ?: return BottomSheetDialog(requireContext(), 0)
        return BottomSheetDialog(requireContext(), 0)
    }


    /**
     * Adds the sheet with container id 0, so no view holds it and only its dialog window appears.
     * Any exception from the transaction, such as committing after the activity saved its state,
     * is printed rather than thrown to the caller.
     */
    override fun show(fragment: FragmentManager, tag: String?) {
        try {
            val transcation: FragmentTransaction? = fragment?.beginTransaction()
            transcation?.add(0, this, tag)
            transcation?.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    /**
     * Returns the Content-Length of a HEAD response in bytes, or 0 when the fragment is detached
     * or there is no network. An IOException is wrapped in a RuntimeException, which ends the
     * calling coroutine and reaches its exceptionHandler.
     */
    private fun fetchContentLength(url: URL?): Long {

        var connection: HttpURLConnection? = null

        try {

            connection = url?.openConnection() as HttpURLConnection
            // Set the request method to HEAD
            context?.let {
                // The network check runs before any request, so offline the method returns 0
                // without contacting the server.
                val status = AppUtils.isNetworkAvailable(requireContext())
                if (status) {
                    connection.requestMethod = "HEAD"

                    // Get the Content-Length header
                    return connection.getHeaderField("Content-Length")!!.toLong()
                }else{
                 return 0
                }
            }


        } catch (e: IOException) {
            throw RuntimeException(e)

        }  finally {
            // Runs on every path, including the early returns inside let, so the connection is
            // always released.
            connection?.disconnect()
        }
        return 0
    }


    /**
     * Single accessor for the shared view model, used by every handler in the sheet.
     */
    private fun getDownloadViewModel(): MainViewModel {
        return viewModel
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.download_bottom_sheet_layout, container, false)


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Opens the sheet fully expanded and pushes it back to expanded whenever a drag starts, so the
     * user cannot pull it halfway down; super.onStart runs after the behavior is set up.
     */
    override fun onStart() {

        val dialog = dialog as BottomSheetDialog

        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.addBottomSheetCallback(object
            : BottomSheetBehavior.BottomSheetCallback(){
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING)
                // Setting the state back during the drag cancels the drag, keeping the sheet at
                // full height.
                dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }

        })
        super.onStart()
    }


    /**
     * Runs in this order: read the parsed video, bind the ad if there is one, choose HD or SD by
     * default, wire the option rows and the buttons, then start the background size and thumbnail
     * lookup.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        var parsedLink = getDownloadViewModel().currentParsedLink

        var mainActivity: MainActivity

        if (parsedLink != null) {

            videoInfo = parsedLink
        }
        val mAdView = getDownloadViewModel().nativeAd
        // The ad section is filled only when the view model holds a UnifiedNativeAd; otherwise its
        // container keeps the visibility set in the layout.
        if (mAdView is UnifiedNativeAd) {

            val linearLayout =
                requireView().findViewById<ConstraintLayout>(R.id.bottomSheet_ad_container)

            val naiveview = linearLayout.findViewById<UnifiedNativeAdView>(R.id.adMob_NativeView)
            val headLine = naiveview?.findViewById<TextView>(R.id.ad_headline)

            val body = naiveview?.findViewById<TextView>(R.id.ad_body)

            val callToAction = naiveview?.findViewById<Button>(R.id.ad_action)
            val icon = naiveview?.findViewById<ImageView>(R.id.ad_icon)


            val mediaView = naiveview?.findViewById<MediaView>(R.id.ad_media)

            // Each asset is written and registered with the ad view only when both the asset and
            // its view exist, so the ad view tracks only the views that show content.
            if (mAdView.headline.isNotEmpty()) {

                if (headLine != null) {

                    headLine.text = mAdView.headline
                    naiveview?.setHeadlineView(headLine)
                }

            }

            if (body != null) {

                body.text = mAdView.body

                naiveview?.setBodyView(body)
            }

            if (mAdView.mediaContent != null) {
                if (mediaView != null) {
                    mediaView.setMediaContent(mAdView.mediaContent)
                    naiveview?.setMediaView(mediaView)
                    // The listener is attached after setMediaView, so it sees the child views the
                    // media view adds for the ad's content.
                    naiveview?.mediaView?.setOnHierarchyChangeListener(
                        ImageChildHierarchyListener()
                    )
                }
            }

            if (mAdView.callToAction.isNotEmpty()) {
                if (callToAction != null) {
                    callToAction.text = mAdView.callToAction
                    naiveview?.setCallToActionView(callToAction)
                    callToAction.visibility = View.VISIBLE
                }

            }


            if (mAdView.icon != null) {
                if (icon != null) {
                    icon.setImageDrawable(mAdView.icon.drawable)
                    naiveview?.setIconView(icon)
                    icon.visibility = View.VISIBLE

                }
            }
            naiveview?.visibility = View.VISIBLE
            // The ad is attached after all asset views are registered, then the container is made
            // visible.
            naiveview?.setNativeAd(mAdView)
            linearLayout.visibility = View.VISIBLE



            // The cast requires the hosting activity to be MainActivity; the navigation host's
            // first child fragment is looked up but nothing is called on it here.
            mainActivity = (context as MainActivity)
            var host: NavHostFragment? =
                mainActivity.supportFragmentManager
                    .findFragmentById(R.id.main_navigation_graph) as NavHostFragment?
            var currentFragment: Fragment? = host!!.childFragmentManager.fragments[0]
            when (currentFragment) {
                is DashboardFragment -> {

                }

            }
        }


        // check what is available sd or hd before showing download sheet
        Log.e("link" ,"hhjj" +videoInfo?.url)
        // A null HD link selects SD (option 2) and restyles the rows so HD looks disabled and SD
        // looks selected.
        if (videoInfo?.hdLink == null) {

            view.findViewById<ConstraintLayout>(R.id.option_hd).isClickable = false
            selectedOption = 2
            requireView().findViewById<Button>(R.id.download_btn)
                .setText(getString(R.string.text_download_now))
            view.findViewById<ConstraintLayout>(R.id.option_hd)
                .setBackgroundResource(R.drawable.disable_btn_shape)
            view.findViewById<ConstraintLayout>(R.id.option_sd)
                .setBackgroundResource(R.drawable.download_hd_shape)
            view.findViewById<ConstraintLayout>(R.id.option3_watch)
                .setBackgroundResource(R.drawable.download_sd_shape)
            view.findViewById<ImageView>(R.id.icon11)
                .setImageResource(R.drawable.disable_download_icon)
            view.findViewById<ImageView>(R.id.icon21)
                .setImageResource(R.drawable.new_hd_download_icon)
            view.findViewById<ImageView>(R.id.icon31)
                .setImageResource(R.drawable.new_watch_online_icon)
            view.findViewById<TextView>(R.id.text31).setTextColor(resources.getColor(R.color.black))
            view.findViewById<TextView>(R.id.text21).setTextColor(Color.WHITE)
            view.findViewById<TextView>(R.id.text22).setTextColor(Color.WHITE)
            view.findViewById<TextView>(R.id.text11)
                .setTextColor(resources.getColor(R.color.download_disable_text_color))

        } else {
            // A blank HD link, for example a value of only spaces, takes the same disabled-HD path
            // as a null one. A non-blank link selects option 1 and sets hdAvailable, and this
            // block applies no restyling.
            if (videoInfo!!.hdLink!!.trim().isNotEmpty()) {
                selectedOption = 1
                hdAvailable = true

            } else {
                view.findViewById<ConstraintLayout>(R.id.option_hd).isClickable = false
                selectedOption = 2
                requireView().findViewById<Button>(R.id.download_btn)
                    .setText(getString(R.string.text_download_now))
                view.findViewById<ConstraintLayout>(R.id.option_hd)
                    .setBackgroundResource(R.drawable.disable_btn_shape)
                view.findViewById<ConstraintLayout>(R.id.option_sd)
                    .setBackgroundResource(R.drawable.download_hd_shape)
                view.findViewById<ConstraintLayout>(R.id.option3_watch)
                    .setBackgroundResource(R.drawable.download_sd_shape)
                view.findViewById<TextView>(R.id.text21)
                    .setTextColor(Color.WHITE)
                view.findViewById<TextView>(R.id.text22)
                    .setTextColor(Color.WHITE)
                view.findViewById<ImageView>(R.id.icon11)
                    .setImageResource(R.drawable.disable_download_icon)
                view.findViewById<ImageView>(R.id.icon21)
                    .setImageResource(R.drawable.new_hd_download_icon)
                view.findViewById<ImageView>(R.id.icon31)
                    .setImageResource(R.drawable.new_watch_online_icon)
                view.findViewById<TextView>(R.id.text11)
                    .setTextColor(resources.getColor(R.color.download_disable_text_color))


            }


        }
        // Setting a listener makes the row clickable again, so this handler runs even after HD was
        // marked unclickable above. Without a non-blank HD link it only shows a toast and leaves
        // selectedOption unchanged.
        view.findViewById<ConstraintLayout>(R.id.option_hd).setOnClickListener {
            if (videoInfo?.hdLink != null && videoInfo?.hdLink!!.trim()
                    .isNotEmpty()
            ) {
                // Until the HEAD lookup returns, hdSize is 0 and the size label keeps whatever
                // value it already shows.
                if (hdSize > 0) {
                    view.findViewById<TextView>(R.id.video_size_lable).text =
                        AppUtils.formatFileSize(hdSize)
                }
                selectedOption = 1
                requireView().findViewById<Button>(R.id.download_btn)
                    .setText(getString(R.string.text_download_now))
                view.findViewById<ConstraintLayout>(R.id.option_hd)
                    .setBackgroundResource(R.drawable.download_hd_shape)
                view.findViewById<ConstraintLayout>(R.id.option_sd)
                    .setBackgroundResource(R.drawable.download_sd_shape)
                view.findViewById<ConstraintLayout>(R.id.option3_watch)
                    .setBackgroundResource(R.drawable.download_sd_shape)
                view.findViewById<ImageView>(R.id.icon11)
                    .setImageResource(R.drawable.new_hd_download_icon)
                view.findViewById<ImageView>(R.id.icon21)
                    .setImageResource(R.drawable.sd_download_icon)
                view.findViewById<ImageView>(R.id.icon31)
                    .setImageResource(R.drawable.new_watch_online_icon)
                view.findViewById<TextView>(R.id.text31).setTextColor(Color.BLACK)
                view.findViewById<TextView>(R.id.text21).setTextColor(Color.BLACK)
                view.findViewById<TextView>(R.id.text22).setTextColor(Color.LTGRAY)
                view.findViewById<TextView>(R.id.text11).setTextColor(Color.WHITE)
                view.findViewById<TextView>(R.id.text12).setTextColor(Color.WHITE)
            } else {
                Toast.makeText(
                    context,
                    getString(R.string.text_hd_not_available),
                    Toast.LENGTH_SHORT
                ).show()

            }

        }

        // Selects SD and always writes videoSize into the size label, which shows 0 bytes
        // formatted if the lookup has not finished or failed.
        view.findViewById<ConstraintLayout>(R.id.option_sd).setOnClickListener {
            selectedOption = 2
            requireView().findViewById<Button>(R.id.download_btn)
                .setText(getString(R.string.text_download_now))
            view.findViewById<ConstraintLayout>(R.id.option_sd)
                .setBackgroundResource(R.drawable.download_hd_shape)
            view.findViewById<ConstraintLayout>(R.id.option3_watch)
                .setBackgroundResource(R.drawable.download_sd_shape)
            view.findViewById<ImageView>(R.id.icon21)
                .setImageResource(R.drawable.new_hd_download_icon)
            view.findViewById<ImageView>(R.id.icon31)
                .setImageResource(R.drawable.new_watch_online_icon)
            view.findViewById<TextView>(R.id.text31)
                .setTextColor(Color.BLACK)
            view.findViewById<TextView>(R.id.text21)
                .setTextColor(Color.WHITE)
            view.findViewById<TextView>(R.id.text22)
                .setTextColor(Color.WHITE)
            view.findViewById<TextView>(R.id.video_size_lable).text =
                AppUtils.formatFileSize(videoSize)


            // The HD row is restyled as unselected only when HD exists; otherwise it keeps its
            // disabled look.
            if (hdAvailable == true) {

                view.findViewById<ConstraintLayout>(R.id.option_hd)
                    .setBackgroundResource(R.drawable.download_sd_shape)
                view.findViewById<ImageView>(R.id.icon11)
                    .setImageResource(R.drawable.sd_download_icon)
                view.findViewById<TextView>(R.id.text11).setTextColor(Color.BLACK)
                view.findViewById<TextView>(R.id.text12)
                    .setTextColor(Color.LTGRAY)

            }
        }
        view.findViewById<TextView>(R.id.video_name_label)
            ?.let {
                it.setText("${videoInfo?.title}.mp4")
            }

        // Selects watch online. This only changes styling, the button text and selectedOption;
        // nothing is played until the download button is pressed.
        view.findViewById<ConstraintLayout>(R.id.option3_watch).setOnClickListener {
            selectedOption = 3
            requireView().findViewById<Button>(R.id.download_btn)
                .setText(getString(R.string.text_wath_now))
            view.findViewById<ConstraintLayout>(R.id.option_sd)
                .setBackgroundResource(R.drawable.download_sd_shape)
            view.findViewById<ConstraintLayout>(R.id.option3_watch)
                .setBackgroundResource(R.drawable.download_hd_shape)
            view.findViewById<ImageView>(R.id.icon21)
                .setImageResource(R.drawable.sd_download_icon)
            view.findViewById<ImageView>(R.id.icon31)
                .setImageResource(R.drawable.selected_new_watch_online_icon)
            view.findViewById<TextView>(R.id.text31)
                .setTextColor(Color.WHITE)
            view.findViewById<TextView>(R.id.text21)
                .setTextColor(Color.BLACK)
            view.findViewById<TextView>(R.id.text22)
                .setTextColor(Color.LTGRAY)

            if (hdAvailable == true) {

                view.findViewById<ConstraintLayout>(R.id.option_hd)
                    .setBackgroundResource(R.drawable.download_sd_shape)
                view.findViewById<ImageView>(R.id.icon11)
                    .setImageResource(R.drawable.sd_download_icon)
                view.findViewById<TextView>(R.id.text11).setTextColor(Color.BLACK)
                view.findViewById<TextView>(R.id.text12)
                    .setTextColor(Color.LTGRAY)

            }

        }


        // Hides and dismisses the sheet first, then acts on selectedOption. dismiss commits its
        // removal asynchronously, so context is still the activity for the casts below.
        requireView().findViewById<Button>(R.id.download_btn)?.setOnClickListener {

            getDownloadViewModel().getBottomSheetVisible().setValue(false)
            dismiss()

            val currentTime = System.currentTimeMillis()
            val date = Calendar.getInstance()
            date.setTimeInMillis(currentTime)
            // Calendar.MONTH is zero-based, hence the +1, and nothing is zero-padded, so day 5
            // with MONTH 2 gives 5-3- followed by the year.
            val dateInString =
                date[Calendar.DAY_OF_MONTH].toString() + "-" + ((date[Calendar.MONTH] + 1).toString() + "-" + date[Calendar.YEAR].toString())
            when (selectedOption) {
                // Both download options build the same record and differ only in the link: option
                // 1 takes hdLink and option 2 takes the SD url.
                1, 2 -> {


                    getDownloadViewModel().getBottomSheetVisible().setValue(false)
                    dismiss()

                    var linkToDownload: String? = null


                    linkToDownload =
                        if (selectedOption == 1) {
                            videoInfo?.hdLink
                        } else {
                            videoInfo?.url
                        }


                    val downloadData = DownloadItem(
                        0, linkToDownload, null, videoInfo?.thumbnail, videoInfo?.description,
                        "mp4", currentTime.toString(), videoInfo?.duration,
                        currentTime, dateInString, 0,
                        0, 0, 0,
                        "", videoInfo?.pageUrl
                    )
                    // The item is saved through the view model; no download is started in this
                    // class.
                    getDownloadViewModel().insertDatabaseDownloadItem(downloadData)


                    mainActivity = (context as MainActivity)
                    var host: NavHostFragment? =
                        mainActivity.supportFragmentManager
                            .findFragmentById(R.id.main_navigation_graph) as NavHostFragment?
                    var currentFragment: Fragment? = host!!.childFragmentManager.fragments[0]
                    when (currentFragment) {
                        is DashboardFragment -> {

                            currentFragment.dateCheckAndRate()
                        }

                    }
                }

                // Watch online does not save anything: the item goes into the view model's
                // currentItem, where the dashboard's player can read it.
                3 -> {

                    getDownloadViewModel().getBottomSheetVisible().setValue(false)
                    dismiss()
                    mainActivity = (context as MainActivity)
                    var host: NavHostFragment? =
                        mainActivity.supportFragmentManager
                            .findFragmentById(R.id.main_navigation_graph) as NavHostFragment


                    val downloadData = DownloadItem(
                        0, videoInfo?.url, "", videoInfo?.thumbnail, videoInfo?.description,
                        "mp4", currentTime.toString(), videoInfo?.duration,
                        currentTime, dateInString, 0,
                        0, 0, 0,
                        "", videoInfo?.pageUrl
                    )
                    getDownloadViewModel().currentItem = (downloadData)
                    Log.e(
                        "video_player",
                        "download id  " + getDownloadViewModel().currentItem
                    )
                    // Any exception from the fragment lookup or openVideoPlayer is swallowed, so a
                    // failed hand-off only dismisses the sheet.
                    try {
                        mainActivity = (context as MainActivity)
                        host =
                            (mainActivity.supportFragmentManager
                                .findFragmentById(R.id.main_navigation_graph) as NavHostFragment?)!!
                        val currentFragment = host.childFragmentManager.fragments[0]
                        when (currentFragment) {
                            is DashboardFragment -> {

                                currentFragment.openVideoPlayer()
                            }
                        }
                    } catch (e: Exception) {
                    }


                }
            }


        }

        // The audio row does not change selectedOption; it only shows a toast.
        view.findViewById<ConstraintLayout>(R.id.option_audio).setOnClickListener {
            Toast.makeText(context,getString(R.string.text_audio_toats),Toast.LENGTH_SHORT).show()
        }

        // Runs on the IO dispatcher because MediaMetadataRetriever and the HEAD requests block.
        // Every view update is posted back with launch(Dispatchers.Main). Because the block runs
        // in lifecycleScope, it is cancelled when the fragment is destroyed.
        lifecycleScope.launch(Dispatchers.IO + exceptionHandler) {
            var thumbNail: Bitmap? = null
            val sdURL = videoInfo?.url
            if (!sdURL.isNullOrEmpty()) {
                var ffmetadataRetriever: MediaMetadataRetriever? = null
                thumbNail = try {
                    ffmetadataRetriever = MediaMetadataRetriever()
                    // The empty header map uses the overload that takes a network URL with request
                    // headers; frameAtTime then returns a representative frame of the stream.
                    ffmetadataRetriever.setDataSource(sdURL, HashMap<String, String>())
                    ffmetadataRetriever.frameAtTime
                } catch (throwable: Exception) {
                    throwable.printStackTrace()
                    null
                } finally {
                    // The retriever is released whether reading the frame succeeded or threw. A
                    // failure only leaves thumbNail null, and the size lookups still run.
                    ffmetadataRetriever?.release()
                }
            }
            // Stays null when there is no SD url, so the SD size update below is skipped entirely.
            var fileSizeInBytes : Long ? = null
            if (!sdURL.isNullOrEmpty()) {
                fileSizeInBytes = fetchContentLength(URL(sdURL ))
            }

            val hdURL = videoInfo?.hdLink
            if (!hdURL.isNullOrEmpty()) {

                val hdSizeInBytes =  fetchContentLength(URL(hdURL ))
                    // Assigned before the SD result is posted, so the SD callback's hdSize check
                    // below sees the HD result, which is 0 when the request found no network.
                    hdSize =  hdSizeInBytes
                    launch(Dispatchers.Main) {
                        // A 0 result, meaning no network or a detached fragment, leaves the HD
                        // size texts as they are.
                        if (hdSizeInBytes != 0L) {
                            view.findViewById<TextView>(R.id.text12)
                                ?.setText(AppUtils.formatFileSize(hdSizeInBytes))
                            view.findViewById<TextView>(R.id.video_size_lable)
                                ?.setText(AppUtils.formatFileSize(hdSizeInBytes))
                        }
                    }

                }

                thumbNail?.let {
                    launch(Dispatchers.Main) {
                        view.findViewById<ImageView>(R.id.video_thumbnail)
                            ?.setImageBitmap(thumbNail)

                    }
                }

                fileSizeInBytes?.let {
                videoSize = fileSizeInBytes
                    launch(Dispatchers.Main) {
                        if (fileSizeInBytes!= 0L) {
                            view.findViewById<TextView>(R.id.text22)
                                ?.setText(AppUtils.formatFileSize(fileSizeInBytes))
                            // The shared size label prefers the HD size: for example, with an HD
                            // size of 0 and an SD size of 5 MB the label shows the SD size, while
                            // any nonzero HD size keeps the label on HD.
                            if (hdSize == 0L) {
                                view.findViewById<TextView>(R.id.video_size_lable)
                                    ?.setText(AppUtils.formatFileSize(fileSizeInBytes))
                            }
                        }
                    }
                }

            }

        // Cancelling clears the view model's bottom-sheet visibility flag before dismissing, the
        // same way the download button does.
        requireView().findViewById<RelativeLayout>(R.id.rlCancel).setOnClickListener {
            getDownloadViewModel().getBottomSheetVisible().setValue(false)
            dismiss()
        }
        }




    override fun onClick(view: View) {
        var text: TextView = (view as TextView)

        throw NullPointerException()
    }


}
