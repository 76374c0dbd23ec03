// Stand-in for Firebase Remote Config (this app's Firebase project cannot be had here): the fetch step after
// the fetched-configs cache is read. No server can be reached here, so no fetch takes place and nothing new
// is cached, whatever the handler and interval.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FetchIfCacheExpiredContinuation implements Continuation<ConfigContainer, Task<Void>> {

    public FetchIfCacheExpiredContinuation(ConfigFetchHandler fetchHandler, long minimumFetchIntervalInSeconds) {
    }

    @Override
    public Task<Void> then(Task<ConfigContainer> cachedFetchConfigsTask) {
        return Tasks.forResult(null);
    }
}
