// Bridge: kotlin.jvm.internal.Intrinsics under its obfuscated first-commit name; hands on, no logic of its own.
package l.q.b;

import kotlin.jvm.internal.Intrinsics;

public final class j_2 {
    public static void f(Object value, String paramName) { Intrinsics.checkParameterIsNotNull(value, paramName); }
}
