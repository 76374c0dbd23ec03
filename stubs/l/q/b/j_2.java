// Bridge for kotlin.jvm.internal.Intrinsics: hands each call on to it.
package l.q.b;

import kotlin.jvm.internal.Intrinsics;

public final class j_2 {
    public static boolean a(Object first, Object second) { return Intrinsics.areEqual(first, second); }

    public static void b(Object value, String expression) { Intrinsics.checkExpressionValueIsNotNull(value, expression); }

    public static void d(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }

    public static void e(Object value, String paramName) { Intrinsics.checkNotNullParameter(value, paramName); }

    public static void f(Object value, String paramName) { Intrinsics.checkParameterIsNotNull(value, paramName); }

    public static void j() { Intrinsics.throwNpe(); }
}
