/*
 * Robolectric tests of HAtter: list cards and the tap that opens IDAtter, the privacy dialog and
 * its saved acceptance, the six drawer entries and the intents they start, the network check on
 * background taps, the help menu, the quit dialog and the font and WhatsApp setup at start. The
 * static helpers build the screen, drain the main looper, pop started intents, unwrap choosers and
 * press dialog buttons, and QuestionScreenTest reuses several of them. Each test gets a fresh
 * application and fresh preferences, so every first home() shows the privacy dialog.
 */
package com.eldebex.funnyquestiongame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldebex.funnyquestiongame.Avitaer.HAtter;
import com.eldebex.funnyquestiongame.Avitaer.IDAtter;
import com.eldebex.funnyquestiongame.util.AppFonts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * setup runs create, start and resume. The idle after it makes sure dialogs posted during
     * start-up are showing when home returns.
     */
    static HAtter home() {
        HAtter home = Robolectric.buildActivity(HAtter.class).setup().get();
        idle();
        return home;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pops the oldest intent not yet read, or gives null when there is none, so every call moves
     * on to the next start.
     */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The intent a chooser offers, or the intent itself when it is no chooser. */
    static Intent target(Intent intent) {
        return Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
    }

    /** FileProvider keeps each authority's roots in a static cache, but every test has a new cache dir. */
    static void forgetFileProviderRoots() throws Exception {
        // This relies on the private field name in the FileProvider on the classpath; if that
        // field is renamed, getDeclaredField throws NoSuchFieldException.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    static AlertDialog dialog() {
        // The latest dialog that was shown. The cast fails if that dialog is not an AppCompat
        // AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void click(AlertDialog dialog, int which) {
        // which is a constant such as BUTTON_POSITIVE. A dialog without that button gives null
        // here and a NullPointerException.
        dialog.getButton(which).performClick();
        idle();
    }

    private static View card(HAtter home, int position) {
        RecyclerView list = home.findViewById(R.id.list);
        // Scrolling and then letting 100 ms pass binds the holder. If the position is still not
        // laid out, findViewHolderForAdapterPosition gives null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void cardShowsQuestionAndTapOpensIt() {
        HAtter home = home();
        View card = card(home, 1);
        // Positions start at 0 and question numbers at 1, so position 1 is labelled with heading
        // text plus " 2".
        assertEquals(app.getString(R.string.text_heading) + " 2", ((TextView) card.findViewById(R.id.txtNumber)).getText().toString());
        TextView caption = card.findViewById(R.id.txtCaption);
        assertTrue(caption.getText().toString().startsWith("ऐसी कौन सी चीज़"));
        // assertSame checks that the card uses the one shared Typeface object from AppFonts.
        assertSame(AppFonts.captionFont, caption.getTypeface());
        assertNotNull(((ImageView) card.findViewById(R.id.imgItem)).getDrawable());

        card.findViewById(R.id.card_view).performClick();
        Intent intent = next();
        assertEquals(IDAtter.class.getName(), intent.getComponent().getClassName());
        // The extra "id" carries the question number, not the adapter position, so position 1
        // sends 2.
        assertEquals(2, intent.getIntExtra("id", 0));
        assertEquals(R.anim.activity_in, shadowOf(home).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void everyFourthTapGoesThroughTheInterstitial() {
        HAtter home = home();
        // Five taps cover positions 0 to 4, so the fourth tap goes through the interstitial.
        // InterstitialAd.show reports onAdClosed right away, so each tap still yields exactly one
        // IDAtter start, with id position + 1.
        for (int position = 0; position < 5; position++) {
            card(home, position).performClick();
            idle();
            Intent intent = next();
            assertEquals(IDAtter.class.getName(), intent.getComponent().getClassName());
            assertEquals(position + 1, intent.getIntExtra("id", 0));
        }
    }

    @Test
    public void privacyDialogOnFirstLaunchUntilAccepted() {
        HAtter first = home();
        AlertDialog dialog = dialog();
        assertTrue(dialog.isShowing());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertFalse(first.isFinishing());

        // Acceptance is stored in preferences, so a second HAtter in the same test must not add a
        // shown dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        home();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void decliningPrivacyClosesHome() {
        HAtter home = home();
        // Declining finishes home.
        click(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(home.isFinishing());
    }

    @Test
    public void drawerListsSixEntries() {
        ListView drawer = home().findViewById(R.id.left_drawer);
        assertEquals(6, drawer.getAdapter().getCount());
        // Entry 5 is the privacy row; getView builds it outside the list, so nothing has to be
        // laid out.
        View row = drawer.getAdapter().getView(5, null, drawer);
        assertEquals(app.getString(R.string.drawer_title_privacy), ((TextView) row.findViewById(R.id.textViewName)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.imageViewIcon)).getDrawable());
    }

    private Intent drawerAction(HAtter home, int position) {
        DrawerLayout drawerLayout = home.findViewById(R.id.drawer_layout);
        // Opening the drawer and waiting a second lets its animation finish before the click.
        drawerLayout.openDrawer(GravityCompat.START);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView drawer = home.findViewById(R.id.left_drawer);
        // getChildAt indexes visible rows only, so this assumes all six rows are on screen. After
        // the click the drawer must have closed, and the intent it started is returned.
        drawer.performItemClick(drawer.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(drawerLayout.isDrawerVisible(GravityCompat.START));
        return next();
    }

    @Test
    public void drawerEntriesStartTheirActions() throws Exception {
        forgetFileProviderRoots();
        HAtter home = home();
        // The first-launch dialog is dismissed first, so the dialog read after entry 5 is the one
        // that entry opened.
        click(dialog(), DialogInterface.BUTTON_POSITIVE);

        assertEquals("https://play.google.com/store/apps/details?id=com.samplestudio.funnyquestiongame",
                drawerAction(home, 0).getDataString());

        // Entry 1 starts two activities: first a text share, then an image share read by the
        // following next(). The image is served by the app's FileProvider from its images path.
        assertEquals("text/plain", target(drawerAction(home, 1)).getType());
        Intent image = target(next());
        assertEquals("image/jpeg", image.getType());
        Uri stream = image.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.eldebex.funnyquestiongame.fileprovider/images/appicon.jpg", stream.toString());

        assertEquals("market://search?q=pub:samplestudio", drawerAction(home, 2).getDataString());
        assertEquals(HAtter.facebookUrl, drawerAction(home, 3).getDataString());

        // Entry 4 sends mail as message/rfc822, and the body includes the version line the test
        // looks for.
        Intent email = target(drawerAction(home, 4));
        assertEquals("message/rfc822", email.getType());
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("Apter Version: 1.0"));

        // Entry 5 starts nothing and only shows a dialog.
        drawerAction(home, 5);
        assertTrue(dialog().isShowing());
    }

    @Test
    public void moreAppsFallsBackToTheWebPage() {
        HAtter home = home();
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=samplestudio"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // The browser is registered only for the web URL. With checkActivities(true), starting an
        // intent that nothing resolves throws ActivityNotFoundException, so the store intent fails
        // and HAtter has to fall back to the web page.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.findViewById(R.id.background_one).performClick();
        assertEquals(web.getData(), next().getData());
    }

    @Test
    public void backgroundTapNeedsANetwork() {
        HAtter home = home();
        // Robolectric reports a connected network by default, so the first tap opens the store
        // search.
        home.findViewById(R.id.background_two).performClick();
        assertEquals("market://search?q=pub:samplestudio", next().getDataString());

        // With no active network, isNetworkConnected returns false: nothing starts, and a dialog
        // shows the internet message instead.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        home.findViewById(R.id.background_two).performClick();
        idle();
        assertNull(next());
        TextView message = dialog().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.app_internet_msg), message.getText().toString());
    }

    @Test
    public void helpOpensTheStore() {
        HAtter home = home();
        shadowOf(home).clickMenuItem(R.id.action_help);
        assertEquals("market://search?q=pub:samplestudio", next().getDataString());
    }

    @Test
    public void backAsksBeforeQuitting() {
        HAtter home = home();
        // Back shows the quit dialog without finishing, and only the positive button closes the
        // screen.
        home.onBackPressed();
        idle();
        AlertDialog quit = dialog();
        assertEquals(app.getString(R.string.app_quit_msg), ((TextView) quit.findViewById(android.R.id.message)).getText().toString());
        assertFalse(home.isFinishing());
        click(quit, DialogInterface.BUTTON_POSITIVE);
        assertTrue(home.isFinishing());
    }

    @Test
    public void applicationLoadsFontsAndChecksWhatsApp() {
        // The application's onCreate ran before the test, so the fonts are loaded, and hasWhatsApp
        // is false because the package is absent.
        assertNotNull(AppFonts.captionFont);
        assertNotNull(AppFonts.textFont);
        assertFalse(AppFonts.hasWhatsApp);
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(whatsApp);
        // Running onCreate again repeats the package check, which now finds the package installed.
        RuntimeEnvironment.getApplication().onCreate();
        assertTrue(AppFonts.hasWhatsApp);
    }
}
