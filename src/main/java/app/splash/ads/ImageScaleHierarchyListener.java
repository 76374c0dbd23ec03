/*
 * Watches children added to the ad's media frame and makes each ImageView child fill the frame.
 * Other views and removals are ignored.
 */
package app.splash.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

/* Makes images added to the media view fill it. */
public final class ImageScaleHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    @Override
    public void onChildViewAdded(View parent, View child) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        Intrinsics.checkParameterIsNotNull(child, "child");
        if (child instanceof ImageView) {
            ImageView imageView = (ImageView) child;
            // adjustViewBounds lets the view size itself to the drawable's aspect ratio, and
            // CENTER_CROP scales the image to cover the frame, cropping any overflow.
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        Intrinsics.checkParameterIsNotNull(child, "child");
    }
}
