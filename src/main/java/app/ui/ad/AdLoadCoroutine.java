/*
 * Runs as a coroutine body that picks a random store link from a list, records it on the download
 * fragment, fetches and parses the linked page with jsoup, and posts the parsed document to the
 * fragment's pageDocument. Fetch failures propagate as the original IOException.
 */
package app.ui.ad;

import app.database.model.StoreLink;

import kotlinx.coroutines.CoroutineScope;

import java.io.IOException;
import java.util.List;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.random.Random;

import org.jsoup.helper.HttpConnection;
import org.jsoup.nodes.Document;

@DebugMetadata(
   c = "com.example.facebookvideodownloader.ui.download.DownloadFragment$loadAd$1",
   f = "DownloadFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class AdLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   // Set only by create; invoke leaves it unset.
   public CoroutineScope scope;
   public final DownloadFragment fragment;
   public final List adList;

   public AdLoadCoroutine(DownloadFragment fragment, List adList, Continuation completion) {
      super(2, completion);
      this.fragment = fragment;
      this.adList = adList;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      AdLoadCoroutine coroutine = new AdLoadCoroutine(this.fragment, this.adList, completion);
      coroutine.scope = (CoroutineScope)value;
      return (Continuation<Unit>)(Continuation)coroutine;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      // Builds a fresh coroutine for this call and runs its body at once with Unit as the result.
      return (new AdLoadCoroutine(this.fragment, this.adList, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      // Picks one of the ad links at random
      int index = RangesKt.random(new IntRange(0, this.adList.size() - 1), Random.Default);
      // The range is 0 to size - 1; with three links, index is 0, 1 or 2. An empty list gives the
      // empty range 0..-1, for which random throws.
      this.fragment.adLink = (StoreLink)this.adList.get(index);
      Document doc;
      try {
         // A blocking network request, so the body has to run off the Android main thread.
         doc = HttpConnection.connect(this.fragment.adLink.link).get();
      } catch (IOException e) {
         throw rethrow(e);
      }
      this.fragment.pageDocument.postValue(doc);
      return Unit.INSTANCE;
   }

   // Lets a checked exception pass through unchanged, as it does from Kotlin code
   @SuppressWarnings("unchecked")
   private static <E extends Throwable> RuntimeException rethrow(Throwable error) throws E {
      throw (E)error;
   }
}
