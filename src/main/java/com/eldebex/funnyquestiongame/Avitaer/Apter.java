/*
 * Application subclass whose onCreate runs once per process, before any activity starts. It loads
 * one font asset into both shared AppFonts typefaces, starts the Mobile Ads SDK with the app id
 * string resource, and records in AppFonts.hasWhatsApp whether WhatsApp is installed.
 */
package com.eldebex.funnyquestiongame.Avitaer;

import android.app.Application;
import android.graphics.Typeface;

import com.eldebex.funnyquestiongame.R;
import com.eldebex.funnyquestiongame.util.AppFonts;
import com.google.android.gms.ads.MobileAds;

public class Apter extends Application {


    @Override
    public void onCreate() {
        super.onCreate();
        AppFonts.captionFont=Typeface.createFromAsset(getApplicationContext().getAssets(),"fonts/Brandon_blk.otf");
        AppFonts.textFont=Typeface.createFromAsset(getApplicationContext().getAssets(),"fonts/Brandon_blk.otf");
        MobileAds.initialize(this,getApplicationContext().getString(R.string.admobid));

       // Any exception from the package check is swallowed, so hasWhatsApp keeps whatever value it
       // already held.
       try {
           AppFonts.hasWhatsApp=AppFonts.isPackageInstalled(getApplicationContext(),"com.whatsapp");
       }catch (Exception ex){

    }
    }
}
