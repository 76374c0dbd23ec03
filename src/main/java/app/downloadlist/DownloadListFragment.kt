/*
 * Shows the paged download list, starts downloads for pending database rows and handles the taps,
 * menus, pause and resume that the list adapter reports back through ItemActionListener. Database
 * rows flow from the repository into listAdapter, while separate DAO observers toggle the
 * empty-list placeholder and start downloads through startDownload. Item actions change a row's
 * status (2 on pause, 0 on resume) or store the chosen item in the activity-scoped MainViewModel
 * before opening the player or the options sheet. Ad views are filled from documentData and from
 * ad observers, which onResume attaches once per view. Views are looked up through viewCache,
 * which onDestroyView clears.
 */
package app.downloadlist

import android.app.DownloadManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.callback.ItemActionListener
import app.database.model.DownloadItem
import app.database.model.StoreLink
import app.download.AppUtils
import app.download.DownloadFileCoroutine
import app.download.PrefsStore
import app.scan.VideoOptionsBottomSheet
import com.downloader.PRDownloader
import app.ui.mainactivity.MainViewModel
import com.example.facebookvideodownloader.ui.dashboard.DashboardFragment
import com.example.facebookvideodownloader.ui.mainactivity.MainActivity
import com.example.facebookvideodownloader.ui.videoplayer.VideoPlayerFragment
import com.downloadfacebookvideos.savefbvideos.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import org.jsoup.select.Elements
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The fragment is the listener for its own listAdapter, which is built with this, so every row
 * callback below arrives here.
 */
class DownloadListFragment : Fragment(), ItemActionListener {
    /**
     * Scoped to the host activity, so the bottom sheet and player screens read the same
     * currentItem, previousItem and selectedIndex.
     */
    val viewModel: MainViewModel by sharedViewModel(
        )

    /**
     * Each Document posted here is parsed in onViewCreated to fill the custom native ad views.
     */
    @JvmField val documentData = MutableLiveData<Document>()

    /**
     * Resolved through Koin; read for the "cp_native" flag and handed to each
     * DownloadFileCoroutine.
     */
    @JvmField val preferences = get<PrefsStore>()

    /**
     * Any uncaught exception from a coroutine in coroutineScope reaches this handler, which does
     * nothing with it.
     */
    val exceptionHandler = CoroutineExceptionHandler { context, throwable ->
    }

    /**
     * As a SupervisorJob, a failing child does not cancel its siblings; onDestroy cancels it,
     * which ends every job in coroutineScope.
     */
    private val supervisorJob = SupervisorJob()

    private val coroutineScope = CoroutineScope(Dispatchers.IO + supervisorJob + exceptionHandler)

    /**
     * Read only when the small native ad is clicked; if it was never set, the access throws inside
     * that click's try and is caught.
     */
    lateinit var adLink:StoreLink

    private var bottomSheetLayout: ConstraintLayout? = null

    private var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null

    /**
     * Created once per fragment instance, so it outlives a destroyed view and is attached again to
     * each new RecyclerView in onViewCreated.
     */
    private val listAdapter: DownloadListAdapter = DownloadListAdapter(this)

    /**
     * Holds only the latest outer launch from startDownload; each call replaces it.
     */
    var downloadJob: Job? = null

    /**
     * Shows loading, marks the row as started and writes it on the calling thread, then launches
     * on IO a job that builds a DownloadFileCoroutine and runs it only if the activity is an
     * AppCompatActivity that is not finishing.
     */
    fun startDownload(databaseDownloadItem: DownloadItem) {
        try {

            try {
                viewModel.loadingLiveData.value = true
                // The row leaves the queue (status 0) now, so a later emission does not start it again.
                databaseDownloadItem.status = 3
                viewModel.repository.downloadDao.updateItem(databaseDownloadItem)
                println("Yes code is going online ....")

                // GlobalScope is not tied to supervisorJob, so cancelling in onDestroy does not
                // stop a started download.
                downloadJob = GlobalScope.launch(Dispatchers.IO) {

                    activity?.let {
                        if (!it.isFinishing && it is AppCompatActivity) {
                            Log.d("DEBUG_TAG", "downloadFile: file downloading started")

                            // The DownloadFileCoroutine is passed below as a coroutine block, so
                            // its body is the download itself.
                            val working = DownloadFileCoroutine(
                                context = it,
                                databaseDownloadItem = databaseDownloadItem,
                                viewModel = viewModel,
                                prefsStore = preferences,
                                mainActivity = requireActivity() as MainActivity
                            )

                            try {
                                // This launch is a separate GlobalScope job with no parent, so
                                // cancelling downloadJob does not cancel it.
                                GlobalScope.launch(Dispatchers.IO, block = working)
                            } catch (e: Exception) {
                            }
                        }
                    }
                }

            } catch (e: Exception) {
                Log.e("start_task_error", "running task" + e.message)
            }
        } finally {
        }
    }

