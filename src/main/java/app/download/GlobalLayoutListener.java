/*
 * Runs an action on the next global layout of a view and then unregisters itself, so the action
 * normally runs once, after layout.
 */
package app.download;

import android.view.View;
import android.view.ViewTreeObserver;

public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Runnable action;
    public final View view;

    public GlobalLayoutListener(Runnable runnable, View view2) {
        this.action = runnable;
        this.view = view2;
    }

    @Override
    public void onGlobalLayout() {
        try {
            // If the action or the removal throws, the catch runs the action a second time, and
            // the listener is not removed.
            this.action.run();
            this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } catch (Exception unused) {
            this.action.run();
        }
    }
}
