/*
 * Callback that receives the position of a page when it becomes selected.
 */
package app.callback;

public interface PageSelectedListener {
	void onPageSelected(int pos);
}
