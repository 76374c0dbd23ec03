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

import l.q.b.j_2;

import timber.log.Timber;

/**
 * Loads one AdMob native ad and binds its assets to views inside the container given to the
 * constructor. The fields are public because AdLoadedListener and AdBindCoroutine read and write
 * them.
 */
public final class NativeAdLoader {

    /**
     * Chooses the path in loadAd: 1 and 2 load AdMob, and 0 or any other value loads nothing.
     * The constructor sets 1.
     */
    public int mode;
    public int layoutId;
    public View container;
    public UnifiedNativeAdView adView;

    public TextView headlineView;
    public TextView bodyView;
    public Button callToActionButton;
    public ImageView iconView;
    public MediaView mediaView;
    /**
     * Used only as text in the click and load log messages. The constructor leaves it empty.
     */
    public String adName;
    public String adMobId;
    public String facebookNativeId;
    public PageSelectedListener listener;
    //admob variable
    public UnifiedNativeAd nativeAd;
    public AdLoader adLoader;
    public AdPlacement placement;
    /**
     * A failed load is requested again while retryCount is below retryLimit.
     */
    public int retryLimit;
    public int retryCount;

    /**
     * The container must hold a UnifiedNativeAdView with id adMob_NativeView, or bindAd throws.
     * The arguments overwrite the defaults set first; layoutId keeps its default.
     */
    public NativeAdLoader(ConstraintLayout view, String id, String fbId, AdPlacement adPlacement, PageSelectedListener pageSelectedListener) {
        this.placement = AdPlacement.NOT_SPECIFIED;
        this.adName = "";
        this.adMobId = "";
        this.facebookNativeId = "";
        this.layoutId = R.layout.facebook_native_banner_layout;
        j_2.f(view, "view");
        j_2.f(id, "adMob");
        j_2.f(fbId, "facebookNative");
        j_2.f(adPlacement, "placement");
        j_2.f(pageSelectedListener, "listener");
        this.container = view;
        this.adMobId = id;
        this.facebookNativeId = fbId;
        this.placement = adPlacement;
        this.listener = pageSelectedListener;
        this.mode = 1;
    }

    /**
     * i is passed through unchanged and only compared with 2 in the failure callback.
     */
    public final void loadAd(int i) {
        int i2 = this.mode;
        if (i2 != 0) {
            if (i2 == 1) {
                // AdChoices placement 1 is ADCHOICES_TOP_RIGHT and 0 is ADCHOICES_TOP_LEFT.
                loadAdmob(i, 1);
            } else if (i2 == 2) {
                loadAdmob(i, 0);
            }
        }
    }

    /**
     * i2 becomes the AdChoices placement and i is kept for the failure callback. With a null
     * container the builder gets a null context.
     */
    public final void loadAdmob(int i, int i2) {
        Context context;
        // Video ads start with sound on.
        VideoOptions build = new VideoOptions.Builder().setStartMuted(false).build();
        NativeAdOptions build2 = new NativeAdOptions.Builder().setVideoOptions(build).setAdChoicesPlacement(i2).build();
        View view2 = this.container;
        if (view2 != null) {
            context = view2.getContext();
        } else {
            context = null;
        }
        // Successful loads go to AdLoadedListener, which hands the ad to the coroutines that store
        // and bind it.
        AdLoader.Builder builder = new AdLoader.Builder(context, this.adMobId).forUnifiedNativeAd(new AdLoadedListener(this)).withAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                Timber.tag("clicked_native").d("AdClicked at %s", NativeAdLoader.this.adName);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (NativeAdLoader.this.retryCount < NativeAdLoader.this.retryLimit) {
                    NativeAdLoader.this.retryCount++;
                    loadAdmob(i, i2);
                    return;
                }
                Objects.requireNonNull(NativeAdLoader.this);
                // Failure reports false for this placement, and onAdLoaded reports true for the
                // same placement, so both outcomes are logged against it.
                AppUtils.setAdRequested(null, NativeAdLoader.this.placement, false);
                Objects.requireNonNull(NativeAdLoader.this);
                Objects.requireNonNull(NativeAdLoader.this);
                PageSelectedListener pageListener = NativeAdLoader.this.listener;
                if (pageListener != null) {
                    // Every failure reports page 0 to the listener, whatever the error code.
                    pageListener.onPageSelected(0);
                }
                Log.e("test_ads", "admob failed " + errorCode);
                // Reads the fallback layout without using it
                if (i == 2 && !j_2.a(NativeAdLoader.this.facebookNativeId, "")) {
                    int layout = NativeAdLoader.this.layoutId;
                }
            }

