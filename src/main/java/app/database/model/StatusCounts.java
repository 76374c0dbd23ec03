package app.database.model;

/**
 * One FileProgress row: its own id, a status and the id of the download it belongs to.
 */
public final class StatusCounts {
    public int id;
    public int status;
    public int fileId;
}
