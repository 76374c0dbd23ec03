package app.database.model;

import l.q.b.j_2;

/**
 * Immutable pairing of a store link with its fgLink value.
 */
public final class StoreLink {
    public final String link;
    public final String fgLink;

    public StoreLink(String link, String fgLink) {
        j_2.f(link, "link");
        j_2.f(fgLink, "fgLink");
        this.link = link;
        this.fgLink = fgLink;
    }
}
