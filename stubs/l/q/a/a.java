// Bridge: kotlin.jvm.functions.Function0 under its first-commit name l.q.a.a (d = invoke).
package l.q.a;

import kotlin.jvm.functions.Function0;

public interface a extends Function0<Object> {
    Object d();
    @Override default Object invoke() { return d(); }
}
