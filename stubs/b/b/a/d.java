// Replacement for zeugmasolutions locale-helper-android 1.x (not served here): LocaleHelper (b.b.a.d in the first
// commit, a = onAttach) keeps the chosen locale in SharedPreferences and gives contexts whose resources (and layout direction) follow it.
package b.b.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.text.TextUtils;

import androidx.core.os.ConfigurationCompat;

import java.util.Locale;

public final class d {

    private static final String PREFS_NAME = "locale_helper";
    private static final String KEY_LANGUAGE_TAG = "selected_language_tag";

    private d() {
    }

    /** The context with the chosen locale applied; unchanged when it already shows that locale. */
    public static Context a(Context context) {
        return wrap(context, getLocale(context));
    }

    public static Context setLocale(Context context, Locale locale) {
        prefs(context).edit().putString(KEY_LANGUAGE_TAG, locale.toLanguageTag()).apply();
        return wrap(context, locale);
    }

    /** The chosen locale, or the context's own while none was chosen. */
    public static Locale getLocale(Context context) {
        String tag = prefs(context).getString(KEY_LANGUAGE_TAG, null);
        if (tag != null) {
            return Locale.forLanguageTag(tag);
        }
        return ConfigurationCompat.getLocales(context.getResources().getConfiguration()).get(0);
    }

    public static Configuration withLocale(Configuration base, Locale locale) {
        Configuration config = new Configuration(base);
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        return config;
    }

    private static Context wrap(Context context, Locale locale) {
        Configuration current = context.getResources().getConfiguration();
        if (locale.equals(ConfigurationCompat.getLocales(current).get(0))
                && current.getLayoutDirection() == TextUtils.getLayoutDirectionFromLocale(locale)) {
            return context;
        }
        Locale.setDefault(locale);
        return context.createConfigurationContext(withLocale(current, locale));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
