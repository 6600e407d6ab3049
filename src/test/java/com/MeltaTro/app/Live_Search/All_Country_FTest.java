/*
 * Checks the Countries tab end to end. Once its grid is filled, each cell must read as a name with
 * its code in brackets, in the expected order. A reply with a code other than 200 must leave the
 * grid's adapter unchanged, and the Goback button must finish the activity.
 */
package com.MeltaTro.app.Live_Search;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListAdapter;
import android.widget.TextView;

import com.MeltaTro.app.Main_Menu.MainMenuActivity;
import com.MeltaTro.app.Main_Menu.MainMenuFragment;
import com.MeltaTro.app.R;
import com.MeltaTro.app.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class All_Country_FTest {

    @Test
    public void countriesTabListsNameAndCodeAndGobackLeaves() {
        MainMenuActivity activity = TestApp.start("101", "Alice Martin");
        MainMenuFragment.tabLayout.getTabAt(1).select();
        // Selecting a tab commits a fragment transaction that runs later on the main looper;
        // idling the looper runs it.
        shadowOf(getMainLooper()).idle();
        // The adapter is set only once the country list arrives, so the test polls for it instead
        // of checking at once.
        TestApp.waitFor(() -> ((All_Country_F) TestApp.tab(activity)).grdview.getAdapter() != null);
        All_Country_F countries = (All_Country_F) TestApp.tab(activity);
        ListAdapter adapter = countries.grdview.getAdapter();
        String[] cells = new String[adapter.getCount()];
        for (int i = 0; i < cells.length; i++) {
            cells[i] = ((TextView) adapter.getView(i, null, countries.grdview)).getText().toString();
        }
        assertArrayEquals(new String[]{"France (FR)", "Germany (DE)", "Japan (JP)", "Brazil (BR)"}, cells);

        countries.parse_Countrydata("{\"code\":\"201\",\"msg\":[]}");
        assertSame(adapter, countries.grdview.getAdapter());

        activity.findViewById(R.id.Goback).performClick();
        assertTrue(activity.isFinishing());
    }
}
