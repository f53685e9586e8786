/*
 * Checks that the bottom-menu tabs swap a single fragment inside activity_fragment_container,
 * comparing its texts through Screen.texts, and that the featured tab loads its presets.
 * assertShows requires exactly one child and checks only a prefix of the texts.
 */
package com.lrpresetszone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.preset.PresetAdapter;
import app.preset.PresetListFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    @BeforeClass
    public static void startServer() {
        Screen.server();
    }

    private static void assertShows(ViewGroup box, String start) {
        // A single child means the old fragment was replaced rather than stacked under the new
        // one.
        assertEquals(1, box.getChildCount());
        // Passing the texts as the message shows the actual screen text when the prefix check
        // fails.
        assertTrue(Screen.texts(box), Screen.texts(box).startsWith(start));
    }

    @Test
    public void bottomTabsSwapTheFragment() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup box = main.findViewById(R.id.activity_fragment_container);
        assertShows(box, "Editing Materials|Search|");
        main.findViewById(R.id.categroyMenu).performClick();
        // The categroyMenu tab shows five fixed entries in full.
        assertEquals("How to use|Telegram|Share the app|Rate the app|More apps|", Screen.texts(box));
        main.findViewById(R.id.featuredMenu).performClick();
        assertShows(box, "Featured|");
        main.findViewById(R.id.favoritesMenu).performClick();
        // With no stored favourites the tab shows its title and the empty text.
        assertEquals("Favorites|No favorite presets yet|", Screen.texts(box));
        main.findViewById(R.id.homeMenu).performClick();
        assertShows(box, "Editing Materials|Search|");
    }

    @Test
    public void featuredTabListsFeaturedPresets() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.featuredMenu).performClick();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        Screen.waitFor(() -> list.getChildCount() > 0);
        assertEquals(View.GONE, main.findViewById(R.id.loadingView).getVisibility());
        // Three presets give one full row and a half row holding one premium card.
        assertEquals("FP|P", HomeTest.grid(list));
        // The adapter's owner is the list fragment, whose presets hold the three featured titles.
        PresetListFragment featured = (PresetListFragment) ((PresetAdapter) list.getAdapter()).owner;
        assertEquals("Golden Hour,Forest Mood,Teal Orange", HomeTest.values(featured.presets, "title"));
    }
}
