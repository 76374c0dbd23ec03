/*
 * Makes each ImageView added to the view group it listens to keep its aspect ratio and fill its
 * area by center cropping; other children and removals are left unchanged.
 */
package app.downloaddialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class ImageChildHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
  @Override
  public void onChildViewAdded(View parent, View child) {
    if (child instanceof ImageView) {
      ImageView childView = (ImageView) child;
      childView.setAdjustViewBounds(true);
      childView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
  }

  @Override
  public void onChildViewRemoved(View parent, View child) {
    // No implementation
  }
}
