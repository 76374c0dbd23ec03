/*
 * An RxJava observer of connectivity values that reacts only when the network becomes available. A
 * true value starts NetworkAvailableCoroutine and posts TRUE to the view model's networkLiveData.
 * False values change nothing, so this class never sets networkLiveData back to FALSE.
 */
package app.ui.mainactivity;

import com.example.facebookvideodownloader.ui.mainactivity.MainActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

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
        // The disposable is not kept, so this observer cannot end its own subscription.
        Intrinsics.checkParameterIsNotNull(disposable, "d");
    }

    @Override
    public void onError(Throwable throwable) {
        // The error is only printed. Under the Observer contract, no further values arrive after
        // onError.
        Intrinsics.checkParameterIsNotNull(throwable, "e");
        throwable.printStackTrace();
    }

    @Override
    public void onNext(Boolean available) {
        if (available.booleanValue()) {
            MainActivity mainActivity = this.activity;
            // Network is back: run the download refresh on the global scope
            BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NetworkAvailableCoroutine(mainActivity, null));
            mainActivity.getViewModel().networkLiveData.postValue(Boolean.TRUE);
        }
    }
}
