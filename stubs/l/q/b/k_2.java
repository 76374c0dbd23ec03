// Bridge: kotlin.jvm.internal.Lambda under its obfuscated first-commit name; hands on, no logic of its own.
package l.q.b;

import kotlin.jvm.internal.Lambda;

public abstract class k_2<R> extends Lambda<R> {
    public k_2(int arity) { super(arity); }
}
