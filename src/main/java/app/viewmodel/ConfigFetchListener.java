package app.viewmodel;

import android.util.Log;

import app.database.model.StoreLink;
import app.download.PrefsStore;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.google.gson.Gson;

import com.example.facebookvideodownloader.utils.RemoteAdSettings;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * Attached at the end of the fetch chain in MainRepository. It publishes store links, ad settings
 * and two flags, then sets ready.
 */
public final class ConfigFetchListener<TResult> implements OnCompleteListener<Boolean> {
    public final MainRepository viewModel;

    @Override
    public final void onComplete(Task<Boolean> task){
        RemoteAdSettings allSettings;
        FirebaseRemoteConfig remoteConfig = viewModel.remoteConfig ;
        FirebaseRemoteConfigValue configValue;
        if (remoteConfig != null) {
            configValue = remoteConfig.getValue("remote_config_release_13_04_21");
        } else {
            configValue = null;
        }

        String downloadStatusFg = remoteConfig.getString("download_status");
        String statusSaverFg = remoteConfig.getString("status_saver_fg");
        String pdfReaderFg = remoteConfig.getString("pdf_reader_fg");

        // The list is rebuilt on each callback and replaces the earlier one, so the order of adds
        // is the order consumers see.
        ArrayList links = new ArrayList();
        links.add(new StoreLink("https://play.google.com/store/apps/details?id=com.example.appone", downloadStatusFg));
        links.add(new StoreLink("https://play.google.com/store/apps/details?id=com.example.apptwo", statusSaverFg));
        links.add(new StoreLink("https://play.google.com/store/apps/details?id=com.example.appthree", pdfReaderFg));
        app.download.PrefsStore tinyDb = viewModel.tinyDb;
        String adJson = (new Gson()).toJson(links);
        // apply() writes to disk in the background, but later reads from the same prefs already
        // see the new value.
        tinyDb.prefs.edit().putString("cp_ad", adJson).apply();
        viewModel.links.postValue(links);

        Timber.d("config data is " + configValue.asString());
        // When parsing gives null, settings built from their defaults are used instead, so
        // every setter below still receives a value.
        java.lang.Object parsed = (new Gson()).fromJson(configValue.asString(), RemoteAdSettings.class);
        if ((RemoteAdSettings) parsed == null) {
        Log.e("allsetting", "is null");
        allSettings = new RemoteAdSettings();
        } else {
        allSettings = (RemoteAdSettings) parsed;
        }

        // Each holder is updated only when it is non-null; one missing holder does not stop the
        // others.
        MutableLiveData adData = viewModel.splashNativeAd;
        if (adData != null) {
            adData.postValue(allSettings.getSplash_Native());
        }

        adData = viewModel.splashIntAd;
        if (adData != null) {
            adData.postValue(allSettings.getSplash_int());
        }

        adData = viewModel.homeNativeAd;
        if (adData != null) {
            adData.postValue(allSettings.getHome_Native());
        }

        adData = viewModel.mainBannerAd;
        if (adData != null) {
            adData.postValue(allSettings.getMain_Screen_Banner());
        }

        adData = viewModel.remoteAdDetails;
        if (adData != null) {
            adData.postValue(allSettings.getDownload_Complete_Int());
        }

        // Unlike the ad settings, these two values are written to prefs rather than the view
        // model.
        tinyDb.putBoolean("cp_int", allSettings.getCpIntSetting().getShow());
        tinyDb.putBoolean("cp_native", allSettings.getCpNativeSetting().getShow());

        adData = viewModel.downloadBannerAd;
        if (adData != null) {
            adData.postValue(allSettings.getDownload_Screen_Banner());
        }

        // ready is set only after every other value above has been set.
        viewModel.ready.postValue(true);
    }

    // The link arguments are not used
    public ConfigFetchListener(MainRepository viewModel, String downloadStatusLink, String statusSaverLink, String pdfReaderLink) {
        this.viewModel = viewModel;
    }

}
