/*
 * Counts down the splash close button, storing the whole seconds left in the fragment and showing
 * them on the button. When the count ends, it marks the ad as loaded and, if the MainActivity host
 * is resumed, navigates to the dashboard.
 */
package app.splash.ads

import android.os.CountDownTimer
import android.util.Log
import android.widget.Button
import androidx.lifecycle.Lifecycle
import com.downloadfacebookvideos.savefbvideos.R
import com.example.facebookvideodownloader.ui.mainactivity.MainActivity
import com.example.facebookvideodownloader.ui.splash.SplashNativeFragment
import java.util.concurrent.TimeUnit

class SplashCloseTimer(private val fragment: SplashNativeFragment, interval: Long, millisInFuture: Long, countDownInterval: Long) :
    CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {
        try {
            // toSeconds truncates, so 2999 ms left gives 2 and the label reads CLOSE (2).
            fragment.secondsLeft  = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
            Log.e("CloseButtonTimer :", ": ${fragment.secondsLeft}")
            val bnrContainer = fragment.requireView().findViewById<Button>(R.id.btnTimer)
            bnrContainer.post {
                val bnrContainer = fragment.requireView().findViewById<Button>(R.id.btnTimer)
                bnrContainer.text = "CLOSE (${fragment.secondsLeft})"
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    override fun onFinish() {
        try {
            // onFinish goes on only if the last count stored by onTick was 1 or 0.
            if (fragment.secondsLeft == 1L || fragment.secondsLeft == 0L) {

                fragment.adLoaded = true
                val activityParent = fragment.activity as MainActivity
                val lifecycle = activityParent.lifecycle
                lifecycle?.let {
                    // only act while the activity is in the foreground
                    if (it.currentState.compareTo(Lifecycle.State.RESUMED) >= 0) {
                        fragment.navigateToDashboard()
                    }
                } ?: throw NullPointerException()

            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

}
