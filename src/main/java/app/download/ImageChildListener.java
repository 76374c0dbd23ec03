/*
 * Watches the children of a ViewGroup (NativeAdLoader attaches it to the ad's media frame). Each
 * ImageView added to it keeps its aspect ratio and fills the frame by center cropping; other
 * children and removals are left untouched.
 */
package app.download;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class ImageChildListener implements ViewGroup.OnHierarchyChangeListener {
    @Override
    public void onChildViewRemoved(View view, View view2) {
        Intrinsics.checkParameterIsNotNull(view, "parent");
        Intrinsics.checkParameterIsNotNull(view2, "child");
    }

    @Override
    public void onChildViewAdded(View view, View view2) {
        Intrinsics.checkParameterIsNotNull(view, "parent");
        Intrinsics.checkParameterIsNotNull(view2, "child");
        if (view2 instanceof ImageView) {
            ImageView imageView = (ImageView) view2;
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }
}
