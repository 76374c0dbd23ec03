package app.download

import android.app.Dialog
import android.view.View
import com.example.facebookvideodownloader.ui.mainactivity.MainActivity
import app.locale.core.AppLocales
import java.util.Locale
import kotlin.jvm.internal.Ref

class LanguageButtonClickListener constructor(
    private val labels: Array<String>,
    private val selection: Ref.IntRef,
    private val listener: (Int) -> Unit,
    private val dialogHolder: Ref.ObjectRef<Dialog>
) : View.OnClickListener {


    override fun onClick(v: View) {
        // The selection must be a valid index into labels. Otherwise this throws before the
        // callback or locale change runs.
        val language = labels[selection.element]
        // The callback runs before the locale is applied.
        listener(selection.element)
        // This table must match the one in LanguageItemClickListener so both paths give the same
        // locale for an index. The view's context must be a MainActivity.
        when (selection.element) {
            0 ->  (v.context as MainActivity).applyLocale(AppLocales.locale0)
            1 ->  (v.context as MainActivity).applyLocale(AppLocales.locale1)
            2 ->  (v.context as MainActivity).applyLocale(Locale("ar"))
            3 ->  (v.context as MainActivity).applyLocale(Locale.CHINESE)
            4 ->  (v.context as MainActivity).applyLocale(Locale("cs", "CZ"))
            5 ->  (v.context as MainActivity).applyLocale(AppLocales.locale5)
            6 ->  (v.context as MainActivity).applyLocale(AppLocales.locale6)
            7 ->  (v.context as MainActivity).applyLocale(AppLocales.locale7)
            8 ->  (v.context as MainActivity).applyLocale(AppLocales.locale8)
            9 ->  (v.context as MainActivity).applyLocale(AppLocales.locale9)
            10 -> (v.context as MainActivity).applyLocale(AppLocales.locale10)
            11 -> (v.context as MainActivity).applyLocale(AppLocales.locale11)
            12 -> (v.context as MainActivity).applyLocale(AppLocales.locale12)
            13 -> (v.context as MainActivity).applyLocale(AppLocales.locale13)
            14 -> (v.context as MainActivity).applyLocale(AppLocales.locale14)
            15 -> (v.context as MainActivity).applyLocale(AppLocales.locale15)
            16 -> (v.context as MainActivity).applyLocale(Locale("no"))
            17 -> (v.context as MainActivity).applyLocale(AppLocales.locale17)
            18 -> (v.context as MainActivity).applyLocale(AppLocales.locale18)
            19 -> (v.context as MainActivity).applyLocale(AppLocales.locale19)
            20 -> (v.context as MainActivity).applyLocale(AppLocales.locale20)
            21 -> (v.context as MainActivity).applyLocale(AppLocales.locale21)
            22 -> (v.context as MainActivity).applyLocale(AppLocales.locale22)
            23 -> (v.context as MainActivity).applyLocale(AppLocales.locale23)
        }
        // Dismisses only when a dialog is held.
        dialogHolder.element?.dismiss()
    }
}
