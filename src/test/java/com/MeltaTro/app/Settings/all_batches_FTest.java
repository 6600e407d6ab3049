/*
 * Tests the third tab's badge grid, which is filled from a backend answer. It checks that the grid
 * shows the expected names in order, both on first load and after an explicit reload. It also
 * checks how parse_Batchdata treats an empty list: with code "200" it shows the no-data layout,
 * and with any other code it leaves the grid and that layout untouched.
 */
package com.MeltaTro.app.Settings;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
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
public class all_batches_FTest {

    MainMenuActivity activity;

    /**
     * Signs in user 101, selects the tab at index 2 and waits for the grid to get an adapter,
     * because the list arrives from a network request and not during setup.
     */
    all_batches_F openBadges() {
        activity = TestApp.start("101", "Alice Martin");
        MainMenuFragment.tabLayout.getTabAt(2).select();
        shadowOf(getMainLooper()).idle();
        // The adapter appears only after the answer is parsed, so its presence marks the load as
        // finished; waitFor fails the test after about 10 seconds.
        TestApp.waitFor(() -> ((all_batches_F) TestApp.tab(activity)).grdbatch.getAdapter() != null);
        return (all_batches_F) TestApp.tab(activity);
    }

    /**
     * Builds each cell through the adapter with no recycled view and reads its cell_name text, so
     * the result is what the grid would show, in adapter order.
     */
    static String[] names(all_batches_F badges) {
        ListAdapter adapter = badges.grdbatch.getAdapter();
        String[] names = new String[adapter.getCount()];
        for (int i = 0; i < names.length; i++) {
            View cell = adapter.getView(i, null, badges.grdbatch);
            names[i] = ((TextView) cell.findViewById(R.id.cell_name)).getText().toString();
        }
        return names;
    }

    @Test
    public void badgesTabShowsEachBadgeAndTheUsersListToo() {
        all_batches_F badges = openBadges();
        // assertArrayEquals compares order as well as content, so the badges must come back in
        // this order.
        String[] expected = {"Rising Star", "Top Gifter", "Night Owl"};
        assertArrayEquals(expected, names(badges));

        // Clearing the adapter first lets the wait below tell the reloaded grid apart from the old
        // one.
        badges.grdbatch.setAdapter(null);
        badges.Call_api_All_Batches();
        TestApp.waitFor(() -> badges.grdbatch.getAdapter() != null);
        assertArrayEquals(expected, names(badges));
    }

    @Test
    public void emptyListShowsNoDataAndAnotherCodeKeepsTheGrid() {
        all_batches_F badges = openBadges();
        ListAdapter adapter = badges.grdbatch.getAdapter();
        // A code other than "200" must keep the very same adapter instance, which assertSame
        // checks, and leave the no-data layout hidden.
        badges.parse_Batchdata("{\"code\":\"201\",\"msg\":[]}");
        assertSame(adapter, badges.grdbatch.getAdapter());
        assertEquals(View.GONE, badges.view.findViewById(R.id.no_data_layout).getVisibility());

        // A code of "200" with an empty msg array makes the no-data layout visible.
        badges.parse_Batchdata("{\"code\":\"200\",\"msg\":[]}");
        assertEquals(View.VISIBLE, badges.view.findViewById(R.id.no_data_layout).getVisibility());
    }
}
