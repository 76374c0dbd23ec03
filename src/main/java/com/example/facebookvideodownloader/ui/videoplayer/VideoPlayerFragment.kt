package com.example.facebookvideodownloader.ui.videoplayer

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.MediaController
import android.widget.VideoView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.database.model.StoreLink
import app.player.ad.LoadInterstitialAdCoroutine
import app.ui.mainactivity.MainViewModel
import com.downloadfacebookvideos.savefbvideos.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jsoup.nodes.Document
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Plays the view model's currentItem: the downloaded file when it is finished (status 1), else the
 * item's link. Added over the activity's videoFramelayout with a back-stack entry; Back or the
 * close icon pops it.
 */
class VideoPlayerFragment : Fragment() {

    val viewModel: MainViewModel by sharedViewModel()

    // Read and written by LoadInterstitialAdCoroutine.
    @JvmField var adItems: List<StoreLink>? = null
    @JvmField var adItem: StoreLink? = null
    @JvmField var adDocument: Document? = null

    private var videoView: VideoView? = null

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            close()
        }
    }

    // A screen that starts after the player (the dashboard, when the notification opened the app)
    // adds its Back callback later, and the latest runs first: the player's is added again after it.
    private val screenStarted = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
            if (f !== this@VideoPlayerFragment && view != null) {
                backCallback.remove()
                requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_video_player, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Added after the dashboard's own Back callback (screenStarted keeps it so), so this one
        // runs first while the player is shown.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        parentFragmentManager.registerFragmentLifecycleCallbacks(screenStarted, true)
        view.findViewById<View>(R.id.close_video_player)?.setOnClickListener { close() }

        val item = viewModel.currentItem ?: return
        videoView = view.findViewById(R.id.videoView)
        videoView?.apply {
            // The controller anchors itself to the VideoView's parent.
            setMediaController(MediaController(requireContext()))
            if (item.status == 1) {
                setVideoPath(item.fileLink)
            } else {
                setVideoURI(Uri.parse(item.link))
            }
            // Playback begins once the video is prepared.
            start()
        }

        if (!viewModel.isPurchased() &&
            viewModel.repository.tinyDb.prefs.getBoolean("cp_int", false)
        ) {
            loadCustomInterstitialAd()
        }
    }

    fun loadCustomInterstitialAd() {
        adItems = viewModel.repository.links.value
        lifecycleScope.launch(
            Dispatchers.IO,
            block = LoadInterstitialAdCoroutine(this, null) as suspend CoroutineScope.() -> Unit
        )
    }

    override fun onPause() {
        super.onPause()
        videoView?.pause()
    }

    override fun onDestroyView() {
        parentFragmentManager.unregisterFragmentLifecycleCallbacks(screenStarted)
        videoView?.stopPlayback()
        videoView = null
        super.onDestroyView()
    }

    private fun close() {
        activity?.supportFragmentManager?.popBackStack()
    }
}
