package app.database.model;

/**
 * Mutable holder of three counts; each starts at zero.
 */
public final class StatusCounts {
    public int total;
    public int completed;
    public int failed;
}
