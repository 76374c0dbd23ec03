package app.ui.mainactivity;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import app.browser.videoinfo.VideoInfo;
import app.database.DownloadDao;
import app.database.model.DownloadItem;
import app.database.model.StatusCounts;
import app.viewmodel.MainRepository;

import f.a.b0;
import f.a.h0;

import h.h.b.g_2;
import h.o.q;
import h.o.v;

import l.l_2;
import l.n.d;
import l.n.j.a.e;
import l.n.j.a.h_2;
import l.q.a.p_2;
import l.q.b.j_2;

import org.jsoup.nodes.Document;

public final class MainViewModel extends v {
    public boolean isBusy;
    public VideoInfo currentParsedLink;
    public Object cachedKey;
    public Object cachedValue;
    public boolean isDownloading;
    public DownloadItem currentItem;
    public DownloadItem previousItem;
    public final MainRepository repository;
    public final q<VideoInfo> parsedLinkLiveData;
    public final q<VideoInfo> dashboardLinkLiveData;
    public final q<VideoInfo> browserLinkLiveData;
    public final q<DownloadItem> itemLiveData;
    public int selectedIndex;
    public q<Integer> countLiveData;
    public q<Boolean> progressLiveData;
    public q<Boolean> emptyLiveData;
    public q<Boolean> retryLiveData;
    public q<Integer> positionLiveData;
    public String searchQuery;
    public q<Boolean> errorLiveData;
    public q<Boolean> loadingLiveData;
    public q<Boolean> dialogLiveData;
    public q<Boolean> showAdLiveData;
    public final q<String> textLiveData;
    public final q<Boolean> pasteLiveData;
    public final q<Boolean> permissionLiveData;
    public final q<Boolean> networkLiveData;
    public final q<Boolean> downloadStartedLiveData;
    public final q<Boolean> downloadFinishedLiveData;
    public final q<Boolean> browserVisibleLiveData;
    public final q<Document> documentLiveData;
    public final q<String> urlLiveData;
    public final q<Long> fileSizeLiveData;
    public final q<UnifiedNativeAd> nativeAdLiveData;
    public q<Boolean> purchaseLiveData;

    public MainViewModel(MainRepository mainRepository, Context context) {
        j_2.f(mainRepository, "repository");
        j_2.f(context, "context");
        this.repository = mainRepository;
        this.parsedLinkLiveData = new q<>();
        this.dashboardLinkLiveData = new q<>();
        this.browserLinkLiveData = new q<>();
        this.itemLiveData = new q<>();
        this.selectedIndex = -1;
        this.countLiveData = new q<>();
        this.progressLiveData = new q<>();
        this.emptyLiveData = new q<>();
        this.retryLiveData = new q<>();
        this.positionLiveData = new q<>();
        this.searchQuery = "";
        this.errorLiveData = new q<>();
        this.loadingLiveData = new q<>();
        this.dialogLiveData = new q<>();
        Boolean bool = Boolean.FALSE;
        this.showAdLiveData = new q<>(bool);
        // Instances that are created but never stored
        new q<>(bool);
        new q<>(bool);
        this.textLiveData = new q<>("");
        this.pasteLiveData = new q<>(bool);
        new q<>(bool);
        this.permissionLiveData = new q<>(bool);
        this.networkLiveData = new q<>(bool);
        this.downloadStartedLiveData = new q<>(bool);
        this.downloadFinishedLiveData = new q<>(bool);
        this.browserVisibleLiveData = new q<>(bool);
        this.documentLiveData = new q<>();
        new q<>();
        this.urlLiveData = new q<>();
        this.fileSizeLiveData = new q<>();
        this.nativeAdLiveData = new q<>();
        this.purchaseLiveData = new q<>(bool);
    }

    @Override
    public void b() {
        Log.e("onCleared", "yes");
    }

    public final boolean c() {
        this.repository.getFlag("is_purchased");
        return true;
    }

    /**
     * Fetch Video Info from Site
     */
    public final void d(String str) {
        j_2.f(str, "url");
        j.a.j.a.R(g_2.z(this), h0.b, null, new FetchParsedLinkCoroutine(this, str, null), 2, null);
    }

    public final void e(String str) {
        j_2.f(str, "url");
        j.a.j.a.R(g_2.z(this), h0.b, null, new FetchBrowserLinkCoroutine(this, str, null), 2, null);
    }


    public final void f(DownloadItem downloadItem) {
        j_2.f(downloadItem, "item");
        @e(c = "com.example.facebookvideodownloader.ui.mainactivity.MainViewModel$insertDatabaseDownloadItem$1", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
        final class InsertItemCoroutine extends h_2 implements p_2 {
            public b0 scope;

            public InsertItemCoroutine(DownloadItem downloadItem, d completion) {
                super(2, completion);
            }

            @Override
            public final d<l_2> a(Object obj, d<?> completion) {
                j_2.f(completion, "completion");
                InsertItemCoroutine insertItemCoroutine = new InsertItemCoroutine(downloadItem, completion);
                insertItemCoroutine.scope = (b0) obj;
                return (d) insertItemCoroutine;
            }

            @Override
            public final Object i(Object obj, Object obj2) {
                l_2 unit = l_2.a;
                d completion = (d) obj2;
                j_2.f(completion, "completion");
                completion.c();
                b0 coroutineScope = (b0) obj;
                j.a.j.a.n0(unit);
                repository.downloadDao.insertItem(downloadItem);
                DownloadDao downloadDao = repository.downloadDao;
                StatusCounts[] statusCounts = new StatusCounts[1];
                StatusCounts counts = new StatusCounts();
                counts.id = 0;
                counts.count = downloadDao.countItems();
                statusCounts[0] = counts;
                downloadDao.insertFileProgress(statusCounts);
                return unit;
            }

            @Override
            public final Object n(Object obj) {
                j.a.j.a.n0(obj);
                repository.downloadDao.insertItem(downloadItem);
                DownloadDao downloadDao = repository.downloadDao;
                StatusCounts[] statusCounts = new StatusCounts[1];
                StatusCounts counts = new StatusCounts();
                counts.id = 0;
                counts.count = downloadDao.countItems();
                statusCounts[0] = counts;
                downloadDao.insertFileProgress(statusCounts);
                return l_2.a;
            }
        }

        j.a.j.a.R(g_2.z(this), null, null, new InsertItemCoroutine(downloadItem, null), 3, null);
    }


    public final void g() {
        this.repository.setFlag(true, "is_tutorial");
    }

    public final void h() {
        this.repository.tinyDb.putBoolean("isRated", true);
    }

    public final void i(DownloadItem downloadItem) {
        j_2.f(downloadItem, "item");
        this.repository.downloadDao.updateItem(downloadItem);
    }
}
