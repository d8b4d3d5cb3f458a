package com.cyrira.kapunestham.Utility;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

// Reads the volunteer that the department's login stored on this device
public class SharedPreferenceManager {

    public static final String PREF_NAME = "KapuNestham";
    private static final String[] VOLUNTEER_KEYS = {"SECRETARIAT_CODE", "Mobile", "DISTRICT_CODE", "mandal_code", "VOLUNTEER_UIA"};
    private final SharedPreferences pref;

    public SharedPreferenceManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    // the volunteer's details, or null when no volunteer is stored
    public HashMap<String, String> getvolunteerdetails() {
        if (!pref.contains("SECRETARIAT_CODE")) {
            return null;
        }
        HashMap<String, String> map = new HashMap<>();
        for (String key : VOLUNTEER_KEYS) {
            map.put(key, pref.getString(key, null));
        }
        return map;
    }
}
