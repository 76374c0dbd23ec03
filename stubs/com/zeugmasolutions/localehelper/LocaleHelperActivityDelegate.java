// Replacement for zeugmasolutions locale-helper-android 1.x (not served here): an activity's side.
package com.zeugmasolutions.localehelper;

import android.app.Activity;
import android.content.Context;

import java.util.Locale;

public interface LocaleHelperActivityDelegate {
    Context attachBaseContext(Context newBase);

    void onCreate(Activity activity);

    void onResumed(Activity activity);

    void setLocale(Activity activity, Locale newLocale);
}
