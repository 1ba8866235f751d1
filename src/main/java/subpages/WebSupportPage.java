/*
 * Shows a web page chosen by the "type" extra. "web" and "face" load URLs from
 * GeneralInformationManager under a language-specific subtitle, and "article" wraps the "url"
 * extra in the Google Docs viewer under the "title" extra.
 */
package subpages;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import co.il.ixreto.jia.R;

import utils.BaseActivity;
import utils.GeneralInformationManager;

//**************************************************************************************************
//      Shows the web site, the social page or an article in a WebView.
//**************************************************************************************************
public class WebSupportPage extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // An intent without extras or without a "type" value fails here; an unknown type leaves
        // urlString empty.
        String page_type = intent.getExtras().getString("type");

        String urlString = "";
        if(page_type.equals("web")) {
            setSubTitle(getString(R.string.webTitle));
            if(lang.getLanguage().equals("en")) setSubTitle(getString(R.string.webTitle_en));
            if(lang.getLanguage().equals("ar")) setSubTitle(getString(R.string.webTitle_ar));

            urlString = GeneralInformationManager.getInstance(this).getUserWebURL();
        } else
        if(page_type.equals("face")) {
            setSubTitle(getString(R.string.faceTitle));
            if(lang.getLanguage().equals("en")) setSubTitle(getString(R.string.faceTitle_en));
            if(lang.getLanguage().equals("ar")) setSubTitle(getString(R.string.faceTitle_ar));

            urlString = GeneralInformationManager.getInstance(this).getUserFace();
        } else
        if(page_type.equals("article")) {
            String title = intent.getExtras().getString("title");
            String path = intent.getExtras().getString("url");
            // Uri.encode escapes the whole path so it travels as a single query value; for example
            // "a b/c.pdf" becomes "a%20b%2Fc.pdf".
            urlString = String.format
                    ("https://docs.google.com/gview?embedded=true&url=%s", Uri.encode(path));
            setSubTitle(title);
        }

        // An empty URL, whether from an unknown type or an empty stored value, leaves the WebView
        // blank.
        if(!urlString.isEmpty()) {
            WebView myWebView = (WebView) findViewById(R.id.webview);
            myWebView.getSettings().setJavaScriptEnabled(true);
            // Without a WebViewClient, following a link would hand it to an outside browser; with
            // one set, pages load inside this view.
            myWebView.setWebViewClient(new WebViewClient());
            myWebView.loadUrl(urlString);
        }
    }

    //**********************************************************************************************
    @Override
    protected int getLayoutResourceId()
    {
        return R.layout.web_page;
    }
}
