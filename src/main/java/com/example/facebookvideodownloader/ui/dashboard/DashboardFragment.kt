/*
 * Runs the dashboard screen: a tab pager, clipboard-driven link processing on resume, the daily
 * rating prompt, interstitial and custom ads, the browser bottom sheet and back-press handling.
 * onCreate registers the back callback. onCreateView builds the permission listener and inflates
 * the layout. onViewCreated starts a connectivity poll, attaches the pager, registers the
 * view-scoped observers and then calls setWindowFlags. Most methods reach views through
 * findViewCached, whose cache is cleared with each destroyed view. The handler and the coroutine
 * scope are shared by the ad flow and are cleaned up in onPause and onDestroy. Mutable flags such
 * as customAdShown and suppressDownloadDialog are written by observers and read by the back
 * callback and the link observer.
 */
package com.example.facebookvideodownloader.ui.dashboard

import android.animation.LayoutTransition
import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import app.browser.BrowserBottomSheet
import app.browser.LoadingDialogFragment
import app.database.model.StoreLink
import app.download.AppUtils
import app.download.GlobalLayoutListener
import app.download.PrefsStore
import app.ui.browser.BrowserFragment
import app.dashboard.CachedDashboardAdapter
import app.dashboard.CustomAdLoadCoroutine
import app.dashboard.DashboardPageListener as DashboardPageCallback
import app.dashboard.InterstitialAdListener
import app.dashboard.TabConfigurator as DashboardTabStrategy
import app.dashboard.RemoteAdObserver as RemoteAdDetailsObserver
import app.downloaddialog.DownloadDialogBottomSheet
import app.ui.imageadjust.ExitBottomSheetFragment
import app.ui.mainactivity.MainViewModel
import com.downloadfacebookvideos.savefbvideos.R
import com.example.facebookvideodownloader.ui.customeAd.CustomInterstitialAdFragment
import com.example.facebookvideodownloader.ui.mainactivity.MainActivity
import com.example.facebookvideodownloader.ui.videoplayer.VideoPlayerFragment
import com.example.facebookvideodownloader.utils.ObservableWebView
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.github.pwittchen.reactivenetwork.library.rx2.internet.observing.InternetObservingSettings
import com.github.pwittchen.reactivenetwork.library.rx2.internet.observing.error.DefaultErrorHandler
import com.github.pwittchen.reactivenetwork.library.rx2.internet.observing.strategy.WalledGardenInternetObservingStrategy
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.jsoup.nodes.Document
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber
import java.util.Calendar

/**
 * The fragment passes itself to InterstitialAdListener, CustomAdLoadCoroutine, the tab
 * configurator, the page listener and the remote ad observer, so those classes can reach the
 * public fields below.
 */
class DashboardFragment : Fragment() {
    /**
     * Fetched on the first clipboard read and kept afterwards. If getting the service fails it
     * stays null, and that read then yields null.
     */
    private var clipboardManager: ClipboardManager? = null
    @JvmField var pagerAdapter: CachedDashboardAdapter? = null
    /**
     * Built in setWindowFlags and shown by openPermissionRequest. It is dismissed when
     * dashboardLinkLiveData emits a non-null result. Because it is not cancelable, the user cannot
     * close it while a link is processing.
     */
    @JvmField var checkingDialog: Dialog? = null
    /**
     * Set to null when purchaseLiveData reports true. dateCheckAndRate shows the ad only when
     * isLoaded is true.
     */
    @JvmField var interstitialAd: InterstitialAd? = null
    /**
     * The first back press on the home tab sets this and schedules a reset after 2000 ms. A second
     * press inside that window finishes the activity.
     */
    private var backPressedOnce = false
    private var browserBottomSheet : BrowserBottomSheet?= null
    private val viewModel: MainViewModel by sharedViewModel()
    private val prefs: PrefsStore = get()
    /**
     * Set to true in dateCheckAndRate when the loading dialog is added before the interstitial.
     */
    @JvmField var isAdVisible = false
    @JvmField var adFailedToLoad = false
    /**
     * Gates loading the interstitial from connectivity events in onViewCreated.
     */
    private var admobEnabled: Boolean = false
    private var permissionCallback: PermissionListener? = null
    private var mContext: Context? = null
    /**
     * Written by showCustomAd and by every showAdLiveData emission. While it is true, the back
     * callback swallows every press.
     */
    private var customAdShown = false
    /**
     * Mirrors bottomSheetVisible. While it is true, a successfully parsed link does not open
     * DownloadDialogBottomSheet.
     */
    private var suppressDownloadDialog = false
    private var tutorialPending = false
    /**
     * Created only in the adDocument observer, and only when adLink is non-null. Reading it
     * earlier throws, which is why dateCheckAndRate checks isInitialized first.
     */
    private lateinit var customAdFragmentBundle: Bundle
    /**
     * The adDocument observer builds the custom ad bundle only while this is non-null, and it
     * copies adLink.link into the bundle.
     */
    @JvmField var adLink: StoreLink? = null
    /**
     * Replaced with a fresh copy on every emission of repository.links.
     */
    @JvmField var adLinks : MutableList<StoreLink> = mutableListOf()
    /**
     * Holds the clipboard text read in onResume so that the permission listener can process it
     * after a grant. It is cleared once processed or when the clipboard text is empty.
     */
    var pendingUrl: String = ""

