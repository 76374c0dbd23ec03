/*
 * A fragment whose whole view is an ObservableWebView showing the site's mobile pages. A tap that
 * opens a video redirect is caught and kept as postLink and pageUrl, and then starts a lookup. The
 * result comes back through browserLinkLiveData to BrowserDialogHost, which closes the loading
 * dialog and opens the download sheet. isFirstLoad ties each result to a request, so replayed
 * values are ignored. The browser bar drives the view through browserAction, and signing out
 * clears cookies before the home page loads again.
 */
package app.ui.browser

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.browser.checkingDialog
import app.browser.videoinfo.VideoInfo
import app.downloaddialog.DownloadDialogBottomSheet
import app.ui.mainactivity.MainViewModel
import com.downloadfacebookvideos.savefbvideos.R
import com.example.facebookvideodownloader.utils.ObservableWebView
import com.gun0912.tedpermission.PermissionListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The dashboard's browser page: the site's mobile pages in a web view. Opening a video takes the
 * page as postLink and the video file's address as pageUrl, then runs doBusinessLogic.
 */
class BrowserFragment : Fragment() {

    val viewModel: MainViewModel by sharedViewModel()

    /**
     * The post page in its www form; it is also set as pageUrl on the VideoInfo that
     * showDownloadDialog builds.
     */
    @JvmField var postLink: String = ""
    /**
     * The video file address from the redirect's src parameter; when it is null, the nothing-found
     * fallback opens no sheet.
     */
    @JvmField var pageUrl: String? = null
    /**
     * Built anew in each onViewCreated; null before the first.
     */
    @JvmField var loadingDialog: Dialog? = null
    /**
     * Cleared when doBusinessLogic asks for a post; only then is a browserLinkLiveData value used.
     */
    @JvmField var isFirstLoad = true

