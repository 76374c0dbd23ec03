// Stand-in for Firebase Remote Config (b.i.d.q.b_2 in the first commit; this app's Firebase project cannot be
// had here): the activate() step of fetchAndActivate. Nothing is ever fetched, so there is nothing to
// activate and the task answers false; the defaults stay.
package b.i.d.q;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class b_2 implements SuccessContinuation<Void, Boolean> {

    public b_2(g_2 remoteConfig) {
    }

    @Override
    public Task<Boolean> then(Void unused) {
        return Tasks.forResult(false);
    }
}
