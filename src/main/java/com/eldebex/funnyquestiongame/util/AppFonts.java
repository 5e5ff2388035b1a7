/*
 * Shared statics and stateless helpers for the screens. The application fills the two typefaces
 * and the WhatsApp flag when it starts. Screens call the package and network checks, build an
 * empty ad request, walk their content to set the text font, read and write the first-launch flag
 * in private preferences, and parse answer HTML. The fonts and the flag are plain mutable statics,
 * so Apter.onCreate must run before any screen reads them.
 */
package com.eldebex.funnyquestiongame.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;

/**
 * The app's fonts, set by Apter, and the small helpers the screens share.
 */
public class AppFonts {

    /**
     * The walk in applyFonts reads textFont when it is called, so views it has already visited
     * keep whatever font was set at that moment.
     */
    public static Typeface captionFont;
    public static Typeface textFont;

    /**
     * Set at application start from isPackageInstalled; HomeScreenTest installs the package and
     * reruns onCreate to turn it true.
     */
    public static boolean hasWhatsApp;

    private static final String PREFS = "app_prefs";
    /**
     * Stores "still first launch", not "accepted": true means the privacy dialog is still owed.
     */
    private static final String KEY_FIRST_LAUNCH = "first_launch";

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for no extra package detail; the call is only a probe whose success
            // means the package exists.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name lands here rather than returning null, which makes false the
            // answer.
            return false;
        }
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no network there is no active network info, and that null gives false instead of a
        // crash.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static AdRequest createAdRequest() {
        // A fresh request with nothing set on it is built on every call.
        return new AdRequest.Builder().build();
    }

    /** Sets the text font on every text view of the activity's content. */
    public static void applyFonts(Activity activity) {
        applyFonts(activity.findViewById(android.R.id.content));
    }

    private static void applyFonts(View view) {
        // The check is depth first, and any TextView subclass such as a Button also gets textFont.
        // Views added after the walk, like recycled list rows, are not reached.
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(textFont);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyFonts(group.getChildAt(i));
            }
        }
    }

    /** True until the privacy policy has been accepted. */
    public static boolean isFirstLaunch(Context context) {
        // Nothing is stored on a fresh install, so the default true makes the dialog show.
        return prefs(context).getBoolean(KEY_FIRST_LAUNCH, true);
    }

    /**
     * The argument is stored as the first-launch value itself, so setPrivacyAccepted(false, ctx)
     * makes isFirstLaunch return false from then on. apply updates the in-memory preferences at
     * once and writes to disk later.
     */
    public static void setPrivacyAccepted(boolean firstLaunch, Context context) {
        prefs(context).edit().putBoolean(KEY_FIRST_LAUNCH, firstLaunch).apply();
    }

    /** Turns the description's font colour markup into styled text. */
    public static Spanned formatDescription(String html) {
        // Font colour tags become ForegroundColorSpans. QuestionScreenTest checks for two such
        // spans on row 1's answer.
        return Html.fromHtml(html);
    }

    private static SharedPreferences prefs(Context context) {
        // Every caller opens the same private file by name, so the flag is shared by all screens.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