    /**
     * Created on the first lookup and cleared in onDestroyView, so views from a destroyed view
     * hierarchy are never returned for a new one.
     */
    private var viewCache: HashMap<Int, View?>? = null
    // The connectivity poll of the current view, disposed with that view.
    private var connectivityPoll: Disposable? = null

    private var isFirstLoad: Boolean = true

    // Looks views up in the fragment's view and caches them by id
    fun findViewCached(resId: Int): View? {
        val cache = viewCache ?: run {
            val newCache = HashMap<Int, View?>()
            viewCache = newCache
            newCache
        }
        var view = cache[resId]
        // A cached null counts as a miss, so an id that was not found is searched again on each
        // call. Without a fragment view, the method returns null and caches nothing.
        if (view == null) {
            val root = this.view ?: return null
            view = root.findViewById<View>(resId)
            cache[resId] = view
        }
        return view
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private val exceptionHandler = ExceptionHandler()
    private val supervisorJob = SupervisorJob()
    /**
     * Work runs on the IO dispatcher. The SupervisorJob keeps one failed child from cancelling the
     * others, and ExceptionHandler drops uncaught failures. supervisorJob is cancelled in
     * onDestroy, not in onDestroyView.
     */
    private val scope = CoroutineScope(Dispatchers.IO + supervisorJob + exceptionHandler)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for requireAppContext and the ad loaders. It is never reset in this class.
        mContext = context
    }

    fun loadInterstitial() {
        println("Entering Admob")
        // Only one interstitial is held, and none once ads are purchased. The field is assigned
        // only from onAdLoaded, so a non-null value is an ad that reported loading.
        if(interstitialAd!=null || viewModel.isPurchased()){
            return
        }
        // A call made before onAttach does nothing.
        val context = mContext ?: return
        val ad = InterstitialAd(context)
        ad.adUnitId = mContext!!.getString(R.string.admob_Download_Complete_Int)
        // The listener receives both this fragment and the ad. Per the comment above, it is where
        // interstitialAd gets assigned once the ad loads.
        ad.adListener = InterstitialAdListener(this, ad)
        ad.loadAd(AdRequest.Builder().build())
    }

