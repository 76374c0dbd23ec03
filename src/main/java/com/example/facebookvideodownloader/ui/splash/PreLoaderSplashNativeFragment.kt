/*
 * Runs a countdown on the splash and then moves either to the native ad screen or to the
 * dashboard. onViewCreated checks the network and the purchase state. It observes the shared view
 * model's splash native ad and starts an 8000 ms countdown. Each tick stores the whole seconds
 * left in secondsLeft and posts the milliseconds left to timerLiveData. onFinish reads isAdLoaded
 * to pick the destination, and onDestroyView cancels the timer so a finished countdown cannot
 * navigate from a dead view.
 */
package com.example.facebookvideodownloader.ui.splash

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.NavHostFragment
import app.download.AppUtils
import app.download.PrefsStore
import app.ui.mainactivity.MainViewModel
import app.splash.ads.NativeAdLoadObserver
import com.downloadfacebookvideos.savefbvideos.R
import com.example.facebookvideodownloader.ui.mainactivity.MainActivity
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.formats.UnifiedNativeAd
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.concurrent.TimeUnit

class PreLoaderSplashNativeFragment : Fragment() {
    /**
     * The view model is shared with the host activity, so other fragments of that activity see the
     * same timerLiveData and repository.
     */
    val viewModel: MainViewModel by sharedViewModel()
    @JvmField val prefsStore: PrefsStore = get()
    private var param1: String? = null
    private var param2: String? = null
    @JvmField var isAdLoaded = false
    @JvmField var nativeAd: UnifiedNativeAd? = null

    /**
     * Starts at 2000, which is neither 1 nor 0, so onFinish navigates only after at least one tick
     * has written a value in seconds.
     */
    var secondsLeft:Long=2000
    private val handler = Handler()
    @JvmField var splashTimer: CountDownTimer? = null
    @JvmField var adLoader: AdLoader? = null
    /**
     * Set before the destination is chosen, and it stays true even if the navigate call then fails
     * and is only logged.
     */
    @JvmField var hasNavigated=false



    /**
     * A new CountDownTimer replaces splashTimer, so only the latest timer can be cancelled from
     * onDestroyView.
     */
    private fun startTimer(howLong: Long) {
        val millisInFuture = howLong
        val countDownInterval: Long = 1000
        splashTimer = object : CountDownTimer(millisInFuture, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {
                // The conversion truncates. For example, 7999 ms gives 7 and 999 ms gives 0, so
                // the last tick of an 8000 ms run leaves 1 or 0 here.
                secondsLeft = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                Log.e("SplashTestTimer :",": $secondsLeft")
                // The remaining milliseconds go out raw, not the truncated seconds.
                viewModel.timerLiveData.postValue(millisUntilFinished)
            }
            override fun onFinish() {
                Log.e("SplashTestTimer :","onFinish")
                // Only leave the splash when the countdown really ran out
                if(secondsLeft==1L || secondsLeft==0L){
                    hasNavigated=true
                    // isAdLoaded is read only when the countdown ends. It picks the native ad screen
                    // over the dashboard.
                    if(isAdLoaded){
                        navigateToNative()

                    }
                    else{
                        Log.e("SplashTestTimer :","Moving to dashboard")

                        navigateToDashboard()
                    }

                }
            }
        }
        splashTimer?.start()

    }
    /**
     * A detached fragment has no MainActivity context, so the cast throws. That and any navigate
     * error are caught and only logged.
     */
    fun navigateToNative() {
        try {
            val act=context as MainActivity
            // The NavHostFragment is looked up in the activity's fragment manager under the
            // main_navigation_graph id, not through this fragment's own parent.
            val navHostFragment =
                act.supportFragmentManager.findFragmentById(R.id.main_navigation_graph) as NavHostFragment
            val navController = navHostFragment.navController
            navController.navigate(R.id.action_pre_adfrag_to_native)

            Log.e("happy_ending", "fragment swithched")
        }
        catch (e:Exception){
            Log.e("happy_ending", "failed ${e.message}")

        }
    }

    /**
     * Same lookup as navigateToNative, with the dashboard action, and failures are swallowed the
     * same way.
     */
    fun navigateToDashboard() {
            try {
                val act=context as MainActivity
                val navHostFragment =
                    act.supportFragmentManager.findFragmentById(R.id.main_navigation_graph) as NavHostFragment
                val navController = navHostFragment.navController
                navController.navigate(R.id.action_pre_adfrag_to_dashboard)

                Log.e("happy_ending", "fragment swithched")
            }
            catch (e:Exception){
                Log.e("happy_ending", "failed ${e.message}")

            }

    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle leaves both params null.
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_pre_loader_splash_native, container, false)
    }

    override fun onDestroyView() {
        // The countdown must not outlive the splash and navigate from a screen that is gone.
        splashTimer?.cancel()
        super.onDestroyView()
    }

    /**
     * Without a network connection the fragment skips the ad and the timer and goes straight to
     * the dashboard.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (AppUtils.isNetworkAvailable(requireContext())) {
                    if(!viewModel.isPurchased()){
                // Observing with viewLifecycleOwner drops the observer when the view is destroyed,
                // so it cannot act on a recreated or gone view.
                viewModel.repository.splashNativeAd.observe(viewLifecycleOwner,NativeAdLoadObserver(this))

                    }
                    else{
                        splashTimer?.cancel()
                        navigateToDashboard()
                    }
                    // The countdown starts in both network branches, whether or not an ad is
                    // observed.
                    startTimer(8000)

                }

        else navigateToDashboard()


    }




}
