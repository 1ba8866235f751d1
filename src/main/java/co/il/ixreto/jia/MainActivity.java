/*
 * Runs the home screen: a set of menu buttons that open the app's other screens, a video link, a
 * navigation picker and a language menu. onCreate registers for push notifications, fetches the
 * language selector and general-information manager, then binds every view and applies the current
 * language's images. Clicks go through one handler that either builds an intent to launch after
 * the switch or acts in place, as the navigation dialog and language choices do. Choosing a
 * language stores the new code in the selector and redraws the menu images at once.
 */
package co.il.ixreto.jia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import notification.PushNotificationService;

import subpages.OfferPriceFormPage1;
import subpages.ServiceProvidersLoadersPage;

import utils.GeneralInformationManager;
import utils.LanguageSelector;

public class MainActivity extends Activity implements View.OnClickListener {
    private GeneralInformationManager  generalInfo;
    private PushNotificationService pushNotification;

    /**
     * Language selector whose code chooses which menu images are shown.
     */
    LanguageSelector lang;

    ImageButton languageBtn;
    LinearLayout langLayout;
    ImageView imgContact;
    ImageView imgClaims;
    ImageView imgServices;
    Button imgPriceOffer;
    ImageButton imgBtnInfo;

    Button imgMenuVideo;
    ImageView imgNavigate;

    /**
     * Tracks whether the language menu is open; the language button toggles it, and every language
     * UI refresh resets it to false.
     */
    boolean showLangMenu = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The push service is handed private shared preferences named after this class, and server
        // registration is requested on every creation of this screen.
        pushNotification = PushNotificationService.getInstance(this, this.getSharedPreferences(MainActivity.class.getSimpleName(), Context.MODE_PRIVATE));
        pushNotification.serverRegistration();

        generalInfo = GeneralInformationManager.getInstance(this);

        lang = LanguageSelector.getInstance(this);

