/*
 * Home screen of the question game. onCreate inflates the layout, starts a looping background
 * slide, builds the toolbar and a six-row drawer, loads the questions from QuestionDatabase into a
 * RecyclerView, and shows the privacy dialog on first launch. Drawer taps and question taps both
 * end in performSelectedDrawerAction, which dispatches on the shared field selectedDrawerIndex. A
 * question tap that shows an interstitial sets that index to 6 and stores selectedQuestionId, and
 * the ad's close callback then opens the question. Back on the task root asks the user before
 * quitting.
 */
package com.eldebex.funnyquestiongame.Avitaer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldebex.funnyquestiongame.R;
import com.eldebex.funnyquestiongame.adapters.DrawerAdapter;
import com.eldebex.funnyquestiongame.adapters.ItemAdapter;
import com.eldebex.funnyquestiongame.model.DrawerItem;
import com.eldebex.funnyquestiongame.model.HomeItem;
import com.eldebex.funnyquestiongame.util.AppFonts;
import com.eldebex.funnyquestiongame.util.QuestionDatabase;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

public class HAtter extends AppCompatActivity {

    /**
     * Banner view found in setupAds; it loads the same AdRequest as the interstitial.
     */
    private AdView adView;
    private RecyclerView recyclerView;

    /**
     * Page web address: getFacebookUrl returns it unchanged when the Facebook app is absent, and
     * wraps it in the facewebmodal link for newer app versions.
     */
    public static String facebookUrl = "https://www.facebook.com/samplestudio";
    /**
     * Used only in the fb page link that getFacebookUrl builds for older Facebook app versions.
     */
    public static String facebookPageId = "YOUR_FACEBOOK_PAGE_ID";

    /**
     * Question taps counted since the last interstitial was shown, starting at 1;
     * showAdThenOpenQuestion resets it to 1 after showing one.
     */
    private int adCounter = 1;

    /**
     * Created in onCreate; the list is read from it before setMode(2) is called on it.
     */
    QuestionDatabase questionRepository;

    /**
     * Read once in onCreate and handed to ItemAdapter; onResume does not reload it.
     */
    List<HomeItem> questions;

    /**
     * Created and first loaded in setupAds; its listener reloads it after every close.
     */
    private InterstitialAd interstitialAd;

