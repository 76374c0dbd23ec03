package com.example.facebookvideodownloader.utils

import androidx.annotation.Keep
import b.i.e.z.b_2

/**
 * Every slot defaults to shown. Native slots default to priority 0 and the interstitial and banner
 * slots to 2, replacing RemoteAdDetails' own default of 1. The CP entries hold only a show flag.
 */
@Keep
data class RemoteAdSettings(
    @b_2("Splash_Native")
    val Splash_Native: RemoteAdDetails = RemoteAdDetails(
        show = true,
        priority = 0
    ),
    @b_2("Splash_int")
    val Splash_int: RemoteAdDetails = RemoteAdDetails(
        show = true,
        priority = 2
    ),
    @b_2("Home_Native")
    val Home_Native: RemoteAdDetails = RemoteAdDetails(
        show = true,
        priority = 0
    ),
    @b_2("Main_Screen_Banner")
    val Main_Screen_Banner: RemoteAdDetails = RemoteAdDetails(
        show = true,
        priority = 2
    ),
    @b_2("Download_Complete_Int")
    val Download_Complete_Int: RemoteAdDetails = RemoteAdDetails(
        show = true,
        priority = 2
    ),
    @b_2("Download_Screen_Banner")
    val Download_Screen_Banner: RemoteAdDetails = RemoteAdDetails(
        show = true,
        priority = 2
    ),
    @b_2("CP_Int")
    val cpIntSetting: CPAdSettings = CPAdSettings(show = true),
    @b_2("CP_Native")
    val cpNativeSetting: CPAdSettings = CPAdSettings(show = true)
)
