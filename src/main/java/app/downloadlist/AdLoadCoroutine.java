/*
 * Picks a random StoreLink from adList, fetches and parses the page at its link with jsoup, and
 * posts the parsed Document to the fragment's documentData. The chosen link is stored in
 * fragment.adLink before the fetch, so it stays set even if the request fails. invoke runs these
 * steps directly, and invokeSuspend runs them when the coroutine is resumed. create builds each
 * fresh instance with the same fragment and list. The fetch blocks whatever thread the coroutine
 * runs on.
 */
package app.downloadlist;

import app.database.model.StoreLink;

import kotlin.ResultKt;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import java.io.IOException;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import org.jsoup.helper.HttpConnection;
import org.jsoup.nodes.Document;

@DebugMetadata(c = "com.example.facebookvideodownloader.ui.downloadlist.DownloadListFragment$loadAd$1", f = "DownloadListFragment.kt", l = {}, m = "invokeSuspend")
public final class AdLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;

    // Must hold at least one element: an empty list gives the range 0..-1, and picking from an
    // empty range throws.
    public final  List adList;

    public final DownloadListFragment fragment;

    public AdLoadCoroutine(DownloadListFragment fragment, List adList,
            Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.adList = adList;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        AdLoadCoroutine adLoadCoroutine = new AdLoadCoroutine(fragment, adList, completion);
        adLoadCoroutine.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) adLoadCoroutine;
    }

    @Override
    public final Object invoke(Object  value, Object value2) {
        Unit unit = Unit.INSTANCE;
        Continuation completion = (Continuation) value2;
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        final DownloadListFragment fragment = this.fragment;
        final List list = adList;
        completion.getContext();
        CoroutineScope scope = (CoroutineScope) value;
        ResultKt.throwOnFailure(unit);
        // The index comes from RangesKt.random, within adList.
        fragment.adLink = (StoreLink) list.get( RangesKt.random(new IntRange(0, list.size() - 1),  Random.Default));
        String link = fragment.adLink.link;
        Document jsoupDoc;
        try {
            // Blocking GET whose response body is parsed into a Document.
            jsoupDoc = ((HttpConnection) HttpConnection.connect(link)).get();
        } catch (IOException e) {
            // Any network or HTTP error is rethrown unchecked, so documentData keeps its previous
            // value.
            throw new RuntimeException(e);
        }
        Intrinsics.checkExpressionValueIsNotNull(jsoupDoc, "Jsoup.connect(adLink.link).get()");
        // postValue may be called from any thread; observers receive the Document on the main
        // thread, and a newer post made before delivery replaces this one.
        fragment.documentData.postValue(jsoupDoc);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // A failed resumption result is rethrown before any link is chosen.
        ResultKt.throwOnFailure(value);
        // For a list of 3 the range is 0..2, so any of the three links can be picked, with a
        // different choice on each run.
        final int ra = RangesKt.random(new IntRange(0, adList.size() - 1),  Random.Default);
        fragment.adLink = (StoreLink)  adList.get(ra);
        String link = fragment.adLink.link;
        Document jsoupDoc;
        try {
            jsoupDoc = ((HttpConnection) HttpConnection.connect(link)).get();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        Intrinsics.checkExpressionValueIsNotNull(jsoupDoc, "Jsoup.connect(adLink.link).get()");
        fragment.documentData.postValue(jsoupDoc);

        return Unit.INSTANCE;
    }
}
