/*
 * Stand-in for the ad service's MobileAds, which is not rebuilt here: it records the app id and
 * calls no network.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    static String appId;

    public static void initialize(Context context, String applicationId) {
        appId = applicationId;
    }
}
