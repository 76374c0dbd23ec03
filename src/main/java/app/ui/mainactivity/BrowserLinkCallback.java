package app.ui.mainactivity;

import android.util.Log;

import f.a.h0;

import h.h.b.g_2;

import app.browser.videoinfo.VideoInfo;

import l.q.a.l_2;
import l.q.b.j_2;
import l.q.b.k_2;

public final class BrowserLinkCallback extends k_2 implements l_2 {
    public final FetchBrowserLinkCoroutine coroutine;

    public BrowserLinkCallback(FetchBrowserLinkCoroutine fetchBrowserLinkCoroutine) {
        super(1);
        this.coroutine = fetchBrowserLinkCoroutine;
    }

    @Override
    public Object j(Object obj) {
        VideoInfo videoInfo = (VideoInfo) obj;
        j_2.f(videoInfo, "it");
        Log.e("onloaded", "called " + videoInfo.title + "  " + videoInfo.url);
        j.a.j.a.R(g_2.z(coroutine.viewModel), h0.b, null, new BrowserLinkEmitCoroutine(this, videoInfo, null), 2, null);
        return l.l_2.a;
    }
}
