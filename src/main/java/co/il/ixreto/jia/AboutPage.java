/*
 * Shows the about screen: picks a subtitle for the current language and renders the about-page
 * manager's text as HTML in a transparent WebView, with the text forced to black.
 */
package co.il.ixreto.jia;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;

import subpages.AboutPageManager;

import utils.BaseActivity;

public class AboutPage extends BaseActivity {

    private AboutPageManager dataManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The unsuffixed title is the default; the checks below replace it only when the language
        // code is "en" or "ar".
        setSubTitle(getString(R.string.titleAboutPage));

        if (lang.getLanguage().equals("en"))
            setSubTitle(getString(R.string.titleAboutPage_en));

        if (lang.getLanguage().equals("ar"))
            setSubTitle(getString(R.string.titleAboutPage_ar));

        dataManager = AboutPageManager.getInstance(this);

        WebView wv = (WebView)findViewById(R.id.aboutWebView);
        wv.setBackgroundColor(Color.TRANSPARENT);
        wv.loadDataWithBaseURL( "", String.format("<font style='color:#000000'>%s</font>",dataManager.getData()), "text/html", "UTF-8", "");
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.page_about;
    }
}
