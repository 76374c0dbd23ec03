package app.ui.mainactivity;

import com.example.facebookvideodownloader.ui.mainactivity.MainActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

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
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
    }

    @Override
    public void onNext(Boolean obj) {
        if (((Boolean) obj).booleanValue()) {
            MainActivity mainActivity = this.activity;
            int requestCode = MainActivity.REQUEST_CODE;
            // Network is back: run the download refresh on the global scope
            BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NetworkAvailableCoroutine(mainActivity, null));
            mainActivity.getViewModel().networkLiveData.postValue(Boolean.TRUE);
        }
    }
}
