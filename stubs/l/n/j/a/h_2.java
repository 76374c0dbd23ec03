// Bridge: kotlin.coroutines.jvm.internal.SuspendLambda under its obfuscated first-commit name (n = invokeSuspend); hands on, no logic of its own.
package l.n.j.a;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class h_2 extends SuspendLambda {
    public h_2(int arity, Continuation<Object> completion) { super(arity, completion); }
    @Override protected Object invokeSuspend(Object result) { return n(result); }
    public abstract Object n(Object result);
}
