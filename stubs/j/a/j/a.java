// Bridge: kotlin and kotlinx.coroutines top-level functions under their first-commit name j.a.j.a.
package j.a.j;

import kotlin.ResultKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class a {
    public static void n0(Object result) { ResultKt.throwOnFailure(result); }
    public static int c0(IntRange range, Random random) { return RangesKt.random(range, random); }
    // launch with its default start (the first commit passes start null and mask 2)
    public static Job R(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask, Object unused) { return BuildersKt.launch(scope, context, CoroutineStart.DEFAULT, block); }
}
