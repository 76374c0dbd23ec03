/*
 * Holds a single on/off flag, read from the JSON key show.
 */
package com.example.facebookvideodownloader.utils

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CPAdSettings(
    @SerializedName("show") val show: Boolean
)
