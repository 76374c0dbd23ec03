// Bridge for timber.log.Timber: hands each call on to it (a = d).
package p.a;

import timber.log.Timber;

public final class a {
    public static void a(String message, Object... args) { Timber.d(message, args); }
}
