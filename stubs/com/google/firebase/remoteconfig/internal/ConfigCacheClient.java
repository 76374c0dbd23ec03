// Stand-in for Firebase Remote Config's ConfigCacheClient (this app's Firebase project cannot be had here):
// one config container held in memory.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigCacheClient {

    /**
     * Memory only here; Firebase's cache also writes each put to disk.
     */
    private ConfigContainer container;

    /** The container, null while none was put. */
    public synchronized Task<ConfigContainer> get() {
        return Tasks.forResult(container);
    }

    /** Replaces the container. */
    public synchronized Task<ConfigContainer> put(ConfigContainer container) {
        this.container = container;
        return Tasks.forResult(container);
    }

    public synchronized ConfigContainer getBlocking() {
        return container;
    }
}
