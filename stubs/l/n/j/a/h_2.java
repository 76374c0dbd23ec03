// Bridge: kotlin.coroutines.jvm.internal.SuspendLambda under its first-commit name l.n.j.a.h_2 (n = invokeSuspend).
package l.n.j.a;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class h_2 extends SuspendLambda {
    public h_2(int arity, Continuation<Object> completion) { super(arity, completion); }
    public abstract Object n(Object result);
    @Override public final Object invokeSuspend(Object result) { return n(result); }
}
