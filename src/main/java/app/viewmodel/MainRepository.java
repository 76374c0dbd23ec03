package app.viewmodel;

import android.content.Context;

import app.database.DownloadDao;
import app.database.model.DownloadItem;
import app.database.model.StoreLink;
import app.download.PrefsStore;

import b.i.d.q.d;
import b.i.d.q.g_2;
import b.i.d.q.p.k_2;

import com.example.facebookvideodownloader.utils.RemoteAdDetails;

import kotlinx.coroutines.flow.Flow;

import h.o.q;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingSource;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import l.q.b.j_2;

/**
 * Holds prefs, the download DAO and remote config. It exposes ad settings, store links and a paged
 * download list, and construction starts a remote config fetch.
 */
public final class MainRepository {
    public final PrefsStore tinyDb;
    public DownloadDao downloadDao;
    public final g_2 remoteConfig;

    public final boolean getBoolean(String key) {
        j_2.f(key, "key");
        // A key that was never stored reads as false.
        return this.tinyDb.prefs.getBoolean(key, false);
    }

    public final void setFlag(boolean flag, String key) {
        j_2.f(key, "key");
        tinyDb.putBoolean(key, flag);
    }

    public final q<RemoteAdDetails> splashNativeAd;
    public final q<RemoteAdDetails> homeNativeAd;
    public final q<RemoteAdDetails> splashIntAd;
    public final q<RemoteAdDetails> mainBannerAd;
    public final q<RemoteAdDetails> remoteAdDetails;
    public final q<List<StoreLink>> links;
    public final q<RemoteAdDetails> downloadBannerAd;
    public q<Boolean> ready;
    public final Flow<PagingData<DownloadItem>> pagedDownloads;

    public MainRepository(PrefsStore tinyDB, DownloadDao roomDao, Context context, g_2 remoteConfig) {
        j_2.f(tinyDB, "tinyDB");
        j_2.f(roomDao, "roomDao");
        j_2.f(context, "context");
        j_2.f(remoteConfig, "remoteConfig");
        this.tinyDb = tinyDB;
        this.downloadDao = roomDao;
        this.remoteConfig = remoteConfig;
        this.splashNativeAd = new q();
        this.homeNativeAd = new q();
        this.splashIntAd = new q();
        this.mainBannerAd = new q();
        this.remoteAdDetails = new q();
        new q();
        new q();
        this.links = new q();
        this.downloadBannerAd = new q();
        // Starts false; ConfigFetchListener sets it to true once the fetch chain completes.
        this.ready = new q(false);

        // Fetch and activate remote config, then apply the ad settings
        k_2 configSettings = remoteConfig.f;
        // Uses the stored minimum fetch interval, or k_2.i when none has been saved.
        long cacheExpirationInSeconds = configSettings.g.a.getLong("minimum_fetch_interval_in_seconds", k_2.i);
        configSettings.e.b().continueWithTask(configSettings.c, new b.i.d.q.p.g_2(configSettings, cacheExpirationInSeconds)).onSuccessTask(d.a).onSuccessTask(remoteConfig.b_4, new b.i.d.q.b_2(remoteConfig)).addOnCompleteListener(new ConfigFetchListener<>(this, "https://play.google.com/store/apps/details?id=com.example.appone", "https://play.google.com/store/apps/details?id=com.example.apptwo", "https://play.google.com/store/apps/details?id=com.example.appthree"));
        // Pages of 10 rows, prefetch 10, first load 30, no placeholders, at most 100 rows held.
        PagingConfig pagingConfig = new PagingConfig(10, 10, false, 30, 100);
        MainRepository.PagingSourceFactory pagingSourceFactory = new MainRepository.PagingSourceFactory();
        j_2.e(pagingConfig, "config");
        j_2.e(pagingSourceFactory, "pagingSourceFactory");
        this.pagedDownloads = new Pager<>(pagingConfig, null, pagingSourceFactory).getFlow();
    }

    private final class PagingSourceFactory extends Lambda<PagingSource<Integer, DownloadItem>> implements Function0<PagingSource<Integer, DownloadItem>> {
        PagingSourceFactory() {
            super(0);
        }

        /**
         * Called for each new paging source; downloadDao is read at call time, so replacing it affects
         * only sources created afterwards.
         */
        @Override
        public PagingSource<Integer, DownloadItem> invoke() {
            DownloadDao dao = MainRepository.this.downloadDao;
            if (dao == null) {
                j_2.j();
                throw null;
            }
            return dao.pagedDownloads();
        }
    }

}
