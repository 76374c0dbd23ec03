/*
 * Starts remote config work in its constructor and gives the view model prefs flags, ad and
 * store-link live data, and a paged list of downloads. The constructor runs the fetch chain by
 * hand on the config's own handler. It reads the cached fetch, fetches only when that fetch is
 * older than the minimum interval, activates on success, and always ends in ConfigFetchListener,
 * which receives three store addresses. ready reports that end. The paged list asks downloadDao
 * for a new source each time paging needs one.
 */
package app.viewmodel;

import android.content.Context;

import app.database.DownloadDao;
import app.database.model.DownloadItem;
import app.database.model.StoreLink;
import app.download.PrefsStore;

import com.google.firebase.remoteconfig.ActivateContinuation;
import com.google.firebase.remoteconfig.DropFetchResponseContinuation;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.FetchIfCacheExpiredContinuation;

import com.example.facebookvideodownloader.utils.RemoteAdDetails;

import kotlinx.coroutines.flow.Flow;

import androidx.lifecycle.MutableLiveData;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingSource;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds prefs, the download DAO and remote config. It exposes ad settings, store links and a paged
 * download list, and construction starts a remote config fetch.
 */
public final class MainRepository {
    /**
     * getBoolean reads its prefs directly, while setFlag writes through putBoolean.
     */
    public final PrefsStore tinyDb;
    /**
     * Not final, and PagingSourceFactory reads it only when a source is needed.
     */
    public DownloadDao downloadDao;
    public final FirebaseRemoteConfig remoteConfig;

    public final boolean getBoolean(String key) {
        // A null key throws here, before prefs are read; setFlag checks the same way.
        Intrinsics.checkParameterIsNotNull(key, "key");
        // A key that was never stored reads as false.
        return this.tinyDb.prefs.getBoolean(key, false);
    }

    public final void setFlag(boolean flag, String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        tinyDb.putBoolean(key, flag);
    }

    /**
     * Each of these starts with no value, so observers get nothing until a value is set.
     */
    public final MutableLiveData<RemoteAdDetails> splashNativeAd;
    public final MutableLiveData<RemoteAdDetails> homeNativeAd;
    public final MutableLiveData<RemoteAdDetails> splashIntAd;
    public final MutableLiveData<RemoteAdDetails> mainBannerAd;
    public final MutableLiveData<RemoteAdDetails> remoteAdDetails;
    /**
     * VideoPlayerFragment takes its current value as adItems; it is null until set.
     */
    public final MutableLiveData<List<StoreLink>> links;
    public final MutableLiveData<RemoteAdDetails> downloadBannerAd;
    /**
     * The only live data field that is not final.
     */
    public MutableLiveData<Boolean> ready;
    public final Flow<PagingData<DownloadItem>> pagedDownloads;

    public MainRepository(PrefsStore tinyDB, DownloadDao roomDao, Context context, FirebaseRemoteConfig remoteConfig) {
        Intrinsics.checkParameterIsNotNull(tinyDB, "tinyDB");
        Intrinsics.checkParameterIsNotNull(roomDao, "roomDao");
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(remoteConfig, "remoteConfig");
        this.tinyDb = tinyDB;
        this.downloadDao = roomDao;
        this.remoteConfig = remoteConfig;
        this.splashNativeAd = new MutableLiveData();
        this.homeNativeAd = new MutableLiveData();
        this.splashIntAd = new MutableLiveData();
        this.mainBannerAd = new MutableLiveData();
        this.remoteAdDetails = new MutableLiveData();
        new MutableLiveData();
        new MutableLiveData();
        this.links = new MutableLiveData();
        this.downloadBannerAd = new MutableLiveData();
        // Starts false; ConfigFetchListener sets it to true once the fetch chain completes.
        this.ready = new MutableLiveData(false);

        // Fetch and activate remote config, then apply the ad settings
        ConfigFetchHandler fetchHandler = remoteConfig.fetchHandler;
        // Uses the stored minimum fetch interval, or ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS when none has been saved.
        long cacheExpirationInSeconds = fetchHandler.metadataClient.preferences.getLong("minimum_fetch_interval_in_seconds", ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS);
        // onSuccessTask steps run only if the step before succeeded, so a failed fetch skips
        // activation, while addOnCompleteListener fires on success and failure alike. The expiry
        // check runs on the fetch handler's executor and activation runs on the config's executor.
        fetchHandler.fetchedConfigsCache.get().continueWithTask(fetchHandler.executor, new FetchIfCacheExpiredContinuation(fetchHandler, cacheExpirationInSeconds)).onSuccessTask(DropFetchResponseContinuation.INSTANCE).onSuccessTask(remoteConfig.executor, new ActivateContinuation(remoteConfig)).addOnCompleteListener(new ConfigFetchListener<>(this, "https://play.google.com/store/apps/details?id=com.example.appone", "https://play.google.com/store/apps/details?id=com.example.apptwo", "https://play.google.com/store/apps/details?id=com.example.appthree"));
        // Pages of 10 rows, prefetch 10, first load 30, no placeholders, at most 100 rows held.
        PagingConfig pagingConfig = new PagingConfig(10, 10, false, 30, 100);
        MainRepository.PagingSourceFactory pagingSourceFactory = new MainRepository.PagingSourceFactory();
        Intrinsics.checkNotNullParameter(pagingConfig, "config");
        Intrinsics.checkNotNullParameter(pagingSourceFactory, "pagingSourceFactory");
        // The null initial key lets each source choose where its first load starts; the flow pages
        // only while it is collected.
        this.pagedDownloads = new Pager<>(pagingConfig, null, pagingSourceFactory).getFlow();
    }

    /**
     * Written as a Lambda and Function0 so it can be passed as the pager's source factory; as an
     * inner class it reads the repository's field.
     */
    private final class PagingSourceFactory extends Lambda<PagingSource<Integer, DownloadItem>> implements Function0<PagingSource<Integer, DownloadItem>> {
        PagingSourceFactory() {
            // Arity 0, since invoke takes no arguments.
            super(0);
        }

        /**
         * Called for each new paging source; downloadDao is read at call time, so replacing it affects
         * only sources created afterwards.
         */
        @Override
        public PagingSource<Integer, DownloadItem> invoke() {
            DownloadDao dao = MainRepository.this.downloadDao;
            // A null downloadDao makes invoke throw instead of returning a source.
            if (dao == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            return dao.pagedDownloads();
        }
    }

}
