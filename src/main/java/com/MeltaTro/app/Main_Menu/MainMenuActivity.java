/*
 * Copies the signed-in user's id and name from the app's private preferences into the shared
 * Variables and records the external storage path. On first creation it puts the main menu
 * fragment in place.
 */
package com.MeltaTro.app.Main_Menu;

import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;

import com.MeltaTro.app.R;
import com.MeltaTro.app.SimpleClasses.Variables;

/**
 * The start of the app. Reads the signed-in user stored by sign-in ("u_id", "u_name") and shows
 * the main menu.
 */
public class MainMenuActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);

        // This runs on every creation, restores included, because these static fields do not
        // outlive the process.
        Variables.sharedPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        Variables.user_id = Variables.sharedPreferences.getString("u_id", "0");
        Variables.user_name = Variables.sharedPreferences.getString("u_name", "");
        Variables.root = Environment.getExternalStorageDirectory().getAbsolutePath();

        // On recreation the fragment manager restores the old MainMenuFragment, so adding one here
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.MainMenuFragment, new MainMenuFragment()).commit();
        }
    }
}
