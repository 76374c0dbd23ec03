package com.example.facebookvideodownloader.utils

import androidx.annotation.Keep
import b.i.e.z.b_2

/**
 * Built with no arguments, this is shown, priority 1, and time left null.
 */
@Keep
data class RemoteAdDetails(
    @b_2("show")
    val show: Boolean = true,
    @b_2("priority")
    val priority: Int = 1,
    @b_2("time")
    val time: Int? = null,
    @b_2("loading_dialog_time")
    val loading_dialog_time: Long = 2000L,
)
