/*
 * Checks the privacy-policy screen: it loads Globals.privacyPolicy, its WebViewClient lets an
 * ordinary web link load in place by returning false but returns true and starts an ACTION_VIEW
 * intent for a mailto link, a load error shows its description as a toast, and the back arrow
 * finishes the activity.
 */
package evrarix.splashexit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import evrarix.splashexit.global.Globals;
import world.jinka.mp3musicplayer.R;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void showsPolicyKeepsWebLinksAndSendsOthersOut() {
        WebActivity activity = Robolectric.buildActivity(WebActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.wvPrivacyPolicy);
        assertEquals(Globals.privacyPolicy, shadowOf(web).getLastLoadedUrl());

        WebViewClient client = shadowOf(web).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(web, "https://example.com/terms"));
        assertTrue(client.shouldOverrideUrlLoading(web, "mailto:someone@example.com"));
        Intent out = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals(Uri.parse("mailto:someone@example.com"), out.getData());

        // The client is called directly with a connect error, so no real network failure is
        // needed; the toast must carry the description argument unchanged.
        client.onReceivedError(web, WebViewClient.ERROR_CONNECT, "net::ERR_CONNECTION_REFUSED", Globals.privacyPolicy);
        assertEquals("net::ERR_CONNECTION_REFUSED", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
