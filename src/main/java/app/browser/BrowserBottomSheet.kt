/*
 * A bottom sheet that opens a post in its own web view and reacts to each page that finishes
 * loading. Sign-in redirects reload the post, and the first other page outside sign-in becomes
 * postLink and starts the lookup. The page to show comes from the companion url and from the view
 * model's urlLiveData, so the dashboard can re-point a sheet that is already on screen.
 * BrowserSetupCoroutine shares awaitingLink, postLink and loadingDialog with the sheet. The
 * lookup's result arrives through dashboardLinkLiveData, and checkingDialog builds the dialog that
 * the browser tab also uses.
 */
package app.browser

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import app.download.AppUtils
import app.ui.mainactivity.MainViewModel
import com.downloadfacebookvideos.savefbvideos.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/** The dialog shown while a post is looked up: the checking layout, without a title, on a see-through window. */
fun checkingDialog(context: Context): Dialog {
    val dialog = Dialog(context)
    // The no-title feature must be requested before setContentView, because the platform rejects
    // feature requests once content is set.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    // A transparent window background leaves only the layout's own drawing visible.
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog.setContentView(R.layout.checking_url_dailog)
    return dialog
}

/**
 * Shows the post's page in a web view so the user can sign in. Once the page shows the post,
 * doBusinessLogic looks the post up again through processLink.
 */
class BrowserBottomSheet : BottomSheetDialogFragment() {

    /**
     * Static and shared by every sheet instance: a new sheet starts from the last url any sheet
     * loaded, and the redirect branch reloads whatever it holds.
     */
    companion object {
        // The page to open; the dashboard sets it before it creates a sheet
        var url: String = ""
    }

    /**
     * Scoped to the activity, so the sheet and the dashboard observe the same urlLiveData and
     * dashboardLinkLiveData.
     */
    val viewModel: MainViewModel by sharedViewModel()

    /**
     * Null until onViewCreated builds it; each new view builds a new dialog.
     */
    @JvmField var loadingDialog: Dialog? = null
    /**
     * True until the lookup starts; BrowserSetupCoroutine clears it, so later pages start no
     * second lookup.
     */
    @JvmField var awaitingLink = true
    /**
     * The url of the page that finished loading when the lookup was started; empty before that.
     */
    @JvmField var postLink: String = ""

    /**
     * The whole view is a bare WebView made in code, which is what lets onViewCreated cast view to
     * WebView.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = WebView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadingDialog = checkingDialog(requireContext())

        val webView = view as WebView
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            // The redirect test comes first, so a save-device or home page reloads the post even
            // after awaitingLink is cleared. Any page whose url contains /login is skipped, and
            // once awaitingLink is false other pages are only shown.
            override fun onPageFinished(view: WebView, pageUrl: String) {
                // Signing in ends on the site's save-device or home page: the post is opened again
                if (AppUtils.isLoginRedirect(pageUrl) || AppUtils.isHomeRedirect(pageUrl)) {
                    // Reloads the companion url, which is the post currently pointed at, not the
                    // redirect page.
                    view.loadUrl(url)
                } else if (awaitingLink && !pageUrl.contains("/login")) {
                    postLink = pageUrl
                    doBusinessLogic()
                }
            }
        }
        // The dashboard points a visible sheet at another page through urlLiveData
        viewModel.urlLiveData.value = url
        // The value was set just above, so this observer receives it as soon as the view lifecycle
        // starts, and that gives the first load; each later value loads a new page.
        viewModel.urlLiveData.observe(viewLifecycleOwner) {
            // Kept in the companion so the redirect branch and the next sheet both use the
            // re-pointed post.
            url = it
            webView.loadUrl(it)
        }
        // Tied to the view lifecycle, so results stop reaching the listener once the view is
        // destroyed.
        viewModel.dashboardLinkLiveData.observe(viewLifecycleOwner, BrowserBottomSheetListener(this))
    }

    fun doBusinessLogic() {
        // Runs on the main thread in the fragment's lifecycleScope, so the lookup is cancelled if
        // the sheet is destroyed first.
        lifecycleScope.launch(Dispatchers.Main, block = BrowserSetupCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }
}
