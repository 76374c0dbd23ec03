// Stand-in for Firebase Remote Config (b.i.d.q.e in the first commit; this app's Firebase project cannot be
// had here): the work of setConfigSettingsAsync, storing the settings in the fetch metadata.
package b.i.d.q;

import java.util.concurrent.Callable;

public class e implements Callable<Void> {

    private final g_2 remoteConfig;

    private final l_2 settings;

    public e(g_2 remoteConfig, l_2 settings) {
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Void call() {
        remoteConfig.f.g.setConfigSettings(settings);
        return null;
    }
}
