package app.ui.mainactivity;

import com.example.facebookvideodownloader.ui.mainactivity.MainActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import f.a.r0;

import l.q.b.j_2;

public final class NetworkStatusObserver implements Observer<Boolean> {
    public final MainActivity activity;

    public NetworkStatusObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        j_2.f(disposable, "d");
    }

    @Override
    public void onError(Throwable throwable) {
        j_2.f(throwable, "e");
        throwable.printStackTrace();
    }

    @Override
    public void onNext(Boolean obj) {
        if (((Boolean) obj).booleanValue()) {
            MainActivity mainActivity = this.activity;
            int requestCode = MainActivity.REQUEST_CODE;
            // Network is back: run the download refresh on the global scope
            j.a.j.a.R(r0.f, null, null, new NetworkAvailableCoroutine(mainActivity, null), 3, null);
            mainActivity.getViewModel().networkLiveData.h(Boolean.TRUE);
        }
    }
}
