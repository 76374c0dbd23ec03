package app.ui.mainactivity;

import android.util.Log;

import app.browser.videoinfo.VideoInfo;

import l.q.a.l_2;
import l.q.b.j_2;
import l.q.b.k_2;

public final class ParsedLinkCallback extends k_2 implements l_2 {
    public final FetchParsedLinkCoroutine coroutine;

    public ParsedLinkCallback(FetchParsedLinkCoroutine fetchParsedLinkCoroutine) {
        super(1);
        this.coroutine = fetchParsedLinkCoroutine;
    }

    @Override
    public Object j(Object obj) {
        VideoInfo videoInfo = (VideoInfo) obj;
        j_2.f(videoInfo, "it");
        Log.e("onloaded", "called " + videoInfo.title + "  " + videoInfo.url);
        this.coroutine.viewModel.parsedLinkLiveData.h(videoInfo);
        return l.l_2.a;
    }
}
