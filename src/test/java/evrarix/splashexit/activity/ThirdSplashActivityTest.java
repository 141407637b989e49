/*
 * Drives the splash screen that the launcher opens: each test builds the activity, clicks a button
 * or changes the active network, then inspects started intents, toasts, registered receivers or
 * the result code. Several tests go offline after launch, so they expect connectivity to be
 * checked when a button is clicked.
 */
package evrarix.splashexit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import evrarix.mp3musicdownloader.activity.MainActivity;
import evrarix.splashexit.global.Globals;
import evrarix.splashexit.reciever.NetworkChangeReceiver;
import world.jinka.mp3musicplayer.R;

@RunWith(RobolectricTestRunner.class)
public class ThirdSplashActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ConnectivityManager connectivityManager =
            (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
    /**
     * Changes made through this shadow alter what getActiveNetworkInfo returns; setting it to null
     * is how the tests go offline.
     */
    private final ShadowConnectivityManager connectivity = shadowOf(connectivityManager);

    private ThirdSplashActivity launch() {
        return Robolectric.buildActivity(ThirdSplashActivity.class).setup().get();
    }

    private void click(ThirdSplashActivity activity, int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void launcherOpensFullScreenWithBannerAndNativeAd() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(ThirdSplashActivity.class.getName(), launch.getComponent().getClassName());
        ThirdSplashActivity activity = launch();
        // FLAG_FULLSCREEN is checked as one bit, since other window flags may be set alongside it.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // The text reads Banner ad only after AdView.loadAd has run, so this also proves the
        // banner was loaded.
        assertEquals("Banner ad", ((AdView) activity.findViewById(R.id.adViewbann)).getText().toString());
        // One child means the native ad listener replaced the container's contents;
        // NativeAd.loadAd calls its listener at once, so no idle is needed.
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.native_ad_container)).getChildCount());
    }

    @Test
    public void networkChangeRerunsSetupWhileResumed() {
        NetworkInfo online = connectivityManager.getActiveNetworkInfo();
        connectivity.setActiveNetworkInfo(null);
        ActivityController<ThirdSplashActivity> controller = Robolectric.buildActivity(ThirdSplashActivity.class).setup();
        LinearLayout ads = controller.get().findViewById(R.id.native_ad_container);
        // Launched offline, the container stays empty, so the later count of one can only come
        // from the rerun the broadcast triggers.
        assertEquals(0, ads.getChildCount());

        connectivity.setActiveNetworkInfo(online);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast reaches the receiver through the main looper, so it is idled before
        // counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ads.getChildCount());

        controller.pause();
        // Once paused, no NetworkChangeReceiver may stay registered, so later broadcasts no longer
        // rerun the setup.
        assertFalse(shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(wrapper -> wrapper.broadcastReceiver instanceof NetworkChangeReceiver));
    }

    @Test
    public void backGivesResult101AndFinishes() {
        ThirdSplashActivity activity = launch();
        activity.onBackPressed();
        // The exact result code 101 must be set before the activity finishes.
        assertEquals(101, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void connectionChecksFollowTheActiveNetwork() {
        ThirdSplashActivity activity = launch();
        // Online both checks must be true; once the active network is null both must be false, and
        // CheckNet returns false for null info.
        assertTrue(activity.isConnected() && Globals.CheckNet(activity));
        connectivity.setActiveNetworkInfo(null);
        assertFalse(activity.isConnected() || Globals.CheckNet(activity));
    }

    @Test
    public void startOpensMainActivity() {
        ThirdSplashActivity activity = launch();
        click(activity, R.id.ad_start);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreAppsOpensAccountLinkOrToasts() {
        ThirdSplashActivity activity = launch();
        click(activity, R.id.ad_more);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(Globals.accountLink), view.getData());

        // checkActivities(true) makes startActivity throw when nothing resolves the intent, which
        // drives the second click into its toast branch.
        shadowOf(app).checkActivities(true);
        click(activity, R.id.ad_more);
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyOpensWebActivityOnlyOnline() {
        ThirdSplashActivity activity = launch();
        click(activity, R.id.privacy);
        assertEquals(WebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        connectivity.setActiveNetworkInfo(null);
        click(activity, R.id.privacy);
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
        // Offline, the click must queue no activity at all, not just show the toast.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareSendsBannerThroughFileProvider() {
        ThirdSplashActivity activity = launch();
        click(activity, R.id.ad_share);
        // The banner image must be written to image.png in the external cache before the chooser
        // starts.
        assertTrue(new File(activity.getExternalCacheDir(), "image.png").length() > 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The stream must be a content URI whose authority is the package name plus .provider.
        assertEquals(app.getPackageName() + ".provider", stream.getAuthority());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + app.getPackageName()));
    }
}
