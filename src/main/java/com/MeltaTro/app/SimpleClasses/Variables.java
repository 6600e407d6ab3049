package com.MeltaTro.app.SimpleClasses;

import android.content.SharedPreferences;

/**
 * State shared by every screen, set by MainMenuActivity when the app starts.
 */
public class Variables {
    public static SharedPreferences sharedPreferences;
    public static String user_id;
    public static String user_name;
    // Folder under which files such as the saved QR code are written.
    public static String root;
}