        init();
    }

    /**
     * Sets this activity as the click listener of each menu view; the three language labels stay
     * local since they only need a listener. updateLanguageUI runs last because it needs every
     * view field set.
     */
    private void init(){
        imgPriceOffer=(Button)findViewById(R.id.imgPriceOffer);
        imgPriceOffer.setOnClickListener(this);

        imgMenuVideo=(Button)findViewById(R.id.videoImageView);
        imgMenuVideo.setOnClickListener(this);

        imgNavigate=(ImageView)findViewById(R.id.imgNavigate);
        imgNavigate.setOnClickListener(this);

        imgContact = (ImageView)findViewById(R.id.imgContact);
        imgContact.setOnClickListener(this);

        imgServices = (ImageView)findViewById(R.id.imgServices);
        imgServices.setOnClickListener(this);

        imgClaims = (ImageView)findViewById(R.id.imgClaims);
        imgClaims.setOnClickListener(this);

        imgBtnInfo = (ImageButton)findViewById(R.id.imgBtnInfo);
        imgBtnInfo.setOnClickListener(this);
        
        languageBtn = (ImageButton)findViewById(R.id.languageBtn);
        languageBtn.setOnClickListener(this);
        langLayout = (LinearLayout)findViewById(R.id.langLayout);
        TextView english = (TextView)findViewById(R.id.english);
        english.setOnClickListener(this);
        TextView hebrew = (TextView)findViewById(R.id.hebrew);
        hebrew.setOnClickListener(this);
        TextView arabic = (TextView)findViewById(R.id.arabic);
        arabic.setOnClickListener(this);

        updateLanguageUI();
    }

    @Override
    public void onStart() {
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }

    public void onClick(View v) {
        // Stays null for cases handled in place (navigation dialog, language menu and language
        // choices), so only screen-opening cases reach startActivity below.
        Intent intent = null;

        switch(v.getId()) {
            case R.id.imgNavigate:
                openNavigation();
            break;

            case R.id.imgContact:
                intent = new Intent(this, ContactActivity.class);
            break;

            case R.id.imgServices:
                intent = new Intent(this, ServiceProvidersLoadersPage.class);
            break;

            case R.id.imgClaims:
                intent = new Intent(this, ClaimsStartPage.class);
            break;

            case R.id.imgPriceOffer:
                intent = new Intent(this, OfferPriceFormPage1.class);
            break;

            case R.id.videoImageView:
                // Opens the video through the vnd.youtube URI scheme and also passes the id as an
                // extra.
                String videoId = "HjOP1C4tuhE";
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("vnd.youtube:%s", videoId)));
                intent.putExtra("VIDEO_ID", videoId);
                break;

            case R.id.imgBtnInfo:
                intent = new Intent(this, AboutPage.class);
                break;

            case R.id.languageBtn:
                showLangMenu = !showLangMenu;
                if( showLangMenu)
                    langLayout.setVisibility(View.VISIBLE);
                else
                    langLayout.setVisibility(View.GONE);
                break;

            // Each language label stores its code and redraws the menu, which also closes the
            // language menu.
            case R.id.english:
                lang.setLanguage( "en");
                updateLanguageUI();
                break;
            case R.id.hebrew:
                lang.setLanguage( "he");
                updateLanguageUI();
                break;
            case R.id.arabic:
                lang.setLanguage( "ar");
                updateLanguageUI();
                break;
        }

        // A missing handler for the intent, such as for the video scheme, is logged instead of
        // crashing the screen.
        if( intent != null) {
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException err) {
                err.printStackTrace();
            }
        }
    }

    /**
     * Shows a dialog listing the navigationList array entries; the title follows the current
     * language, but the list comes from one array resource.
     */
    private void openNavigation() {
        int titleId = R.string.selectDestination;

        if (lang.getLanguage().equals("en"))
            titleId = R.string.selectDestination_en;
        if (lang.getLanguage().equals("ar"))
            titleId = R.string.selectDestination_ar;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(titleId)
             .setItems(R.array.navigationList, new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int which) {
                       // Position 1 selects the second latitude,longitude pair; any other position
                       // keeps the first.
                       String coordinate = "31.78479485738371,35.231562070548534";
                       if( which == 1)
                           coordinate = "31.832828925066636,35.22817108780146";

                       openNavigationApplication( coordinate);
                   }
        });
        builder.show();
    }

    private void openNavigationApplication( String coordinates) {
        Intent intent;

        try {
            String urlStr = String.format("waze://?ll=%s&navigate=yes", coordinates);
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlStr));
            startActivity(intent);
        } catch( ActivityNotFoundException e) {
            try {
                String urlStr = String.format("google.navigation:q=%s", coordinates);
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlStr));
                startActivity(intent);
            } catch (ActivityNotFoundException e2) {
                // if Google Navigation is not installed, open waze store application page
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.waze"));
                startActivity(intent);
            }
        }
    }

    /**
     * Closes the language menu and swaps the six menu images for the current code; ImageViews get
     * setImageResource while the two Buttons get background drawables. A code other than "he",
     * "en" or "ar" leaves the images as they were.
     */
    void updateLanguageUI() {
        showLangMenu = false;
        langLayout.setVisibility(View.GONE);

        if (lang.getLanguage().equals("he"))
        {
            imgContact.setImageResource(R.drawable.main_menu_contact);
            imgClaims.setImageResource(R.drawable.main_menu_claims);
            imgServices.setImageResource(R.drawable.main_menu_services);

            imgNavigate.setImageResource(R.drawable.main_menu_navigate);
            imgMenuVideo.setBackgroundResource(R.drawable.main_menu_video);
            imgPriceOffer.setBackgroundResource(R.drawable.main_menu_price);

        }
        if (lang.getLanguage().equals("en"))
        {
            imgContact.setImageResource(R.drawable.main_menu_contact_en);
            imgClaims.setImageResource(R.drawable.main_menu_claims_en);
            imgServices.setImageResource(R.drawable.main_menu_services_en);

            imgNavigate.setImageResource(R.drawable.main_menu_navigate_en);
            imgMenuVideo.setBackgroundResource(R.drawable.main_menu_video_en);
            imgPriceOffer.setBackgroundResource(R.drawable.main_menu_price_en);
        }
        if (lang.getLanguage().equals("ar"))
        {
            imgContact.setImageResource(R.drawable.main_menu_contact_ar);
            imgClaims.setImageResource(R.drawable.main_menu_claims_ar);
            imgServices.setImageResource(R.drawable.main_menu_services_ar);

            imgNavigate.setImageResource(R.drawable.main_menu_navigate_ar);
            imgMenuVideo.setBackgroundResource(R.drawable.main_menu_video_ar);
            imgPriceOffer.setBackgroundResource(R.drawable.main_menu_price_ar);
        }
    }
}
