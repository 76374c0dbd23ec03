/*
 * Observes a duration in milliseconds and starts the native splash screen's close countdown only
 * once. It labels btnTimer with the whole seconds and stores the running timer in the fragment's
 * closeTimer, where SkipButtonListener can cancel it.
 */
package app.splash.ads;

import android.widget.Button;

import com.downloadfacebookvideos.savefbvideos.R;
import com.example.facebookvideodownloader.ui.splash.SplashNativeFragment;

import androidx.lifecycle.Observer;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class TimerObserver implements Observer<Object> {
    public final SplashNativeFragment fragment;

    public TimerObserver(SplashNativeFragment splashNativeFragment) {
        this.fragment = splashNativeFragment;
    }

    @Override
    public void onChanged(Object obj) {
        Long duration = (Long) obj;
        // The close countdown is started only once.
        if (!this.fragment.isTimerStarted) {
            // A null duration fails here with an exception before any state changes.
            Intrinsics.checkExpressionValueIsNotNull(duration, "it");
            long longValue = duration.longValue();
            SplashNativeFragment splashNativeFragment = this.fragment;
            // Set before the timer starts, so later duration updates are ignored.
            splashNativeFragment.isTimerStarted = true;
            StringBuilder builder = new StringBuilder("CLOSE (");
            // toSeconds truncates, so 4500 ms gives CLOSE (4) and 5000 ms gives CLOSE (5).
            builder.append(TimeUnit.MILLISECONDS.toSeconds(longValue));
            builder.append(')');
            String sb = builder.toString();
            Button button = (Button) splashNativeFragment.findCachedViewById(R.id.btnTimer);
            Intrinsics.checkExpressionValueIsNotNull(button, "btnTimer");
            button.setText(sb);
            // start() returns the timer itself, so closeTimer holds the running instance.
            splashNativeFragment.closeTimer = new SplashCloseTimer(splashNativeFragment, longValue, longValue, 1000L).start();
        }
    }
}
