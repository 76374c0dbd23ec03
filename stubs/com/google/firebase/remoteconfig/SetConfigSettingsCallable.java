// Stand-in for Firebase Remote Config (this app's Firebase project cannot be had here): the work of
// setConfigSettingsAsync, storing the settings in the fetch metadata.
package com.google.firebase.remoteconfig;

import java.util.concurrent.Callable;

public class SetConfigSettingsCallable implements Callable<Void> {

    private final FirebaseRemoteConfig remoteConfig;

    private final FirebaseRemoteConfigSettings settings;

    public SetConfigSettingsCallable(FirebaseRemoteConfig remoteConfig, FirebaseRemoteConfigSettings settings) {
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Void call() {
        remoteConfig.fetchHandler.metadataClient.setConfigSettings(settings);
        return null;
    }
}
