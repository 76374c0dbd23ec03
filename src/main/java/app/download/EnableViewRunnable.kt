/*
 * When run, re-enables the view only if its context is an Activity that isn't finishing.
 */
package app.download

import android.app.Activity
import android.view.View

class EnableViewRunnable constructor(private val view: View) : Runnable {
    override fun run() {
        if(view.context != null && view.context is Activity && !(view.context as Activity).isFinishing) {
            view.isEnabled = true
        }

    }

}
