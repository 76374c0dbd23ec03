/*
 * Receives the VideoInfo parsed for a dashboard link and starts DashboardLinkEmitCoroutine to
 * publish it. It keeps the fetch coroutine only to reach that coroutine's view model.
 */
package app.ui.mainactivity;

import android.util.Log;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.browser.videoinfo.VideoInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DashboardLinkCallback extends Lambda implements Function1 {

    public final FetchDashboardLinkCoroutine coroutine;

    public DashboardLinkCallback(FetchDashboardLinkCoroutine fetchDashboardLinkCoroutine) {
        super(1);
        this.coroutine = fetchDashboardLinkCoroutine;
    }

    @Override
    public Object invoke(Object obj) {
        VideoInfo videoInfo = (VideoInfo) obj;
        Intrinsics.checkParameterIsNotNull(videoInfo, "it");
        Log.e("onloaded", "called " + videoInfo.title + "  " + videoInfo.url);
        CoroutineScope scope = ViewModelKt.getViewModelScope(this.coroutine.viewModel);
        // Unlike the browser path, this launches on the Main dispatcher. The emit coroutine still
        // uses postValue, so observers get the value on a later main-thread pass, and nothing is
        // posted if the view model has been cleared.
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new DashboardLinkEmitCoroutine(this, videoInfo, null));
        return Unit.INSTANCE;
    }
}
