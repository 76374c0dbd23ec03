/*
 * Shows the fourth tutorial step by filling the shared step layout with its own header text, step
 * image, two-part step text and tutorial picture. Views are looked up through a per-fragment cache
 * that onViewCreated fills and onDestroyView empties.
 */
package app.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.downloadfacebookvideos.savefbvideos.R;

import java.util.HashMap;

public final class TutorialStepFourFragment extends Fragment {
   /**
    * Maps view ids to views found in the current view; created on first lookup.
    */
   public HashMap viewCache;

   /**
    * Returns null while getView() is null. A missing id stores null, so the next call looks it up
    * again.
    */
   public View findCachedViewById(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View cachedView = (View)this.viewCache.get(id);
      View foundView = cachedView;
      if (cachedView == null) {
         View rootView = this.getView();
         if (rootView == null) {
            return null;
         }

         foundView = rootView.findViewById(id);
         this.viewCache.put(id, foundView);
      }

      return foundView;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.tutorial_step_one_layout, container, false);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Cached views belong to the destroyed view, so they are dropped and a recreated view is
      // searched afresh.
      if (this.viewCache != null) {
         this.viewCache.clear();
      }
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      TextView textView = (TextView)this.findCachedViewById(R.id.upperText1);
      if (textView != null) {
         textView.setText(this.getString(R.string.text_download_with_url));
      }

      ImageView stepImage = (ImageView)this.findCachedViewById(R.id.step11);
      if (stepImage != null) {
         stepImage.setImageResource(R.drawable.step4_img);
      }

      textView = (TextView)this.findCachedViewById(R.id.step1_text);
      if (textView != null) {
         // Puts the two parts on separate lines.
         textView.setText(this.getString(R.string.text_step_four_partone) + "\n" + this.getString(R.string.text_step_four_parttwo));
      }

      ImageView tutorialImage = (ImageView)this.findCachedViewById(R.id.tutorial_imageview);
      if (tutorialImage != null) {
         tutorialImage.setImageResource(R.drawable.tutorial_pic_4);
      }

   }
}
