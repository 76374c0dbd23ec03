/*
 * Runs a coroutine body that picks one of the fragment's ad items at random, fetches its link with
 * Jsoup and publishes the parsed page. create() builds a fresh instance bound to the same
 * fragment. invoke() and invokeSuspend() each run that same body directly, without suspending. The
 * body writes adItem and adDocument on the fragment and posts the document to the view model's
 * adDocument LiveData. Any exception is printed, and the body then returns Unit.
 */
package app.player.ad;

import app.database.model.StoreLink;

import com.example.facebookvideodownloader.ui.videoplayer.VideoPlayerFragment;

import java.util.Collection;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import kotlinx.coroutines.CoroutineScope;

import org.jsoup.Connection;
import org.jsoup.helper.HttpConnection;

/**
 * Picks a random ad item of the fragment, loads its page and hands the document to the view model.
 */
@DebugMetadata(c = "com.example.facebookvideodownloader.ui.videoplayer.VideoPlayerFragment$loadCustomInterstitialAd$1", f = "VideoPlayerFragment.kt", l = {}, m = "invokeSuspend")
public final class LoadInterstitialAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by create() from the value it receives.
    public CoroutineScope scope;
    public final VideoPlayerFragment fragment;

    // The 2 is the arity passed to SuspendLambda, matching the two arguments of invoke().
    public LoadInterstitialAdCoroutine(VideoPlayerFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    // Throws if completion is null; the new instance shares this one's fragment.
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        LoadInterstitialAdCoroutine coroutine = new LoadInterstitialAdCoroutine(fragment, completion);
        coroutine.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    // Runs the body inline rather than through create() and invokeSuspend(), and the cast value is
    // never stored in the scope field.
    @Override
    public final Object invoke(Object value, Object completionArg) {
        Unit unit = Unit.INSTANCE;
        Continuation completion = (Continuation) completionArg;
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        VideoPlayerFragment fragment = this.fragment;
        completion.getContext();
        CoroutineScope scope = (CoroutineScope) value;
        // Unit is never a failure result, so this check cannot throw here.
        ResultKt.throwOnFailure(unit);
        // IntRange(0, 2) is inclusive, so index is 0, 1 or 2. With fewer than three ad items, an
        // index past the end makes get() throw, and the catch prints it and returns without
        // loading a page.
        int index = RangesKt.random(new IntRange(0, 2), Random.Default);
        StringBuilder builder = new StringBuilder();
        Connection connection;
        try {
            Collection<?> adItems = fragment.adItems;
            if (adItems == null || adItems.isEmpty()) {
                return unit;
            }
            fragment.adItem = fragment.adItems.get(index);
            StoreLink adItem = fragment.adItem;
            connection = HttpConnection.connect(adItem != null ? adItem.link : null);
        } catch (Exception e) {
            e.printStackTrace();
            builder.append("Error : ").append(e.getMessage()).append("\n");
            return unit;
        }
        HttpConnection httpConnection = (HttpConnection) connection;
        try {
            fragment.adDocument = httpConnection.get();
            fragment.getViewModel().adDocument.postValue(fragment.adDocument);
        } catch (Exception e) {
            e.printStackTrace();
            builder.append("Error : ").append(e.getMessage()).append("\n");
        }
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any ad work starts.
        ResultKt.throwOnFailure(result);
        int index = RangesKt.random(new IntRange(0, 2), Random.Default);
        StringBuilder builder = new StringBuilder();
        VideoPlayerFragment fragment;
        Connection connection;
        try {
            Collection<?> adItems = this.fragment.adItems;
            // A null or empty list returns early, leaving adItem and adDocument as they were.
            if (adItems == null || adItems.isEmpty()) {
                return Unit.INSTANCE;
            }
            this.fragment.adItem = this.fragment.adItems.get(index);
            fragment = this.fragment;
            StoreLink adItem = fragment.adItem;
            // connect() only prepares the request; no network traffic happens until get().
            connection = HttpConnection.connect(adItem != null ? adItem.link : null);
        } catch (Exception e) {
            e.printStackTrace();
            builder.append("Error : ").append(e.getMessage()).append("\n");
            return Unit.INSTANCE;
        }
        HttpConnection httpConnection = (HttpConnection) connection;
        try {
            // adDocument is assigned first, so the view model receives the same document the
            // fragment keeps; if get() throws, neither is updated.
            fragment.adDocument = httpConnection.get();
            this.fragment.getViewModel().adDocument.postValue(this.fragment.adDocument);
        } catch (Exception e) {
            // adItem was already replaced above, so after a failed fetch it points at the new item
            // while adDocument still holds the previous page.
            e.printStackTrace();
            builder.append("Error : ").append(e.getMessage()).append("\n");
        }
        return Unit.INSTANCE;
    }
}
