// Replacement for zeugmasolutions locale-helper-android 1.x (not served here): an AppCompatActivity shown
// in the chosen locale; updateLocale stores a new one and recreates the activity.
package com.zeugmasolutions.localehelper;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public class LocaleAwareCompatActivity extends AppCompatActivity {

    private final LocaleHelperActivityDelegate localeDelegate = new LocaleHelperActivityDelegateImpl();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(localeDelegate.attachBaseContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        localeDelegate.onCreate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        localeDelegate.onResumed(this);
    }

    public void updateLocale(Locale locale) {
        localeDelegate.setLocale(this, locale);
    }
}