            @Override
            public void onAdLoaded() {
                Objects.requireNonNull(NativeAdLoader.this);
                Objects.requireNonNull(NativeAdLoader.this);
                AppUtils.setAdRequested(null, NativeAdLoader.this.placement, true);
            }
        });
        builder.withNativeAdOptions(build2);
        AdLoader build3 = builder.build();
        // A non-null result is kept in adLoader; the other branch ends in a throw.
        if (build3 != null) {
            this.adLoader = build3;
            this.adLoader.loadAd(new AdRequest.Builder().build());
            return;
        }
        j_2.j();
        throw null;
    }

    /**
     * Called from AdBindCoroutine. Throws before binding anything if the container lacks
     * adMob_NativeView. Each asset is bound only when both the ad value and its view exist.
     */
    public static final void bindAd(NativeAdLoader nativeAdLoader, UnifiedNativeAd unifiedNativeAd) {
        View view = nativeAdLoader.container;
        MediaView mediaView = null;
        UnifiedNativeAdView unifiedNativeAdView2 = view != null ? (UnifiedNativeAdView) view.findViewById(R.id.adMob_NativeView) : null;
        nativeAdLoader.adView = unifiedNativeAdView2;
        if (unifiedNativeAdView2 != null) {
            unifiedNativeAdView2.setVisibility(View.VISIBLE);
        } else {
            j_2.j();
            throw null;
        }
        FrameLayout frameLayout = nativeAdLoader.adView;
        nativeAdLoader.headlineView = frameLayout != null ? (TextView) frameLayout.findViewById(R.id.ad_headline) : null;
        FrameLayout frameLayout2 = nativeAdLoader.adView;
        nativeAdLoader.bodyView = frameLayout2 != null ? (TextView) frameLayout2.findViewById(R.id.ad_body) : null;
        FrameLayout frameLayout3 = nativeAdLoader.adView;
        boolean z = true;
        nativeAdLoader.callToActionButton = frameLayout3 != null ? (Button) frameLayout3.findViewById(R.id.ad_action) : null;
        FrameLayout frameLayout4 = nativeAdLoader.adView;
        nativeAdLoader.iconView = frameLayout4 != null ? (ImageView) frameLayout4.findViewById(R.id.ad_icon) : null;
        FrameLayout frameLayout5 = nativeAdLoader.adView;
        if (frameLayout5 != null) {
            mediaView = (MediaView) frameLayout5.findViewById(R.id.ad_media);
        }
        nativeAdLoader.mediaView = mediaView;
        String headline = unifiedNativeAd.getHeadline();
        j_2.b(headline, "unifiedNativeAd.headline");
        // An empty headline leaves the headline view with its old text and not registered with the
        // ad view.
        if (headline.length() == 0) {
            z = false;
        }
        if (z) {
            TextView textView = nativeAdLoader.headlineView;
            if (textView != null) {
                textView.setText(unifiedNativeAd.getHeadline());
                UnifiedNativeAdView unifiedNativeAdView3 = nativeAdLoader.adView;
                if (unifiedNativeAdView3 != null) {
                    unifiedNativeAdView3.setHeadlineView(nativeAdLoader.headlineView);
                }
            }
        }
        // The body has no emptiness check, unlike the headline and call to action, so an empty
        // body still replaces the text.
        TextView textView2 = nativeAdLoader.bodyView;
        if (textView2 != null) {
            textView2.setText(unifiedNativeAd.getBody());
            UnifiedNativeAdView unifiedNativeAdView4 = nativeAdLoader.adView;
            if (unifiedNativeAdView4 != null) {
                unifiedNativeAdView4.setBodyView(nativeAdLoader.bodyView);
            }
        }
        if (unifiedNativeAd.getMediaContent() != null) {
            MediaView mediaView2 = nativeAdLoader.mediaView;
            if (mediaView2 != null) {
                mediaView2.setMediaContent(unifiedNativeAd.getMediaContent());
                UnifiedNativeAdView unifiedNativeAdView5 = nativeAdLoader.adView;
                if (unifiedNativeAdView5 != null) {
                    unifiedNativeAdView5.setMediaView(nativeAdLoader.mediaView);
                }
                UnifiedNativeAdView unifiedNativeAdView6 = nativeAdLoader.adView;
                if (unifiedNativeAdView6 != null) {
                    FrameLayout mediaView3 = unifiedNativeAdView6.getMediaView();
                    if (mediaView3 != null) {
                        // Registered after setMediaView so images that the media view adds later
                        // are cropped to fill it.
                        mediaView3.setOnHierarchyChangeListener(new ImageChildListener());
                    }
                }
            }
        }
        String callToAction = unifiedNativeAd.getCallToAction();
        j_2.b(callToAction, "unifiedNativeAd.callToAction");
        // The button is shown only for a non-empty call to action; otherwise it keeps its
        // visibility from the layout.
        if ((callToAction.length() == 0 ? (char) 1 : 0) == 0) {
            Button button = nativeAdLoader.callToActionButton;
            if (button != null) {
                button.setText(unifiedNativeAd.getCallToAction());
                UnifiedNativeAdView unifiedNativeAdView7 = nativeAdLoader.adView;
                if (unifiedNativeAdView7 != null) {
                    unifiedNativeAdView7.setCallToActionView(nativeAdLoader.callToActionButton);
                }
                Button button2 = nativeAdLoader.callToActionButton;
                if (button2 != null) {
                    button2.setVisibility(View.VISIBLE);
                }
            }
        }
        // The icon view is shown only when the ad has an icon; otherwise it keeps its visibility
        // from the layout.
        if (unifiedNativeAd.getIcon() != null) {
            ImageView imageView = nativeAdLoader.iconView;
            if (imageView != null) {
                NativeAd.Image icon = unifiedNativeAd.getIcon();
                j_2.b(icon, "unifiedNativeAd.icon");
                imageView.setImageDrawable(icon.getDrawable());
                UnifiedNativeAdView unifiedNativeAdView8 = nativeAdLoader.adView;
                if (unifiedNativeAdView8 != null) {
                    unifiedNativeAdView8.setIconView(nativeAdLoader.iconView);
                }
                ImageView imageView2 = nativeAdLoader.iconView;
                if (imageView2 != null) {
                    imageView2.setVisibility(View.VISIBLE);
                }
            }
        }
        FrameLayout frameLayout6 = nativeAdLoader.adView;
        if (frameLayout6 != null) {
            frameLayout6.setVisibility(View.VISIBLE);
        }
        UnifiedNativeAdView unifiedNativeAdView9 = nativeAdLoader.adView;
        if (unifiedNativeAdView9 != null) {
            // Comes after every asset view is registered, so the ad is attached to the views set
            // above.
            unifiedNativeAdView9.setNativeAd(unifiedNativeAd);
        }
        View view2 = nativeAdLoader.container;
        if (view2 != null) {
            // The container is made visible last, after the ad is attached.
            view2.setVisibility(View.VISIBLE);
        }
    }
}