    // Fetches the store page of one of the ad links for the custom interstitial
    fun loadCustomInterstitialAd() {
        // Runs on the scope's IO dispatcher. A failure is swallowed by ExceptionHandler and leaves
        // the scope usable for later loads.
        scope.launch(block = CustomAdLoadCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Returns null before the view exists. The cast throws if R.id.viewpager is some other view
     * type.
     */
    fun selectedTab(): Int? = findViewCached(R.id.viewpager)?.let { (it as ViewPager2).currentItem }

    fun getCustomAdFragmentBundle(): Bundle {
        // Throws UninitializedPropertyAccessException until the adDocument observer has built a
        // bundle.
        return customAdFragmentBundle
    }

    // Reads the clipboard once the layout has been laid out and hands the text to the callback
    fun runClipboardCheck(callback: (String?) -> Unit) {
        // This try catches the non-null cast below, which throws when R.id.bako1 is not in the
        // current view.
        try {
            println("bc: called on ")
            println("bc: bdbdbdbd")
            val layout = findViewCached(R.id.bako1) as CoordinatorLayout
            // The clipboard is read inside a global layout callback rather than immediately. The
            // requestLayout call below forces a layout pass, so the callback gets a chance to
            // fire.
            layout.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(Runnable {
                println("bc: yes zzzzzz")
                var str: String? = null
                try {
                    if (clipboardManager == null) {
                        try {
                            clipboardManager = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                            clipboardManager = null
                        }
                    }
                    // A missing service, a null primary clip or an empty clip each throws inside
                    // this try, so the callback then receives null.
                    val clipData = clipboardManager!!.primaryClip!!
                    val item = clipData.getItemAt(0)
                    str = item.coerceToText(requireContext()).toString()
                } catch (exception2: Exception) {
                    exception2.printStackTrace()
                    println("bc: yes getDownloadLinkIfAnyFromClipBoard error and is $exception2")
                }
                println("bc: str is $str")
                // Called whether or not the read succeeded. Callers must treat null as "no text".
                callback(str)
            }, layout))
            (findViewCached(R.id.bako1) as? CoordinatorLayout)?.requestLayout()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Throws the same exception type a lateinit would when onAttach has not run yet.
     */
    fun requireAppContext(): Context {
        if (mContext == null) {
            throw UninitializedPropertyAccessException("lateinit property mContext has not been initialized")
        } else {
            return mContext!!
        }
    }

    fun getMainViewModel(): MainViewModel {
        return viewModel
    }

    /**
     * Decides what happens after a download: either the daily rating prompt, or an interstitial
     * (real or custom). Most paths then switch to tab 2. Browser sheets are closed first.
     */
    fun dateCheckAndRate() {
        hideBottomLayoutSafe()
        val now = System.currentTimeMillis()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = now
        // Calendar.MONTH is zero-based, hence the +1. Day 7 of month index 0 gives "7-1-" followed
        // by the year. Numbers are not zero-padded, so stored download dates must use the same
        // form.
        val date = "${calendar.get(Calendar.DAY_OF_MONTH)}-${calendar.get(Calendar.MONTH) + 1}-${calendar.get(Calendar.YEAR)}"
        // The DAO call returns its list directly, so the query runs on the calling thread.
        val daysList = viewModel.repository.downloadDao.getItemsByDate(date)

        // Offer the rating dialog once a day when exactly two downloads were made that day
        if (viewModel.repository.tinyDb.prefs.getString("last_date_of_rating_shown", "") != date
            && !daysList.isNullOrEmpty() && daysList.size == 2) {
            // Even when this inner check fails, the date is still recorded below, so each day can
            // reach this branch at most once.
            if (!viewModel.repository.tinyDb.prefs.getBoolean("isRated", false)
                && !viewModel.repository.getBoolean("is_first")) {
                activity?.let {
                    AppUtils.showRatingDialog(it, true, {
                        viewModel.markRated()
                        viewModel.repository.setFlag(true, "is_first")
                    }, {})
                }
            }
            viewModel.repository.tinyDb.prefs.edit().putString("last_date_of_rating_shown", date).apply()
            (findViewCached(R.id.viewpager) as ViewPager2?)?.setCurrentItem(2)
            // No ad is shown on a call that took the rating branch.
            return
        }
        // A held interstitial that is not yet loaded falls through to the custom ad, the same as
        // having none.
        if (interstitialAd != null) {
            if (interstitialAd!!.isLoaded) {
                // commitNow adds the loading dialog synchronously, so its paused flag is
                // readable when the first poll runs.
                val action = LoadingDialogFragment()
                action.isCancelable = false
                val mainActivity = requireActivity()
                val fragmentManager = mainActivity.supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                // This tag is what onPause and onDestroy look up to dismiss the dialog.
                transaction.add(action, "DialogFragment_FLAG")
                transaction.commitNow()
                isAdVisible = true
                // Shows the ad once the loading dialog has finished
                handler.postDelayed(object : Runnable {
                    override fun run() {
                        if (!action.paused) {
                            action.dismissAllowingStateLoss()
                            interstitialAd?.show()
                        } else {
                            // Polls again every loading_dialog_time milliseconds while the dialog
                            // is paused. remoteAdDetails must hold a value or the !! throws.
                            // Pending polls are removed in onPause and onDestroy.
                            handler.postDelayed(this, viewModel.repository.remoteAdDetails.value!!.loading_dialog_time)
                        }
                    }
                }, viewModel.repository.remoteAdDetails.value!!.loading_dialog_time)
                // The ad path returns without switching to tab 2.
                return
            }
            // The custom ad also needs a network connection and a bundle that has already been
            // built from the ad page.
            if (!viewModel.isPurchased() && AppUtils.isNetworkAvailable(requireContext())) {
                if (::customAdFragmentBundle.isInitialized) {
                    showCustomAd(customAdFragmentBundle)
                }
            }
            (findViewCached(R.id.viewpager) as ViewPager2?)?.setCurrentItem(2)
        } else {
            if (!viewModel.isPurchased() && AppUtils.isNetworkAvailable(requireContext())) {
                if (this::customAdFragmentBundle.isInitialized) {
                    showCustomAd(customAdFragmentBundle)
                }
            }
            (findViewCached(R.id.viewpager) as ViewPager2?)?.setCurrentItem(2)
        }
    }

    // Dismisses and removes every browser bottom sheet
    fun hideBottomLayoutSafe() {
        try {
            prefs.putBoolean("BottomSheetStatus", false)
            val fragmentManager = childFragmentManager
            // Flushes pending transactions so that sheets added with commitAllowingStateLoss
            // appear in the fragments list below.
            fragmentManager.executePendingTransactions()
            childFragmentManager.beginTransaction()
            for (fragment in childFragmentManager.fragments) {
                if (fragment is BrowserBottomSheet) {
                    fragment.dismiss()
                    val transaction = childFragmentManager.beginTransaction()
                    transaction.remove(fragment)
                    transaction.commitAllowingStateLoss()
                }
            }
            // The held reference is not cleared. Once a sheet has been created, browserBottomSheet
            // stays non-null.
            val bottomSheet = browserBottomSheet ?: return
            try {
                bottomSheet.dismiss()
                // A sheet already removed by the loop above is not removed a second time.
                if (!bottomSheet.isAdded) {
                    return
                }
                val transaction = childFragmentManager.beginTransaction()
                transaction.remove(bottomSheet)
                transaction.commitAllowingStateLoss()
            } catch (exception: IllegalStateException) {
                exception.printStackTrace()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        } catch (exception: IllegalStateException) {
            exception.printStackTrace()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Opens the video player on the activity's back stack, so Back pops it. Any open browser
     * sheets are closed first.
     */
    fun openVideoPlayer() {
        hideBottomLayoutSafe()
        activity?.let {
            val args = Bundle().apply {
                putBoolean("IsFromNotification", false)
            }
            val fragment = VideoPlayerFragment().apply { 
                arguments = args
            }
            val transaction = it.supportFragmentManager.beginTransaction()
            // The player is added into R.id.videoFramelayout with the tag "image_fragment".
            transaction.add(R.id.videoFramelayout, fragment, "image_fragment")
            transaction.addToBackStack(null)
            transaction.commit()
        }
    }

    fun showCustomAd(bundle: Bundle) {
        // With cp_int false (the default), nothing happens and customAdShown is left untouched.
        if (!prefs.prefs.getBoolean("cp_int", false)) return
        // Set before the activity check, so from here on the back callback swallows presses until
        // showAdLiveData resets it.
        customAdShown = true
        activity?.let {
            val fragmentManager2 = it.supportFragmentManager
            val beginTransaction = fragmentManager2.beginTransaction()
            var customInterstitialAdFragment: Fragment = CustomInterstitialAdFragment()
            customInterstitialAdFragment.arguments = bundle
            beginTransaction.add(R.id.videoFramelayout, customInterstitialAdFragment, "ad_fragment")
            beginTransaction.addToBackStack(null)
            beginTransaction.commit()
        }
    }

    /**
     * Despite its name, this does most of the view wiring: window flags, observers, the checking
     * dialog and toolbar clicks. Everything sits in one try, so an exception at any step skips all
     * later steps. For example, if R.id.facebook_icon is missing, the non-null cast throws, and
     * neither the link observer nor the browser buttons get registered. Observers are bound to
     * viewLifecycleOwner, so each new view registers them again.
     */
    fun setWindowFlags() {
        try {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            Log.e("check_for_fragment", "onViewCreated")

            // The tutorial runs while is_tutorial is false.
            if (!viewModel.repository.getBoolean("is_tutorial")) {
                AppUtils.showTutorialFragment(requireContext())
            }

            // Every count emission hides the badge on tab 2.
            viewModel.countLiveData.observe(viewLifecycleOwner, Observer {
                (findViewCached(R.id.tablayout) as TabLayout?)?.getTabAt(2)?.let { tab ->
                    tab.orCreateBadge.isVisible = false
                }
                Timber.d("This is an empty observer")
            })

            // Covers users who had already purchased before the observer below first fires.
            if(viewModel.isPurchased()){
                findViewCached(R.id.remove_ads)?.visibility = View.GONE
            }

            // Hides every ad once ads have been removed
            viewModel.purchaseLiveData.observe(viewLifecycleOwner, Observer {
                if (it == true) {
                    findViewCached(R.id.rv_facebook_banner1)?.visibility = View.GONE
                    findViewCached(R.id.remove_ads)?.visibility = View.GONE
                    // Clearing interstitialAd as well stops dateCheckAndRate and the back handler
                    // from reaching ad paths after a purchase.
                    viewModel.bannerAd = null
                    (findViewCached(R.id.remove_adsBtn_layout) as CardView?)?.visibility = View.GONE
                    interstitialAd = null
                }
            })

            checkingDialog = Dialog(requireContext()).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setCancelable(false)
                setContentView(R.layout.checking_url_dailog)
            }
            (findViewCached(R.id.remove_ads) as? ImageView)?.setOnClickListener {
                AppUtils.launchPurchase(requireContext(), (activity as MainActivity).billingProcessor)
            }
            (findViewCached(R.id.facebook_icon) as ImageView).setOnClickListener {
                openFacebookApp()
            }
            // A null value is ignored. A result with neither url nor title opens the browser
            // sheet. Anything else opens the download dialog unless suppressDownloadDialog is set.
            viewModel.dashboardLinkLiveData.observe(viewLifecycleOwner, Observer { videoInfo ->
                Log.e("showInstructionDialog", "observer $videoInfo, ${videoInfo?.title}, ${videoInfo?.url}")
                val title = videoInfo?.title
                val videoMeta = videoInfo?.url
                
                if (videoInfo != null) {
                    // No video found: fall back to the browser sheet
                    if ((videoMeta == null) && (videoInfo.title == null)) {
                        checkingDialog?.dismiss()
                        showBrowserSheet()
                        if (isFirstLoad) {
                            if (pendingUrl.isNotEmpty()) {
                                Log.e("showPrivate", "showing")
                            }
                            checkingDialog?.dismiss()
                        }
                    } else {
                        if (browserBottomSheet != null) {
                            hideBottomLayoutSafe()
                        }
                        // Posting the dismissal runs it on the main thread after this observer
                        // returns.
                        Handler(Looper.getMainLooper()).post {
                            checkingDialog?.dismiss()
                        }
                        // Stamped with the current time in milliseconds, as a decimal string.
                        videoInfo.downloadTime = "" + System.currentTimeMillis()
                        if (!suppressDownloadDialog) {
                            val actionBottomDialog = DownloadDialogBottomSheet()
                            actionBottomDialog.isCancelable = false
                            // Set only when the dialog is about to be shown. Suppressed results
                            // leave currentParsedLink unchanged.
                            viewModel.currentParsedLink = videoInfo
                            // Uses the fragment's context cast to MainActivity, so the dialog
                            // lives in the activity's fragment manager.
                            actionBottomDialog.show((context as MainActivity).supportFragmentManager, "ActionBottomDialog")
                        }
                    }
                }
            })
            (findViewCached(R.id.webView_back_icon) as? ImageView)?.setOnClickListener {
                // Each toolbar icon writes its own code into browserAction: 1 back, 2 next, 3
                // refresh, 4 home, 5 turn off. Because setValue always dispatches, tapping the
                // same icon twice emits twice.
                viewModel.browserAction.value = 1
            }

            (findViewCached(R.id.webView_next_icon) as? ImageView)?.setOnClickListener {
                viewModel.browserAction.value = 2
            }

            (findViewCached(R.id.webView_refresh_icon) as? ImageView)?.setOnClickListener {
                viewModel.browserAction.value = 3
            }

            (findViewCached(R.id.webView_home_icon) as? ImageView)?.setOnClickListener {
                viewModel.browserAction.value = 4
            }

            (findViewCached(R.id.webView_turnoff_icon) as? ImageView)?.setOnClickListener {
                viewModel.browserAction.value = 5
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Shows the browser sheet for the page URL of the current result, or points a sheet that is
     * already visible at that URL. The whole body is wrapped, so state errors are printed rather
     * than thrown.
     */
    fun showBrowserSheet() {
        try {
            // Resets RedirectionStatus on every call, even when the method returns early below.
            prefs.putBoolean("RedirectionStatus", false)
        // Falls back to the download tab's result. With neither value set, nothing happens.
        val videoInfo = viewModel.dashboardLinkLiveData.value ?: viewModel.parsedLinkLiveData.value ?: return

        if (browserBottomSheet == null) {
            // Fails early when the fragment is detached
            requireContext()
            // BrowserBottomSheet.url is set on the class, not on the instance, so it must be
            // assigned before each new sheet is constructed.
            BrowserBottomSheet.url = videoInfo.pageUrl.toString()
            browserBottomSheet = BrowserBottomSheet()
        }
        prefs.putBoolean("BottomSheetStatus", true)
        // Flushes pending transactions so that isVisible and isAdded below reflect earlier
        // commits.
        childFragmentManager.executePendingTransactions()
        val fragmentManager2 = childFragmentManager
        val transaction = fragmentManager2.beginTransaction()

        val bottomSheet = browserBottomSheet ?: return
        Log.d("DEBUG_TAG", "showBrowserBottomSheet: ${bottomSheet.isVisible}")
        try {
            if (bottomSheet.isVisible) {
                // A visible sheet is only pointed at the new page URL through urlLiveData.
                viewModel.urlLiveData.value = videoInfo.pageUrl.toString()
                return
            } else if (bottomSheet.isAdded) {
                val transaction2 = childFragmentManager.beginTransaction()
                transaction2.remove(bottomSheet)
                transaction2.commitAllowingStateLoss()
                requireContext()
                BrowserBottomSheet.url = videoInfo.pageUrl.toString()
                browserBottomSheet = BrowserBottomSheet()
            }
            requireContext()
            BrowserBottomSheet.url = videoInfo.pageUrl.toString()
            browserBottomSheet = BrowserBottomSheet()
            // Added to the child fragment manager under the tag "ActionBottomDialog". The download
            // dialog uses the same tag, but in the activity's manager.
            transaction.add(browserBottomSheet!!, "ActionBottomDialog")
            transaction.commitAllowingStateLoss()
        } catch (exception: java.lang.IllegalStateException) {
            exception.printStackTrace()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        } catch (exception: java.lang.IllegalStateException) {
            exception.printStackTrace()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Launches an installed app by package name. A missing or disabled package shows the "not
     * installed" toast instead.
     */
    fun openFacebookApp() {
        val context = requireContext()
        try {
            val packageName = "="
            var enabled = false
            try {
                // getApplicationInfo throws for an unknown package. The catch leaves enabled
                // false, so that case also shows the toast.
                enabled = context.packageManager.getApplicationInfo(packageName, 0).enabled
            } catch (exception: Exception) {
                // not found
            }
            if (!enabled) {
                Toast.makeText(context, context.getString(R.string.facebook_not_install), Toast.LENGTH_LONG).show()
                return
            }
            // A package with no launch intent makes the !! throw. The outer catch only logs it, so
            // nothing is shown to the user.
            val launchIntent = context.packageManager?.getLaunchIntentForPackage(packageName)!!
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(launchIntent)
        } catch (exception2: Exception) {
            Log.e("openFacebookApp", "Exception:: ${exception2.message}")
        }
    }

    /**
     * Re-enables the appearing transition before showing the upper bar, so the bar animates in.
     */
    fun leaveBrowseTab() {
        (findViewCached(R.id.upper_bar) as ConstraintLayout?)?.layoutTransition?.enableTransitionType(LayoutTransition.APPEARING)
        (findViewCached(R.id.upper_bar) as ConstraintLayout?)?.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as owner, so the callback is active only while the
        // fragment is at least started. The order is: custom ad, then browser history, then jump
        // to the home tab, then the rating prompt, then exit.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Returning here consumes the press, because the callback stays enabled.
                if (customAdShown) return
                var handled = false
                // A non-null cast, so a press while the view is absent throws from the callback.
                when ((findViewCached(R.id.viewpager) as ViewPager2).currentItem) {
                    1 -> {
                        // Lets the browser tab go back first
                        try {
                            val adapterFragments = pagerAdapter?.fragments
                            if (adapterFragments!!.size > 0) {
                                // Assumes the adapter holds the browser page at index 1. A wrong
                                // type or a missing view ends in the catch with handled false.
                                val downloadsFragment = adapterFragments[1] as BrowserFragment
                                val downloadsWebView = downloadsFragment.requireView().findViewById<ObservableWebView>(R.id.webView)
                                if (downloadsWebView.canGoBack()) {
                                    handled = true
                                    downloadsWebView.goBack()
                                }
                            }
                        } catch (exception: Exception) {
                            handled = false
                        }
                        if (handled) {
                            Log.e("onBackPressedCallback", "isBackward")
                            return
                        }
                    }
                    else -> {}
                }

                // Any tab other than 0 sends the user back to the home tab instead of exiting.
                if ((findViewCached(R.id.viewpager) as ViewPager2).currentItem != 0) {
                    Log.e("onBackPressedCallback", "currentItem")
                    findViewCached(R.id.viewpager)?.let { (it as ViewPager2).setCurrentItem(0) }
                    return
                }

                // An unrated user who has not yet reached is_first gets the rating dialog. Its
                // second action finishes the activity.
                if (!viewModel.repository.tinyDb.prefs.getBoolean("isRated", false)) {
                    if (viewModel.repository.getBoolean("is_first") == false) {
                        activity?.let {
                            AppUtils.showRatingDialog(it, false, {
                                viewModel.markRated()
                                viewModel.repository.setFlag(true, "is_first")
                            }, { activity?.finish() })
                        }
                        return
                    }
                }
                // Purchasers get a plain double press: a second press within 2000 ms exits.
                if (viewModel.isPurchased()) {
                    if (backPressedOnce) {
                        activity?.finish()
                        return
                    }
                    backPressedOnce = true
                    Toast.makeText(context, getString(R.string.text_again), Toast.LENGTH_SHORT).show()
                    // Handler() uses the current thread's looper, which is the main thread here,
                    // so the reset runs on the UI thread.
                    Handler().postDelayed({ backPressedOnce = false }, 2000L)
                    return
                }
                // Unpurchased users with a native ad loaded get the exit sheet on every press,
                // never the double-press exit.
                if (viewModel.nativeAd != null) {
                    val abortBottomSheet = ExitBottomSheetFragment()
                    val abortManager = (context as MainActivity).supportFragmentManager
                    abortBottomSheet.show(abortManager, "ActionBottomDialog")
                    return
                }
                if (backPressedOnce) {
                    activity?.finish()
                    return
                }
                backPressedOnce = true
                Toast.makeText(context, getString(R.string.text_again), Toast.LENGTH_SHORT).show()
                Handler().postDelayed({ backPressedOnce = false }, 2000L)
            }
        }
        try {
            activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
        } catch (exception: Exception) {
        }
        Log.e("check_for_fragment", "onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Built before the view is returned, so the permission request in onResume always has a
        // listener. A grant processes pendingUrl and then clears it; a denial does nothing.
        permissionCallback = object : PermissionListener {
            override fun onPermissionGranted() {
                if (pendingUrl.trim() != "") {
                    openPermissionRequest(pendingUrl)
                    if (mContext != null) {
                        AppUtils.copyPostLink(requireAppContext(), "")
                    }
                    pendingUrl = ""
                }
            }

            override fun onPermissionDenied(deniedPermissions: List<String>) {}
        }
        Log.e("check_for_fragment", "onCreateView")
        return inflater.inflate(R.layout.test_dashboard_layout, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the poll that belongs to this view. onViewCreated starts a new one for the next
        // view.
        connectivityPoll?.dispose()
        viewCache?.clear()
    }

    /**
     * Cancels all coroutines in scope and drops queued handler runnables before the loading dialog
     * is dismissed.
     */
    override fun onDestroy() {
        supervisorJob.cancel()
        handler.removeCallbacksAndMessages(null)
        val dialogFragment = requireActivity().supportFragmentManager.findFragmentByTag("DialogFragment_FLAG")
        if (dialogFragment != null && dialogFragment is DialogFragment) {
            dialogFragment.dismissAllowingStateLoss()
        }
        super.onDestroy()
    }

    /**
     * Created on the thread that constructs the fragment, so its runnables run there.
     */
    private val handler = Handler()

    /**
     * Removing the queued polls means an interstitial waiting behind the loading dialog is never
     * shown after a pause. isAdVisible stays true.
     */
    override fun onPause() {
        handler.removeCallbacksAndMessages(null)
        val dialogFragment = requireActivity().supportFragmentManager.findFragmentByTag("DialogFragment_FLAG")
        if (dialogFragment != null && dialogFragment is DialogFragment) {
            dialogFragment.dismissAllowingStateLoss()
        }
        super.onPause()
    }

    /**
     * The clipboard is checked only once is_tutorial is true. Text is used only when the view
     * model is idle, the network is available and AppUtils.isValidLink accepts it.
     */
    override fun onResume() {
        Log.e("DEBUG_TAG", "onResume ")
        if (viewModel.repository.getBoolean("is_tutorial")) {
            runClipboardCheck { s ->
                val str: String;
                if (s != null) {
                    str = s
                    pendingUrl = str
                    if (!viewModel.isBusy) {
                        if (str.isNotEmpty() && str != "") {
                            if(AppUtils.isNetworkAvailable(requireAppContext())) {
                                Log.e("Dashboard_AutoLinkFound", "link :: $str")
                                if (AppUtils.isValidLink(str)) {
                                    // 0 is PackageManager.PERMISSION_GRANTED. Without the write
                                    // permission, TedPermission asks the user, and
                                    // permissionCallback processes pendingUrl after a grant.
                                    if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                                        openPermissionRequest(str)
                                        AppUtils.copyPostLink(requireContext(), "")
                                    } else if (mContext != null) {
                                        TedPermission.with(requireAppContext())
                                            .setPermissionListener(permissionCallback)
                                            .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                                            .setPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                                            .check()
                                    }
                                }
                            } else {
                                Toast.makeText(requireContext(), getString(R.string.text_internet_issue), Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            // Empty clipboard text clears any earlier pending link.
                            pendingUrl = ""
                        }
                    }
                }
            }
        }
        super.onResume()
    }

    /**
     * Returns silently without write permission. Otherwise it shows the checking dialog, which the
     * dashboardLinkLiveData observer dismisses once processLink produces a result.
     */
    fun openPermissionRequest(url: String) {
        if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            return
        }
        checkingDialog?.show()
        viewModel.processLink(url)
        mContext?.let { AppUtils.copyPostLink(it, "") }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.d("DEBUG_TAG", "onViewCreated: ")
        // Loads the interstitial when internet connectivity is reported
        try {
            // The first check runs immediately and then every 2000 ms. Each check expects an HTTP
            // 204 from the host on port 80 within 2000 ms. The walled-garden strategy reports true
            // only on that 204.
            val errorHandler = DefaultErrorHandler()
            val strategy = WalledGardenInternetObservingStrategy()
            val settings = InternetObservingSettings.builder()
                .initialInterval(0)
                .interval(2000)
                .host("www.google.com")
                .port(80)
                .timeout(2000)
                .httpResponse(204)
                .errorHandler(errorHandler)
                .strategy(strategy)
                .build()
            // Checks run on the IO scheduler and results are delivered on the main thread, where
            // loadInterstitial builds the ad.
            ReactiveNetwork.observeInternetConnectivity(settings)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : io.reactivex.Observer<Boolean> {
                    override fun onComplete() {}

                    // Storing the disposable lets onDestroyView stop this poll.
                    override fun onSubscribe(d: Disposable) { connectivityPoll = d }

                    override fun onError(e: Throwable) {}

                    override fun onNext(t: Boolean) {
                        // Repeated true results are harmless, because loadInterstitial returns
                        // while an ad is held.
                        if (t && admobEnabled) {
                            println("Entering admob from network listener")
                            loadInterstitial()
                        }
                    }
                })
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        try {
            pagerAdapter = CachedDashboardAdapter(this@DashboardFragment)
            (findViewCached(R.id.viewpager) as ViewPager2?)?.adapter = pagerAdapter
            (findViewCached(R.id.viewpager) as ViewPager2?)?.isUserInputEnabled = false
            TabLayoutMediator(
                findViewCached(R.id.tablayout) as TabLayout,
                findViewCached(R.id.viewpager) as ViewPager2,
                DashboardTabStrategy(this)
            ).attach()
            (findViewCached(R.id.viewpager) as ViewPager2?)?.offscreenPageLimit = 3
            (findViewCached(R.id.viewpager) as ViewPager2?)?.registerOnPageChangeCallback(DashboardPageCallback(this))
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        // Remote ad details and the custom ad links are observed only for unpurchased users.
        if (!viewModel.isPurchased()) {
            viewModel.repository.remoteAdDetails.observe(viewLifecycleOwner, RemoteAdDetailsObserver(this))
            viewModel.repository.links.observe(viewLifecycleOwner, Observer {
                // Each emission replaces the list and starts a new custom ad load.
                adLinks = it.toMutableList()
                loadCustomInterstitialAd()
            })
        }
        // Runs after the pager is attached, so the tab badge lookup in its observers can find the
        // tab layout.
        setWindowFlags()
        tutorialPending = false
        viewModel.tutorialDone.observe(viewLifecycleOwner, Observer {
            // setWindowFlags has already registered every observer, so it is not run again here.
            if (it!!) {
                tutorialPending = false
            }
        })
        viewModel.bottomSheetVisible.observe(viewLifecycleOwner, Observer {
            // Every emission overwrites the flag that the link observer checks.
            suppressDownloadDialog = it
        })
        viewModel.showAdLiveData.observe(viewLifecycleOwner, Observer {
            // The back callback swallows presses while this is true.
            customAdShown = it
            // Runs in scope on the main thread, where the ad library creates its ads.
            scope.launch(Dispatchers.Main) { loadInterstitial() }
        })
        val htmlDocument: LiveData<Document> = viewModel.adDocument
        // Fills the custom ad bundle from the store page of the ad item
        htmlDocument.observe(viewLifecycleOwner, Observer {
            val document = it as Document
            if(adLink!=null) {
                customAdFragmentBundle = Bundle()
                getCustomAdFragmentBundle().putString("title", document.title())
                getCustomAdFragmentBundle().putString("ad_link", adLink?.link)
                try {

                    var iconImageView = document
                        .select("div")
                        .first()
                        .getElementsByClass("xSyT2c")
                    // For example, two icon images would leave the src of the second in
                    // "icon_src".
                    iconImageView.forEach { iconView ->
                        val iconImageView = iconView
                            .getElementsByTag("img")
                        iconImageView.forEach {
                            getCustomAdFragmentBundle().putString("icon_src", it.attr("src"))
                        }
                    }

                    val totalDownloadTextViewList = document
                        .select("div")
                        .first()
                        .getElementsByClass("hAyfc")
                    for (item in totalDownloadTextViewList) {
                      // Only the row whose label reads exactly "Installs" supplies
                      // total_downloads, taken from that row's value cells.
                      if (item.getElementsByClass("BgcNfc").first()?.text() == "Installs") {
                        val totalDownloadTextView = item.getElementsByClass("htlgb")
                        for (item in totalDownloadTextView) {
                          getCustomAdFragmentBundle().putString("total_downloads", item.text())
                        }
                      }
                    }

                    val ratingTextview = document
                        .select("div")
                        .first()
                    var ratingTextview2 = ratingTextview
                        .getElementsByClass("BHMmbe")
                    ratingTextview2.forEach {
                        getCustomAdFragmentBundle().putString("total_rating", it.text())
                    }

                       // The first null from first() raises an exception, which skips desc and
                       // ends the parsing. Keys already written stay in the bundle.
                       var descTextView = ratingTextview
                        .getElementsByClass("DWPxHb")
                        .first()
                        .getElementsByAttribute("jsname")
                        .first()
                        .child(0)
                        .text()
                       getCustomAdFragmentBundle().putString("desc", descTextView)
                } catch (exception: Exception) {
                    // A page without these elements leaves the remaining values unset.
                    exception.printStackTrace()
                }
            }
        })
    }
}
