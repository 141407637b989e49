/*
 * Shows the page at Globals.privacyPolicy in a WebView with JavaScript enabled and closes when
 * iv_back is tapped. Links with http or https stay inside the WebView, links with other schemes go
 * to other apps, and load errors appear as a toast.
 */
package evrarix.splashexit.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import evrarix.splashexit.global.Globals;

import world.jinka.mp3musicplayer.R;

public class WebActivity extends AppCompatActivity {

    WebView webPrivacyPolicy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        ImageView image = findViewById(R.id.iv_back);
        image.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                finish();
            }
        });

        webPrivacyPolicy = findViewById(R.id.wvPrivacyPolicy);

        WebSettings mWebSettings = webPrivacyPolicy.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        // Lets scripts open windows without a user gesture.
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webPrivacyPolicy.setWebViewClient(new WebViewClient() {            // Stop local links and redirects from opening in browser instead of WebView
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    // Returning false lets the WebView load the link itself instead of handing it
                    // to an outside browser.
                    return false;
                }

                // Otherwise allow the OS to handle it
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Other schemes, such as mailto: or market:, are handed to whichever app handles
                // them. If none does, the tap does nothing.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The toast shows the description text that the WebView passes in for the failed
                // load.
                Toast.makeText(WebActivity.this, description, Toast.LENGTH_SHORT).show();
            }
        });
        Log.e("ad_privacy", " "+ Globals.privacyPolicy);
        // ThirdSplashActivity opens this screen only when Globals.privacyPolicy is non-null.
        webPrivacyPolicy.loadUrl(Globals.privacyPolicy);
    }
}
