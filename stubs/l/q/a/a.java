// Bridge: kotlin.jvm.functions.Function0 under its obfuscated first-commit name (d = invoke); hands on, no logic of its own.
package l.q.a;

import kotlin.jvm.functions.Function0;

public interface a extends Function0<Object> {
    Object d();
    @Override default Object invoke() { return d(); }
}
