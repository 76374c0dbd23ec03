// Replacement for zeugmasolutions locale-helper-android 1.x (not served here): applies the chosen locale
// to an activity and recreates it when the choice changes.
package com.zeugmasolutions.localehelper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import b.b.a.d;

import java.util.Locale;

public class LocaleHelperActivityDelegateImpl implements LocaleHelperActivityDelegate {

    private Locale locale;

    @Override
    public Context attachBaseContext(Context newBase) {
        return d.a(newBase);
    }

    @Override
    public void onCreate(Activity activity) {
        locale = d.getLocale(activity);
        activity.getWindow().getDecorView().setLayoutDirection(TextUtils.getLayoutDirectionFromLocale(locale));
    }

    /** Another activity may have chosen a locale meanwhile. */
    @Override
    public void onResumed(Activity activity) {
        if (locale != null && !locale.equals(d.getLocale(activity))) {
            activity.recreate();
        }
    }

    @Override
    public void setLocale(Activity activity, Locale newLocale) {
        d.setLocale(activity, newLocale);
        activity.recreate();
    }
}
