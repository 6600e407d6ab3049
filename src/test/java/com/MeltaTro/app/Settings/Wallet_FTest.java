/*
 * Checks the wallet screen opened from the fourth tab: its four images get drawables, its two
 * buttons swap between the coins and diamond pages, and the privacy link puts a web page titled
 * "Privacy Policy" in the settings container.
 */
package com.MeltaTro.app.Settings;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.MeltaTro.app.Main_Menu.MainMenuActivity;
import com.MeltaTro.app.Main_Menu.MainMenuFragment;
import com.MeltaTro.app.R;
import com.MeltaTro.app.SimpleClasses.Webview_F;
import com.MeltaTro.app.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Wallet_FTest {

    @Test
    public void walletButtonsSwitchPagesAndPrivacyOpensInSettings() {
        MainMenuActivity activity = TestApp.start("101", "Alice Martin");
        // Tab indexes start at zero, so 3 selects the fourth tab through the static
        // MainMenuFragment.tabLayout field.
        MainMenuFragment.tabLayout.getTabAt(3).select();
        // Idling runs the queued main-looper work, so the tab switch and fragment transactions are
        // done before views are looked up.
        shadowOf(getMainLooper()).idle();
        activity.findViewById(R.id.wallet_btn).performClick();
        shadowOf(getMainLooper()).idle();
        // The wallet is looked up in the R.id.Setting_F container; the cast throws
        // ClassCastException if another fragment is there.
        Wallet_F wallet = (Wallet_F) activity.getSupportFragmentManager().findFragmentById(R.id.Setting_F);
        for (int id : new int[]{R.id.imageView, R.id.coins_img1, R.id.coins_img2, R.id.coins_img3}) {
            // A null drawable means the image was never set.
            assertNotNull(((ImageView) wallet.view.findViewById(id)).getDrawable());
        }

        // Each click is checked in both directions, so a page left visible or one never shown
        // fails the test.
        wallet.view.findViewById(R.id.wallet_btn2).performClick();
        assertEquals(View.VISIBLE, wallet.coinsPage.getVisibility());
        assertEquals(View.GONE, wallet.diamondPage.getVisibility());
        wallet.view.findViewById(R.id.wallet_btn1).performClick();
        assertEquals(View.VISIBLE, wallet.diamondPage.getVisibility());
        assertEquals(View.GONE, wallet.coinsPage.getVisibility());

        // This is called directly rather than through a view click, so the looper must idle before
        // the web page fragment is committed.
        wallet.Open_Privacy_url();
        shadowOf(getMainLooper()).idle();
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.Setting_F);
        assertTrue(page instanceof Webview_F);
        assertEquals("Privacy Policy", ((TextView) page.getView().findViewById(R.id.title_txt)).getText().toString());
        // Robolectric's ShadowWebView reports the last URL passed to loadUrl, so this checks the
        // address exactly as the fragment built it.
        assertEquals("https://www.privacypolicygenerator.info/live.php?token=",
                shadowOf((WebView) page.getView().findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