    /**
     * Pauses rather than deletes: sets status 2, updates the row by download id and through the
     * view model, then pauses the PRDownloader task with the same id as an Int.
     */
    override fun onItemDelete(databaseDownloadItem: DownloadItem) {
        Log.e("downloading", "pause downloading")
        try {
            // A null workId throws here, and the catch then skips the status change, work cancel
            // and row update.
            Log.e("work_manager","Unique::"+databaseDownloadItem.workId!!)
            databaseDownloadItem.status = 2
            // Only the id is passed here; the status written by this query is set inside the DAO,
            // not by the assignment above.
            viewModel.repository.downloadDao.updateStatusByDownloadId(databaseDownloadItem.downloadId.toString())
            viewModel.updateDownloadItem(databaseDownloadItem)
            PRDownloader.pause(databaseDownloadItem.downloadId.toInt())
            Log.e("downloading_1", "paused downloading")
        } catch (ex: Exception) {
            ex.printStackTrace()
            Log.e("downloading_1", "fail to pause downloading ${ex.message}")
        }
    }

    /**
     * Resumes rather than shares: status 0 puts the row back in the queue, so getPendingItem can
     * return it again and the progress observer restarts it.
     */
    override fun onItemShare(databaseDownloadItem: DownloadItem) {
        val downloadManager: DownloadManager =
            context?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val contentValues = ContentValues().apply {
            put("control", 1)
        }
        try {
            // Status is set before the row is updated and resumed by id.
            databaseDownloadItem.status = 0
            viewModel.updateDownloadItem(databaseDownloadItem)
            // Progress is reset by the row id, while the pause path works by downloadId.
            viewModel.repository.downloadDao.resetFileProgressByFileId(databaseDownloadItem.id)
            Log.e("downloading_1", "resumed downloading")
        } catch (ex: Exception) {
            ex.printStackTrace()
            Log.e("downloading_1", "fail to resume downloading ${ex}")
        }
    }



    // Loads native ads for the download list when they are enabled and the user has not purchased
    fun observeDownloadList() {
        // Removing this owner's observers first keeps a second call from stacking two observers on
        // links.
        viewModel.repository.links.removeObservers(viewLifecycleOwner)
        viewModel.repository.links.observe(viewLifecycleOwner, Observer {
            // Ads load only when the user has not purchased, the network is available and the
            // "cp_native" preference is true; the load runs on coroutineScope, so onDestroy
            // cancels it.
            val nativeAdOffer = viewModel.isPurchased()
            if (!nativeAdOffer) {
                if (AppUtils.isNetworkAvailable(requireContext())) {
                    val onlineNativeReq =
                        preferences.prefs.getBoolean("cp_native", false)
                    if (onlineNativeReq) {
                        coroutineScope.launch(block = AdLoadCoroutine(
                                    this@DownloadListFragment,
                                    it, null
                                ) as suspend CoroutineScope.() -> Unit)
                    }
                }
            }

        })
    }

    /**
     * The layout is inflated without attaching; findCachedView can only find views after this
     * returns and this.view is set.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val downloadListView = inflater.inflate(
            R.layout.fragment_downloadlist_layout,
            container,
            false
        )
        return downloadListView
    }

    override fun onDestroy() {
        supervisorJob.cancel()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cached views belong to the destroyed layout; clearing makes the next view look up
        // its own.
        viewCache.clear()
        // The ad observer went with the view's lifecycle; the next view's onResume attaches it again.
        observersAttached = false
    }


    /**
     * Stores the tapped row as currentItem and adds a VideoPlayerFragment over videoFramelayout
     * with "IsFromNotification" false; addToBackStack lets Back remove the player.
     */
    override fun onItemClick(databaseDownloadItem: DownloadItem) {

        val mainActivity = context as MainActivity
        val navHostFragment =
            mainActivity.supportFragmentManager.findFragmentById(R.id.main_navigation_graph) as NavHostFragment
        viewModel.currentItem = databaseDownloadItem
        // open the video player screen
        val navController = navHostFragment.navController
        if (activity != null) {
            val bundle = Bundle()
            bundle.putBoolean("IsFromNotification", false)
            val transaction =
                activity?.supportFragmentManager?.beginTransaction()?.apply {
                    setCustomAnimations(
                        R.anim.enter_animation,
                        R.anim.fragment_close_exit
                    )
                    add(
                        R.id.videoFramelayout,
                        VideoPlayerFragment().apply {
                            arguments = bundle
                        }, "image_fragment"
                    )
                    addToBackStack(null)

                    commit()
                }
        }

    }

