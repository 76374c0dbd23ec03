// Stand-in for Google Mobile Ads 19.x (the ad service cannot be had here): no adapters to report.
package com.google.android.gms.ads.initialization;

/**
 * Empty here; the SDK's status gives a map of adapter states.
 */
public interface InitializationStatus {
}
