package com.example.facebookvideodownloader.utils

import androidx.annotation.Keep
import b.i.e.z.b_2

/**
 * Unlike RemoteAdDetails, show has no default, so callers must always pass it.
 */
@Keep
data class CPAdSettings(
    @b_2("show") val show: Boolean
)
