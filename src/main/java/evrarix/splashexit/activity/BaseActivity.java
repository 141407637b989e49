package evrarix.splashexit.activity;

import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Ad helpers shared by the splash screens: the AdMob and FB interstitials and the FB native ad.
 */
public class BaseActivity extends AppCompatActivity {

    private InterstitialAd admobInterstitial;
    private com.facebook.ads.InterstitialAd fbInterstitial;

    public void initAdmobInterstitial() {
        admobInterstitial = new InterstitialAd(this);
    }

    public void loadAdmobInterstitial() {
        admobInterstitial.loadAd(new AdRequest.Builder().build());
    }

    public void initFBInterstitial() {
        fbInterstitial = new com.facebook.ads.InterstitialAd(this);
    }

    public void loadFBInterstitial() {
        fbInterstitial.loadAd();
    }

    /**
     * Loads a native ad and, once it is loaded, shows it as the container's only view.
     */
    public void showNativeAd1(final LinearLayout container) {
        final NativeAd nativeAd = new NativeAd(this);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                container.removeAllViews();
                container.addView(NativeAdView.render(BaseActivity.this, nativeAd));
            }
        });
        nativeAd.loadAd();
    }
}
