/*
 * Drives a WebView's page lifecycle. Most callbacks defer to the default behaviour and log, while
 * resource loads and page completion inject one JavaScript snippet into the current page. The
 * snippet strips repeated 'pages' elements, stretches videos and iframes to full width, and binds
 * image and link taps to window.imagelistner and window.hreflistner, which call back into native
 * code. Page completion also reports success on the LoadService. shouldOverrideUrlLoading handles
 * navigation itself: it uses linkurl to decide what to load and hands PDFs to an external app.
 * count and linkurl must be set before a load for them to take effect.
 */
package org.dorretia.xhfincal.common.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.kingja.loadsir.core.LoadService;

import org.dorretia.basecore.log.CoreLog;
import org.dorretia.xhfincal.component.base.BaseLoadSir;

public class MyWebViewClient extends WebViewClient {
    private Context mContext;
    /**
     * Sets how many times the 'pages' removal is repeated in each injection; 0 adds none.
     */
    private int count = 0;
    private static final String TAG = "MyWebViewClient";
    /**
     * While this is false, imgReset adds the image tap script to every injection.
     */
    private boolean isDisableImage = false;
    private LoadService loadService;
    /**
     * When non-empty, this enables in-WebView navigation in shouldOverrideUrlLoading and turns off
     * the 'pages' removal.
     */
    private String linkurl;

    /**
     * Only links whose href contains http and not #totop get the handler. Assigning onclick
     * replaces any earlier handler, so repeated injection never stacks handlers.
     */
    private final String aHref = "var as = document.getElementsByTagName('a'); for(var i=0;i<as.length;i++)  {        var a = as[i];          var href =a.href;          if(href.indexOf(\"http\")!=-1&&href.indexOf(\"#totop\")==-1)         {              a.onclick = function()               {                  window.hreflistner.openUrl(this.href);              }        }}";

    /**
     * 解决视频播放的问题
     */
    private final String video = "var videos = document.getElementsByTagName('video'); for(var i=0;i<videos.length;i++)  {" +
            "     var video = videos[i];" +
            "        video.style.width = '100%';" +
            "     video.controlsList='nodownload';" +
            "     video.style.height = 'auto';" +
            "     video.style.margin= '0px 0px 10px 0px';" +
            "     video.play();" +
            "}";

    /**
     * Works like the video snippet minus the height rule. play is called only when the element has
     * one, since an iframe element usually does not.
     */
    private final String iframe = "var videos = document.getElementsByTagName('iframe'); for(var i=0;i<videos.length;i++)  {" +
            "     var video = videos[i];" +
            "        video.style.width = '100%';" +
            "     video.controlsList='nodownload';" +
            "     video.style.margin= '0px 0px 10px 0px';" +
            "     if (typeof video.play === 'function') video.play();" +
            "}";

    /**
     * Sends the tapped image's source, the screen width and the device pixel ratio to openImage on
     * the bridge object.
     */
    private String img = "var images = document.getElementsByTagName('img'); for(var i=0;i<images.length;i++)  {        var img = images[i];           img.onclick = function() {        window.imagelistner.openImage(this.src,window.screen.width, window.devicePixelRatio);}}";


    public MyWebViewClient(Context mContext, LoadService loadService) {
        this.mContext = mContext;
        this.loadService = loadService;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend,
                                   Message resend) {
        super.onFormResubmission(view, dontResend, resend);
        log("onFormResubmission");
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        log("onLoadResource" + url);


        // Runs for every loaded resource, so the snippet is re-applied as new elements appear.
        // Videos also get play called again each time.
        imgReset(view);


    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        super.onPageCommitVisible(view, url);
        log("onPageCommitVisible");
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        log("onPageStarted");
    }

    @Override
    public void onReceivedClientCertRequest(WebView view,
                                            ClientCertRequest request) {
        super.onReceivedClientCertRequest(view, request);
        log("onReceivedClientCertRequest");
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request,
                                WebResourceError error) {
        super.onReceivedError(view, request, error);
        log("onReceivedError" + request.getUrl());
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler,
                                          String host, String realm) {
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
        log("onReceivedHttpAuthRequest");
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                    WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        log("onReceivedHttpError");
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account,
                                       String args) {
        super.onReceivedLoginRequest(view, realm, account, args);
        log("onReceivedLoginRequest");
    }

    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        super.onUnhandledKeyEvent(view, event);
        log("onUnhandledKeyEvent");
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        super.onScaleChanged(view, oldScale, newScale);
        log("onScaleChanged");
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                   SslError error) {
        super.onReceivedSslError(view, handler, error);
        log("onReceivedSslError");
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        log("onReceivedError");
    }

    @Override
    public void onTooManyRedirects(WebView view, Message cancelMsg,
                                   Message continueMsg) {
        super.onTooManyRedirects(view, cancelMsg, continueMsg);
        log("onTooManyRedirects");
    }

    private void log(String log) {
        Log.e(TAG, log);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // Hands the LoadService to the shared helper to end the loading state before the final
        // injection.
        BaseLoadSir.loadSuccess(loadService);

        imgReset(view);


    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        System.out.println("url:" + url);

        // The method always returns true, so the WebView never navigates on its own. The URL is
        // loaded here only when linkurl is set and the URL is empty or not the news-detail page.
        if (!TextUtils.isEmpty(linkurl)) {
            CoreLog.d(TAG, "linkurl:" + linkurl);
            if (TextUtils.isEmpty(url) || !url.contains("http://media.example/newsdetail.htm")) {
                view.loadUrl(url);
                CoreLog.d(TAG, "view.loadUrl(url)");
            }
        }


        // Any URL containing .pdf is also sent to an external viewer, even one just loaded above.
        // If no app can handle it, a toast is shown instead of a crash.
        if (url.contains(".pdf")) {
            Uri path = Uri.parse(url);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(path);
            try {
                mContext.startActivity(i);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(mContext, "No PDF application found",
                        Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Toast.makeText(mContext, "Unknown error",
                        Toast.LENGTH_SHORT).show();
            }
        }


        return true;
    }


    /**
     * The script is rebuilt on each call. getElementById returns only the first match, so each
     * repeated removal drops one element; for example, a count of 3 removes up to three.
     */
    private void imgReset(WebView view) {
        StringBuilder sb = new StringBuilder();

        if (TextUtils.isEmpty(linkurl)) {
            for (int i = 0; i < count; i++) {
                sb.append("var pages = document.getElementById('pages');if(pages){pages.remove();} ");
            }
        }

        String s = sb.toString();

        String image = isDisableImage ? "" : img;
        CoreLog.d(TAG, "image:" + image);
        // Wrapping the snippet in an immediately invoked function keeps its var declarations out
        // of the page's global scope. The javascript: URL runs it inside the loaded document.
        String url = "javascript:(function(){" + s + video + iframe + image + aHref + "})()";
        CoreLog.d(TAG, "imgReset-->" + url);
        view.loadUrl(url);


    }


}
