// Stand-in for Firebase Remote Config (b.i.d.q.p.g_2 in the first commit; this app's Firebase project cannot
// be had here): the fetch step after the fetched-configs cache is read. No server can be reached here, so no
// fetch takes place and nothing new is cached, whatever the handler and interval.
package b.i.d.q.p;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class g_2 implements Continuation<f_2, Task<Void>> {

    public g_2(k_2 fetchHandler, long minimumFetchIntervalInSeconds) {
    }

    @Override
    public Task<Void> then(Task<f_2> cachedFetchConfigsTask) {
        return Tasks.forResult(null);
    }
}
