/*
 * Reacts to a tap on a list row by marking it checked, storing its position as the shared
 * selection and applying the matching locale at once. The position goes into an IntRef of the kind
 * LanguageButtonClickListener reads, so a shared ref gives both listeners one selection. Before
 * the locale changes, it stores a map under "adReqInfoMap" that sets a false flag for each of four
 * ad placements. The dialog held in the ObjectRef is dismissed last.
 */
package app.download

import android.app.Dialog
import android.view.View
import android.widget.AdapterView
import android.widget.CheckedTextView
import com.example.facebookvideodownloader.AdPlacement
import com.example.facebookvideodownloader.ui.mainactivity.MainActivity
import com.zeugmasolutions.localehelper.Locales
import java.util.Locale
import kotlin.jvm.internal.Ref

class LanguageItemClickListener(
    private val selection: Ref.IntRef,
    private val listener: (Int) -> Unit,
    private val eventLogger: PrefsStore?,
    private val dialogHolder: Ref.ObjectRef<Dialog>
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The row view must be a non-null CheckedTextView whose context is a MainActivity;
        // otherwise the casts throw.
        with(view as CheckedTextView) {
            isChecked = true
            // The shared index is written before the callback, so the callback and every other
            // holder of this IntRef read the new position.
            selection.element = position
            listener(position)
            // Each of SPLASH, MAIN_SCREEN, DOWNLOAD_LIST_SCREEN and DOWNLOAD_BUTTON is stored as
            // false before the locale switch; a null eventLogger skips the write.
            eventLogger?.putMap(
                "adReqInfoMap", hashMapOf(
                    AdPlacement.SPLASH.name to false,
                    AdPlacement.MAIN_SCREEN.name to false,
                    AdPlacement.DOWNLOAD_LIST_SCREEN.name to false,
                    AdPlacement.DOWNLOAD_BUTTON.name to false
                )
            )
            // This uses the button listener's index-to-locale table; position 16 applies
            // Locale("no"), and positions above 23 apply nothing.
            when (selection.element) {
                0 ->  (context as MainActivity).applyLocale(Locales.English)
                1 ->  (context as MainActivity).applyLocale(Locales.Afrikaans)
                2 ->  (context as MainActivity).applyLocale(Locale("ar"))
                3 ->  (context as MainActivity).applyLocale(Locale.CHINESE)
                4 ->  (context as MainActivity).applyLocale(Locale("cs", "CZ"))
                5 ->  (context as MainActivity).applyLocale(Locales.Danish)
                6 ->  (context as MainActivity).applyLocale(Locales.Dutch)
                7 ->  (context as MainActivity).applyLocale(Locales.Filipino)
                8 ->  (context as MainActivity).applyLocale(Locales.French)
                9 ->  (context as MainActivity).applyLocale(Locales.German)
                10 -> (context as MainActivity).applyLocale(Locales.Greek)
                11 -> (context as MainActivity).applyLocale(Locales.Hindi)
                12 -> (context as MainActivity).applyLocale(Locales.Indonesian)
                13 -> (context as MainActivity).applyLocale(Locales.Italian)
                14 -> (context as MainActivity).applyLocale(Locales.Japanese)
                15 -> (context as MainActivity).applyLocale(Locales.Korean)
                16 -> (context as MainActivity).applyLocale(Locale("no"))
                17 -> (context as MainActivity).applyLocale(Locales.Polish)
                18 -> (context as MainActivity).applyLocale(Locales.Portuguese)
                19 -> (context as MainActivity).applyLocale(Locales.Russian)
                20 -> (context as MainActivity).applyLocale(Locales.Spanish)
                21 -> (context as MainActivity).applyLocale(Locales.Thai)
                22 -> (context as MainActivity).applyLocale(Locales.Turkish)
                23 -> (context as MainActivity).applyLocale(Locales.Vietnamese)
            }
            // Dismissal follows applyLocale; an empty holder skips it.
            dialogHolder.element?.dismiss()
        }
    }
}
