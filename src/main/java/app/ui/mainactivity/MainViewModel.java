/*
 * Holds the main screen's state as LiveData fields and starts the background work that fills them.
 * Three entry points take a url and launch a coroutine on the IO dispatcher that calls
 * AppUtils.extractVideoInfo. Each path ends in its own LiveData, so observers of one see only that
 * path's results. Database writes go through repository.downloadDao. Every coroutine launched here
 * lives in viewModelScope and is tied to this view model's lifetime.
 */
package app.ui.mainactivity;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import app.browser.videoinfo.VideoInfo;
import app.database.DownloadDao;
import app.database.model.DownloadItem;
import app.database.model.StatusCounts;
import app.viewmodel.MainRepository;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.jsoup.nodes.Document;

public final class MainViewModel extends ViewModel {
    public boolean isBusy;
    public VideoInfo currentParsedLink;
    public Object bannerAd;
    public UnifiedNativeAd nativeAd;
    public boolean isDownloading;
    public DownloadItem currentItem;
    public DownloadItem previousItem;
    public final MainRepository repository;
    /**
     * These three LiveData are filled by fetchParsedLink, processLink and loadPost respectively,
     * always through postValue from the callback chain.
     */
    public final MutableLiveData<VideoInfo> parsedLinkLiveData;
    public final MutableLiveData<VideoInfo> dashboardLinkLiveData;
    public final MutableLiveData<VideoInfo> browserLinkLiveData;
    public final MutableLiveData<DownloadItem> itemLiveData;
    public int selectedIndex;
    public MutableLiveData<Integer> countLiveData;
    public MutableLiveData<Boolean> progressLiveData;
    public MutableLiveData<Boolean> emptyLiveData;
    public MutableLiveData<Boolean> retryLiveData;
    public MutableLiveData<Integer> positionLiveData;
    public String removeAdsData;
    public MutableLiveData<Boolean> errorLiveData;
    public MutableLiveData<Boolean> loadingLiveData;
    private MutableLiveData<Boolean> bottomSheetVisible;
    public MutableLiveData<Boolean> showAdLiveData;
    public final MutableLiveData<String> textLiveData;
    public final MutableLiveData<Boolean> pasteLiveData;
    public final MutableLiveData<Boolean> permissionLiveData;
    public final MutableLiveData<Boolean> networkLiveData;
    public final MutableLiveData<Boolean> downloadStartedLiveData;
    public final MutableLiveData<Boolean> downloadFinishedLiveData;
    public final MutableLiveData<Boolean> browserVisibleLiveData;
    public final MutableLiveData<Document> adDocument;
    public final MutableLiveData<String> urlLiveData;
    public final MutableLiveData<Long> timerLiveData;
    public final MutableLiveData<UnifiedNativeAd> nativeAdLiveData;
    public MutableLiveData<Boolean> purchaseLiveData;
    public final MutableLiveData<Boolean> adDismissLiveData;
    public final MutableLiveData<Boolean> tutorialDone;
    public final MutableLiveData<Integer> browserAction;

    /**
     * LiveData built with FALSE or an empty string hold that value before anything posts, so a new
     * observer receives it at once. Those built empty deliver nothing until their first post.
     */
    public MainViewModel(MainRepository mainRepository, Context context) {
        Intrinsics.checkParameterIsNotNull(mainRepository, "repository");
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.repository = mainRepository;
        this.parsedLinkLiveData = new MutableLiveData<>();
        this.dashboardLinkLiveData = new MutableLiveData<>();
        this.browserLinkLiveData = new MutableLiveData<>();
        this.itemLiveData = new MutableLiveData<>();
        this.selectedIndex = -1;
        this.countLiveData = new MutableLiveData<>();
        this.progressLiveData = new MutableLiveData<>();
        this.emptyLiveData = new MutableLiveData<>();
        this.retryLiveData = new MutableLiveData<>();
        this.positionLiveData = new MutableLiveData<>();
        this.removeAdsData = "";
        this.errorLiveData = new MutableLiveData<>();
        this.loadingLiveData = new MutableLiveData<>();
        this.bottomSheetVisible = new MutableLiveData<>();
        Boolean bool = Boolean.FALSE;
        this.showAdLiveData = new MutableLiveData<>(bool);
        this.adDismissLiveData = new MutableLiveData<>(bool);
        this.tutorialDone = new MutableLiveData<>(bool);
        this.textLiveData = new MutableLiveData<>("");
        this.pasteLiveData = new MutableLiveData<>(bool);
        // An instance that is created but never stored
        new MutableLiveData<>(bool);
        this.permissionLiveData = new MutableLiveData<>(bool);
        this.networkLiveData = new MutableLiveData<>(bool);
        this.downloadStartedLiveData = new MutableLiveData<>(bool);
        this.downloadFinishedLiveData = new MutableLiveData<>(bool);
        this.browserVisibleLiveData = new MutableLiveData<>(bool);
        this.adDocument = new MutableLiveData<>();
        this.browserAction = new MutableLiveData<>();
        this.urlLiveData = new MutableLiveData<>();
        this.timerLiveData = new MutableLiveData<>();
        this.nativeAdLiveData = new MutableLiveData<>();
        this.purchaseLiveData = new MutableLiveData<>(bool);
    }

