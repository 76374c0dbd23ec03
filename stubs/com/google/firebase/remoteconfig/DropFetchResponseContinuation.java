// Stand-in for Firebase Remote Config (this app's Firebase project cannot be had here): the step of fetch()
// that drops the fetch response.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DropFetchResponseContinuation implements SuccessContinuation<Void, Void> {

    public static final DropFetchResponseContinuation INSTANCE = new DropFetchResponseContinuation();

    @Override
    public Task<Void> then(Void unusedFetchResponse) {
        return Tasks.forResult(null);
    }
}