    /**
     * previousItem and selectedIndex are set before the sheet is shown so the sheet reads this row
     * and position; any exception is only printed.
     */
    override fun onItemMenuClick(databaseDownloadItem: DownloadItem, position: Int) {

        try {
            Log.e("downloadListItem", "Open sheet")
            val bottomSheetDialog = VideoOptionsBottomSheet()
            viewModel.previousItem = databaseDownloadItem
            viewModel.selectedIndex = position
            bottomSheetDialog.show(
                (context as MainActivity).supportFragmentManager,
                "ActionBottomDialog"
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    /**
     * Set in onResume and cleared in onDestroyView.
     */
    private var observersAttached: Boolean = false

    override fun onResume() {
        super.onResume()

        // Set on every resume, so returning from another screen restores portrait.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT


        // onResume runs on every resume. The flag attaches the observer once per fragment
        // view.
        if (!observersAttached) {
            observersAttached = true
            // The purchase state is checked once, when the observer is first attached for this
            // view.
            if (!viewModel.isPurchased()) {

                viewModel.repository.downloadBannerAd.observe(
                    viewLifecycleOwner,
                    AdShowObserver(this)
                )
            }
        }

    }

    private companion object {
        const val zeroIndex = 0
    }

    private val viewCache = HashMap<Int, View?>()
    /**
     * The first call for an id runs findViewById and stores the result, and later calls return the
     * stored view; a null result is stored too, but reads back as null, so the lookup runs again
     * next time.
     */
    fun findCachedView(viewId: Int): View? {
        var cached = viewCache[viewId]
        if (cached == null) {
            val root = this.view ?: return null
            cached = root.findViewById(viewId)
            viewCache[viewId] = cached
        }
        return cached
    }

    private val executor: ExecutorService = Executors.newFixedThreadPool(16)
    private val nativeAdList: MutableList<Any> = mutableListOf()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // A purchase hides the whole ad container; false or null changes nothing.
        viewModel.purchaseLiveData.observe(viewLifecycleOwner, Observer { if (it == true)
           findCachedView(R.id.downloadlist_ad_container)?.visibility = GONE
        })

        viewModel.adDismissLiveData.observe(viewLifecycleOwner, Observer {
            if (it) {
               findCachedView(R.id.custom_native_ad)?.visibility = GONE
            }
        })

        bottomSheetLayout = view.findViewById<ConstraintLayout>(R.id.bottomSheet)
        // BottomSheetBehavior.from throws unless bottomSheet is a child of a CoordinatorLayout
        // with a bottom sheet behavior.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout!!)

        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED

        findCachedView(R.id.bottomSheet)!!.setBackgroundColor(
            resources.getColor(
                R.color.transparent
            )
        )

        // Switches the dashboard pager to page 1, but only when the nav host's first child
        // fragment is a DashboardFragment.
        findCachedView(R.id.how_to_download_btn)?.setOnClickListener {
            val mainActivity = context as MainActivity
            val navHostFragment =
                mainActivity.supportFragmentManager.findFragmentById(R.id.main_navigation_graph) as NavHostFragment
            val fragment = navHostFragment.childFragmentManager.fragments[0]
            if (fragment is DashboardFragment) {
                (fragment.findViewCached(R.id.viewpager) as ViewPager2?)?.currentItem = 1
            }
        }


        findCachedView(R.id.close_bottom_sheet)?.setOnClickListener {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        }

        (findCachedView(R.id.recycler) as RecyclerView).itemAnimator = null

        (findCachedView(R.id.recycler) as RecyclerView).apply {
            adapter = this@DownloadListFragment.listAdapter
        }

        // Only the size of the emitted id list is used, to switch the placeholder views.
        viewModel.repository.downloadDao.observeIds().observe(viewLifecycleOwner) {
            Log.e("downloaded_list", "total items::${it.size}")
            // The icon, text and how_to_download_btn show while the list is empty.
            if (it.size > 0) {
                findCachedView(R.id.no_list_icon)?.visibility = GONE
                findCachedView(R.id.textView)?.visibility = GONE
                findCachedView(R.id.how_to_download_btn)?.visibility = GONE
            } else {
                findCachedView(R.id.no_list_icon)?.visibility = VISIBLE
                findCachedView(R.id.textView)?.visibility = VISIBLE
                findCachedView(R.id.how_to_download_btn)?.visibility = VISIBLE
            }
        }

        observeDownloadList()
        // Fills the native ad from the document: its title, the src of the last img found under
        // the icon class (each loop pass overwrites it) and the first child's text of the first
        // jsname element under the description class.
        documentData.observe(viewLifecycleOwner, Observer {
            val title: String = it.title()
            // Get image from ad_container
            try {
                // Any missing element throws here or at the later first()!! calls; the catch then
                // skips filling and showing the ad, but the click listener below is still set.
                val adContainer: Element = it.select("div").first()!!
                val ad_container_icon_data: Elements =
                    adContainer.getElementsByClass("xSyT2c")
                var ad_container_icon_src = ""
                for (iconData in ad_container_icon_data) {
                    val ad_container_icon_url_element: Elements =
                        iconData.getElementsByTag("img")
                    for (iconElement in ad_container_icon_url_element) {
                        val ad_container_icon_url: String = iconElement.attr("src")
                        ad_container_icon_src = ad_container_icon_url
                    }
                }
                // Description
                val description = adContainer.getElementsByClass("DWPxHb")


                val desc = description.first()!!.getElementsByAttribute("jsname")
                val findText = desc.first()!!.child(0).text()


                findCachedView(R.id.tv_title)?.apply {
                    this as TextView
                    text = title
                }

                findCachedView(R.id.tv_description)?.apply {
                    this as TextView
                    // Cuts the text after the first period: "Fast app. Free." gives index 8 and
                    // shows "Fast app."; text with no period gives -1 and shows an empty string.
                    val endIndex = findText.indexOf(".", 0)
                    text = findText.substring(0, endIndex + 1)
                }

                AppUtils.loadImage(
                    requireContext(),
                    ad_container_icon_src,
                    findCachedView(R.id.iv_icon_image)!! as ImageView
                )

                // Shown only after title, description and icon have all been set.
                findCachedView(R.id.custom_native_ad)?.visibility = VISIBLE

            } catch (ex: Exception) {
                ex.printStackTrace()
            }



            // Each document emission sets a new listener, replacing the previous one; a click
            // opens adLink.link with ACTION_VIEW.
            findCachedView(R.id.cl_custom_native_small)!!.setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(v: View?) {

                    try {
                        requireContext().startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(adLink.link)
                            )
                        )

                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            })
        })

        // IntegerObserver ignores every value, so this keeps countLiveData observed and does
        // nothing with it.
        viewModel.countLiveData.observe(viewLifecycleOwner, IntegerObserver)
        // show the empty-list placeholder until data arrives
        findCachedView(R.id.no_list_icon)?.visibility = VISIBLE
        findCachedView(R.id.textView)?.visibility = VISIBLE

        // Holds the largest item count seen so far: growing from 5 to 6 scrolls to the top,
        // staying at 6 does not, and after shrinking to 5 only a count above 6 scrolls again.
        var counter = 0
        // Collected on IO, but submitData and scrolling run on Main, while the view lives. A newer
        // submitData ends the previous one; the grow check waits until the new pages are shown.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            viewModel.repository.pagedDownloads.collectLatest { pagingData ->
                launch(Dispatchers.Main) {
                    launch { listAdapter.submitData(pagingData) }
                    // Suspends until the adapter reports its next page update, so itemCount below
                    // already reflects this pagingData.
                    listAdapter.onPagesUpdatedFlow.first()
                    if (findCachedView(R.id.recycler) != null) {
                        // scroll to the top when the list has grown
                        if (counter < listAdapter.itemCount) {
                            counter = listAdapter.itemCount
                            (findCachedView(R.id.recycler) as RecyclerView).scrollToPosition(0)
                        }
                    }
                }
            }
        }
        var count = 0
        // Each emission is only a trigger; the emitted list is read just for its size, and
        // getPendingItem runs on the observer's thread.
        viewModel.repository.downloadDao.observeActiveFileProgress().observe(viewLifecycleOwner) {
            // While count is 0, every emission starts a download for getPendingItem(). A null
            // getPendingItem() skips it.
            if (count == 0) {
                val data = viewModel.repository.downloadDao.getPendingItem() ?: return@observe
                startDownload(data)
            } else if (count < it.size) {
                count = it.size
                val data = viewModel.repository.downloadDao.getPendingItem() ?: return@observe
                startDownload(data)
            }
        }
    }
}
