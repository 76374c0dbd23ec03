/*
 * Describes one ad slot's remote settings, read from the JSON keys given. Every field has a
 * default, so a bare RemoteAdDetails() is shown with priority 1.
 */
package com.example.facebookvideodownloader.utils

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * time is nullable and defaults to null; loading_dialog_time defaults to 2000L.
 */
@Keep
data class RemoteAdDetails(
    @SerializedName("show")
    val show: Boolean = true,
    @SerializedName("priority")
    val priority: Int = 1,
    @SerializedName("time")
    val time: Int? = null,
    @SerializedName("loading_dialog_time")
    val loading_dialog_time: Long = 2000L,
)
