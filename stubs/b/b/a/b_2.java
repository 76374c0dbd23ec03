// Replacement for zeugmasolutions locale-helper-android 1.x (not served here): LocaleAwareApplication (b.b.a.b_2 in
// the first commit), an Application whose contexts follow the chosen locale.
package b.b.a;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public class b_2 extends Application {

    private final g_2 localeAppDelegate = new g_2();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(localeAppDelegate.attachBaseContext(base));
    }

    @Override
    public Context getApplicationContext() {
        return d.a(super.getApplicationContext());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        localeAppDelegate.onConfigurationChanged(this);
    }
}
