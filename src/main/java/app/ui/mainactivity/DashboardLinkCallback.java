package app.ui.mainactivity;

import android.util.Log;

import f.a.a.m_2;

import kotlinx.coroutines.CoroutineScope;

import h.h.b.g_2;

import app.browser.videoinfo.VideoInfo;

import l.q.a.l_2;
import l.q.b.j_2;
import l.q.b.k_2;

public final class DashboardLinkCallback extends k_2 implements l_2 {

    public final FetchDashboardLinkCoroutine coroutine;

    public DashboardLinkCallback(FetchDashboardLinkCoroutine fetchDashboardLinkCoroutine) {
        super(1);
        this.coroutine = fetchDashboardLinkCoroutine;
    }

    @Override
    public Object j(Object obj) {
        VideoInfo videoInfo = (VideoInfo) obj;
        j_2.f(videoInfo, "it");
        Log.e("onloaded", "called " + videoInfo.title + "  " + videoInfo.url);
        CoroutineScope scope = g_2.z(this.coroutine.viewModel);
        j.a.j.a.R(scope, m_2.b, null, new DashboardLinkEmitCoroutine(this, videoInfo, null), 2, null);
        return l.l_2.a;
    }
}
