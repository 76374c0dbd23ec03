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

import f.a.v1.c;

import h.o.q;
import h.s.e0;
import h.s.f0;
import h.s.g0;
import h.s.h0;
import h.s.t;
import h.s.v0;

import java.util.List;

import l.q.b.j_2;

/**
 * Holds prefs, the download DAO and remote config. It exposes ad settings, store links and a paged
 * download list, and construction starts a remote config fetch.
 */
public final class MainViewModel {
    public final PrefsStore tinyDb;
    public DownloadDao roomDao;
    public final g_2 remoteConfig;

    public final boolean getFlag(String key) {
        j_2.f(key, "key");
        // A key that was never stored reads as false.
        return this.tinyDb.prefs.getBoolean(key, false);
    }

    public final void setFlag(boolean flag, String key) {
        j_2.f(key, "key");
        tinyDb.putFlag(key, flag);
    }

    public final q<RemoteAdDetails> splashNativeAd;
    public final q<RemoteAdDetails> homeNativeAd;
    public final q<RemoteAdDetails> splashIntAd;
    public final q<RemoteAdDetails> mainBannerAd;
    public final q<RemoteAdDetails> downloadCompleteAd;
    public final q<List<StoreLink>> links;
    public final q<RemoteAdDetails> downloadBannerAd;
    public q<Boolean> ready;
    public final c<h0<DownloadItem>> pagedItems;

    public MainViewModel(PrefsStore tinyDB, DownloadDao roomDao, Context context, g_2 remoteConfig) {
        j_2.f(tinyDB, "tinyDB");
        j_2.f(roomDao, "roomDao");
        j_2.f(context, "context");
        j_2.f(remoteConfig, "remoteConfig");
        this.tinyDb = tinyDB;
        this.roomDao = roomDao;
        this.remoteConfig = remoteConfig;
        this.splashNativeAd = new q();
        this.homeNativeAd = new q();
        this.splashIntAd = new q();
        this.mainBannerAd = new q();
        this.downloadCompleteAd = new q();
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
        configSettings.e.b().g(configSettings.c, new b.i.d.q.p.g_2(configSettings, cacheExpirationInSeconds)).m(d.a).n(remoteConfig.b_4, new b.i.d.q.b_2(remoteConfig)).b(new ConfigFetchListener<>(this, "https://play.google.com/store/apps/details?id=com.example.appone", "https://play.google.com/store/apps/details?id=com.example.apptwo", "https://play.google.com/store/apps/details?id=com.example.appthree"));
        g0 pagingConfig = new g0(10, 0, false, 0, 100, 0, 42);
        MainViewModel.PagingSourceFactory pagingSourceFactory = new MainViewModel.PagingSourceFactory();
        int defaultMask = 2 & 2;
        j_2.e(pagingConfig, "config");
        j_2.e(pagingSourceFactory, "pagingSourceFactory");
        this.pagedItems = (c) new t<>((Object) pagingSourceFactory instanceof v0 ? new e0(pagingSourceFactory) : new f0(pagingSourceFactory, null), null, pagingConfig).c;
    }

    private final class PagingSourceFactory extends l.q.b.k_2 implements l.q.a.a {
        PagingSourceFactory() {
            super(0);
        }

        /**
         * Called for each new paging source; roomDao is read at call time, so replacing it affects
         * only sources created afterwards.
         */
        @Override
        public Object d() {
            DownloadDao dao = MainViewModel.this.roomDao;
            if (dao == null) {
                j_2.j();
                throw null;
            }
            return dao.getDownloadsPagingSource();
        }
    }

}
