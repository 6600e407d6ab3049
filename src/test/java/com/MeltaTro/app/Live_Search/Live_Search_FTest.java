/*
 * Exercises the Live grid inside the first tab. The tests cover filling the grid and stopping the
 * shimmer, empty and non-200 replies, a failed call, a system restore, opening a tapped user's
 * live screen on the back stack, and opening profiles. The helpers start the app as user 101, find
 * the Live_Search_F inside the tab, and wait until its grid has an adapter, because the data
 * arrive later.
 */
package com.MeltaTro.app.Live_Search;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.MeltaTro.app.Live.Live_F1;
import com.MeltaTro.app.Main_Menu.MainMenuActivity;
import com.MeltaTro.app.Main_Menu.MainMenuFragment;
import com.MeltaTro.app.Profile.Profile_F;
import com.MeltaTro.app.R;
import com.MeltaTro.app.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class Live_Search_FTest {

    MainMenuActivity activity;

    Live_Search_F openLive() {
        activity = TestApp.start("101", "Alice Martin");
        return shownLive();
    }

    Live_Search_F shownLive() {
        Live_Search_Main_F main = (Live_Search_Main_F) TestApp.tab(activity);
        // The grid screen lives in the tab fragment's own child manager, under the container that
        // is that fragment's root view.
        return (Live_Search_F) main.getChildFragmentManager().findFragmentById(R.id.Live_Search_Main_F);
    }

    Live_Search_F loaded(Live_Search_F live) {
        TestApp.waitFor(() -> live.gridView.getAdapter() != null);
        return live;
    }

    @Test
    public void gridShowsTheOtherUsersAndStopsTheShimmer() {
        Live_Search_F live = loaded(openLive());
        assertEquals(View.GONE, live.shimmerFrameLayout.getVisibility());
        assertEquals(View.GONE, live.view.findViewById(R.id.no_data_image).getVisibility());
        ListAdapter adapter = live.gridView.getAdapter();
        assertEquals(2, adapter.getCount());
        View cell = adapter.getView(1, null, live.gridView);
        assertEquals("@chloe", ((TextView) cell.findViewById(R.id.cell_name)).getText().toString());
    }

    @Test
    public void emptyListShowsNoDataImageAndAnotherCodeKeepsTheGrid() {
        Live_Search_F live = loaded(openLive());
        ListAdapter adapter = live.gridView.getAdapter();
        // A code other than 200 must leave the grid alone, so the same adapter is still set. A 200
        // with an empty list swaps in an empty adapter and shows the no-data image.
        live.Parse_users("{\"code\":\"201\",\"msg\":[]}");
        assertSame(adapter, live.gridView.getAdapter());

        live.Parse_users("{\"code\":\"200\",\"msg\":[]}");
        assertEquals(View.VISIBLE, live.view.findViewById(R.id.no_data_image).getVisibility());
        assertEquals(0, live.gridView.getAdapter().getCount());
    }

    @Test
    public void failedCallStillStopsTheShimmer() throws Exception {
        TestApp.withDeadServer(() -> {
            Live_Search_F live = openLive();
            // Against a server that does not answer, the shimmer must still stop, and no adapter
            // is ever set.
            TestApp.waitFor(() -> live.shimmerFrameLayout.getVisibility() == View.GONE);
            assertNull(live.gridView.getAdapter());
        });
    }

    @Test
    public void screenRestoredByTheSystemStillShowsTheGrid() {
        loaded(openLive());
        // A second activity is set up, its state is saved, and it is torn down. The saved bundle
        // then seeds a new activity, the way the system rebuilds a screen.
        ActivityController<MainMenuActivity> controller = Robolectric.buildActivity(MainMenuActivity.class).setup();
        Bundle state = new Bundle();
        controller.saveInstanceState(state).pause().stop().destroy();
        controller = Robolectric.buildActivity(MainMenuActivity.class).create(state);
        activity = controller.get();
        // This lookup happens before start, so it returns the instance the fragment manager
        // restored from the bundle. The wait below proves that this instance also finishes
        // loading.
        Live_Search_F restored = shownLive();
        controller.start().resume().visible();
        TestApp.waitFor(() -> restored.shimmerFrameLayout.getVisibility() == View.GONE);
        assertEquals(2, loaded(shownLive()).gridView.getAdapter().getCount());
    }

    @Test
    public void tappingAUserOpensLiveOnTheBackStack() {
        Live_Search_F live = loaded(openLive());
        FragmentManager manager = activity.getSupportFragmentManager();
        // A tap on a cell goes through the adapter's click listener. It must put Live_F1 over the
        // whole menu in the activity container, with user 102's id and exactly one back stack
        // entry.
        live.gridView.getAdapter().getView(0, null, live.gridView).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(manager.findFragmentById(R.id.MainMenuFragment) instanceof Live_F1);
        assertEquals("102", manager.findFragmentById(R.id.MainMenuFragment).getArguments().getString("user_id"));
        assertEquals(1, manager.getBackStackEntryCount());

        manager.popBackStackImmediate();
        shadowOf(getMainLooper()).idle();
        // After Back, the grid is rebuilt and refilled. This tap goes through the grid's item
        // click path instead, and the back stack must still hold only one entry.
        loaded(shownLive()).gridView.performItemClick(null, 0, 0);
        shadowOf(getMainLooper()).idle();
        assertTrue(manager.findFragmentById(R.id.MainMenuFragment) instanceof Live_F1);
        assertEquals(1, manager.getBackStackEntryCount());
    }

    @Test
    public void openProfileShowsAnotherUserAndSelectsTheOwnTab() {
        Live_Search_F live = loaded(openLive());
        // Open_Profile joins the first and last names with a space. It places Profile_F, through
        // the activity's manager, in the container that is the Live tab's root view.
        live.Open_Profile("102", "Bob", "Stone", "http://pic");
        shadowOf(getMainLooper()).idle();
        Bundle args = activity.getSupportFragmentManager().findFragmentById(R.id.Live_Search_Main_F).getArguments();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.Live_Search_Main_F) instanceof Profile_F);
        assertEquals("102", args.getString("user_id"));
        assertEquals("Bob Stone", args.getString("user_name"));
        assertEquals("http://pic", args.getString("user_pic"));

        // Passing the signed-in user's own id selects the profile tab instead.
        live.Open_Profile("101", "Alice", "Martin", "");
        assertEquals(4, MainMenuFragment.tabLayout.getSelectedTabPosition());
    }
}
