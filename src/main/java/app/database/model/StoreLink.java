/*
 * Immutable pair of a link and its fgLink string; the constructor rejects a null for either,
 * throwing before any field is set.
 */
package app.database.model;

import kotlin.jvm.internal.Intrinsics;

public final class StoreLink {
    public final String link;
    public final String fgLink;

    public StoreLink(String link, String fgLink) {
        Intrinsics.checkParameterIsNotNull(link, "link");
        Intrinsics.checkParameterIsNotNull(fgLink, "fgLink");
        this.link = link;
        this.fgLink = fgLink;
    }
}
