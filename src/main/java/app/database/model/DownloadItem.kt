package app.database.model

/**
 * One row of DatabaseDownloadItem. status: 0 queued, 1 finished, 2 paused, 3 downloading.
 * The constructor order is the one CursorItemMapper and DownloadDao_Impl read the columns in.
 */
data class DownloadItem(
    @JvmField var id: Int,
    @JvmField var link: String?,
    @JvmField var filePath: String?,
    @JvmField var imageUrl: String?,
    @JvmField var thumbNailUrl: String?,
    @JvmField var ext: String?,
    @JvmField var filename: String?,
    @JvmField var author: String?,
    @JvmField var time: Long,
    @JvmField var date: String?,
    @JvmField var status: Int,
    @JvmField var downloadId: Long,
    @JvmField var total: Long,
    @JvmField var progress: Long,
    @JvmField var workId: String,
    @JvmField var postLink: String?
)
