/*
 * Observer for Int LiveData that ignores every value it receives.
 */
package app.downloadlist

import androidx.lifecycle.Observer

object IntegerObserver : Observer<Int> {
        override fun onChanged(value: Int?) {
            // Do nothing
        }
    }
