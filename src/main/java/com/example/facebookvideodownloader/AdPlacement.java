/*
 * Names each place an ad can appear: screens, a button and native ad slots.
 */
package com.example.facebookvideodownloader;

import androidx.annotation.Keep;

@Keep
public enum AdPlacement {
    NOT_SPECIFIED,

    SPLASH,
    MAIN_SCREEN,
    DOWNLOAD_LIST_SCREEN,

    DOWNLOAD_BUTTON,

    // NATIVE ADS
    SPLAHS_NATIVE,
    HOME_NATIVE
}
