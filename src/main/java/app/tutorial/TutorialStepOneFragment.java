/*
 * Tutorial page that only inflates the shared step layout, leaving its texts and images as the
 * layout defines them; view destruction adds nothing to the base class.
 */
package app.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.downloadfacebookvideos.savefbvideos.R;

public final class TutorialStepOneFragment extends Fragment {
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.tutorial_step_one_layout, container, false);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
   }
}
