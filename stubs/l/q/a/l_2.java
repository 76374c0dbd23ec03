// Bridge: kotlin.jvm.functions.Function1 under its first-commit name l.q.a.l_2 (j = invoke).
package l.q.a;

import kotlin.jvm.functions.Function1;

public interface l_2 extends Function1<Object, Object> {
    Object j(Object value);
    @Override default Object invoke(Object value) { return j(value); }
}
