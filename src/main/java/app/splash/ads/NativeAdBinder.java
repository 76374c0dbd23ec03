/*
 * Observes the view model's native ad and binds each non-null ad into the splash fragment's ad
 * layout. It finds the UnifiedNativeAdView inside clAdLayoutMain and looks up the headline, body,
 * action, icon and media child views, storing them on the fragment. It fills each view the ad has
 * data for and registers it with the ad view, then calls setNativeAd and shows the layout. Last,
 * it posts null back to the same LiveData, which calls this observer again with null; the null
 * check ignores that call.
 */
package app.splash.ads;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.downloadfacebookvideos.savefbvideos.R;
import com.example.facebookvideodownloader.ui.splash.SplashNativeFragment;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class NativeAdBinder implements Observer<Object> {
    /**
     * Fragment whose view fields are written here. They stay set after binding.
     */
    public final SplashNativeFragment fragment;

    public NativeAdBinder(SplashNativeFragment splashNativeFragment) {
        this.fragment = splashNativeFragment;
    }

    @Override
    public void onChanged(Object obj) {
        UnifiedNativeAd unifiedNativeAd = (UnifiedNativeAd) obj;
        // Null arrives after this method clears the LiveData and skips all binding.
        if (unifiedNativeAd != null) {
            SplashNativeFragment splashNativeFragment = this.fragment;
            ConstraintLayout constraintLayout = (ConstraintLayout) splashNativeFragment.findCachedViewById(R.id.clAdLayoutMain);
            // Null when the cached views hold no clAdLayoutMain. That case leads to the else
            // branch at the end.
            splashNativeFragment.nativeAdView = constraintLayout != null ? (UnifiedNativeAdView) constraintLayout.findViewById(R.id.adMob_NativeView) : null;
            UnifiedNativeAdView shownAdView = splashNativeFragment.nativeAdView;
            if (shownAdView != null) {
                shownAdView.setVisibility(View.VISIBLE);
                // Each lookup rereads fragment.nativeAdView. A child missing from the layout
                // leaves its field null, and its section below is then skipped.
                UnifiedNativeAdView headlineParent = this.fragment.nativeAdView;
                this.fragment.headlineView = headlineParent != null ? (TextView) headlineParent.findViewById(R.id.ad_headline) : null;
                UnifiedNativeAdView bodyParent = this.fragment.nativeAdView;
                this.fragment.bodyView = bodyParent != null ? (TextView) bodyParent.findViewById(R.id.ad_body) : null;
                UnifiedNativeAdView actionParent = this.fragment.nativeAdView;
                this.fragment.callToActionView = actionParent != null ? (Button) actionParent.findViewById(R.id.ad_action) : null;
                UnifiedNativeAdView iconParent = this.fragment.nativeAdView;
                this.fragment.iconView = iconParent != null ? (ImageView) iconParent.findViewById(R.id.ad_icon) : null;
                UnifiedNativeAdView mediaParent = this.fragment.nativeAdView;
                this.fragment.mediaView = mediaParent != null ? (MediaView) mediaParent.findViewById(R.id.ad_media) : null;
                String headline = unifiedNativeAd.getHeadline();
                Intrinsics.checkExpressionValueIsNotNull(headline, "unifiedNativeAd.headline");
                // An empty headline leaves the headline view's text unchanged and the view
                // unregistered. A null headline fails the check above with an exception.
                if (headline.length() != 0) {
                    TextView textView = this.fragment.headlineView;
                    if (textView != null) {
                        textView.setText(unifiedNativeAd.getHeadline());
                        UnifiedNativeAdView headlineAdView = this.fragment.nativeAdView;
                        if (headlineAdView != null) {
                            headlineAdView.setHeadlineView(this.fragment.headlineView);
                        }
                    }
                }
                TextView bodyTextView = this.fragment.bodyView;
                if (bodyTextView != null) {
                    // Unlike the headline, the body is set without an emptiness check, so an empty
                    // or null body is written as it comes.
                    bodyTextView.setText(unifiedNativeAd.getBody());
                    UnifiedNativeAdView bodyAdView = this.fragment.nativeAdView;
                    if (bodyAdView != null) {
                        bodyAdView.setBodyView(this.fragment.bodyView);
                    }
                }
                // Media is bound only when the ad has media content and the layout has a media
                // view. The inner null checks repeat that condition.
                if (unifiedNativeAd.getMediaContent() != null && this.fragment.mediaView != null) {
                    MediaView mediaView = this.fragment.mediaView;
                    if (mediaView != null) {
                        mediaView.setMediaContent(unifiedNativeAd.getMediaContent());
                    }
                    UnifiedNativeAdView mediaAdView = this.fragment.nativeAdView;
                    if (mediaAdView != null) {
                        mediaAdView.setMediaView(this.fragment.mediaView);
                    }
                    UnifiedNativeAdView mediaFrameParent = this.fragment.nativeAdView;
                    // getMediaView returns the registered media view as a FrameLayout. The
                    // listener then fixes the scaling of images the SDK adds into it later.
                    FrameLayout mediaFrame = mediaFrameParent != null ? mediaFrameParent.getMediaView() : null;
                    if (mediaFrame != null) {
                        mediaFrame.setOnHierarchyChangeListener(new ImageScaleHierarchyListener());
                    }
                }
                String callToAction = unifiedNativeAd.getCallToAction();
                Intrinsics.checkExpressionValueIsNotNull(callToAction, "unifiedNativeAd.callToAction");
                // A non-empty call to action sets the button text, registers the button and makes
                // it visible. An empty one leaves the button as the layout defines it.
                if (callToAction.length() == 0 ? false : true) {
                    Button button = this.fragment.callToActionView;
                    if (button != null) {
                        button.setText(unifiedNativeAd.getCallToAction());
                        UnifiedNativeAdView actionAdView = this.fragment.nativeAdView;
                        if (actionAdView != null) {
                            actionAdView.setCallToActionView(this.fragment.callToActionView);
                        }
                        Button actionButton = this.fragment.callToActionView;
                        if (actionButton != null) {
                            actionButton.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // The icon view is filled, registered and shown only when the ad supplies an icon.
                if (unifiedNativeAd.getIcon() != null) {
                    ImageView imageView = this.fragment.iconView;
                    if (imageView != null) {
                        NativeAd.Image icon = unifiedNativeAd.getIcon();
                        Intrinsics.checkExpressionValueIsNotNull(icon, "unifiedNativeAd.icon");
                        imageView.setImageDrawable(icon.getDrawable());
                        UnifiedNativeAdView iconAdView = this.fragment.nativeAdView;
                        if (iconAdView != null) {
                            iconAdView.setIconView(this.fragment.iconView);
                        }
                        ImageView iconImageView = this.fragment.iconView;
                        if (iconImageView != null) {
                            iconImageView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                UnifiedNativeAdView visibleAdView = this.fragment.nativeAdView;
                if (visibleAdView != null) {
                    visibleAdView.setVisibility(View.VISIBLE);
                }
                UnifiedNativeAdView boundAdView = this.fragment.nativeAdView;
                if (boundAdView != null) {
                    // Called after all asset views are registered, so the SDK sees the complete
                    // set of registered views for this ad.
                    boundAdView.setNativeAd(unifiedNativeAd);
                }
                ConstraintLayout adLayout = (ConstraintLayout) this.fragment.findCachedViewById(R.id.clAdLayoutMain);
                if (adLayout != null) {
                    adLayout.setVisibility(View.VISIBLE);
                }
                // The ad is shown now; clear it from the shared view model.
                this.fragment.getViewModel().nativeAdLiveData.postValue(null);
            } else {
                // Reached when clAdLayoutMain contains no adMob_NativeView. throwNpe throws a
                // NullPointerException.
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }
}
