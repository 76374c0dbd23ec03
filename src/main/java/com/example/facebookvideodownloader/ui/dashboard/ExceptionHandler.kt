/*
 * Supplies a coroutine exception handler with an empty body, so uncaught failures in coroutines
 * using it are neither logged nor rethrown.
 */
package com.example.facebookvideodownloader.ui.dashboard

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

// Ignores exceptions thrown in the fragment's coroutine scope
class ExceptionHandler : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
    }
}
