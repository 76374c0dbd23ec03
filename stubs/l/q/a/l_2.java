// Bridge: kotlin.jvm.functions.Function1 under its obfuscated first-commit name (j = invoke); hands on, no logic of its own.
package l.q.a;

import kotlin.jvm.functions.Function1;

public interface l_2<P1, R> extends Function1<P1, R> {
    R j(P1 p1);
    @Override default R invoke(P1 p1) { return j(p1); }
}
