/*
 * Receives the VideoInfo parsed for a browser link and starts BrowserLinkEmitCoroutine to publish
 * it. It keeps the fetch coroutine only to reach that coroutine's view model.
 */
package app.ui.mainactivity;

import android.util.Log;

import androidx.lifecycle.ViewModelKt;

import app.browser.videoinfo.VideoInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class BrowserLinkCallback extends Lambda implements Function1 {
    public final FetchBrowserLinkCoroutine coroutine;

    public BrowserLinkCallback(FetchBrowserLinkCoroutine fetchBrowserLinkCoroutine) {
        super(1);
        this.coroutine = fetchBrowserLinkCoroutine;
    }

    @Override
    public Object invoke(Object obj) {
        VideoInfo videoInfo = (VideoInfo) obj;
        Intrinsics.checkParameterIsNotNull(videoInfo, "it");
        Log.e("onloaded", "called " + videoInfo.title + "  " + videoInfo.url);
        // The post runs in the view model's scope on the IO dispatcher. It happens after this
        // method returns, and it is cancelled if the view model is already cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(coroutine.viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new BrowserLinkEmitCoroutine(this, videoInfo, null));
        return Unit.INSTANCE;
    }
}
