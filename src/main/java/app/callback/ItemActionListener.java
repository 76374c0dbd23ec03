package app.callback;

import app.database.model.DownloadItem;

/**
 * Callback for interacting with download items
 */
public interface ItemActionListener {
	void onItemClick(DownloadItem item);

	/**
	 * Only menu clicks pass a position along with the item.
	 */
	void onItemMenuClick(DownloadItem item, int pos);

	void onItemDelete(DownloadItem item);

	void onItemShare(DownloadItem item);
}
