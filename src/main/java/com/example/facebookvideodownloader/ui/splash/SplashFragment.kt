/*
 * Shows the plain splash layout in portrait and, after 1500 ms, moves to the dashboard through the
 * activity's navigation host. onViewCreated posts the navigation runnable on the fragment's
 * Handler and keeps it in pendingNavigation. onPause removes it and onResume posts it again.
 * onDestroy clears the handler, so the runnable cannot run after the fragment is gone.
 */
package com.example.facebookvideodownloader.ui.splash

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.NavHostFragment
import app.download.PrefsStore
import app.ui.mainactivity.MainViewModel
import com.downloadfacebookvideos.savefbvideos.R
import com.example.facebookvideodownloader.ui.mainactivity.MainActivity
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SplashFragment :Fragment(){
    private val viewModel: MainViewModel by sharedViewModel()
    private val prefsStore:PrefsStore = get()
    /**
     * The delay is in milliseconds. It is converted to Long each time it is posted.
     */
    private val splashDelay = 1500

    var handler = Handler()

    /** The navigation posted in onViewCreated, posted again on resume after a pause dropped it. */
    private var pendingNavigation: Runnable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Portrait is requested before super.onCreate. If no activity is attached, the call is
        // skipped.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT


        super.onCreate(savedInstanceState)



    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.splash_screen_layout, container, false)

        return view
    }

    override fun onDestroy() {
        // Passing null removes every callback and message on this handler, including
        // pendingNavigation.
        handler.removeCallbacksAndMessages(null)

        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        // Drops the pending navigation. onResume posts it again, so a splash paused within the
        // 1.5 s waits the full delay again on resume.
        handler.removeCallbacksAndMessages(null)
        super.onPause()
    }

    override fun onResume() {

        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onResume()
        // On the first resume after onViewCreated, removeCallbacks keeps the runnable from being
        // queued twice, and the 1500 ms count restarts from here.
        pendingNavigation?.let { handler.removeCallbacks(it); handler.postDelayed(it, splashDelay.toLong()) }
    }

    override fun onStart() {
        super.onStart()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        handler.postDelayed(Runnable {
            try {
                // A fragment without a MainActivity context makes the cast throw. The catch below
                // logs it and navigation does not happen.
                val act=context as MainActivity
                val navHostFragment =
                    act.supportFragmentManager.findFragmentById(R.id.main_navigation_graph) as NavHostFragment
                val navController = navHostFragment.navController
                navController.navigate(R.id.action_adfrag_to_dashboard)

                Log.e("happy_ending", "fragment swithched")
            }
            catch (e:Exception){
                Log.e("happy_ending", "failed ${e.message}")

            }

        }.also { pendingNavigation = it }, splashDelay.toLong())
    }
    companion object {
        const val DEFAULT_INT=0

    }
}
