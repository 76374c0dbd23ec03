// Stand-in for Firebase Remote Config (this app's Firebase project cannot be had here): one config value.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    String asString();
}
