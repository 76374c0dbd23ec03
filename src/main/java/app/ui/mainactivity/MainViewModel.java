package app.ui.mainactivity;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import app.browser.videoinfo.VideoInfo;
import app.database.DownloadDao;
import app.database.model.DownloadItem;
import app.database.model.StatusCounts;
import app.viewmodel.MainRepository;

import f.a.h0;

import h.h.b.g_2;
import h.o.q;
import h.o.v;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlinx.coroutines.CoroutineScope;

import l.l_2;
import l.n.j.a.h_2;
import l.q.a.p_2;
import l.q.b.j_2;

import org.jsoup.nodes.Document;

public final class MainViewModel extends v {
    public boolean isBusy;
    public VideoInfo currentParsedLink;
    public Object bannerAd;
    public UnifiedNativeAd nativeAd;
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
    public String removeAdsData;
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
    public final q<Long> timerLiveData;
    public final q<UnifiedNativeAd> nativeAdLiveData;
    public q<Boolean> purchaseLiveData;
    public final q<Boolean> adDismissLiveData;
    public final q<Boolean> tutorialDone;
    public final q<Integer> browserAction;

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
        this.removeAdsData = "";
        this.errorLiveData = new q<>();
        this.loadingLiveData = new q<>();
        this.dialogLiveData = new q<>();
        Boolean bool = Boolean.FALSE;
        this.showAdLiveData = new q<>(bool);
        this.adDismissLiveData = new q<>(bool);
        this.tutorialDone = new q<>(bool);
        this.textLiveData = new q<>("");
        this.pasteLiveData = new q<>(bool);
        // An instance that is created but never stored
        new q<>(bool);
        this.permissionLiveData = new q<>(bool);
        this.networkLiveData = new q<>(bool);
        this.downloadStartedLiveData = new q<>(bool);
        this.downloadFinishedLiveData = new q<>(bool);
        this.browserVisibleLiveData = new q<>(bool);
        this.documentLiveData = new q<>();
        this.browserAction = new q<>();
        this.urlLiveData = new q<>();
        this.timerLiveData = new q<>();
        this.nativeAdLiveData = new q<>();
        this.purchaseLiveData = new q<>(bool);
    }

    @Override
    public void b() {
        Log.e("onCleared", "yes");
    }

    public final boolean isPurchased() {
        return this.repository.getFlag("is_purchased");
    }

    /**
     * Fetch Video Info from Site
     */
    public final void fetchParsedLink(String str) {
        j_2.f(str, "url");
        j.a.j.a.R(g_2.z(this), h0.b, null, new FetchParsedLinkCoroutine(this, str, null), 2, null);
    }

    public final void loadPost(String str) {
        j_2.f(str, "url");
        j.a.j.a.R(g_2.z(this), h0.b, null, new FetchBrowserLinkCoroutine(this, str, null), 2, null);
    }

    public final void processLink(String str) {
        j.a.j.a.R(g_2.z(this), h0.b, null, new FetchDashboardLinkCoroutine(this, str, null), 2, null);
    }


    public final void insertDatabaseDownloadItem(DownloadItem downloadItem) {
        j_2.f(downloadItem, "item");
        @DebugMetadata(c = "com.example.facebookvideodownloader.ui.mainactivity.MainViewModel$insertDatabaseDownloadItem$1", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
        final class InsertItemCoroutine extends h_2 implements p_2 {
            public CoroutineScope scope;

            public InsertItemCoroutine(DownloadItem downloadItem, Continuation completion) {
                super(2, completion);
            }

            @Override
            public final Continuation create(Object obj, Continuation<?> completion) {
                j_2.f(completion, "completion");
                InsertItemCoroutine insertItemCoroutine = new InsertItemCoroutine(downloadItem, completion);
                insertItemCoroutine.scope = (CoroutineScope) obj;
                return (Continuation) insertItemCoroutine;
            }

            @Override
            public final Object i(Object obj, Object obj2) {
                Unit unit = Unit.INSTANCE;
                Continuation completion = (Continuation) obj2;
                j_2.f(completion, "completion");
                completion.getContext();
                CoroutineScope coroutineScope = (CoroutineScope) obj;
                j.a.j.a.n0(unit);
                repository.downloadDao.insertItems(downloadItem);
                DownloadDao downloadDao = repository.downloadDao;
                StatusCounts[] statusCounts = new StatusCounts[1];
                StatusCounts counts = new StatusCounts();
                counts.id = 0;
                counts.fileId = downloadDao.getLastId();
                statusCounts[0] = counts;
                downloadDao.insertFileProgress(statusCounts);
                return unit;
            }

            @Override
            public final Object n(Object obj) {
                j.a.j.a.n0(obj);
                repository.downloadDao.insertItems(downloadItem);
                DownloadDao downloadDao = repository.downloadDao;
                StatusCounts[] statusCounts = new StatusCounts[1];
                StatusCounts counts = new StatusCounts();
                counts.id = 0;
                counts.fileId = downloadDao.getLastId();
                statusCounts[0] = counts;
                downloadDao.insertFileProgress(statusCounts);
                return l_2.a;
            }
        }

        j.a.j.a.R(g_2.z(this), null, null, new InsertItemCoroutine(downloadItem, null), 3, null);
    }


    public final void markTutorialSeen() {
        this.repository.setFlag(true, "is_tutorial");
        this.tutorialDone.postValue(true);
    }

    public final void markRated() {
        this.repository.tinyDb.putBoolean("isRated", true);
    }

    public final void updateDownloadItem(DownloadItem downloadItem) {
        j_2.f(downloadItem, "item");
        this.repository.downloadDao.updateItem(downloadItem);
    }
}
