/*
 * Handles a click on a view by applying the locale picked through a shared selection index, then
 * closing the dialog. The index and the dialog sit in Ref wrappers, so other code can fill them
 * after this listener is built. LanguageItemClickListener, for one, writes the index. On click the
 * callback gets the index first, then MainActivity applies the matching locale, then the dialog is
 * dismissed.
 */
package app.download

import android.app.Dialog
import android.view.View
import com.example.facebookvideodownloader.ui.mainactivity.MainActivity
import com.zeugmasolutions.localehelper.Locales
import java.util.Locale
import kotlin.jvm.internal.Ref

class LanguageButtonClickListener constructor(
    private val labels: Array<String>,
    private val selection: Ref.IntRef,
    private val listener: (Int) -> Unit,
    private val dialogHolder: Ref.ObjectRef<Dialog>
) : View.OnClickListener {


    /**
     * The view's context must be a MainActivity, or the cast in whichever branch runs throws.
     */
    override fun onClick(v: View) {
        // Reading labels with the index throws if the index is beyond the array, before the
        // callback or any locale change runs.
        val language = labels[selection.element]
        // The callback runs before the locale is applied, so it sees the selection while the old
        // locale is still active.
        listener(selection.element)
        // Indexes 0 through 23 each pick one locale; an index outside that range but within labels
        // applies none and still dismisses the dialog.
        when (selection.element) {
            0 ->  (v.context as MainActivity).applyLocale(Locales.English)
            1 ->  (v.context as MainActivity).applyLocale(Locales.Afrikaans)
            // For example, index 4 below applies Locale("cs", "CZ"), language cs with country CZ,
            // built directly rather than taken from Locales.
            2 ->  (v.context as MainActivity).applyLocale(Locale("ar"))
            3 ->  (v.context as MainActivity).applyLocale(Locale.CHINESE)
            4 ->  (v.context as MainActivity).applyLocale(Locale("cs", "CZ"))
            5 ->  (v.context as MainActivity).applyLocale(Locales.Danish)
            6 ->  (v.context as MainActivity).applyLocale(Locales.Dutch)
            7 ->  (v.context as MainActivity).applyLocale(Locales.Filipino)
            8 ->  (v.context as MainActivity).applyLocale(Locales.French)
            9 ->  (v.context as MainActivity).applyLocale(Locales.German)
            10 -> (v.context as MainActivity).applyLocale(Locales.Greek)
            11 -> (v.context as MainActivity).applyLocale(Locales.Hindi)
            12 -> (v.context as MainActivity).applyLocale(Locales.Indonesian)
            13 -> (v.context as MainActivity).applyLocale(Locales.Italian)
            14 -> (v.context as MainActivity).applyLocale(Locales.Japanese)
            15 -> (v.context as MainActivity).applyLocale(Locales.Korean)
            16 -> (v.context as MainActivity).applyLocale(Locale("no"))
            17 -> (v.context as MainActivity).applyLocale(Locales.Polish)
            18 -> (v.context as MainActivity).applyLocale(Locales.Portuguese)
            19 -> (v.context as MainActivity).applyLocale(Locales.Russian)
            20 -> (v.context as MainActivity).applyLocale(Locales.Spanish)
            21 -> (v.context as MainActivity).applyLocale(Locales.Thai)
            22 -> (v.context as MainActivity).applyLocale(Locales.Turkish)
            23 -> (v.context as MainActivity).applyLocale(Locales.Vietnamese)
        }
        // If the holder has no dialog yet, the ?. call skips the dismissal.
        dialogHolder.element?.dismiss()
    }
}
