package app.ui.mainactivity;

import com.example.facebookvideodownloader.ui.mainactivity.MainActivity;

import app.viewmodel.MainRepository;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import l.l_2;
import l.n.j.a.h_2;
import l.q.a.p_2;
import l.q.b.j_2;

@DebugMetadata(c = "com.example.facebookvideodownloader.ui.mainactivity.MainActivity$networkAvailable$1", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class NetworkAvailableCoroutine extends h_2 implements p_2 {
    public CoroutineScope scope;
    public final MainActivity activity;

    public NetworkAvailableCoroutine(MainActivity mainActivity, Continuation completion) {
        super(2, completion);
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> completion) {
        j_2.f(completion, "completion");
        NetworkAvailableCoroutine networkAvailableCoroutine = new NetworkAvailableCoroutine(this.activity, completion);
        networkAvailableCoroutine.scope = (CoroutineScope) obj;
        return (Continuation) networkAvailableCoroutine;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        Continuation completion = (Continuation) obj2;
        j_2.f(completion, "completion");
        MainActivity mainActivity = this.activity;
        completion.getContext();
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        j.a.j.a.n0(unit);
        int requestCode = MainActivity.REQUEST_CODE;
        MainRepository repository = mainActivity.getViewModel().repository;
        repository.downloadDao.resetPausedItems();
        repository.downloadDao.requeuePausedItems();
        // Touches FileProgress so the downloads page's observer starts the requeued rows
        repository.downloadDao.resetAllFileProgress();
        return unit;
    }

    @Override
    public final Object n(Object obj) {
        j.a.j.a.n0(obj);
        MainActivity mainActivity = this.activity;
        int i = MainActivity.REQUEST_CODE;
        MainRepository repository = mainActivity.getViewModel().repository;
        repository.downloadDao.resetPausedItems();
        repository.downloadDao.requeuePausedItems();
        // Touches FileProgress so the downloads page's observer starts the requeued rows
        repository.downloadDao.resetAllFileProgress();
        return l_2.a;
    }
}
