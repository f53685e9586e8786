/*
 * Checks the home fragment's two-column preset grid and its category chip strip. openHome builds
 * MainActivity, waits for three grid rows and four chips, and reaches the PresetsFragment through
 * the grid adapter's owner field. The grid, chips and values helpers reduce views and the
 * fragment's preset maps to short strings, so each assertion compares one line. The last test
 * calls PresetLoadCallback directly with different second arguments to check how errors and
 * unusable responses are handled.
 */
package com.lrpresetszone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.recyclerview.widget.RecyclerView;

import app.preset.PresetAdapter;
import app.preset.PresetLoadCallback;
import app.preset.PresetsFragment;

import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.List;
import java.util.StringJoiner;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @BeforeClass
    public static void startServer() {
        Screen.server();
    }

    /** Grid rows joined by '|': P = premium icon shown and pulsing, F = icon gone. */
    static String grid(ViewGroup grid) {
        // Each grid child is a row ViewGroup whose children are cards, and each card is judged by
        // its shareIcon. For example, "FP|PF|FP" means three rows of two cells.
        StringJoiner rows = new StringJoiner("|");
        for (int r = 0; r < grid.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) grid.getChildAt(r);
            StringBuilder cells = new StringBuilder();
            for (int c = 0; c < row.getChildCount(); c++) {
                View icon = row.getChildAt(c).findViewById(R.id.shareIcon);
                Animation pulse = icon.getAnimation();
                // P needs a visible icon with an infinitely repeating ScaleAnimation, and F needs
                // a gone icon with no animation. Any mixed state prints "?" and fails the
                // comparison.
                boolean p = icon.getVisibility() == View.VISIBLE && pulse instanceof ScaleAnimation
                        && pulse.getRepeatCount() == Animation.INFINITE;
                boolean f = icon.getVisibility() == View.GONE && pulse == null;
                cells.append(p ? "P" : f ? "F" : "?");
            }
            rows.add(cells);
        }
        return rows.toString();
    }

    /** One mark per chip: * = highlighted (round_item1), - = plain (round_item2). */
    static String chips(ViewGroup strip) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < strip.getChildCount(); i++) {
            // getCreatedFromResId reports the drawable resource the background was inflated from,
            // so chips are told apart by resource id rather than by how they look.
            int res = shadowOf(strip.getChildAt(i).getBackground()).getCreatedFromResId();
            out.append(res == R.drawable.round_item1 ? "*" : res == R.drawable.round_item2 ? "-" : "?");
        }
        return out.toString();
    }

    static String values(List<?> items, String key) {
        StringJoiner out = new StringJoiner(",");
        for (Object item : items) {
            // Each item must be a HashMap. A missing key prints "null" through String.valueOf.
            out.add(String.valueOf(((HashMap<?, ?>) item).get(key)));
        }
        return out.toString();
    }

    /**
     * The three fields are set by openHome, so every test must call it before using them.
     */
    private MainActivity main;
    private RecyclerView grid;
    private RecyclerView strip;

    private PresetsFragment openHome() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        grid = main.findViewById(R.id.preset_grid);
        strip = main.findViewById(R.id.category_list);
        // Three rows of two cells hold the six titles the first test lists, and the four chips are
        // Home plus three categories.
        Screen.waitFor(() -> grid.getChildCount() == 3 && strip.getChildCount() == 4);
        // The adapter's owner links back to the fragment, whose presets list the tests read.
        return (PresetsFragment) ((PresetAdapter) grid.getAdapter()).owner;
    }

    @Test
    public void homeShowsTwoColumnGridAndCategoryStrip() {
        PresetsFragment home = openHome();
        // The Home chip text has a space on each side, and Screen.texts ends every text with '|'.
        assertEquals(" Home |Portrait|Nature & Travel|Cinematic|", Screen.texts(strip));
        assertEquals("*---", chips(strip));
        assertEquals("FP|PF|FP", grid(grid));
        assertEquals("Golden Hour,Soft Skin,Forest Mood,Ocean Blue,Moody B&W,Teal Orange", values(home.presets, "title"));
        assertEquals(View.GONE, main.findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void categoryChipLoadsItsPresetsAndHomeReloadsAll() {
        PresetsFragment home = openHome();
        View loading = main.findViewById(R.id.loading);
        // Index 2 is the "Nature & Travel" chip. Loading going GONE marks the end of its reload.
        strip.getChildAt(2).performClick();
        Screen.waitFor(() -> loading.getVisibility() == View.GONE);
        assertEquals("--*-", chips(strip));
        // Two presets fill a single row, one premium and one not.
        assertEquals("PF", grid(grid));
        assertEquals("Forest Mood,Ocean Blue", values(home.presets, "title"));

        // Clicking Home reloads all six presets into three rows and moves the highlight back to
        // the first chip.
        strip.getChildAt(0).performClick();
        Screen.waitFor(() -> grid.getChildCount() == 3);
        assertEquals("*---", chips(strip));
        assertEquals("FP|PF|FP", grid(grid));
    }

    @Test
    public void failedOrUnusableAnswersKeepTheGrid() throws Exception {
        PresetsFragment home = openHome();
        PresetAdapter shown = (PresetAdapter) grid.getAdapter();
        // The loading view is shown by hand so the test can see the error path hide it.
        home.loadingAnimation.setVisibility(View.VISIBLE);
        // An error with second argument 1 only hides loading. With 3 it also shows the "Error
        // loading categories" toast.
        new PresetLoadCallback(home, 1).onErrorResponse(new VolleyError());
        assertEquals(View.GONE, home.loadingAnimation.getVisibility());
        assertEquals(0, ShadowToast.shownToastCount());

        home.loadingAnimation.setVisibility(View.VISIBLE);
        new PresetLoadCallback(home, 3).onErrorResponse(new VolleyError());
        assertEquals(View.GONE, home.loadingAnimation.getVisibility());
        assertEquals("Error loading categories", ShadowToast.getTextOfLatestToast());

        // A response with only name and cover, and an empty array, must both leave the same
        // adapter and the three rows in place.
        new PresetLoadCallback(home, 0).onResponse(new JSONArray("[{\"name\":\"X\",\"cover\":\"c\"}]"));
        new PresetLoadCallback(home, 4).onResponse(new JSONArray());
        assertSame(shown, grid.getAdapter());
        assertEquals(3, grid.getChildCount());
    }
}
