/*
 * Runs three download DAO calls once connectivity returns. NetworkStatusObserver launches it on
 * GlobalScope with no extra context, so it runs on the default dispatcher and is not cancelled
 * with any screen. The body reaches the repository through the activity's view model. It has no
 * suspension point and completes in one pass, keeping the activity reachable until then.
 */
package app.ui.mainactivity;

import com.example.facebookvideodownloader.ui.mainactivity.MainActivity;

import app.viewmodel.MainRepository;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.example.facebookvideodownloader.ui.mainactivity.MainActivity$networkAvailable$1", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class NetworkAvailableCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    // Kept only to call getViewModel(). The view model is looked up when the body runs, not when
    // the coroutine is built.
    public final MainActivity activity;

    public NetworkAvailableCoroutine(MainActivity mainActivity, Continuation completion) {
        super(2, completion);
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> completion) {
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        NetworkAvailableCoroutine networkAvailableCoroutine = new NetworkAvailableCoroutine(this.activity, completion);
        networkAvailableCoroutine.scope = (CoroutineScope) obj;
        return networkAvailableCoroutine;
    }

    // Makes the same three DAO calls directly, instead of creating a copy through create.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        Continuation completion = (Continuation) obj2;
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        MainActivity mainActivity = this.activity;
        completion.getContext();
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        ResultKt.throwOnFailure(unit);
        MainRepository repository = mainActivity.getViewModel().repository;
        repository.downloadDao.resetPausedItems();
        repository.downloadDao.requeuePausedItems();
        // Touches FileProgress so the downloads page's observer starts the requeued rows
        repository.downloadDao.resetAllFileProgress();
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MainActivity mainActivity = this.activity;
        MainRepository repository = mainActivity.getViewModel().repository;
        repository.downloadDao.resetPausedItems();
        // The reset runs before the requeue, and both run before the progress update below. Moving
        // that update earlier would wake its observer before the rows are requeued.
        repository.downloadDao.requeuePausedItems();
        // Touches FileProgress so the downloads page's observer starts the requeued rows
        repository.downloadDao.resetAllFileProgress();
        return Unit.INSTANCE;
    }
}
