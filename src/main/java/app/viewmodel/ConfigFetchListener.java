/*
 * Runs when the remote config fetch task completes and turns the current config into state held by
 * MainRepository. It resolves the ad-settings key by hand: the activated value first, then the
 * default written by RemoteConfigDefinition, then an empty value. Three flag strings are paired
 * with fixed links, saved as JSON under cp_ad and posted as a list. The settings JSON is parsed
 * with Gson, its parts are posted to LiveData fields and two booleans go to preferences, with
 * ready posted last.
 */
package app.viewmodel;

import android.util.Log;

import app.database.model.StoreLink;
import app.download.PrefsStore;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.google.firebase.remoteconfig.internal.FirebaseRemoteConfigValueImpl;
import com.google.gson.Gson;

import com.example.facebookvideodownloader.utils.RemoteAdSettings;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

/**
 * Attached at the end of the fetch chain in MainRepository. It publishes store links, ad settings
 * and two flags, then sets ready.
 */
public final class ConfigFetchListener<TResult> implements OnCompleteListener<Boolean> {
    /**
     * Repository whose LiveData fields, preferences store and remote config this listener reads
     * and writes.
     */
    public final MainRepository viewModel;

    @Override
    public final void onComplete(Task<Boolean> task){
        // Beyond this check the task is never inspected, so a failed fetch still publishes
        // whatever the caches hold.
        Intrinsics.checkParameterIsNotNull(task, "it");
        RemoteAdSettings allSettings;
        FirebaseRemoteConfig remoteConfig = viewModel.remoteConfig ;
        FirebaseRemoteConfigValueImpl configValue;
        if (remoteConfig != null) {
            ConfigGetParameterHandler getHandler = remoteConfig.getHandler;
            // The second FirebaseRemoteConfigValueImpl argument records the value source: 2 for an
            // activated value, 1 for a default, 0 for the static empty value.
            String activeValue = ConfigGetParameterHandler.getStringFromCache(getHandler.activatedConfigsCache, "remote_config_release_13_04_21");
            if (activeValue != null) {
                configValue = new FirebaseRemoteConfigValueImpl(activeValue, 2);
            } else {
                String fallbackValue = ConfigGetParameterHandler.getStringFromCache(getHandler.defaultConfigsCache, "remote_config_release_13_04_21");
                if (fallbackValue != null) {
                    configValue = new FirebaseRemoteConfigValueImpl(fallbackValue, 1);
                } else {
                    ConfigGetParameterHandler.logParameterValueDoesNotExist("remote_config_release_13_04_21", "FirebaseRemoteConfigValue");
                    // With the key in neither cache the value is the empty string, which Gson
                    // parses to null, so the default settings below are used.
                    configValue = new FirebaseRemoteConfigValueImpl("", 0);
                }
            }
        } else {
            configValue = null;
        }
        Intrinsics.checkExpressionValueIsNotNull(configValue, "if (BuildConfig.DEBUG) r…SETTING\n                )");

        // getString returns the activated value, else the default, else an empty string for each
        // flag key.
        String downloadStatusFg = remoteConfig.getString("download_status");
        Intrinsics.checkExpressionValueIsNotNull(downloadStatusFg, "remoteConfig.getString(R…gUtil.DOWNLOAD_STATUS_FG)");
        String statusSaverFg = remoteConfig.getString("status_saver_fg");
        Intrinsics.checkExpressionValueIsNotNull(statusSaverFg, "remoteConfig.getString(R…onfigUtil.SAVE_STATUS_FG)");
        String pdfReaderFg = remoteConfig.getString("pdf_reader_fg");
        Intrinsics.checkExpressionValueIsNotNull(pdfReaderFg, "remoteConfig.getString(R…ConfigUtil.PDF_READER_FG)");

        ArrayList links = new ArrayList();
        links.add(new StoreLink("https://play.google.com/store/apps/details?id=com.example.appone", downloadStatusFg));
        links.add(new StoreLink("https://play.google.com/store/apps/details?id=com.example.apptwo", statusSaverFg));
        links.add(new StoreLink("https://play.google.com/store/apps/details?id=com.example.appthree", pdfReaderFg));
        app.download.PrefsStore tinyDb = viewModel.tinyDb;
        // The list is serialized with Gson and saved with apply, which writes to disk
        // asynchronously; the same list object is then posted to observers.
        String adJson = (new Gson()).toJson(links);
        tinyDb.prefs.edit().putString("cp_ad", adJson).apply();
        viewModel.links.postValue(links);

        Timber.d("config data is " + configValue.asString());
        // When parsing gives null, settings built from their defaults are used instead, so
        // every setter below still receives a value.
        java.lang.Object parsed = (new Gson()).fromJson(configValue.asString(), RemoteAdSettings.class);
        // Malformed JSON makes fromJson throw rather than return null, so only empty input or a
        // JSON null reaches this branch.
        if ((RemoteAdSettings) parsed == null) {
        Log.e("allsetting", "is null");
        allSettings = new RemoteAdSettings();
        } else {
        allSettings = (RemoteAdSettings) parsed;
        }

        MutableLiveData adData = viewModel.splashNativeAd;
        // postValue delivers on the main thread, so this callback may run on any thread; each
        // LiveData is checked for null first.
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

        // These two flags go to preferences, not LiveData; getCpIntSetting and getCpNativeSetting
        // must return non-null objects or these lines throw.
        tinyDb.putBoolean("cp_int", allSettings.getCpIntSetting().getShow());
        tinyDb.putBoolean("cp_native", allSettings.getCpNativeSetting().getShow());

        adData = viewModel.downloadBannerAd;
        if (adData != null) {
            adData.postValue(allSettings.getDownload_Screen_Banner());
        }

        // Posted last, after the links, every ad setting and both preference writes.
        viewModel.ready.postValue(true);
    }

    // The link arguments are not used
    public ConfigFetchListener(MainRepository viewModel, String downloadStatusLink, String statusSaverLink, String pdfReaderLink) {
        this.viewModel = viewModel;
    }

}
