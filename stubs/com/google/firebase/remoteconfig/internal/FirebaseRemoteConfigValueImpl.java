// Stand-in for Firebase Remote Config's FirebaseRemoteConfigValueImpl (this app's Firebase project cannot be
// had here): one value; its source (2 activated, 1 default, 0 none) is not read here.
package com.google.firebase.remoteconfig.internal;

public class FirebaseRemoteConfigValueImpl {

    private final String value;

    public FirebaseRemoteConfigValueImpl(String value, int source) {
        this.value = value;
    }

    public String asString() {
        return value;
    }
}
