package app.viewmodel;

import android.util.Log;

import app.database.model.StoreLink;
import app.download.PrefsStore;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import b.i.d.q.g_2;
import b.i.d.q.p.l_2;
import b.i.d.q.p.o_2;
import b.i.e.i_2;

import com.example.facebookvideodownloader.utils.RemoteAdSettings;

import h.o.q;

import java.util.ArrayList;

import l.q.b.j_2;

/**
 * Attached at the end of the fetch chain in MainRepository. It publishes store links, ad settings
 * and two flags, then sets ready.
 */
public final class ConfigFetchListener<TResult> implements OnCompleteListener<Boolean> {
    public final MainRepository viewModel;

    @Override
    public final void onComplete(Task<Boolean> task){
        j_2.f(task, "it");
        RemoteAdSettings allSettings;
        g_2 remoteConfig = viewModel.remoteConfig ;
        o_2 configValue;
        // The key is looked up in one value set, then a second, then it falls back to an empty
        // string; these three cases pass 2, 1 and 0.
        if (remoteConfig != null) {
            l_2 configValues = remoteConfig.g;
            String activeValue = l_2.a(configValues.a, "remote_config_release_13_04_21");
            if (activeValue != null) {
                configValue = new o_2(activeValue, 2);
            } else {
                String fallbackValue = l_2.a(configValues.b_4, "remote_config_release_13_04_21");
                if (fallbackValue != null) {
                    configValue = new o_2(fallbackValue, 1);
                } else {
                    l_2.b("remote_config_release_13_04_21", "FirebaseRemoteConfigValue");
                    configValue = new o_2("", 0);
                }
            }
        } else {
            configValue = null;
        }
        j_2.b(configValue, "if (BuildConfig.DEBUG) r…SETTING\n                )");

        String downloadStatusFg = remoteConfig.a("download_status");
        j_2.b(downloadStatusFg, "remoteConfig.getString(R…gUtil.DOWNLOAD_STATUS_FG)");
        String statusSaverFg = remoteConfig.a("status_saver_fg");
        j_2.b(statusSaverFg, "remoteConfig.getString(R…onfigUtil.SAVE_STATUS_FG)");
        String pdfReaderFg = remoteConfig.a("pdf_reader_fg");
        j_2.b(pdfReaderFg, "remoteConfig.getString(R…ConfigUtil.PDF_READER_FG)");

        // The list is rebuilt on each callback and replaces the earlier one, so the order of adds
        // is the order consumers see.
        ArrayList links = new ArrayList();
        links.add(new StoreLink("https://play.google.com/store/apps/details?id=com.example.appone", downloadStatusFg));
        links.add(new StoreLink("https://play.google.com/store/apps/details?id=com.example.apptwo", statusSaverFg));
        links.add(new StoreLink("https://play.google.com/store/apps/details?id=com.example.appthree", pdfReaderFg));
        app.download.PrefsStore tinyDb = viewModel.tinyDb;
        String adJson = (new i_2()).f(links);
        // apply() writes to disk in the background, but later reads from the same prefs already
        // see the new value.
        tinyDb.prefs.edit().putString("cp_ad", adJson).apply();
        viewModel.links.h(links);

        p.a.a.a("config data is " + configValue.a());
        // When parsing gives null, settings built from their defaults are used instead, so
        // every setter below still receives a value.
        java.lang.Object parsed = (new i_2()).b(configValue.a(), RemoteAdSettings.class);
        if ((RemoteAdSettings) parsed == null) {
        Log.e("allsetting", "is null");
        allSettings = new RemoteAdSettings();
        } else {
        allSettings = (RemoteAdSettings) parsed;
        }

        // Each holder is updated only when it is non-null; one missing holder does not stop the
        // others.
        q adData = viewModel.splashNativeAd;
        if (adData != null) {
            adData.h(allSettings.getSplash_Native());
        }

        adData = viewModel.splashIntAd;
        if (adData != null) {
            adData.h(allSettings.getSplash_int());
        }

        adData = viewModel.homeNativeAd;
        if (adData != null) {
            adData.h(allSettings.getHome_Native());
        }

        adData = viewModel.mainBannerAd;
        if (adData != null) {
            adData.h(allSettings.getMain_Screen_Banner());
        }

        adData = viewModel.remoteAdDetails;
        if (adData != null) {
            adData.h(allSettings.getDownload_Complete_Int());
        }

        // Unlike the ad settings, these two values are written to prefs rather than the view
        // model.
        tinyDb.putBoolean("cp_int", allSettings.getCpIntSetting().getShow());
        tinyDb.putBoolean("cp_native", allSettings.getCpNativeSetting().getShow());

        adData = viewModel.downloadBannerAd;
        if (adData != null) {
            adData.h(allSettings.getDownload_Screen_Banner());
        }

        // ready is set only after every other value above has been set.
        viewModel.ready.h(true);
    }

    // The link arguments are not used
    public ConfigFetchListener(MainRepository viewModel, String downloadStatusLink, String statusSaverLink, String pdfReaderLink) {
        this.viewModel = viewModel;
    }

}
