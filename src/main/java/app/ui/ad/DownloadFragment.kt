/*
 * A link-entry screen that starts a download and also fills and shows the ad areas around it. The
 * download button, or the permission listener once storage access is granted, shows a progress
 * dialog and asks the shared MainViewModel to parse the typed link. The parsedLinkLiveData
 * observer then either opens the download action sheet or, for an empty result, may open the
 * dashboard's browser sheet. Ad observers are registered only while not purchased and online;
 * noInternet defers them until networkLiveData reports a connection. Every observer is bound to
 * viewLifecycleOwner, and the IO scope used for ad loading is cancelled only in onDestroy.
 */
package app.ui.ad

import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.NavHostFragment

import app.browser.BrowserBottomSheet
import app.callback.PageSelectedListener
import app.database.model.StoreLink
import app.download.AppUtils
import app.download.NativeAdLoader
import app.download.PrefsStore
import app.downloaddialog.DownloadDialogBottomSheet
import app.ui.mainactivity.MainViewModel

import com.google.gson.Gson

import com.example.facebookvideodownloader.AdPlacement
import com.example.facebookvideodownloader.ui.dashboard.DashboardFragment
import com.example.facebookvideodownloader.ui.mainactivity.MainActivity
import com.downloadfacebookvideos.savefbvideos.R
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.google.android.material.snackbar.Snackbar
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CompletableJob

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import timber.log.Timber

/**
 * Implements PageSelectedListener so the hosting pager can switch this screen from the native ad
 * view to the custom ad card.
 */
class DownloadFragment : Fragment(), PageSelectedListener {

    /**
     * Read by the pageDocument observer for the feature image and by the custom card click; before
     * it is assigned, both reads throw, and the surrounding try blocks catch and print that
     * exception.
     */
    lateinit var adLink: StoreLink

    // View model shared with the hosting activity
    private val viewModel: MainViewModel by sharedViewModel()

    /**
     * Created in onViewCreated only when a context is attached, so every use goes through a
     * null-safe call.
     */
    private var dialog: Dialog? = null
    /**
     * Mirrors viewModel.bottomSheetVisible; while true, a new parse result does not open a second
     * action sheet.
     */
    private var actionDialogShown = false
    /**
     * Public LiveData; each HTML document posted to it refills the custom ad card in
     * onViewCreated's observer.
     */
    @JvmField val pageDocument = MutableLiveData<Document>()
    /**
     * Resolved through Koin when the fragment is constructed; observeNativeAds reads its
     * "cp_native" flag on each links emission.
     */
    @JvmField val preferences: PrefsStore = get()

    // Failures of the ad coroutines are ignored
    private val exceptionHandler = CoroutineExceptionHandler { _, _ -> }
    /**
     * Set in onViewCreated when offline; the networkLiveData observer clears it and registers both
     * ad observers. Because of this, each ad observer is registered at most once per view.
     */
    var noInternet = false
    /**
     * SupervisorJob keeps one failed ad coroutine from cancelling its siblings; the handler below
     * swallows the failure instead of crashing.
     */
    private var job: CompletableJob = SupervisorJob()
    private var scope: CoroutineScope = CoroutineScope(Dispatchers.IO + job + exceptionHandler)
    /**
     * True when the home native ad is turned off or has a priority other than 0, 2 or 3; the
     * pageDocument observer then shows the custom card.
     */
    private var showingCustomAd = false
    /**
     * Set by onPageSelected; like showingCustomAd, it makes the next document show the custom
     * card.
     */
    private var adFailed = false