    // A grant of the storage permissions resumes the lookup
    @JvmField val browserCallback = object : PermissionListener {
        // Reruns the lookup with the postLink and pageUrl kept from the last intercepted redirect.
        override fun onPermissionGranted() {
            doBusinessLogic()
        }

        // A denial starts nothing; the fields keep their values until the next redirect overwrites
        // them.
        override fun onPermissionDenied(deniedPermissions: List<String>?) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val webView = ObservableWebView(requireContext())
        // View.findViewById also matches the view itself, so this id lets findViewCached return
        // the root web view.
        webView.id = R.id.webView
        return webView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadingDialog = checkingDialog(requireContext())

        val webView = view as ObservableWebView
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            // Returning true cancels the navigation, so the redirect page never loads; false lets
            // every other url load as normal.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // The mobile site plays a video by opening video_redirect with the file in src. The
                // post is looked up, and tested for a group post, under its www address.
                if (url.contains("video_redirect")) {
                    postLink = (view.url ?: "").replace("https://m.facebook.com/", "https://www.facebook.com/")
                    // getQueryParameter returns the decoded src value, or null when the redirect
                    // has no src.
                    pageUrl = Uri.parse(url).getQueryParameter("src")
                    doBusinessLogic()
                    return true
                }
                return false
            }
        }
        // Both observers follow the view lifecycle, so a recreated view subscribes again and
        // receives the current values.
        viewModel.browserAction.observe(viewLifecycleOwner, BrowserReloadHost(this))
        viewModel.browserLinkLiveData.observe(viewLifecycleOwner, BrowserDialogHost(this))
        // Runs the home-page load directly rather than posting it, so the first page starts
        // loading while the view is being set up.
        BrowserHomeLoadRunnable(BrowserHomeLoadHost(this)).run()
    }

    /**
     * Searches the current view on every call and returns null once the view is gone; every caller
     * handles that with a safe call.
     */
    fun findViewCached(id: Int): View? = view?.findViewById(id)

    fun doBusinessLogic() {
        // Uses the fragment's lifecycleScope, not the view's, so the lookup survives a view
        // rebuild but stops when the fragment is destroyed.
        lifecycleScope.launch(Dispatchers.Main, block = BrowserStartCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    // Offers the video at videoUrl for download without a page lookup
    fun showDownloadDialog(videoUrl: String, title: String) {
        // Only url, title and pageUrl are set here; the other fields stay null, and
        // openDownloadSheet adds downloadTime.
        val videoInfo = VideoInfo()
        videoInfo.url = videoUrl
        videoInfo.title = title
        videoInfo.pageUrl = postLink
        openDownloadSheet(videoInfo)
    }

    private fun openDownloadSheet(videoInfo: VideoInfo) {
        // Stamped as epoch milliseconds in decimal text at the moment the sheet opens.
        videoInfo.downloadTime = System.currentTimeMillis().toString()
        // The sheet is created with no arguments, so its data travels through the shared view
        // model and must be in place before show.
        viewModel.currentParsedLink = videoInfo
        val actionDialog = DownloadDialogBottomSheet()
        // Not cancelable: Back and outside touches leave it open.
        actionDialog.isCancelable = false
        actionDialog.show(requireActivity().supportFragmentManager, "ActionBottomDialog")
    }

    // Signs out of the site: its cookies are removed, then its home page is opened again
    fun logout() {
        // removeAllCookies finishes asynchronously, and BrowserHomeLoadHost runs only then, so the
        // reload starts without the old cookies.
        CookieManager.getInstance().removeAllCookies(BrowserHomeLoadHost(this))
    }

    /**
     * Result of loadPost: closes the loading dialog and opens the download sheet. When the lookup
     * found nothing (a post behind the sign-in), the file the web view opened is offered, as for a
     * group post.
     */
    class BrowserDialogHost(@JvmField val fragment: BrowserFragment) : Observer<VideoInfo?> {
        override fun onChanged(videoInfo: VideoInfo?) {
            // A null value is ignored. So is a value that arrives with no request pending
            // (isFirstLoad still true), as when a new view observes the last result again.
            if (videoInfo == null || fragment.isFirstLoad) return
            // Reset at once, so a second delivery of the same value does nothing until
            // doBusinessLogic asks again.
            fragment.isFirstLoad = true
            // The dialog closes on every handled result, whether or not a sheet follows.
            fragment.lifecycleScope.launch(Dispatchers.Main, block = BrowserDismissDialogCoroutine(null, this) as suspend CoroutineScope.() -> Unit)
            // Both url and title null is the nothing-found case; if pageUrl is also null, no sheet
            // opens.
            if (videoInfo.url == null && videoInfo.title == null) {
                fragment.pageUrl?.let { fragment.showDownloadDialog(it, "") }
            } else {
                fragment.openDownloadSheet(videoInfo)
            }
        }
    }

    // Opens the site's home page once the cookies are removed
    class BrowserHomeLoadHost(@JvmField val fragment: BrowserFragment) : ValueCallback<Boolean> {
        override fun onReceiveValue(value: Boolean?) {
            // Posted to the web view, so the load runs on its thread after this callback returns;
            // with no view nothing loads.
            fragment.findViewCached(R.id.webView)?.post(BrowserHomeLoadRunnable(this))
        }
    }

    // The dashboard's browser bar: 1 back, 2 forward, 3 refresh, 4 home, 5 sign out
    class BrowserReloadHost(@JvmField val fragment: BrowserFragment) : Observer<Int?> {
        override fun onChanged(action: Int?) {
            // Without a web view the action stays in the live data, so it is handled when a view
            // observes again.
            val webView = fragment.findViewCached(R.id.webView) as? ObservableWebView ?: return
            // Consumed, so a view made again later (the activity recreated) does not repeat it
            if (action != null) fragment.viewModel.browserAction.value = null
            // Setting null delivers null to this observer again, and no branch matches it; numbers
            // other than 1 to 5 do nothing either.
            when (action) {
                1 -> webView.goBack()
                2 -> webView.goForward()
                // Posted, like home, so the reload runs after this dispatch finishes.
                3 -> webView.post(BrowserReloadRunnable(this))
                4 -> webView.post(BrowserHomeLoadRunnable(BrowserHomeLoadHost(fragment)))
                5 -> fragment.logout()
            }
        }
    }
}
