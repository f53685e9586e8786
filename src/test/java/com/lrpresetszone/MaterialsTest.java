/*
 * Tests EditingMaterialActivity's material list and the MaterialItemActivity it opens. open builds
 * the list and waits for two rows that each show a bitmap preview. The main screen's category
 * button must start the list, and the first material opens items whose chip strip filters by
 * search_tag. The last test calls SearchResultsHandler directly to check that errors and unusable
 * responses leave the list as it is.
 */
package com.lrpresetszone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.preset.PresetListCallback;
import app.preset.SearchResultsHandler;

import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaterialsTest {
    @BeforeClass
    public static void startServer() {
        Screen.server();
    }

    /**
     * Any row without a bitmap preview stops the wait. An empty list also returns false, so the
     * wait cannot pass before rows are bound.
     */
    private static boolean iconsShown(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            ImageView icon = list.getChildAt(i).findViewById(R.id.iv_preview);
            if (!(icon.getDrawable() instanceof BitmapDrawable)) {
                return false;
            }
        }
        return list.getChildCount() > 0;
    }

    /**
     * Callers pass null when the main screen's Intent is not needed.
     */
    private static EditingMaterialActivity open(Intent intent) {
        EditingMaterialActivity list = Robolectric.buildActivity(EditingMaterialActivity.class, intent).setup().get();
        Screen.waitFor(() -> list.recyclerView.getChildCount() == 2 && iconsShown(list.recyclerView));
        return list;
    }

    @Test
    public void categoryButtonOpensMaterialsWithIconAndName() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.preset_button_category).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(EditingMaterialActivity.class.getName(), intent.getComponent().getClassName());
        EditingMaterialActivity list = open(intent);
        // Two materials, each shown with its name.
        assertEquals("Sky Overlays|Light Leaks|", Screen.texts(list.recyclerView));
        assertEquals(View.GONE, list.loadingView.getVisibility());
    }

    @Test
    public void materialOpensItemsWithTagChipsThatFilter() {
        EditingMaterialActivity list = open(null);
        // Opens the first material, "Sky Overlays", whose title the items screen must show.
        list.recyclerView.getChildAt(0).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        MaterialItemActivity items = Robolectric.buildActivity(MaterialItemActivity.class, intent).setup().get();
        RecyclerView strip = items.findViewById(R.id.category_list);
        Screen.waitFor(() -> items.recyclerView.getChildCount() == 2);
        assertEquals("Sky Overlays", ((TextView) items.findViewById(R.id.title)).getText().toString());
        assertEquals("Home|Sunset|Soft Clouds|Stars|", Screen.texts(strip));
        assertEquals("*---", HomeTest.chips(strip));
        // Four items over two rows, two of them tagged Sunset.
        assertEquals("Sunset,Sunset,Soft Clouds,Stars", HomeTest.values(items.presets, "search_tag"));

        // The Sunset chip leaves its two items in one row and moves the highlight to that chip.
        strip.getChildAt(1).performClick();
        Screen.waitFor(() -> items.loadingAnimation.getVisibility() == View.GONE);
        assertEquals("-*--", HomeTest.chips(strip));
        assertEquals(1, items.recyclerView.getChildCount());
        assertEquals("Sunset,Sunset", HomeTest.values(items.presets, "search_tag"));
        strip.getChildAt(2).performClick();
        Screen.waitFor(() -> items.loadingAnimation.getVisibility() == View.GONE);
        // Soft Clouds keeps a single item.
        assertEquals("Soft Clouds", HomeTest.values(items.presets, "search_tag"));

        // Home restores all four items in two rows.
        strip.getChildAt(0).performClick();
        Screen.waitFor(() -> items.loadingAnimation.getVisibility() == View.GONE);
        assertEquals("*---", HomeTest.chips(strip));
        assertEquals(2, items.recyclerView.getChildCount());

        items.findViewById(R.id.search).performClick();
        assertEquals(PresetSearchActivity.class.getName(), shadowOf(items).getNextStartedActivity().getComponent().getClassName());
        // Back must finish the activity.
        items.findViewById(R.id.back).performClick();
        assertTrue(items.isFinishing());
    }

    @Test
    public void failedOrUnusableAnswersKeepTheLists() throws Exception {
        EditingMaterialActivity list = open(null);
        Object shown = list.recyclerView.getAdapter();
        list.loadingView.setVisibility(View.VISIBLE);
        // An error only hides the loading view.
        new SearchResultsHandler(list).onErrorResponse(new VolleyError());
        assertEquals(View.GONE, list.loadingView.getVisibility());
        // A record with only serial and Name must leave the same adapter and both rows.
        new SearchResultsHandler(list).onResponse(new JSONArray("[{\"serial\":\"9\",\"Name\":\"X\"}]"));
        assertSame(shown, list.recyclerView.getAdapter());
        assertEquals(2, list.recyclerView.getChildCount());
    }
}
