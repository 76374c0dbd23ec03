/*
 * Handles the skip button on the native splash screen by stopping the close countdown, if one was
 * started, and navigating to the dashboard.
 */
package app.splash.ads;

import android.os.CountDownTimer;
import android.view.View;

import com.example.facebookvideodownloader.ui.splash.SplashNativeFragment;

public final class SkipButtonListener implements View.OnClickListener {
    public final SplashNativeFragment fragment;

    public SkipButtonListener(SplashNativeFragment splashNativeFragment) {
        this.fragment = splashNativeFragment;
    }

    @Override
    public final void onClick(View view) {
        // closeTimer stays null until TimerObserver starts it, so a skip before then only
        // navigates.
        CountDownTimer countDownTimer = this.fragment.closeTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        this.fragment.navigateToDashboard();
    }
}