    // Starts the link lookup once the storage permissions are granted
    private val permissionListener = object : PermissionListener {
        override fun onPermissionGranted() {
            // Reads the field again after the permission dialog, so this needs the view to still
            // exist; an empty field does nothing. Unlike the button path, the field is not cleared
            // here.
            if (requireView().findViewById<EditText>(R.id.link_edittext).text.toString() != "") {
                dialog?.show()
                viewModel.fetchParsedLink(requireView().findViewById<EditText>(R.id.link_edittext).text.toString())
                // Stores an empty string through AppUtils.copyPostLink, as every other path that
                // consumes or clears a link does.
                context?.let { AppUtils.copyPostLink(it, "") }
            }
        }

        // Nothing happens here on denial; TedPermission shows the denied message set in the button
        // handler.
        override fun onPermissionDenied(deniedPermissions: List<String>?) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_download_layout, container, false)
    }

    override fun onDestroy() {
        // Cancels every coroutine started from scope. The job is not recreated, so launches after
        // this point never run.
        job.cancel()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Dismisses the progress dialog together with the view so it does not stay on screen
        // without its fragment.
        dialog?.dismiss()
        super.onDestroyView()
    }

    /**
     * Set true by each download tap and false by a result that has a url or message; an empty
     * result opens the browser sheet only while it is true.
     */
    var navigateBackOnClose = true

    /**
     * On each emission of repository links, starts AdLoadCoroutine with this fragment and the
     * links. Purchase, network and the "cp_native" preference (default false) are all checked per
     * emission, so later changes take effect on the next emission.
     */
    private fun observeNativeAds() {
        viewModel.repository.links.observe(viewLifecycleOwner) {
            if (!viewModel.isPurchased()) {
                if (AppUtils.isNetworkAvailable(requireContext())) {
                    if (preferences.prefs.getBoolean("cp_native", false)) {
                        // AdLoadCoroutine is cast to a suspend block so scope.launch runs it on
                        // the IO dispatcher.
                        scope.launch(block = AdLoadCoroutine(this@DownloadFragment, it, null) as suspend CoroutineScope.() -> Unit)
                    }
                }
            }
        }
    }

    override fun onResume() {
        // Locks the activity to portrait each time this screen resumes.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onResume()
    }

    /**
     * Purchase is checked once, when the observer is registered. After that, each homeNativeAd
     * emission chooses between loading a native ad and hiding the ad containers. For example,
     * show=true with priority 2 calls loadAd(2), while show=false or priority 1 takes the else
     * branch and sets showingCustomAd.
     */
    private fun observeAdDetails() {
        if (!viewModel.isPurchased()) {
            viewModel.repository.homeNativeAd.observe(viewLifecycleOwner) {
                Timber.d(Gson().toJson(it).toString())
                if (it.show && (it.priority == 0 || it.priority == 2 || it.priority == 3)) {
                    showingCustomAd = false
                    // The loader draws into clAdLayoutMain using the home native ad unit string,
                    // an empty second id and the HOME_NATIVE placement, and reports back to this
                    // fragment.
                    val nativeAdLoader = NativeAdLoader(
                        requireView().findViewById<ConstraintLayout>(R.id.clAdLayoutMain),
                        context?.getString(R.string.admob_home_native)!!,
                        "",
                        AdPlacement.HOME_NATIVE,
                        this@DownloadFragment
                    )
                    val priority = it.priority
                    // Retry settings are reset for each emission because a new loader is built
                    // each time.
                    nativeAdLoader.retryLimit = 2
                    nativeAdLoader.retryCount = 0
                    Log.e("test_ads", "Priority $priority")
                    when (priority) {
                        0 -> {
                            Log.e("test_ads", "when 0")
                            nativeAdLoader.loadAd(priority)
                        }
                        1 -> Log.e("test_ads", "when 1")
                        2 -> {
                            Log.e("test_ads", "when 2")
                            nativeAdLoader.loadAd(priority)
                        }
                        3 -> {
                            Log.e("test_ads", "when 3")
                            // Priority 3 loads only when the loader's facebookNativeId is the
                            // empty string.
                            if (nativeAdLoader.facebookNativeId == "") {
                                nativeAdLoader.loadAd(priority)
                            }
                        }
                    }
                } else {
                    showingCustomAd = true
                    requireView().findViewById<ConstraintLayout>(R.id.clAdLayoutMain).visibility = View.GONE
                    requireView().findViewById<UnifiedNativeAdView>(R.id.adMob_NativeView).visibility = View.GONE
                }
            }
        }
    }

    /**
     * The position is ignored. When all three ad views exist, the ad container is shown, the
     * native view is hidden and adFailed is set, so the next document shows the custom card. Any
     * exception is printed rather than thrown.
     */
    override fun onPageSelected(position: Int) {
        try {
            if (view?.findViewById<ConstraintLayout>(R.id.clAdLayoutMain) != null && view?.findViewById<UnifiedNativeAdView>(
                    R.id.adMob_NativeView
                ) != null && view?.findViewById<View>(R.id.clCustomAd) != null
            ) {
                view?.findViewById<ConstraintLayout>(R.id.clAdLayoutMain)?.visibility = View.VISIBLE
                view?.findViewById<UnifiedNativeAdView>(R.id.adMob_NativeView)?.visibility = View.GONE
                adFailed = true

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val resources: Resources = resources
        val configuration: Configuration = resources.configuration
        // Captures offline state first, because the later ad registrations and the network
        // observer all depend on it.
        if (!AppUtils.isNetworkAvailable(requireContext())) {
            noInternet = true
        }
        // Only one of the two mirrored layouts is visible, chosen by the current layout direction.
        if (configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            requireView().findViewById<RelativeLayout>(R.id.relativeLayoutLTR).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.relativeLayoutRTL).visibility = View.VISIBLE
        } else {
            requireView().findViewById<RelativeLayout>(R.id.relativeLayoutLTR).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.relativeLayoutRTL).visibility = View.GONE
        }
        if (!noInternet) {
            if (AppUtils.isNetworkAvailable(requireContext())) {
                observeAdDetails()
            }
        }
        // Acts only on the first emission that finds the network back after starting offline,
        // because noInternet is cleared right away.
        viewModel.networkLiveData.observe(viewLifecycleOwner) {
            if (noInternet) {
                if (AppUtils.isNetworkAvailable(requireContext())) {
                    noInternet = false
                    observeNativeAds()
                    observeAdDetails()
                }

            }
        }

        // Resets the link shared with the browser sheet
        BrowserBottomSheet.url = ""
        BrowserBottomSheet()
        // The progress dialog cannot be cancelled by the user. Only the parsedLinkLiveData
        // observer and onDestroyView dismiss it.
        if (context != null) {
            dialog = Dialog(requireContext())
            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // The dialog cannot be cancelled by the user; only the parse-result observer and
            // onDestroyView dismiss it.
            dialog?.setCancelable(false)
            dialog?.window?.setBackgroundDrawable(
                resources.getDrawable(
                    R.color.transparent
                )
            )
            dialog?.setContentView(R.layout.checking_url_dailog)
        }
        if (!viewModel.isPurchased()) {
            // The banner observer is attached only when not purchased at view creation.
            viewModel.repository.mainBannerAd.observe(viewLifecycleOwner, AdVisibilityObserver(this))
        }
        // A purchase hides the container (the value starts false).
        viewModel.purchaseLiveData.observe(viewLifecycleOwner, { if (it == true)
            requireView().findViewById<RelativeLayout>(R.id.download_ad_container)?.visibility = View.GONE
        })
        // Each true value hides the native ad container; false values are ignored.
        viewModel.adDismissLiveData.observe(viewLifecycleOwner) {
            if (it) {
                requireView().findViewById<ConstraintLayout>(R.id.clAdLayoutMain)?.visibility = View.GONE
            }
        }
        // Offline, the network observer above registers it once the network returns.
        if (!noInternet) observeNativeAds()

        // Fills the custom ad card from the document. src ends as the last img inside elements of
        // class "xSyT2c"; for example, tags a.png then b.png give b.png. The description keeps
        // text up to and including the first period, so "Fast app. More." becomes "Fast app.".
        // Text with no period gives indexOf -1, plus 1 is 0, which produces an empty string. A
        // missing div or element makes first() return null and throws; the catch then skips the
        // remaining fills, but the visibility step below still runs.
        pageDocument.observe(viewLifecycleOwner) {
            val title = it.title()
            try {
                val divElement: Element = it.select("div").first()
                val xSyT2cElements = divElement.getElementsByClass("xSyT2c")
                var src = ""
                for (xSyT2cElement in xSyT2cElements) {
                    val imgTags = xSyT2cElement.getElementsByTag("img")
                    for (imgTag in imgTags) {
                        src = imgTag.attr("src")
                    }
                }
                val desEle = divElement.getElementsByClass("DWPxHb").first()
                val des = desEle.getElementsByAttribute("jsname").first()
                val description = des.child(0).text()
                requireView().findViewById<TextView>(R.id.tv_title).text = title
                requireView().findViewById<TextView>(R.id.tv_description).text =
                    description.substring(0, description.indexOf(".", 0) + 1)
                AppUtils.loadImage(
                    requireContext(),
                    src,
                    requireView().findViewById(R.id.iv_icon_image)
                )
                AppUtils.loadImage(
                    requireContext(),
                    adLink.fgLink,
                    requireView().findViewById(R.id.iv_feature_image)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The custom card replaces the native view when the home native ad is off or
            // onPageSelected has set adFailed.
            if (showingCustomAd || adFailed) {
                requireView().findViewById<ConstraintLayout>(R.id.clAdLayoutMain)?.visibility = View.VISIBLE
                requireView().findViewById<UnifiedNativeAdView>(R.id.adMob_NativeView)?.visibility = View.GONE
                requireView().findViewById<View>(R.id.clCustomAd)?.visibility = View.VISIBLE

            }
            // The click listener is reattached on every document, replacing the previous one. The
            // intent opens adLink.link with ACTION_VIEW, and a failure to start it is only
            // printed.
            requireView().findViewById<View>(R.id.clCustomAd).setOnClickListener {
                try {
                    requireContext().startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(adLink.link)
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }

        // Starts each new view with an empty field.
        requireView().findViewById<EditText>(R.id.link_edittext)?.setText("")

        // Flow on tap: hide the keyboard, then require a network, then a link that
        // AppUtils.isValidLink accepts, then storage permission. With permission, the dialog is
        // shown, the link is parsed and the field is cleared. Without it, TedPermission asks for
        // both storage permissions and permissionListener resumes the flow.
        requireView().findViewById<ConstraintLayout>(R.id.download_btn_layout)?.setOnClickListener {
            navigateBackOnClose = true
            AppUtils.hideKeyboard(it)
            if (!AppUtils.isNetworkAvailable(requireContext())) {
                Toast.makeText(requireContext(), getString(R.string.text_internet_issue), Toast.LENGTH_SHORT).show()
            } else {
                if (AppUtils.isValidLink(requireView().findViewById<EditText>(R.id.link_edittext).text.toString())) {
                    context?.let { ctx ->
                        val link = requireView().findViewById<EditText>(R.id.link_edittext).text.toString()
                        if (link != "") {
                            // 0 is PackageManager.PERMISSION_GRANTED; only write access is checked
                            // before skipping the request.
                            if (ContextCompat.checkSelfPermission(ctx, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                                dialog?.show()
                                viewModel.fetchParsedLink(requireView().findViewById<EditText>(R.id.link_edittext).text.toString())
                                requireView().findViewById<EditText>(R.id.link_edittext).setText("")
                                context?.let { AppUtils.copyPostLink(it, "") }
                            } else {
                                val permissionRequest = TedPermission.with(ctx)
                                permissionRequest.setPermissionListener(permissionListener)
                                permissionRequest.setDeniedMessage(
                                    "If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]"
                                )
                                permissionRequest.setPermissions(
                                    "android.permission.WRITE_EXTERNAL_STORAGE",
                                    "android.permission.READ_EXTERNAL_STORAGE"
                                )
                                permissionRequest.check()
                            }
                        }
                    }
                } else {
                    // Picks the message by field length. For example, an empty field gives
                    // text_link_no_link and "abc" gives text_link_not_valid.
                    val linkLength = requireView().findViewById<EditText>(R.id.link_edittext)?.text?.toString()?.length!!
                    val messageId = if (linkLength > 0) R.string.text_link_not_valid else R.string.text_link_no_link
                    Snackbar.make(
                        requireView().findViewById(R.id.download_layout),
                        getString(messageId),
                        Snackbar.LENGTH_LONG
                    )
                        .show()
                }
            }
        }

        // Uses the clipboard only when the navigation host's first child fragment is a
        // DashboardFragment. Pasting replaces the field text, while an empty clipboard shows a
        // snackbar and a null result does nothing.
        requireView().findViewById<ConstraintLayout>(R.id.paste_layout)?.setOnClickListener {
            val fragment =
                (context as MainActivity).supportFragmentManager.findFragmentById(R.id.main_navigation_graph) as NavHostFragment
            val currentFragment =
                fragment.childFragmentManager.fragments[0]
            (currentFragment as? DashboardFragment)?.runClipboardCheck {
                it?.let {
                    if (it.isNotEmpty() && it != "") {
                        requireView().findViewById<EditText>(R.id.link_edittext)
                            ?.setText(it)

                        context?.let { ctx -> AppUtils.copyPostLink(ctx, "") }
                    } else {
                        Snackbar.make(
                            requireView().findViewById(R.id.download_layout),
                            context?.getString(R.string.no_link_to_paste) as CharSequence,
                            Snackbar.LENGTH_LONG
                        )
                            .show()
                    }
                }
            }
        }
        // A result with a url or message dismisses the dialog and stamps downloadTime with the
        // epoch milliseconds as a string. It then stores the result as currentParsedLink and opens
        // the non-cancellable action sheet, unless one is already visible. A result with neither
        // also dismisses the dialog, and opens the browser sheet only after a fresh download tap
        // and when the dashboard's selected tab is 0.
        viewModel.parsedLinkLiveData.observe(viewLifecycleOwner, {
            Log.e("showInstructionDialog", "observer $it")
            if (it != null) {
                if ((it.url != null) || it.message != null) {
                    navigateBackOnClose = false
                    dialog?.dismiss()
                    it.downloadTime = System.currentTimeMillis().toString()
                    if (!actionDialogShown) {
                        val actionDialog = DownloadDialogBottomSheet()
                        actionDialog.setCancelable(false)
                        viewModel.currentParsedLink = it
                        actionDialog.show(
                            (context as MainActivity).supportFragmentManager,
                            "ActionBottomDialog"
                        )
                    }
                } else {
                    dialog?.dismiss()
                    if (navigateBackOnClose) {
                        val fragment =
                            (context as MainActivity).supportFragmentManager.findFragmentById(R.id.main_navigation_graph) as NavHostFragment
                        val currentFragment =
                            fragment.childFragmentManager.fragments[0]
                        if (currentFragment is DashboardFragment) {
                            if (currentFragment.selectedTab() == 0) {
                                currentFragment.showBrowserSheet()
                            }
                        }
                        dialog?.dismiss()
                    } else {
                        navigateBackOnClose = false
                    }
                }

            }
        })
        // A true paste signal clears the field and the stored post link, like a started download
        // below.
        viewModel.pasteLiveData.observe(viewLifecycleOwner) {
            if (it) {
                requireView().findViewById<EditText>(R.id.link_edittext)?.setText("")
                context?.let { ctx -> AppUtils.copyPostLink(ctx, "") }
            }
        }
        viewModel.downloadStartedLiveData.observe(viewLifecycleOwner) {
            if (it) {
                requireView().findViewById<EditText>(R.id.link_edittext)?.setText("")
                context?.let { ctx -> AppUtils.copyPostLink(ctx, "") }
            }
        }

        // Tracks whether the action sheet is on screen so the parse observer does not stack
        // another one.
        viewModel.bottomSheetVisible.observe(viewLifecycleOwner) {
            actionDialogShown = it
        }

        // Shows the clear icon only while the field has text; the other two callbacks are left
        // empty.
        requireView().findViewById<EditText>(R.id.link_edittext).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (editable != null && editable.isNotEmpty()) {
                    requireView().findViewById<ImageView>(R.id.iv_clear_search_et).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<ImageView>(R.id.iv_clear_search_et).visibility = View.GONE
                }
            }

            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        // Clearing the text also triggers the watcher above, which hides this icon.
        requireView().findViewById<ImageView>(R.id.iv_clear_search_et).setOnClickListener {
            requireView().findViewById<EditText>(R.id.link_edittext).setText("")
        }
        // A second observer with the same effect as the earlier adDismissLiveData observer; both
        // hide the native ad container on true.
        viewModel.adDismissLiveData.observe(viewLifecycleOwner) {
            if (it) {
                requireView().findViewById<ConstraintLayout>(R.id.clAdLayoutMain)?.visibility = View.GONE
            }
        }


    }

}
