// Stand-in for Firebase Remote Config's ConfigCacheClient (this app's Firebase project cannot be had here):
// one config container held in memory.
package com.google.firebase.remoteconfig.internal;

import b.i.d.q.p.f_2;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigCacheClient {

    private f_2 container;

    /** get: the container, null while none was put. */
    public synchronized Task<f_2> b() {
        return Tasks.forResult(container);
    }

    /** put: replaces the container. */
    public synchronized Task<f_2> c(f_2 container) {
        this.container = container;
        return Tasks.forResult(container);
    }

    public synchronized f_2 getBlocking() {
        return container;
    }
}
