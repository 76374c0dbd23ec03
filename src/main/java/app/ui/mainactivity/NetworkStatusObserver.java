package app.ui.mainactivity;

import com.example.facebookvideodownloader.ui.mainactivity.MainActivity;

import f.a.r0;

import l.q.b.j_2;

public final class NetworkStatusObserver implements j.a.c {
    public final MainActivity activity;

    public NetworkStatusObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void a() {
    }

    @Override
    public void b(j.a.f.b_2 disposable) {
        j_2.f(disposable, "d");
    }

    @Override
    public void c(Throwable throwable) {
        j_2.f(throwable, "e");
        throwable.printStackTrace();
    }

    @Override
    public void d(Object obj) {
        if (((Boolean) obj).booleanValue()) {
            MainActivity mainActivity = this.activity;
            int requestCode = MainActivity.REQUEST_CODE;
            // Network is back: run the download refresh on the global scope
            j.a.j.a.R(r0.f, null, null, new NetworkAvailableCoroutine(mainActivity, null), 3, null);
            mainActivity.getViewModel().networkLiveData.h(Boolean.TRUE);
        }
    }
}