    /**
     * Only logs. Coroutines in viewModelScope that have not started yet are cancelled with the
     * scope, but a body that is already running has no suspension point at which to stop.
     */
    @Override
    public void onCleared() {
        Log.e("onCleared", "yes");
    }

    /**
     * The download sheet's visibility, read by the dashboard and the download tab.
     */
    public final MutableLiveData<Boolean> getBottomSheetVisible() {
        return this.bottomSheetVisible;
    }

    /**
     * Nothing is cached here; every call asks the repository for the "is_purchased" flag.
     */
    public final boolean isPurchased() {
        return this.repository.getBoolean("is_purchased");
    }

    /**
     * Fetch Video Info from Site
     */
    public final void fetchParsedLink(String str) {
        Intrinsics.checkParameterIsNotNull(str, "url");
        // Returns at once. The VideoInfo arrives later on parsedLinkLiveData, posted by
        // ParsedLinkCallback from whichever thread extractVideoInfo invokes it on.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new FetchParsedLinkCoroutine(this, str, null));
    }

    /**
     * Like fetchParsedLink, but the result passes through BrowserLinkCallback and
     * BrowserLinkEmitCoroutine and lands on browserLinkLiveData.
     */
    public final void loadPost(String str) {
        Intrinsics.checkParameterIsNotNull(str, "url");
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new FetchBrowserLinkCoroutine(this, str, null));
    }

    /**
     * Feeds dashboardLinkLiveData. Unlike the other two entry points, it does not null-check the
     * url before launching.
     */
    public final void processLink(String str) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new FetchDashboardLinkCoroutine(this, str, null));
    }


    /**
     * Inserts the item, then inserts one StatusCounts row whose fileId comes from
     * downloadDao.getLastId. Both steps run in one coroutine body, in that order.
     */
    public final void insertDatabaseDownloadItem(DownloadItem downloadItem) {
        Intrinsics.checkParameterIsNotNull(downloadItem, "item");
        @DebugMetadata(c = "com.example.facebookvideodownloader.ui.mainactivity.MainViewModel$insertDatabaseDownloadItem$1", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
        final class InsertItemCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
            public CoroutineScope scope;

            public InsertItemCoroutine(DownloadItem downloadItem, Continuation completion) {
                super(2, completion);
            }

            @Override
            public final Continuation create(Object obj, Continuation<?> completion) {
                Intrinsics.checkParameterIsNotNull(completion, "completion");
                InsertItemCoroutine insertItemCoroutine = new InsertItemCoroutine(downloadItem, completion);
                insertItemCoroutine.scope = (CoroutineScope) obj;
                return insertItemCoroutine;
            }

            // Performs the same two inserts directly, without building a copy through create.
            @Override
            public final Object invoke(Object obj, Object obj2) {
                Unit unit = Unit.INSTANCE;
                Continuation completion = (Continuation) obj2;
                Intrinsics.checkParameterIsNotNull(completion, "completion");
                completion.getContext();
                CoroutineScope coroutineScope = (CoroutineScope) obj;
                ResultKt.throwOnFailure(unit);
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
            public final Object invokeSuspend(Object obj) {
                ResultKt.throwOnFailure(obj);
                // getLastId is read only after insertItems, so any id it reports already takes the
                // new row into account.
                repository.downloadDao.insertItems(downloadItem);
                DownloadDao downloadDao = repository.downloadDao;
                StatusCounts[] statusCounts = new StatusCounts[1];
                StatusCounts counts = new StatusCounts();
                counts.id = 0;
                counts.fileId = downloadDao.getLastId();
                statusCounts[0] = counts;
                downloadDao.insertFileProgress(statusCounts);
                return Unit.INSTANCE;
            }
        }

        // EmptyCoroutineContext adds no dispatcher, so this runs on viewModelScope's own
        // Main.immediate dispatcher. The DAO calls therefore execute on the main thread, unlike
        // the link fetches, which use IO.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InsertItemCoroutine(downloadItem, null));
    }


    /**
     * The flag is stored before the post, so an observer reacting to tutorialDone already finds
     * "is_tutorial" saved.
     */
    public final void markTutorialSeen() {
        this.repository.setFlag(true, "is_tutorial");
        this.tutorialDone.postValue(true);
    }

    /**
     * Writes the "isRated" key straight to tinyDb instead of going through repository.setFlag.
     */
    public final void markRated() {
        this.repository.tinyDb.putBoolean("isRated", true);
    }

    /**
     * Calls the DAO synchronously on the caller's thread. No coroutine is launched, so the caller
     * decides which thread does the write.
     */
    public final void updateDownloadItem(DownloadItem downloadItem) {
        Intrinsics.checkParameterIsNotNull(downloadItem, "item");
        this.repository.downloadDao.updateItem(downloadItem);
    }
}
