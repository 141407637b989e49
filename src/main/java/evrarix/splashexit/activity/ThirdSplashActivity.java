/*
 * Shows a full-screen start screen that mixes ads with a shuffled grid of promoted apps and has
 * buttons to open the main screen, open the privacy policy, open the store account page or share
 * the app. onCreate starts banner and interstitial ad loading, starts two app-list fetches through
 * AppListJSONParser, binds the views and builds a loading dialog. Fetched lists arrive in
 * OnAppListReceived, which stores them in Globals.splashAppList or Globals.exitAppList and shows
 * the splash list here. bindview runs again on each onResume, so while online showNativeAd1 is
 * called again and the cached splash list is reshuffled whenever the screen returns.
 */
package evrarix.splashexit.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import evrarix.mp3musicdownloader.activity.MainActivity;
import evrarix.splashexit.adapter.AppListAdapterThirdSplash;
import evrarix.splashexit.global.Globals;
import evrarix.splashexit.model.AppList;
import evrarix.splashexit.parser.AppListJSONParser;
import evrarix.splashexit.reciever.NetworkChangeReceiver;

import world.jinka.mp3musicplayer.R;

public class ThirdSplashActivity extends BaseActivity implements AppListJSONParser.AppListListener, View.OnClickListener {

    private LinearLayout nativeAdContainer;
    private RecyclerView rvApplist;
    private AppListJSONParser objAppListJSONParser;
    private NetworkChangeReceiver mNetworkBroadcastReceiver;
    private LinearLayout start_more;
    private ImageView ad_start, ad_more, ad_rate, ad_share, privacy, app_banner, ad_creation;

