/*
 * Shows the second tutorial step in the shared step layout, setting the header and step texts from
 * string resources and choosing the step image and tutorial picture. Each view is found through an
 * id cache kept for the life of the fragment's view.
 */
package app.tutorial;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.downloadfacebookvideos.savefbvideos.R;

import java.util.HashMap;

public final class TutorialStepTwoFragment extends Fragment {
   /**
    * Id-to-view cache, created lazily and cleared in onDestroyView so views from an old hierarchy
    * are not returned after the view is rebuilt.
    */
   public HashMap viewCache;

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
      // Uses the same layout as the other steps; onViewCreated fills in this step's content.
      return inflater.inflate(R.layout.tutorial_step_one_layout, container, false);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      if (this.viewCache != null) {
         this.viewCache.clear();
      }
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      TextView textView = (TextView)this.findCachedViewById(R.id.upperText1);
      if (textView != null) {
         Context context = this.getContext();
         String text;
         // A null context leaves the header empty instead of failing.
         if (context != null) {
            text = context.getString(R.string.select_video_to);
         } else {
            text = null;
         }

         textView.setText(text);
      }

      // Each view is optional: a layout without one of these ids is simply left unchanged.
      ImageView stepImage = (ImageView)this.findCachedViewById(R.id.step11);
      if (stepImage != null) {
         stepImage.setImageResource(R.drawable.step2_img);
      }

      textView = (TextView)this.findCachedViewById(R.id.step1_text);
      if (textView != null) {
         Context context = this.getContext();
         textView.setText(context != null ? context.getString(R.string.click_the_video) : null);
      }

      ImageView tutorialImage = (ImageView)this.findCachedViewById(R.id.tutorial_imageview);
      if (tutorialImage != null) {
         tutorialImage.setImageResource(R.drawable.tutorial_pic_2);
      }

   }
}
