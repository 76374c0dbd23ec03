// Bridge: timber.log.Timber under its obfuscated first-commit name (a = d); hands on, no logic of its own.
package p.a;

import timber.log.Timber;

public final class a {
    public static void a(String message, Object... args) { Timber.d(message, args); }
}