    /**
     * Binds questions to an ItemAdapter in a vertical list, so questions must be loaded first, as
     * onCreate does just before calling this.
     */
    private void setupRecyclerView() {
        // The RecyclerView's own bounds do not depend on its contents, so item changes need not
        // relayout the view itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        ItemAdapter adapter = new ItemAdapter(HAtter.this, questions);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Opens IDAtter with the id under the extra key "id"; whatever reads it on the other side has
     * to use the same key.
     */
    private void openQuestion(int questionId){
        Intent intent = new Intent(HAtter.this, IDAtter.class);
        intent.putExtra("id", questionId);
        startActivity(intent);

        // Replaces the default transition with the app's own enter and exit animations; it must
        // follow startActivity to take effect.
        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }

    /**
     * Tries the Play Store app through the market: scheme first. If no activity handles that,
     * ActivityNotFoundException falls back to the web store page in a browser.
     */
    private void openDeveloperStore() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:samplestudio")));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=samplestudio")));
        }
    }


    /**
     * Opens the store details page by https URL, with no market: attempt first; the system picks
     * the app that opens it.
     */
    private void rateApp() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.samplestudio.funnyquestiongame")));
    }
    /**
     * The activity itself, held as a Context for the dialogs, toasts and network check below.
     */
    Context activityContext=this;
    /**
     * Writes a drawable as a JPEG to cache/images/appicon.jpg, exposes it through the FileProvider
     * authority, and opens a chooser for an ACTION_SEND carrying the subject, text and image. Any
     * failure, from writing to launching, is logged and nothing is shown.
     */
    private void shareApp(){
        // Looked up by name at run time. getIdentifier gives 0 when no drawable has that name,
        // decodeResource then yields null, and the compress call inside the try fails and is
        // logged.
        int imageResource = getResources().getIdentifier("ff_share_icon","drawable", getPackageName());
        Bitmap icon = BitmapFactory.decodeResource(getResources(),imageResource);
        File cachePath = getShareImageFile(getCacheDir(),"appicon"+".jpg");
        try (OutputStream fileOutputStream = new FileOutputStream(cachePath)) {
            // Quality 100 is the top JPEG setting; every share overwrites the same file.
            icon.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            // The authority must match the FileProvider declared for the app, otherwise
            // getUriForFile throws and the catch logs it.
            Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.eldebex.funnyquestiongame.fileprovider",cachePath);
            Intent i = new Intent(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_SUBJECT,getResources().getString(R.string.share_app_subject));
            i.putExtra(Intent.EXTRA_TEXT,getResources().getString(R.string.share_app_text));
            i.putExtra(Intent.EXTRA_STREAM, uri);
            i.setType("image/jpeg");
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The read grant lets the app picked in the chooser open the content URI that points
            // into this app's cache.
            i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(i,getResources().getString(R.string.send_to)));
        }catch (Exception e){
            Log.e(getClass().getSimpleName(), "Error writing bitmap", e);
        }
    }

    /**
     * Opens the developer store only when AppFonts reports a network connection. Otherwise it
     * shows the no-internet message in a dialog whose single button only dismisses it.
     */
    private void openMoreAppsWithNetworkCheck(){
        if (AppFonts.isNetworkConnected(activityContext)){
            openDeveloperStore();
        }else{
            // build alert dialog
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activityContext);

            // set alert dialog message
            dialogBuilder.setMessage(getResources().getString(R.string.app_internet_msg));
            // Back presses and outside taps do not close the dialog, so its button is the only way
            // out; AlertDialog dismisses itself after the click.
            dialogBuilder.setCancelable(false);

            dialogBuilder.setPositiveButton("ठीक है", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // Action for "Ok".
                }
            });

            dialogBuilder.create().show();
        }
    }

    /**
     * Returns a path under cacheDirectory/images and creates that folder when missing. The file
     * itself is not created here; the FileOutputStream in shareApp creates or truncates it.
     */
    private File getShareImageFile(File cacheDirectory, String name){
        File imagesFile = new File(cacheDirectory, "images");
        if(!imagesFile.exists()) imagesFile.mkdirs();

        File myFile = new File(imagesFile, name);
        return  myFile;
    }
    /**
     * Selector read by performSelectedDrawerAction. Values 0 to 5 match the drawer rows in
     * onCreate, 7 also opens the store, and only showAdThenOpenQuestion sets 6, which opens
     * selectedQuestionId.
     */
    int selectedDrawerIndex=0;

    // Android Drawer setup
    Toolbar toolbar;
    private DrawerLayout drawerLayout;
    private ListView drawerList;
    ActionBarDrawerToggle drawerToggle;

    /**
     * Set from getTitle in onCreate and replaced by each setTitle call.
     */
    private CharSequence title;
    /**
     * Stores the tapped position in selectedDrawerIndex, runs its action at once with no ad, then
     * closes the drawer. Cases 0 to 7 all make the same call and any other position does nothing.
     * Taps can only give 0 to 5, because the drawer list has six rows.
     */
    private void selectDrawerItem(int position){

        getDelegate().invalidateOptionsMenu();
        selectedDrawerIndex=position;
        switch (position){
            case 0://rate
                performSelectedDrawerAction();
                break;
            case 1://share
                performSelectedDrawerAction();
                break;
            case 2://more
                performSelectedDrawerAction();
                break;
            case 3://like facebook page
                performSelectedDrawerAction();
                break;
            case 4://feedback
                performSelectedDrawerAction();
                break;
            case 5://privacy policy
                performSelectedDrawerAction();
                break;
            case 6://read more question
                performSelectedDrawerAction();
                break;
            case 7://more apps
                performSelectedDrawerAction();
                break;
            default:
                break;
        }

        drawerLayout.closeDrawers();
    }

    /**
     * Creates the interstitial from the unit id resource and loads it and the banner with one
     * AdRequest built by AppFonts. It has to run before any question tap, because
     * showAdThenOpenQuestion calls isLoaded on interstitialAd.
     */
    private void setupAds(){
        adView = findViewById(R.id.adView);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial));
        AdRequest adRequest = AppFonts.createAdRequest();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener(){

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Finishes the deferred action. With index 6 from showAdThenOpenQuestion, this
                // opens the question that was tapped.
                performSelectedDrawerAction();
                // Loads a fresh ad so that a later fourth tap can find one ready; an interstitial
                // is shown once per load.
                interstitialAd.loadAd(adRequest);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
        adView.loadAd(adRequest);
    }



    /**
     * Written on every question tap; read only by case 6 of performSelectedDrawerAction.
     */
    private int selectedQuestionId=0;
    /**
     * Every fourth question tap tries an interstitial. adCounter starts at 1, so taps one to three
     * open directly and raise it to 2, 3, 4; the fourth sees 4 > 3. When the branch on isLoaded() is
     * taken, the question is not opened here: index 6 is set, and the listener's onAdClosed() override
     * later runs performSelectedDrawerAction, which opens selectedQuestionId.
     */
    public void showAdThenOpenQuestion(final int questionId){
        // Stored before the Runnable runs, so the onAdClosed path still has the id after this call
        // returns without opening anything.
        selectedQuestionId = questionId;
        // runOnUiThread runs the body at once on the UI thread and posts it from any other thread,
        // so adCounter and the ad are only touched on the UI thread.
        runOnUiThread(new Runnable(){
            public void run() {
                if (adCounter > 3) {
                    if (interstitialAd.isLoaded()){
                        selectedDrawerIndex =6;
                        interstitialAd.show();
                        adCounter = 1;
                    }else{
                        // No ad is ready yet, so the question opens now and counting goes on. For
                        // example, 4 becomes 5 and the next tap checks for an ad again.
                        openQuestion(questionId);
                        adCounter++;
                    }
                } else {
                    adCounter++;
                    openQuestion(questionId);
                }
            }});
    }
    /**
     * Dispatches on selectedDrawerIndex. It is called directly by selectDrawerItem and later from
     * the interstitial's onAdClosed, and values outside 0 to 7 do nothing.
     */
    private void performSelectedDrawerAction(){
        switch (selectedDrawerIndex){
            case 0://rate
            {
                rateApp();
                break;
            }
            case 1://share
            {
                shareApp();
                // After the image share, a separate text/plain ACTION_SEND with the same subject
                // and text opens its own chooser.
                Intent share  = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_SUBJECT,getResources().getString(R.string.share_app_subject));
                share.putExtra(Intent.EXTRA_TEXT,getResources().getString(R.string.share_app_text));
                share.setType("text/plain");
                startActivity(android.content.Intent.createChooser(share,getResources().getText(R.string.send_to)));
                break;
            }
            case 2://more
            // Cases 2 and 7 fall through to the same store action.
            case 7://more apps
            {
                openDeveloperStore();
                break;
            }
            case 3://facebook page
            {
                try {
                    Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
                    // getFacebookUrl picks an fb: deep link or the web address. If nothing handles
                    // it, startActivity throws and the catch shows a toast.
                    String facebookUrl = getFacebookUrl(activityContext);
                    facebookIntent.setData(Uri.parse(facebookUrl));
                    startActivity(facebookIntent);
                } catch(Exception e) {
                    Toast.makeText(activityContext,"No app found to run Facebook!",Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 4://feedback
            {
                Intent email = new Intent(Intent.ACTION_SEND);
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@samplestudio.example"});
                email.putExtra(Intent.EXTRA_CC, "");
                try {
                    // This app's versionName goes into the message body. NameNotFoundException, or
                    // any other failure here, is only logged.
                    PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0     );
                    String version = packageInfo.versionName;
                    // The subject is the app name followed by a fixed Hindi phrase.
                    email.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) +" ऍप के लिए आपका सुझाव");
                    // The body starts with blank lines for the user's text, then a separator and
                    // device details from Build plus the app version.
                    email.putExtra(Intent.EXTRA_TEXT, "\n\n----------------------------------"
                            +"\n Device OS: Android "
                            +"\n Device OS version: " +
                            Build.VERSION.RELEASE + "" +
                            "\n Apter Version: " + version +
                            "\n Device Brand: " + Build.BRAND +
                            "\n Device Model: " + Build.MODEL +
                            "\n Device Manufacturer: " + Build.MANUFACTURER);
                    // The message/rfc822 type narrows the chooser toward email clients.
                    email.setType("message/rfc822");
                    startActivity(Intent.createChooser(email, "Choose an Email client :"));
                } catch (Exception e) {
                    Log.d("OpenFeedback", e.getMessage());
                }
                break;
            }
            case 5://privacy policy
            {
                showPrivacyPolicy();
                break;
            }
            case 6://more question
            {
                // Reached only through the interstitial path, after showAdThenOpenQuestion has set
                // index 6 and the id.
                openQuestion(selectedQuestionId);
                break;
            }

            default:
                break;
        }
    }

    /**
     * Shows inline HTML in a WebView inside a dialog that cannot be cancelled. The negative button
     * finishes this activity and the positive one calls AppFonts.setPrivacyAccepted. onCreate
     * calls it on first launch, and drawer row 5 also opens it.
     */
    public void showPrivacyPolicy(){
        // build alert dialog
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activityContext);
        WebView webview = new WebView(activityContext);
        // The policy lives in this literal string rather than in resources, so text edits go here;
        // it is loaded as text/html in utf-8.
        webview.loadData("<h2>PRIVACY POLICY</h2>\n<p><strong>samplestudio Mobile App Privacy Statement: </strong></p>\n<p>samplestudio published this app as a Free app and the SERVICE is provided by samplestudio at no cost and is intended for use as is.</p>\n<p>This page is used to inform visitors regarding our policies with the collection, use, and disclosure of Personal Information if anyone decided to use our Service.</p>\n<p>If you choose to use our Service, then you agree to the collection and use of information in relation to this policy. The Personal Information that we collect is used for providing and improving the Service. We will not use or share your information with anyone except as described in this Privacy Policy.</p>\n<p>The terms used in this Privacy Policy have the same meanings as in our Terms and Conditions, which is accessible at Inspiring Success Stories in life unless otherwise defined in this Privacy Policy.</p>\n<p><strong>Information Collection and Use</strong></p>\n<p>For a better experience, while using our Service, we may require you to provide us with certain personally identifiable information. The information that we request will be retained by us and used as described in this privacy policy.</p>\n<p>The app does use third party services that may collect information used to identify you.</p>\n<p>Link to privacy policy of third party service providers used by the app</p>\n<ul>\n<li><a class=\"dhtgD\" href=\"https://www.google.com/policies/privacy/\" target=\"_blank\"><strong>Google Play Services</strong></a></li>\n<li><a class=\"dhtgD\" href=\"https://support.google.com/admob/answer/6128543?hl=en\" target=\"_blank\"><strong>AdMob</strong></a></li>\n</ul>\n<p><strong><u>CHILDREN</u></strong></p>\n<p>We protect the privacy of kids under 13 and don&rsquo;t collect more information than we need.</p>\n<p>We collect personal contact info only with parental consent, except as authorized by law, and collect certain info automatically.</p>\n<p>Parents can ask us to update or delete their children&rsquo;s information. Apps may contain advertising, but interest-based advertising isn&rsquo;t allowed on sites or apps directed primarily to kids.</p>\n<p>We do not use the Application to knowingly solicit data from or market to children under the age of 13. If a parent or guardian becomes aware that his or her child has provided us with information without their consent, he or she should contact us at privacy[@]samplestudio.example. We will delete such information from our files within a reasonable time.</p>\n<p><strong><u>CONTACT DETAILS.</u></strong></p>\n<p>You may need to submit personal contact info (name, address, phone, e-mail, etc.) to register, participate in a promotion, get updates, or make a purchase.</p>\n<p>We respect your choices about receiving promotional messages from us.</p>\n<p>We don&rsquo;t access your contact list, photos or video files absent consent.</p>\n<p><strong><u>LOCATION INFO.</u></strong></p>\n<p>We collect general location info (e.g., zip code), but not specific address absent consent.</p>\n<p><strong><u>COOKIES AND TECHNOLOGY.</u></strong></p>\n<p>We, agents, 3rd party service providers, app providers, analytics companies and ad networks collect some info automatically using technology.</p>\n<p>We collect device and network info, like unique identifiers (UDID, mobile or IP address), type of device, browser settings, operating system, referring domain, language preferences, mode of connecting to the Internet, and other information.</p>\n<p>Cookies and web beacons may be used with web-delivered content and at app-accessible websites.</p>\n<p>Third parties collect device identifiers, like mobile UDID or IP address, and info on your activities to analyze usage, or to deliver targeted ads to those 13+.</p>\n<p>Tools are available to help you control some technologies.</p>\n<p><strong><u>USE</u></strong><u>.</u></p>\n<p>Info collected is used to provide and improve products and services, fulfill requests, understand consumers, optimize functionality, and manage content and advertising.</p>\n<p><strong><u>SECURITY</u></strong><u>.</u></p>\n<p>We are concerned about safeguarding the confidentiality of your information. We provide physical, electronic, and procedural safeguards to protect information we process and maintain. For example, we limit access to this information to authorized employees and contractors who need to know that information in order to operate, develop or improve our Application. Please be aware that, although we endeavor provide reasonable security for information we process and maintain, no security system can prevent all potential security breaches.</p>\n<p><strong><u>LINKS.</u></strong></p>\n<p>Apps may link to or use content from the Internet, including content offered by third parties that we do not control and whose privacy and data collection practices may differ from ours, including social media or networking sites.</p>\n<p><strong><u>APP CONTROLS.</u></strong></p>\n<p>Your device may allow you to block or manage push notifications, location information, in-app purchases, geo-tagging of photos or videos, or ability to access the web.</p>\n<p><strong><u>APPS</u></strong></p>\n<p>When downloading an App (or using an App that relies on online features made available through your mobile platform), the app store will collect certain device and app-related information. Example Media does not control the data collection or privacy practices of those stores. You should review the privacy policy and terms of use of any mobile application store before downloading or using any app and review and use available controls and settings on your device to reflect your preferences.</p>\n<p><strong><u>LOCATION INFORMATION</u></strong></p>\n<p>For some Services, we or our third party service and content providers and analytics companies may collect location information, including location information provided either by a mobile device interacting with one of our Apps or associated with your IP address or Wi-Fi network. These features might enable you to engage in activities like find a nearby store or play certain games, for example. You can generally limit or prohibit the collection of location information by using the built-in settings on your mobile device. You will typically be notified if the App or service collects location information and given a chance to agree. We do not permit collection of precise location information (actual address) in mobile Apps without your consent. Child-directed Apps do not collect precise location information.</p>\n","text/html", "utf-8");
        dialogBuilder.setView(webview);
        dialogBuilder.setTitle(getResources().getString(R.string.drawer_title_privacy));
        // The dialog cannot be dismissed with back or an outside tap, so the user has to press one
        // of the two buttons.
        dialogBuilder.setCancelable(false);
        // Declining closes the home activity, not just the dialog.
        dialogBuilder.setNegativeButton("नहीं", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Action for "Cancel".
                finish();

            }
        });
        dialogBuilder.setPositiveButton("सहमत हूँ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Action for "Ok".
                AppFonts.setPrivacyAccepted(false,activityContext);
            }
        });

        AlertDialog alert = dialogBuilder.create();
        alert.show();
    }


    /**
     * Picks the link form from the installed Facebook app. Version code 3002850 or higher gets the
     * facewebmodal link wrapping facebookUrl, and a lower one gets the page link with
     * facebookPageId. If the app is missing, NameNotFoundException makes it return facebookUrl
     * itself.
     */
    public String getFacebookUrl(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                return "fb://facewebmodal/f?href=" + facebookUrl;
            } else { //older versions of fb app
                return "fb://page/" + facebookPageId;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return facebookUrl; //normal web url
        }
    }



     /**
      * Ties the drawer toggle to drawerLayout and toolbar, so both must be set first: drawerLayout
      * in onCreate and toolbar by setupToolbar. Both accessibility description ids are app_name.
      */
     void setupDrawerToggle(){
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout,toolbar,R.string.app_name, R.string.app_name);
        drawerToggle.syncState();
    }
    /**
     * Makes the toolbar the support action bar with the launcher icon as its navigation icon.
     * getSupportActionBar, used just below and later in onCreate and setTitle, returns the bar
     * only after setSupportActionBar.
     */
    void setupToolbar(){
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.mipmap.ic_launcher);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }
    /**
     * When this activity is the last one in its task, back opens a dialog that cannot be
     * cancelled, with rate, quit and stay buttons; anywhere else, default back handling applies.
     */
    @Override
    public void onBackPressed() {
        if (isTaskRoot()) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(HAtter.this);

            dialogBuilder.setMessage(getResources().getString(R.string.app_quit_msg));
            dialogBuilder.setCancelable(false);
            dialogBuilder.setNeutralButton("रेटिंग करें", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    rateApp();
                }
            });

            dialogBuilder.setPositiveButton("हाँ", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    finish();
                }
            });

            dialogBuilder.setNegativeButton("नहीं", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });

            AlertDialog alert = dialogBuilder.create();
            alert.show();
        } else {
            super.onBackPressed();
        }
          }







    /**
     * Order matters: setContentView comes before every findViewById, and setupToolbar comes before
     * the getSupportActionBar calls and before setupDrawerToggle.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ahomes);

        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        title = getTitle();

        drawerLayout= findViewById(R.id.drawer_layout);
        drawerList= findViewById(R.id.left_drawer);
        ImageView moreApps = findViewById(R.id.moreApps);
        setupAds();
        AppFonts.applyFonts(HAtter.this);
        final ImageView bgOne = findViewById(R.id.background_one);
        final ImageView bgTwo = findViewById(R.id.background_two);
        // Two images slide right together over a 10-second linear loop. At progress p, bgOne sits
        // at width*p and bgTwo one width to its left. With width 1000 px and p 0.5 they sit at 500
        // and -500, and at p 1 the pair has moved one full width before the loop restarts from 0.
        ValueAnimator animation = ValueAnimator.ofFloat(0.0f, 1.0f);
        animation.setRepeatCount(ValueAnimator.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(10000l);
        animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (Float) animation.getAnimatedValue();
                // Width is 0 until layout, so early frames leave both images at offset 0.
                float width = bgOne.getWidth();
                float translationX = width * progress;
                bgOne.setTranslationX(translationX);
                bgTwo.setTranslationX(translationX - width);
            }
        });
        animation.start();
        // Tapping either background image goes through the network check to the store.
        bgOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMoreAppsWithNetworkCheck();
            }
        });
        bgTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMoreAppsWithNetworkCheck();
            }
        });
        setupToolbar();
        // The rows are in the order that performSelectedDrawerAction expects for indexes 0 to 5,
        // so adding or moving a row means the switch cases have to change with it.
        final DrawerItem items [] ={ new DrawerItem(R.drawable.ff_rate,getResources().getString(R.string.drawer_title_ratting))
                ,new DrawerItem(R.drawable.ff_share,getResources().getString(R.string.drawer_title_share_friend))
                ,new DrawerItem(R.drawable.ff_more,getResources().getString(R.string.drawer_title_more_apps))
                ,new DrawerItem(R.drawable.ff_like ,getResources().getString(R.string.drawer_title_like))
                ,new DrawerItem(R.drawable.ff_feedback,getResources().getString(R.string.drawer_title_feedback))
                ,new DrawerItem(R.drawable.ff_privacy,getResources().getString(R.string.drawer_title_privacy))
        };
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        DrawerAdapter adapter=new DrawerAdapter(this,items);
        drawerList.setAdapter(adapter);
        drawerList.setOnItemClickListener(new DrawerItemClickListener());

        drawerLayout= findViewById(R.id.drawer_layout);
        setupDrawerToggle();
        // The toggle listens to the drawer opening and closing to update its icon.
        drawerLayout.setDrawerListener(drawerToggle);



        questionRepository = new QuestionDatabase(HAtter.this);
        recyclerView = findViewById(R.id.list);
        questions = questionRepository.getQuestions();
        questionRepository.setMode(2);

        setupRecyclerView();


        // On first launch, as AppFonts reports it, the privacy dialog opens over the home screen.
        if (AppFonts.isFirstLaunch(activityContext)) {
              showPrivacyPolicy();
        }
        }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle handles the home-button tap first; any other item goes on below.
        if(drawerToggle.onOptionsItemSelected(item)){
            return true;
        }
        int id = item.getItemId();
        // action_help opens the store and then still falls through to super.
        if (id == R.id.action_help) {
            openDeveloperStore();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing again after restore makes the toggle icon match whether the drawer was left
        // open.
        drawerToggle.syncState();
    }

    @Override
    protected void onResume() {
        super.onResume();
       }

    /**
     * Routes titles to the support action bar, so it needs setupToolbar to have run; until then
     * getSupportActionBar has no bar to return.
     */
    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        getSupportActionBar().setTitle(this.title);
    }



    /**
     * Passes the drawer row position straight to selectDrawerItem; the row id is ignored.
     */
    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectDrawerItem(position);
        }
    }




}
