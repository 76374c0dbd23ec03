/*
 * Shows an exit bottom sheet that fills a native ad, taken from the activity-shared MainViewModel,
 * into its layout. The host activity finishes when back is pressed or the tap-again text is
 * clicked. onCreateDialog supplies the back handling and onViewCreated binds the ad and the click.
 * onStart forces the sheet expanded and expands it again whenever the user drags it.
 */
package app.ui.imageadjust

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.mainactivity.MainViewModel
import com.downloadfacebookvideos.savefbvideos.R
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ExitBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Shared with the host activity, so nativeAd is whatever that activity's MainViewModel holds.
     */
    private val viewModel by sharedViewModel<MainViewModel>()


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Theme id 0 lets the dialog use its default theme, and back finishes the whole activity
        // instead of only dismissing the sheet.
        return object : BottomSheetDialog(requireContext(), 0) {
            override fun onBackPressed() {
                activity?.finish()
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.exit_bottom_sheet_layout, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.nativeAd.let {
            // Any other value, including null, leaves the ad container untouched, and only the
            // click handler is set.
            if (it != null && it is UnifiedNativeAd) {
                val adContainer = requireView().findViewById<ConstraintLayout>(R.id.exit_ad_container)
                val native_ad_view = adContainer.findViewById<UnifiedNativeAdView>(R.id.adMob_NativeView)
                // Each asset view is nullable, and an asset is bound only when both its view and
                // its ad field are present.
                val ad_head_line = native_ad_view?.findViewById<TextView>(R.id.ad_headline)
                val ad_body = native_ad_view?.findViewById<TextView>(R.id.ad_body)
                val ad_call_to_action = native_ad_view?.findViewById<Button>(R.id.ad_action)
                val ad_icon = native_ad_view?.findViewById<ImageView>(R.id.ad_icon)
                val ad_media = native_ad_view?.findViewById<MediaView>(R.id.ad_media)
                //setting the ad headline view
                if (it.headline.isNotEmpty() && ad_head_line != null) {
                    ad_head_line.text = it.headline
                    native_ad_view.headlineView = ad_head_line
                }
                //setting the ad body view
                if (ad_body != null) {
                    // Unlike the headline, the body text is bound without an emptiness check.
                    ad_body.text = it.body
                    native_ad_view.bodyView = ad_body
                }
                //setting the ad media view
                if (it.mediaContent != null && ad_media != null) {

                    // Set the media content.
                    ad_media.setMediaContent(it.mediaContent)
                    native_ad_view.mediaView = ad_media
                    // The listener receives the child views that the MediaView adds or removes.
                    native_ad_view.mediaView?.setOnHierarchyChangeListener(ImageChildAdjuster())
                }
                //setting the call to action button view
                if (it.callToAction.isNotEmpty() && ad_call_to_action != null) {
                    ad_call_to_action.text = it.callToAction
                    native_ad_view.callToActionView = ad_call_to_action
                    ad_call_to_action.visibility = View.VISIBLE
                }
                //setting the ad icon view
                if (it.icon != null && ad_icon != null) {
                    ad_icon.setImageDrawable(it.icon.drawable)
                    native_ad_view.iconView = ad_icon
                    ad_icon.visibility = View.VISIBLE
                }

                native_ad_view?.visibility = View.VISIBLE
                // This method tells the Google Mobile Ads SDK that you have finnished populating
                //    * your native ad view with this native ad.
                native_ad_view?.setNativeAd(it)
                // The container is made visible only after the ad is bound.
                adContainer.visibility = View.VISIBLE
            }
        }

        // This TextView acts as the exit control: a click finishes the host activity, as back
        // does.
        val backButton = view.findViewById<TextView>(R.id.tap_again_txt)

        backButton.setOnClickListener {
            activity?.finish()
        }
    }

    override fun onStart() {
        // The cast holds because onCreateDialog always returns a BottomSheetDialog.
        val dialog = dialog as BottomSheetDialog

        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

        val behavior: BottomSheetBehavior<*> = dialog.behavior

        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // keeps the sheet expanded when the user starts dragging it
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

                }
            }
        })
        // super.onStart shows the dialog, so the sheet opens already expanded with the callback in
        // place.
        super.onStart()
    }
}
