package com.example.facebookvideodownloader.utils

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The browser tab's web view. The dashboard's Back and the browser runnables use it as a plain
 * WebView (canGoBack, goBack, loadUrl).
 */
class ObservableWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs)
