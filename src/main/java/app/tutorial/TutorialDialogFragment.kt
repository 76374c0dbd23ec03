/*
 * Shows a full-screen, non-cancelable tutorial dialog whose pages come from DashboardStateAdapter
 * in a ViewPager2 with swiping turned off, so only the next and skip buttons move between pages. A
 * local counter in onViewCreated tracks the page the next button last moved to. The skip button
 * steps back a page or, on the first page, ends the tutorial. Page changes relabel the skip button
 * and move the page indicator. On dismissal, onDismiss marks the tutorial as seen on the shared
 * view model and resets the activity's fullscreen window flags.
 */
package app.tutorial

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import app.dashboard.DashboardStateAdapter
import app.ui.mainactivity.MainViewModel
import com.downloadfacebookvideos.savefbvideos.R
import com.rd.PageIndicatorView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class TutorialDialogFragment : DialogFragment() {

    // Shared with the hosting activity
    private val viewModel: MainViewModel by sharedViewModel()


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // context!! throws if the fragment is not attached yet; the theme gives a full-screen
        // window with no title bar.
        val dialog = Dialog(context!!, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog.window?.setBackgroundDrawable(
            resources.getDrawable(R.drawable.tutorial_backgroud)
        )

        // Back presses and outside taps cannot close the dialog, so the tutorial ends only through
        // its buttons.
        dialog.setCancelable(false)
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)


        dialog.window?.statusBarColor = resources.getColor(R.color.tutorial_color)

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.tutorial_fragment_layout, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Committing with state loss allowed avoids an exception when shown after the host has saved
     * its state; any other failure is printed and the dialog is simply not added.
     */
    override fun show(fragment: FragmentManager, tag: String?) {
        try {
            val ft: FragmentTransaction = fragment.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After these three calls, the activity window has both FLAG_FORCE_NOT_FULLSCREEN and
        // FLAG_FULLSCREEN set until onDismiss clears FLAG_FULLSCREEN again.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        val adapter = DashboardStateAdapter(this)
        getView()?.findViewById<ViewPager2>(R.id.tutorial_viewpager)
            ?.setAdapter(adapter)

        // With swiping disabled, the current item changes only from the button handlers below,
        // which keeps counter in step with the visible page.
        getView()?.findViewById<ViewPager2>(R.id.tutorial_viewpager)
            ?.setUserInputEnabled(false)
        getView()?.findViewById<ViewPager2>(R.id.tutorial_viewpager)?.registerOnPageChangeCallback(object: OnPageChangeCallback(){
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Any page after the first labels the skip button as previous, and page 0 labels it
            // skip again.
            override fun onPageSelected(p0: Int) {

                Log.e("page_positions","::"+p0)
                if(p0>0){
                    getView()?.findViewById<Button>(R.id.skip)?.setText(getString(R.string.text_previous))


                }else if(p0==3){
                    getView()?.findViewById<TextView>(R.id.next_tutorial_text)?.setText(getString(R.string.text_done))
                }else{

                    if (p0 == 0) {
                        getView()?.findViewById<Button>(R.id.skip)?.setText(getString(R.string.text_skip))
            }}

                // Keeps the dot indicator on the same index as the selected page.
                getView()?.findViewById<PageIndicatorView>(R.id.pageIndicatorView)?.setSelected(p0)
            }

        })

           // Page index last requested by the next button; it starts at 0 to match the first page
           // and is shared by both click listeners.
           var counter:Int=0

        getView()?.findViewById<ConstraintLayout>(R.id.next_tutorial)?.setOnClickListener {
            Log.e("TAG", "next tutorial click")
            // Example: on page 2, a click makes counter 3, pages to 3 and shows the done label;
            // the next click makes it 4 and ends the tutorial.
            counter = counter+ 1
            if((counter<4)){
                Log.e("TAG", "if next tutorial $counter")

                getView()?.findViewById<ViewPager2>(R.id.tutorial_viewpager)?.setCurrentItem(counter,true)
                if(counter==3){
                    getView()?.findViewById<TextView>(R.id.next_tutorial_text)?.setText(getString(R.string.text_done))
                }
            }else{
                 // Reaching 4 marks the tutorial seen and dismisses the dialog; onDismiss then
                 // marks it seen a second time.
                 if(counter==4){
                     viewModel.markTutorialSeen()
                     dismiss()
                 }
                Log.e("TAG", "else next tutorial $counter")
                getView()?.findViewById<ViewPager2>(R.id.tutorial_viewpager)?.setCurrentItem(counter,true)
            }
        }

        getView()?.findViewById<Button>(R.id.skip)?.setOnClickListener {

               // currentItem!! throws if the pager is missing. Example: on page 2, this moves to
               // page 1, sets counter to 1 and restores the next label.
               if(getView()?.findViewById<ViewPager2>(R.id.tutorial_viewpager)?.currentItem!!>0){
                   getView()?.findViewById<ViewPager2>(R.id.tutorial_viewpager)?.currentItem=getView()?.findViewById<ViewPager2>(R.id.tutorial_viewpager)?.currentItem!!-1
                   counter=counter-1
                   getView()?.findViewById<TextView>(R.id.next_tutorial_text)?.setText(getString(R.string.text_next))

               }else{

                   // On the first page, skip ends the tutorial the same way finishing does.
                   viewModel.markTutorialSeen()
                   dismiss()

               }


        }
    }


    /**
     * Runs for every dismissal, so the tutorial is recorded as seen whichever button closed it,
     * and FLAG_FULLSCREEN is cleared from the activity window.
     */
    override fun onDismiss(dialog: DialogInterface) {

        viewModel.markTutorialSeen()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)

        super.onDismiss(dialog)
    }
}
