// Replacement for zeugmasolutions locale-helper-android 1.x (not served here): LocaleHelperApplicationDelegate
// (b.b.a.g_2 in the first commit), the Application's side.
package b.b.a;

import android.content.Context;
import android.content.res.Resources;

public class g_2 {

    public Context attachBaseContext(Context base) {
        return d.a(base);
    }

    /** A system configuration change resets the resources' locale: put the chosen one back. */
    @SuppressWarnings("deprecation")
    public void onConfigurationChanged(Context context) {
        Resources resources = context.getResources();
        resources.updateConfiguration(
                d.withLocale(resources.getConfiguration(), d.getLocale(context)),
                resources.getDisplayMetrics());
    }
}
