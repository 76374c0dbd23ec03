// Replacement for zeugmasolutions locale-helper-android 1.x (not served here): the Application's side.
package com.zeugmasolutions.localehelper;

import android.content.Context;
import android.content.res.Resources;

public class LocaleHelperApplicationDelegate {

    public Context attachBaseContext(Context base) {
        return LocaleHelper.onAttach(base);
    }

    /** A system configuration change resets the resources' locale: put the chosen one back. */
    @SuppressWarnings("deprecation")
    public void onConfigurationChanged(Context context) {
        Resources resources = context.getResources();
        resources.updateConfiguration(
                LocaleHelper.withLocale(resources.getConfiguration(), LocaleHelper.getLocale(context)),
                resources.getDisplayMetrics());
    }
}
