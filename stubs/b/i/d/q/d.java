// Stand-in for Firebase Remote Config (b.i.d.q.d in the first commit; this app's Firebase project cannot be
// had here): the step of fetch() that drops the fetch response.
package b.i.d.q;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class d implements SuccessContinuation<Void, Void> {

    public static final d a = new d();

    @Override
    public Task<Void> then(Void unusedFetchResponse) {
        return Tasks.forResult(null);
    }
}
