/*
 * The last step of fetchParsedLink: it receives the VideoInfo and posts it to parsedLinkLiveData
 * directly, without a second coroutine.
 */
package app.ui.mainactivity;

import android.util.Log;

import app.browser.videoinfo.VideoInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ParsedLinkCallback extends Lambda implements Function1 {
    public final FetchParsedLinkCoroutine coroutine;

    public ParsedLinkCallback(FetchParsedLinkCoroutine fetchParsedLinkCoroutine) {
        super(1);
        this.coroutine = fetchParsedLinkCoroutine;
    }

    @Override
    public Object invoke(Object obj) {
        VideoInfo videoInfo = (VideoInfo) obj;
        Intrinsics.checkParameterIsNotNull(videoInfo, "it");
        Log.e("onloaded", "called " + videoInfo.title + "  " + videoInfo.url);
        // postValue may be called from any thread. The main thread delivers the value later, and
        // of several quick posts only the latest is seen.
        this.coroutine.viewModel.parsedLinkLiveData.postValue(videoInfo);
        return Unit.INSTANCE;
    }
}
