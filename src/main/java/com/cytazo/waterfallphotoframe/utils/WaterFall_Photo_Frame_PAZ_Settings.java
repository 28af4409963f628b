/*
 * Lazily created singleton over the default SharedPreferences, holding an app-open counter, a
 * permission-granted flag and a "no thanks" flag. Setters use commit(), so each write reaches
 * storage before it returns; getters fall back to fixed defaults when a key is absent.
 */
package com.cytazo.waterfallphotoframe.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class WaterFall_Photo_Frame_PAZ_Settings {

    private static WaterFall_Photo_Frame_PAZ_Settings store = null;
    private SharedPreferences pref;

    /**
     * These key strings are what is stored, so renaming one orphans values already saved under it.
     */
    private String PRE_APP_OPEN_COUNTER = "app_open_counter";
    private String PRE_IS_PERMISSION_GRANTED = "is_permission_granted";
    private String PRE_No_THANKS = "is_false";


    private WaterFall_Photo_Frame_PAZ_Settings(Context context) {
        pref = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static WaterFall_Photo_Frame_PAZ_Settings getInstance(Context context) {
        // Not synchronized, so concurrent first calls could each build an instance. Later contexts
        // are ignored once one exists.
        if (store == null) {
            store = new WaterFall_Photo_Frame_PAZ_Settings(context);
        }
        return store;
    }


    public boolean getIsPermissionGranted() {

        return pref.getBoolean(PRE_IS_PERMISSION_GRANTED, false);
    }

    public void setIsPermissionGranted(boolean bool) {

        pref.edit().putBoolean(PRE_IS_PERMISSION_GRANTED, bool).commit();
    }

    public void setNoThanks(boolean bool) {
        pref.edit().putBoolean(PRE_No_THANKS, bool).commit();
    }

    public boolean getNoThanks()
    {
       return pref.getBoolean(PRE_No_THANKS,false);
    }

    public void setAppOpenCounter(int counter) {
        pref.edit().putInt(PRE_APP_OPEN_COUNTER, counter).commit();
    }


    public int getAppOpenCounter() {

        // Defaults to 1, not 0, so a fresh install reads 1 before anything is stored.
        return  pref.getInt(PRE_APP_OPEN_COUNTER, 1);
    }
}
