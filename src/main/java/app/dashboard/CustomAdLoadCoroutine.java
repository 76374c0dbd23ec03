/*
 * Runs as a Kotlin suspend lambda that picks one of the dashboard's ad links at random, fetches
 * that page with Jsoup and posts the parsed document to the main view model. create binds a fresh
 * instance to the given scope, and invoke chains create and invokeSuspend. invokeSuspend does all
 * the work in one pass with no suspension point. The chosen link is kept in the fragment's adLink
 * field, matching the posted document.
 */
package app.dashboard;

import com.example.facebookvideodownloader.ui.dashboard.DashboardFragment;

import app.database.model.StoreLink;

import kotlinx.coroutines.CoroutineScope;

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

import java.io.IOException;

import org.jsoup.helper.HttpConnection;
import org.jsoup.nodes.Document;

@DebugMetadata(c = "com.example.facebookvideodownloader.ui.dashboard.DashboardFragment$loadCustomInterstitialAd$1", f = "DashboardFragment.kt", l = {}, m = "invokeSuspend")
public final class CustomAdLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    // Set by create from the scope it is given; invokeSuspend does not read it.
    public CoroutineScope scope;
    public final DashboardFragment fragment;

    public CustomAdLoadCoroutine(DashboardFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> completion) {

        Intrinsics.checkParameterIsNotNull(completion, "completion");
        CustomAdLoadCoroutine customAdLoadCoroutine = new CustomAdLoadCoroutine(fragment, completion);
        customAdLoadCoroutine.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) customAdLoadCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        Intrinsics.checkParameterIsNotNull(obj2, "completion");
        // Each call builds a new instance instead of reusing this one, then runs it with Unit as
        // the resume value.
        return ((CustomAdLoadCoroutine) create(obj, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result, before any link is chosen.
        ResultKt.throwOnFailure(obj);

        // Picks a random entry of the ad link list (index 0 when it is empty) and loads the page of that ad link
        int index = RangesKt.random(new IntRange(0, Math.max(fragment.adLinks.size() - 1, 0)), Random.Default);
        if (fragment.adLinks != null && !fragment.adLinks.isEmpty()) {
            fragment.adLink = fragment.adLinks.get(index);
            StoreLink storeLink = fragment.adLink;
            Document document;
            try {
                // The fetch blocks the calling thread until the page is downloaded and parsed.
                document = HttpConnection.connect(storeLink != null ? storeLink.link : null).get();
            } catch (IOException e) {
                // A failed fetch publishes nothing, as an exception in the scope would.
                return Unit.INSTANCE;
            }
            Intrinsics.checkExpressionValueIsNotNull(document, "Jsoup.connect(adLink?.link).get()");
            fragment.getMainViewModel().adDocument.postValue(document);
        }
        return Unit.INSTANCE;
    }
}
