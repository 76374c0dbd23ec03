/*
 * Shows the native ad screen that the splash moves to. It attaches helper observers to the shared
 * view model's timerLiveData and nativeAdLiveData, and a listener on the skip button, passing this
 * fragment to each. The countdown and ad state live in public fields on the fragment. onResume
 * uses them to leave for the dashboard when the countdown ended while the fragment was not
 * resumed.
 */
package com.example.facebookvideodownloader.ui.splash

import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.NavHostFragment
import app.download.PrefsStore
import app.ui.mainactivity.MainViewModel
import app.splash.ads.NativeAdBinder
import app.splash.ads.SkipButtonListener
import app.splash.ads.TimerObserver
import com.downloadfacebookvideos.savefbvideos.R
import com.example.facebookvideodownloader.ui.mainactivity.MainActivity
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.sharedViewModel


class SplashNativeFragment : Fragment() {
    private val prefsStore:PrefsStore = get()
    val viewModel: MainViewModel by sharedViewModel()

    @JvmField var nativeAdView: UnifiedNativeAdView? = null
    @JvmField var headlineView: TextView? = null
    @JvmField var bodyView: TextView? = null
    @JvmField var callToActionView: Button? = null
    @JvmField var iconView: ImageView? = null
    @JvmField var mediaView: MediaView? =null

    /**
     * The default of 2000 is neither 1 nor 0, so the onResume check cannot pass until 1 or 0 has
     * been written here.
     */
    var secondsLeft:Long=2000
    @JvmField var closeTimer: CountDownTimer? = null
    @JvmField var isTimerStarted = false
    var adFailed=false
    var adLoaded=false
    var hasNavigated= false
    /**
     * Maps view ids to views found in the current view tree.
     */
    private val viewCache = HashMap<Int, View>()

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_splash_native, container, false)
    }

    override fun onDestroyView() {

        // Cached views belong to the destroyed view tree. Without clearing, a recreated view would
        // get stale references from findCachedViewById.
        viewCache.clear()
        super.onDestroyView()
    }

    /**
     * Looks a view up in this fragment's view once and keeps it until the view is destroyed.
     */
    fun findCachedViewById(id: Int): View? =
        viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both observers are tied to viewLifecycleOwner and stop when the view is destroyed.
        viewModel.timerLiveData.observe(viewLifecycleOwner, TimerObserver(this))
        viewModel.nativeAdLiveData.observe(viewLifecycleOwner,NativeAdBinder(this))



        // requireView throws if called without a view, which cannot happen here inside
        // onViewCreated.
        val btnSkip=requireView().findViewById<Button>(R.id.btnTimer)
        btnSkip.setOnClickListener(SkipButtonListener(this))


    }

    override fun onResume() {
        // Leave for the dashboard if the countdown ended while the fragment was in the background
        if(adLoaded && !hasNavigated){
            // Navigation needs all three: the ad loaded, no earlier navigation, and the countdown
            // at 1 or 0 seconds.
            if(secondsLeft ==1L || secondsLeft==0L)
                navigateToDashboard()

        }
        super.onResume()
    }


    /**
     * Unlike the splash fragments, this one sets hasNavigated only after navigate returns. A
     * failed attempt leaves it false, so a later onResume can try again.
     */
    fun navigateToDashboard(){
        try {
            val act=context as MainActivity
            val navHostFragment =
                act.supportFragmentManager.findFragmentById(R.id.main_navigation_graph) as NavHostFragment
            val navController = navHostFragment.navController
            navController.navigate(R.id.action_adfrag_to_dashboard)
            hasNavigated=true

            Log.e("happy_ending", "fragment swithched")
        }
        catch (e:Exception){
            Log.e("happy_ending", "failed ${e.message}")

        }

    }


    companion object {
        const val DEFAULT_INT = 0
    }


}
