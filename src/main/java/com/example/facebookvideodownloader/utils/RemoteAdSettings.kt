/*
 * Groups the ad settings for each slot under fixed JSON keys. Six slots use RemoteAdDetails, and
 * the two CP slots use CPAdSettings, which carries only a show flag. The Kotlin names cpIntSetting
 * and cpNativeSetting differ from their keys CP_Int and CP_Native. Default priorities replace
 * RemoteAdDetails' own 1: Splash_Native and Home_Native get 0, and the other four get 2.
 */
package com.example.facebookvideodownloader.utils

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * RemoteAdSettings() with no arguments sets show true for all eight slots, with time null and
 * loading_dialog_time 2000L in each detail entry.
 */
@Keep
data class RemoteAdSettings(
    @SerializedName("Splash_Native")
    val Splash_Native: RemoteAdDetails = RemoteAdDetails(
        show = true,
        priority = 0
    ),
    @SerializedName("Splash_int")
    val Splash_int: RemoteAdDetails = RemoteAdDetails(
        show = true,
        priority = 2
    ),
    @SerializedName("Home_Native")
    val Home_Native: RemoteAdDetails = RemoteAdDetails(
        show = true,
        priority = 0
    ),
    @SerializedName("Main_Screen_Banner")
    val Main_Screen_Banner: RemoteAdDetails = RemoteAdDetails(
        show = true,
        priority = 2
    ),
    @SerializedName("Download_Complete_Int")
    val Download_Complete_Int: RemoteAdDetails = RemoteAdDetails(
        show = true,
        priority = 2
    ),
    @SerializedName("Download_Screen_Banner")
    val Download_Screen_Banner: RemoteAdDetails = RemoteAdDetails(
        show = true,
        priority = 2
    ),
    @SerializedName("CP_Int")
    val cpIntSetting: CPAdSettings = CPAdSettings(show = true),
    @SerializedName("CP_Native")
    val cpNativeSetting: CPAdSettings = CPAdSettings(show = true)
)
