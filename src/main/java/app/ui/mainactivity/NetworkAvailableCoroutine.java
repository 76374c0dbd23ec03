package app.ui.mainactivity;

import com.example.facebookvideodownloader.ui.mainactivity.MainActivity;

import app.viewmodel.MainRepository;

import f.a.b0;

import l.l_2;
import l.n.d;
import l.n.j.a.e;
import l.n.j.a.h_2;
import l.q.a.p_2;
import l.q.b.j_2;

@e(c = "com.example.facebookvideodownloader.ui.mainactivity.MainActivity$networkAvailable$1", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class NetworkAvailableCoroutine extends h_2 implements p_2 {
    public b0 scope;
    public final MainActivity activity;

    public NetworkAvailableCoroutine(MainActivity mainActivity, d completion) {
        super(2, completion);
        this.activity = mainActivity;
    }

    @Override
    public final d<l_2> a(Object obj, d<?> completion) {
        j_2.f(completion, "completion");
        NetworkAvailableCoroutine networkAvailableCoroutine = new NetworkAvailableCoroutine(this.activity, completion);
        networkAvailableCoroutine.scope = (b0) obj;
        return (d) networkAvailableCoroutine;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        l_2 unit = l_2.a;
        d completion = (d) obj2;
        j_2.f(completion, "completion");
        MainActivity mainActivity = this.activity;
        completion.c();
        b0 coroutineScope = (b0) obj;
        j.a.j.a.n0(unit);
        int requestCode = MainActivity.REQUEST_CODE;
        MainRepository repository = mainActivity.getViewModel().repository;
        repository.downloadDao.resumePendingDownloads();
        repository.downloadDao.resumePausedDownloads();
        return unit;
    }

    @Override
    public final Object n(Object obj) {
        j.a.j.a.n0(obj);
        MainActivity mainActivity = this.activity;
        int i = MainActivity.REQUEST_CODE;
        MainRepository repository = mainActivity.getViewModel().repository;
        repository.downloadDao.resumePendingDownloads();
        repository.downloadDao.resumePausedDownloads();
        return l_2.a;
    }
}
