/*
 * Shows a partner sign-up web page inside a WebView, with a spinner while it loads and a text
 * notice instead when there is no network. onCreate looks up the three views, installs the page
 * client, then starts loading. The client must be set before loadUrl so that onPageFinished can
 * hide the spinner.
 */
package es.sw.cartadigitalandroid.view.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.shared.Utils;

public class SubscriptionActivity extends BaseActivity {

    private final String TAG = SubscriptionActivity.class.getSimpleName();
    /**
     * Spinner shown from the start of loading until the first page finishes.
     */
    private ProgressBar hud = null;
    private WebView wv = null;
    private WebViewClient wvClient = null;
    private TextView noConnectionTextView = null;

    public static Intent newIntent(final Context context) {
        return new Intent(context, SubscriptionActivity.class);
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);

        uiBindView();

        ctrInitWVClient();
        initWebView();
    }

    /**
     * Depends on uiBindView having run, since wv is used here and hud in the client's callback.
     */
    private void ctrInitWVClient() {
        wvClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning the default lets this WebView load the link itself rather than handing
                // it to another app.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Once hidden the spinner is never shown again, so later navigations inside the
                // page run without it.
                if (hud.isShown())
                    hud.setVisibility(View.GONE);
            }
        };
        wv.setWebViewClient(wvClient);
    }

    private void initWebView() {
        // Checked once at start; without a connection nothing is loaded and the notice is shown,
        // with no retry.
        if (Utils.networkIsAvaliable(this)) {
            hud.setVisibility(View.VISIBLE);
            Log.e(TAG, "initWebView: https://app.partners.example/partners_access");
            wv.loadUrl("https://app.partners.example/partners_access");
        } else {
            noConnectionTextView.setVisibility(View.VISIBLE);
        }
    }

    private void uiBindView() {
        wv = (WebView) findViewById(R.id.activity_subscription_wv);
        noConnectionTextView = (TextView) findViewById(R.id.activity_ubscription_tv);
        hud = (ProgressBar) findViewById(R.id.activity_subscription_progressBar);
    }


}
