/*
 * Loads a unified native ad through the Google Mobile Ads SDK for one screen container and shows
 * it inside that container. loadAd uses mode to decide whether to request an ad and which
 * AdChoices placement value to pass. loadAdmob builds an AdLoader whose AdLoadedListener hands the
 * ad through two coroutines to bindAd on the main thread, while its AdListener may retry failures
 * and records success or failure for the placement through AppUtils.setAdRequested. bindAd finds
 * the ad views inside the container, fills them from the ad and registers each filled view with
 * the UnifiedNativeAdView. The fields carry the last ad and the found views between these steps.
 */
package app.download;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.callback.PageSelectedListener;

import com.downloadfacebookvideos.savefbvideos.R;
import com.example.facebookvideodownloader.AdPlacement;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class NativeAdLoader {

    /**
     * Chooses the path in loadAd: 1 and 2 load AdMob, and 0 or any other value loads nothing.
     * The constructor sets 1.
     */
    public int mode;
    /**
     * Layout resource id; the constructor sets the native banner layout, and only the failure path
     * in loadAdmob reads it.
     */
    public int layoutId;
    /**
     * Root view given to the constructor; bindAd searches it for the ad views, and AdBindCoroutine
     * needs its context to be a MainActivity.
     */
    public View container;
    /**
     * Set by bindAd from the container's adMob_NativeView; the headline, body, action, icon and
     * media views are looked up inside it.
     */
    public UnifiedNativeAdView adView;

    public TextView headlineView;
    public TextView bodyView;
    public Button callToActionButton;
    public ImageView iconView;
    public MediaView mediaView;
    /**
     * Appears only in log messages; it starts empty, and the constructor does not set it.
     */
    public String adName;
    /**
     * Ad unit id passed to AdLoader.Builder.
     */
    public String adMobId;
    /**
     * Within this class it is read only on final failure, where it is compared with the empty
     * string.
     */
    public String facebookNativeId;
    /**
     * Receives onPageSelected(0) when loading finally fails.
     */
    public PageSelectedListener listener;
    //admob variable
    public UnifiedNativeAd nativeAd;
    /**
     * Replaced on every loadAdmob call, retries included.
     */
    public AdLoader adLoader;
    /**
     * Key under which AppUtils.setAdRequested records whether this slot's request succeeded.
     */
    public AdPlacement placement;
    /**
     * A failed load is requested again while retryCount is below retryLimit.
     */
    public int retryLimit;
    /**
     * Counts retries already made; nothing in this class resets it, so the limit applies over the
     * loader's whole lifetime.
     */
    public int retryCount;

    /**
     * Field defaults are assigned before the null checks and then replaced by the arguments;
     * retryLimit and retryCount stay 0, so a failed load is not retried (0 < 0 is false).
     */
    public NativeAdLoader(ConstraintLayout view, String id, String fbId, AdPlacement adPlacement, PageSelectedListener pageSelectedListener) {
        this.placement = AdPlacement.NOT_SPECIFIED;
        this.adName = "";
        this.adMobId = "";
        this.facebookNativeId = "";
        this.layoutId = R.layout.facebook_native_banner_layout;
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(id, "adMob");
        Intrinsics.checkParameterIsNotNull(fbId, "facebookNative");
        Intrinsics.checkParameterIsNotNull(adPlacement, "placement");
        Intrinsics.checkParameterIsNotNull(pageSelectedListener, "listener");
        this.container = view;
        this.adMobId = id;
        this.facebookNativeId = fbId;
        this.placement = adPlacement;
        this.listener = pageSelectedListener;
        this.mode = 1;
    }

    /**
     * The argument i passes through to loadAdmob, where only the failure path reads it (comparing
     * it with 2); mode 1 passes AdChoices placement 1 and mode 2 passes 0.
     */
    public final void loadAd(int i) {
        int mode = this.mode;
        if (mode != 0) {
            if (mode == 1) {
                loadAdmob(i, 1);
            } else if (mode == 2) {
                loadAdmob(i, 0);
            }
        }
    }

    public final void loadAdmob(int i, int i2) {
        Context context;
        // Video ads in the native ad start with sound on.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
        // i2 is handed to setAdChoicesPlacement as is.
        NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).setAdChoicesPlacement(i2).build();
        View containerView = this.container;
        // With a null container, the context given to AdLoader.Builder is null as well.
        if (containerView != null) {
            context = containerView.getContext();
        } else {
            context = null;
        }
        // A new AdLoadedListener is made on each call, so every retry gets its own listener tied
        // to this loader.
        AdLoader.Builder builder = new AdLoader.Builder(context, this.adMobId).forUnifiedNativeAd(new AdLoadedListener(this)).withAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                Timber.tag("clicked_native").d("AdClicked at %s", NativeAdLoader.this.adName);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A retry re-enters loadAdmob with the same arguments and builds a fresh AdLoader;
                // for example, with retryLimit 2 the first and second failures retry, and the
                // third reaches the final-failure path.
                if (NativeAdLoader.this.retryCount < NativeAdLoader.this.retryLimit) {
                    NativeAdLoader.this.retryCount++;
                    loadAdmob(i, i2);
                    return;
                }
                Objects.requireNonNull(NativeAdLoader.this);
                // The placement is marked as failed (false) only once the retries have run out.
                AppUtils.setAdRequested(null, NativeAdLoader.this.placement, false);
                Objects.requireNonNull(NativeAdLoader.this);
                Objects.requireNonNull(NativeAdLoader.this);
                PageSelectedListener pageListener = NativeAdLoader.this.listener;
                if (pageListener != null) {
                    // Page 0 is reported to the listener on every final failure, before the log
                    // line.
                    pageListener.onPageSelected(0);
                }
                Log.e("test_ads", "admob failed " + errorCode);
                // Reads the fallback layout without using it
                if (i == 2 && !Intrinsics.areEqual(NativeAdLoader.this.facebookNativeId, "")) {
                    int layout = NativeAdLoader.this.layoutId;
                }
            }

            @Override
            public void onAdLoaded() {
                Objects.requireNonNull(NativeAdLoader.this);
                Objects.requireNonNull(NativeAdLoader.this);
                // The placement is marked as served (true) when the SDK reports the load,
                // independent of bindAd.
                AppUtils.setAdRequested(null, NativeAdLoader.this.placement, true);
            }
        });
        builder.withNativeAdOptions(nativeAdOptions);
        // If build returned null, throwNpe would raise a NullPointerException instead of sending a
        // request.
        AdLoader adLoader = builder.build();
        if (adLoader != null) {
            this.adLoader = adLoader;
            // Each call sends one new AdRequest; its outcome arrives on the listeners set above.
            this.adLoader.loadAd(new AdRequest.Builder().build());
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    /**
     * Runs on the main thread from AdBindCoroutine. It requires the container to hold
     * adMob_NativeView and throws a NullPointerException otherwise; each asset view is filled only
     * if that view exists in the layout, and most assets only if the ad has them.
     */
    public static final void bindAd(NativeAdLoader nativeAdLoader, UnifiedNativeAd unifiedNativeAd) {
        View containerView = nativeAdLoader.container;
        MediaView mediaView = null;
        UnifiedNativeAdView foundAdView = containerView != null ? (UnifiedNativeAdView) containerView.findViewById(R.id.adMob_NativeView) : null;
        nativeAdLoader.adView = foundAdView;
        if (foundAdView != null) {
            foundAdView.setVisibility(View.VISIBLE);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
        // UnifiedNativeAdView is a FrameLayout, so each lookup below searches inside the ad view.
        FrameLayout headlineParent = nativeAdLoader.adView;
        nativeAdLoader.headlineView = headlineParent != null ? (TextView) headlineParent.findViewById(R.id.ad_headline) : null;
        FrameLayout bodyParent = nativeAdLoader.adView;
        nativeAdLoader.bodyView = bodyParent != null ? (TextView) bodyParent.findViewById(R.id.ad_body) : null;
        FrameLayout actionParent = nativeAdLoader.adView;
        // hasHeadline starts true and is cleared only for an empty headline.
        boolean hasHeadline = true;
        nativeAdLoader.callToActionButton = actionParent != null ? (Button) actionParent.findViewById(R.id.ad_action) : null;
        FrameLayout iconParent = nativeAdLoader.adView;
        nativeAdLoader.iconView = iconParent != null ? (ImageView) iconParent.findViewById(R.id.ad_icon) : null;
        FrameLayout mediaParent = nativeAdLoader.adView;
        if (mediaParent != null) {
            mediaView = (MediaView) mediaParent.findViewById(R.id.ad_media);
        }
        nativeAdLoader.mediaView = mediaView;
        String headline = unifiedNativeAd.getHeadline();
        // A null headline makes this check throw IllegalStateException; an empty one just skips
        // the headline.
        Intrinsics.checkExpressionValueIsNotNull(headline, "unifiedNativeAd.headline");
        if (headline.length() == 0) {
            hasHeadline = false;
        }
        if (hasHeadline) {
            TextView headlineTextView = nativeAdLoader.headlineView;
            if (headlineTextView != null) {
                headlineTextView.setText(unifiedNativeAd.getHeadline());
                UnifiedNativeAdView headlineAdView = nativeAdLoader.adView;
                if (headlineAdView != null) {
                    headlineAdView.setHeadlineView(nativeAdLoader.headlineView);
                }
            }
        }
        TextView bodyTextView = nativeAdLoader.bodyView;
        if (bodyTextView != null) {
            bodyTextView.setText(unifiedNativeAd.getBody());
            UnifiedNativeAdView bodyAdView = nativeAdLoader.adView;
            if (bodyAdView != null) {
                bodyAdView.setBodyView(nativeAdLoader.bodyView);
            }
        }
        // Media is bound only when the ad has media content and the layout has ad_media.
        if (unifiedNativeAd.getMediaContent() != null) {
            MediaView boundMediaView = nativeAdLoader.mediaView;
            if (boundMediaView != null) {
                boundMediaView.setMediaContent(unifiedNativeAd.getMediaContent());
                UnifiedNativeAdView mediaAdView = nativeAdLoader.adView;
                if (mediaAdView != null) {
                    mediaAdView.setMediaView(nativeAdLoader.mediaView);
                }
                UnifiedNativeAdView mediaFrameParent = nativeAdLoader.adView;
                if (mediaFrameParent != null) {
                    FrameLayout mediaFrame = mediaFrameParent.getMediaView();
                    if (mediaFrame != null) {
                        // The listener center-crops any image that is later added to the media
                        // frame.
                        mediaFrame.setOnHierarchyChangeListener(new ImageChildListener());
                    }
                }
            }
        }
        String callToAction = unifiedNativeAd.getCallToAction();
        Intrinsics.checkExpressionValueIsNotNull(callToAction, "unifiedNativeAd.callToAction");
        // The char expression is 1 for an empty string, so the block runs only for a non-empty
        // call to action; for example, "Install" gives 0, and the button is filled and shown.
        if ((callToAction.length() == 0 ? (char) 1 : 0) == 0) {
            Button button = nativeAdLoader.callToActionButton;
            if (button != null) {
                button.setText(unifiedNativeAd.getCallToAction());
                UnifiedNativeAdView actionAdView = nativeAdLoader.adView;
                if (actionAdView != null) {
                    actionAdView.setCallToActionView(nativeAdLoader.callToActionButton);
                }
                Button actionButton = nativeAdLoader.callToActionButton;
                if (actionButton != null) {
                    actionButton.setVisibility(View.VISIBLE);
                }
            }
        }
        // Without an icon, the icon view keeps whatever visibility the layout gives it.
        if (unifiedNativeAd.getIcon() != null) {
            ImageView imageView = nativeAdLoader.iconView;
            if (imageView != null) {
                NativeAd.Image icon = unifiedNativeAd.getIcon();
                Intrinsics.checkExpressionValueIsNotNull(icon, "unifiedNativeAd.icon");
                imageView.setImageDrawable(icon.getDrawable());
                UnifiedNativeAdView iconAdView = nativeAdLoader.adView;
                if (iconAdView != null) {
                    iconAdView.setIconView(nativeAdLoader.iconView);
                }
                ImageView iconImageView = nativeAdLoader.iconView;
                if (iconImageView != null) {
                    iconImageView.setVisibility(View.VISIBLE);
                }
            }
        }
        FrameLayout visibleAdView = nativeAdLoader.adView;
        if (visibleAdView != null) {
            visibleAdView.setVisibility(View.VISIBLE);
        }
        UnifiedNativeAdView boundAdView = nativeAdLoader.adView;
        if (boundAdView != null) {
            // setNativeAd comes after every filled asset view is registered, so the SDK receives
            // the complete set of views.
            boundAdView.setNativeAd(unifiedNativeAd);
        }
        View shownContainer = nativeAdLoader.container;
        if (shownContainer != null) {
            // The container is shown last, once the ad is attached.
            shownContainer.setVisibility(View.VISIBLE);
        }
    }
}
