// Stand-in for Firebase Remote Config (this app's Firebase project cannot be had here): the activate() step
// of fetchAndActivate. Nothing is ever fetched, so there is nothing to activate and the task answers false;
// the defaults stay.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ActivateContinuation implements SuccessContinuation<Void, Boolean> {

    /**
     * The config is ignored here; Firebase's activate reads the fetched cache.
     */
    public ActivateContinuation(FirebaseRemoteConfig remoteConfig) {
    }

    @Override
    public Task<Boolean> then(Void unused) {
        return Tasks.forResult(false);
    }
}
