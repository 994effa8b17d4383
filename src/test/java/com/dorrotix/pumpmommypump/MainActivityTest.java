/*
 * Starts MainActivity under Robolectric and checks its opening state: the list fragment in the
 * main container, the water fragment in a visible water container, a three-tab navigation bar set
 * on its middle tab, and a toolbar menu of eight items.
 */
package com.dorrotix.pumpmommypump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import devlight.io.library.ntb.NavigationTabBar;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsMainListWaterPanelTabsAndMenu() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Runs the work posted to the main looper during setup, so queued fragment transactions
        // and view updates are done before the asserts read them.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_main) instanceof MainListFragment);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_water) instanceof WaterFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fragment_container_water).getVisibility());
        NavigationTabBar tabs = activity.findViewById(R.id.mainNavigation);
        assertEquals(3, tabs.getModels().size());
        // Index 1 is the middle of the three tabs.
        assertEquals(1, tabs.getModelIndex());
        assertEquals(8, ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar)).getMenu().size());
    }
}
