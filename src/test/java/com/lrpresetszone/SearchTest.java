package com.lrpresetszone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.preset.SearchResultCallback;

import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @BeforeClass
    public static void startServer() {
        Screen.server();
    }

    @Test
    public void searchButtonOpensSearchThatListsMatches() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.search_button).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(PresetSearchActivity.class.getName(), open.getComponent().getClassName());
        PresetSearchActivity search = Robolectric.buildActivity(PresetSearchActivity.class, open).setup().get();
        View go = search.findViewById(R.id.search);

        go.performClick();
        assertEquals("Input Something", String.valueOf(search.searchInput.getError()));

        search.searchInput.setText("mood");
        go.performClick();
        // The loading animation going GONE marks the reply as handled; waitFor keeps idling the
        // main looper so the Volley answer can arrive.
        Screen.waitFor(() -> search.loadingAnimation.getVisibility() == View.GONE);
        assertEquals(View.GONE, search.emptyText.getVisibility());
        assertEquals("PF", HomeTest.grid(search.resultsList));
        assertEquals("Forest Mood,Moody B&W", HomeTest.values(search.results, "title"));

        search.searchInput.setText("b&w");
        go.performClick();
        Screen.waitFor(() -> search.loadingAnimation.getVisibility() == View.GONE);
        // The lower-case query b&w still finds Moody B&W, and Forest Mood from the earlier search
        // is gone.
        assertEquals("Moody B&W", HomeTest.values(search.results, "title"));

        // A search with no match leaves none of the earlier cells to show or tap.
        search.searchInput.setText("zzz");
        go.performClick();
        Screen.waitFor(() -> search.emptyText.getVisibility() == View.VISIBLE);
        assertEquals("No Preset Found!", search.emptyText.getText().toString());
        // The RecyclerView stub gives every item a child view, so zero children means no cell from
        // the mood search remains.
        assertEquals(0, search.resultsList.getChildCount());

        search.findViewById(R.id.back).performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void failedOrUnusableAnswersListNothing() throws Exception {
        PresetSearchActivity search = Robolectric.buildActivity(PresetSearchActivity.class).setup().get();
        SearchResultCallback callback = new SearchResultCallback(search);
        // Set by hand because no search ran here; the error answer must hide it again.
        search.loadingAnimation.setVisibility(View.VISIBLE);
        callback.onErrorResponse(new VolleyError());
        assertEquals(View.GONE, search.loadingAnimation.getVisibility());

        callback.onResponse(new JSONArray("[{\"name\":\"Golden Hour\",\"cover\":\"c\"}]"));
        // An item carrying only name and cover is not listed: no adapter is set, yet the empty
        // text is not shown either.
        assertNull(search.resultsList.getAdapter());
        assertEquals(View.GONE, search.emptyText.getVisibility());
    }
}
