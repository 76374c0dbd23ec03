package app.database.model;

/**
 * Immutable pairing of a store link with its fgLink value.
 */
public final class StoreLink {
    public final String link;
    public final String fgLink;

    public StoreLink(String link, String fgLink) {
        this.link = link;
        this.fgLink = fgLink;
    }
}