    private Dialog dialog;
    /**
     * Holds the URI of the most recently shared image; each share() call overwrites it.
     */
    private Uri urishare;
    private AppListAdapterThirdSplash objAppListAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_third_splash);
        admobbanner();

        initAdmobInterstitial();
        loadAdmobInterstitial();

        initFBInterstitial();
        loadFBInterstitial();
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // Two fetches start on the same parser, one with false and one with true, and this
        // activity is passed as the AppListListener that receives the results.
        objAppListJSONParser = new AppListJSONParser();
        objAppListJSONParser.getAppList(this, false);
        objAppListJSONParser.getAppList(this, true);
        // The views are looked up only after setContentView, because findViewById searches the
        // layout that call inflated.
        bindview();
        adsDialog();

    }

    /**
     * Builds a full-screen translucent dialog with the ad loading layout and stores it in dialog
     * without showing it.
     */
    private void adsDialog() {
        dialog = new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.ad_loding_dailog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        dialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                // Consume every key event except the release of the back key
                if ((keyCode == KeyEvent.KEYCODE_BACK)
                        && (event.getAction() == KeyEvent.ACTION_UP)) {

                    // Returning false passes the back release on to the dialog's default handling,
                    // which cancels the dialog.
                    return false;
                } else {
                    return true;
                }
            }
        });


    }

    /**
     * Looks up the views and makes this activity the click handler for the five buttons, then
     * fills the list through setNetworkdetail. It runs from onCreate and again from each onResume,
     * so the listeners are attached again and the list is rebuilt each time.
     */
    private void bindview() {

        nativeAdContainer = findViewById(R.id.native_ad_container);

        start_more = findViewById(R.id.start_more);

        app_banner = findViewById(R.id.img_banner);

        rvApplist = findViewById(R.id.rvApplist);

        ad_start = findViewById(R.id.ad_start);
        ad_start.setOnClickListener(this);

        ad_creation = findViewById(R.id.ad_creation);
        ad_creation.setOnClickListener(this);

        ad_more = findViewById(R.id.ad_more);
        ad_more.setOnClickListener(this);

        privacy = findViewById(R.id.privacy);
        privacy.setOnClickListener(this);

        ad_share = findViewById(R.id.ad_share);
        ad_share.setOnClickListener(this);

        setNetworkdetail();
    }

    /**
     * Does nothing while offline. While online it calls showNativeAd1 and, if a splash list has
     * already been received, shows a newly shuffled copy of it. An empty list leaves the current
     * adapter as it is.
     */
    public void setNetworkdetail() {
        if (Globals.CheckNet(this)) {

            showNativeAd1(nativeAdContainer);

            if (Globals.splashAppList.size() > 0) {
                // Shuffling a copy leaves the order of Globals.splashAppList unchanged. The copy
                // is what rvApplist shows.
                ArrayList<AppList> appLists = new ArrayList<>();
                appLists.addAll(Globals.splashAppList);
                Collections.shuffle(appLists);
                objAppListAdapter = new AppListAdapterThirdSplash(this, appLists);
                rvApplist.setAdapter(objAppListAdapter);
            }


        }
    }

    /**
     * When isExitList is false, the list becomes Globals.splashAppList and a shuffled copy is
     * shown. When it is true, only Globals.exitAppList is set and nothing on screen changes.
     */
    @Override
    public void OnAppListReceived(ArrayList<AppList> appLists, boolean isExitList) {
        if (!isExitList) {
            // A null list and an empty list are both stored as a new empty list, so this path
            // never leaves the global null.
            if (appLists != null && appLists.size() > 0)
                Globals.splashAppList = appLists;
            else
                Globals.splashAppList = new ArrayList<>();

            // The shuffle works on a copy, so the stored global list keeps the order it was
            // received in. The copy is what rvApplist shows.
            ArrayList<AppList> shuffledAppLists = new ArrayList<>();
            shuffledAppLists.addAll(Globals.splashAppList);
            Collections.shuffle(shuffledAppLists);
            objAppListAdapter = new AppListAdapterThirdSplash(this, shuffledAppLists);
            rvApplist.setAdapter(objAppListAdapter);
        } else {
            if (appLists != null && appLists.size() > 0)
                Globals.exitAppList = appLists;
            else
                Globals.exitAppList = new ArrayList<>();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        bindview();

        // A new receiver is made and registered for the connectivity broadcast on every resume.
        // The matching unregister in onPause is required, because unregistering a receiver that is
        // not registered throws IllegalArgumentException.
        mNetworkBroadcastReceiver = new NetworkChangeReceiver(ThirdSplashActivity.this);
        registerReceiver(mNetworkBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }


    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mNetworkBroadcastReceiver);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ad_start:

                // Starts MainActivity on top without finishing this screen, so pressing back there
                // returns here.
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                break;

            case R.id.privacy: {
                // The policy screen opens only when the device is online and Globals.privacyPolicy
                // is set. If either check fails, the same no-connection toast is shown.
                if (Globals.CheckNet(ThirdSplashActivity.this) && Globals.privacyPolicy != null) {
                    Intent in = new Intent(ThirdSplashActivity.this, WebActivity.class);
                    startActivity(in);
                } else {
                    Toast.makeText(this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                }

                break;}

            case R.id.ad_more: {

                try {
                    // Any exception from startActivity, not only a missing handler for the link,
                    // ends in the same toast.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Globals.accountLink)));
                } catch (Exception ae) {
                    Toast.makeText(ThirdSplashActivity.this, "You don't have" +
                            " Google Play installed", Toast.LENGTH_SHORT).show();
                }
                break;}
            case R.id.ad_share:
                share();
                break;

            case R.id.ad_creation: {

                break;}

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {

        // Reports result code 101 to the activity that started this one for a result, then
        // finishes without calling super.
        setResult(101);
        finish();

    }

    /**
     * Returns true when an active network exists and is connected or connecting. When there is no
     * active network, it returns false.
     */
    public boolean isConnected() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());

    }

    private void share() {
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.mipmap.banner);
        // The banner is written under a fixed name in the external cache, so each share overwrites
        // the previous image.
        File file = new File(getExternalCacheDir() + "/" + "image.png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 100 has no effect.
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (Exception exx) {
            // Any failure while writing the image is rethrown as a RuntimeException, so no share
            // sheet opens.
            throw new RuntimeException(exx);
        }
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // The text extra is the store page of this app's own package.
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="+getPackageName());

        // From Android M on, the image is sent as a FileProvider content URI, and that authority
        // must match a provider declared as the package name plus .provider. Older versions pass a
        // plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            urishare = FileProvider.getUriForFile(this,
                    getPackageName() + ".provider", file);

        } else {
            urishare = Uri.fromFile(file);
        }
        intent.putExtra(Intent.EXTRA_STREAM, urishare);
        startActivity(Intent.createChooser(intent, "Share Image using"));
    }

    /**
     * Loads one banner with a default request into adViewbann, which must exist in
     * activity_third_splash.
     */
    private void admobbanner() {
        AdView mAdView = findViewById(R.id.adViewbann);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
}
