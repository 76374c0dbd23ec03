// Bridge: kotlin.jvm.internal.Intrinsics under its first-commit name l.q.b.j_2.
package l.q.b;

import kotlin.jvm.internal.Intrinsics;

public final class j_2 {
    public static boolean a(Object first, Object second) { return Intrinsics.areEqual(first, second); }
    public static void b(Object value, String expression) { Intrinsics.checkExpressionValueIsNotNull(value, expression); }
    public static void f(Object value, String paramName) { Intrinsics.checkParameterIsNotNull(value, paramName); }
    public static void j() { Intrinsics.throwNpe(); }
}
