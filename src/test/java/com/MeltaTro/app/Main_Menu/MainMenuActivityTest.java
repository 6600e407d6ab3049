/*
 * Starts the main menu as user 101 and checks three things: there are five tabs, the first tab
 * opens the Live screen with its grid shown, and tab 4 opens the own profile showing the stored
 * name.
 */
package com.MeltaTro.app.Main_Menu;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.MeltaTro.app.Live_Search.Live_Search_Main_F;
import com.MeltaTro.app.Profile.Profile_Tab_F;
import com.MeltaTro.app.R;
import com.MeltaTro.app.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

    @Test
    public void opensOnFiveTabsWithTabFourTheOwnProfile() {
        MainMenuActivity activity = TestApp.start("101", "Alice Martin");
        assertEquals(5, MainMenuFragment.tabLayout.getTabCount());
        assertTrue(TestApp.tab(activity) instanceof Live_Search_Main_F);
        assertTrue(activity.findViewById(R.id.grdview).isShown());

        MainMenuFragment.tabLayout.getTabAt(4).select();
        // Selecting a tab only commits its transaction; idling the main looper carries it out
        // before the checks run.
        shadowOf(getMainLooper()).idle();
        assertTrue(TestApp.tab(activity) instanceof Profile_Tab_F);
        assertEquals("Alice Martin", ((TextView) activity.findViewById(R.id.username_txt)).getText().toString());
    }
}
