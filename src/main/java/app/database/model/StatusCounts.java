package app.database.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One FileProgress row: its own id, a status and the id of the download it belongs to.
 */
@Entity(tableName = "FileProgress")
public final class StatusCounts {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public int status;
    public int fileId;
}
