// Bridge: timber.log.Timber under its first-commit name p.a.a (a = d).
package p.a;

import timber.log.Timber;

public final class a {
    public static void a(String message, Object... args) { Timber.d(message, args); }
}
