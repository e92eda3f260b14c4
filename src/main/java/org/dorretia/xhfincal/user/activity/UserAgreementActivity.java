/*
 * Opens a page with a title bar, a back button that finishes it, and a web view that loads the
 * protocol address provided by AssetsHelper.
 */
package org.dorretia.xhfincal.user.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.CustomerActivity;
import org.dorretia.xhfincal.component.base.AssetsHelper;

/**
 * The user agreement and privacy policy: the app's protocol page (configuration.json) in a web view.
 */
public class UserAgreementActivity extends CustomerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        ((TextView) findViewById(R.id.tv_title_bar)).setText("用户协议与隐私");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = findViewById(R.id.web_view);
        // With a WebViewClient set, links followed on the page load inside this web view instead
        // of being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(AssetsHelper.getInstance().getProtocol());
    }
}
