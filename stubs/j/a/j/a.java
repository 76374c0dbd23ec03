// Bridge: kotlinx.coroutines.BuildersKt.launch$default (R: mask bit 1 leaves the context, bit 2 the start at its default), kotlin.ResultKt.throwOnFailure (n0) and kotlin.ranges.RangesKt.random (c0) under the first commit's obfuscated facade name; hands on, no logic of its own.
package j.a.j;

import kotlin.ResultKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class a {
    public static Job R(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask, Object unused) { return BuildersKt.launch(scope, (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context, (mask & 2) != 0 ? CoroutineStart.DEFAULT : start, block); }
    public static void n0(Object result) { ResultKt.throwOnFailure(result); }
    public static int c0(IntRange range, Random random) { return RangesKt.random(range, random); }
}
