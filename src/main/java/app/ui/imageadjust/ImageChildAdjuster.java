/*
 * Restyles image children as a ViewGroup gains them: set as the group's hierarchy-change listener,
 * it acts on each directly added child and does nothing on removal.
 */
package app.ui.imageadjust;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class ImageChildAdjuster implements ViewGroup.OnHierarchyChangeListener {
    @Override
    public void onChildViewAdded(View parent, View child) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        Intrinsics.checkParameterIsNotNull(child, "child");
        // Only ImageViews are changed. Views already in the group before the listener was set are
        // never visited, because only additions trigger this.
        if (child instanceof ImageView) {
            ImageView ivChild = (ImageView) child;
            ivChild.setAdjustViewBounds(true);
            ivChild.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        Intrinsics.checkParameterIsNotNull(child, "child");
    }
}
