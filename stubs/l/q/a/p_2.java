// Bridge: kotlin.jvm.functions.Function2 under its obfuscated first-commit name (i = invoke), typed <Object, Object, Object> as SuspendLambda is a Function<Object>, so the coroutines implement it raw; hands on, no logic of its own.
package l.q.a;

import kotlin.jvm.functions.Function2;

public interface p_2 extends Function2<Object, Object, Object> {
    Object i(Object p1, Object p2);
    @Override default Object invoke(Object p1, Object p2) { return i(p1, p2); }
}
