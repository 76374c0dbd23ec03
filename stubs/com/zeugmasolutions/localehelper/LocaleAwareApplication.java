// Replacement for zeugmasolutions locale-helper-android 1.x (not served here): an Application whose
// contexts follow the chosen locale.
package com.zeugmasolutions.localehelper;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public class LocaleAwareApplication extends Application {

    private final LocaleHelperApplicationDelegate localeAppDelegate = new LocaleHelperApplicationDelegate();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(localeAppDelegate.attachBaseContext(base));
    }

    @Override
    public Context getApplicationContext() {
        return LocaleHelper.onAttach(super.getApplicationContext());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        localeAppDelegate.onConfigurationChanged(this);
    }
}
