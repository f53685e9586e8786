/*
 * Tests the favourites feature end to end using activities built by Robolectric. Helpers open the
 * main screen on a chosen tab, or a search result reached from the home screen, and wait until a
 * given number of preset covers (badgeView) are on screen. They then click a favourite icon and
 * read back the "Favorites_Preset" shared preferences. Each favourite is stored under the base URL
 * plus the cover path, as a JSON object with imgTitle, link and is_premium. Removing a favourite
 * always goes through a confirm dialog, so the tests press its positive button and idle the main
 * looper before checking the key and the icon tint. base is set once in startServer, and every key
 * and expected link depends on it.
 */
package com.lrpresetszone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    static String base;

    @BeforeClass
    public static void startServer() {
        base = Screen.server();
    }

    static SharedPreferences favorites() {
        // Mode 0 is Context.MODE_PRIVATE. The asserts in toggle show that the favourite icons
        // write to this same file, so a different name here would make every lookup miss.
        return RuntimeEnvironment.getApplication().getSharedPreferences("Favorites_Preset", 0);
    }

    /** The views with this id under root, in layout order. */
    static List<View> all(View root, int id) {
        // Pre-order depth-first walk: a matching root is added before any matching descendants,
        // and children are visited by index. That is the order get(i) callers rely on.
        List<View> out = new ArrayList<>();
        if (root.getId() == id) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }

    /** Waits until the screen shows n preset covers; returns the views with id in layout order. */
    static List<View> shown(Activity a, int n, int id) {
        View root = a.getWindow().getDecorView();
        // The wait always counts covers (badgeView), whatever id the caller asks for. For example,
        // shown(home, 6, favoriteIcon) returns icons only after six covers are bound.
        Screen.waitFor(() -> all(root, R.id.badgeView).size() == n);
        return all(root, id);
    }

    static MainActivity main(int tab) {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A tab equal to DEFAULT_TAB is left unclicked, and any other menu id is clicked to switch
        // fragments.
        if (tab != MainActivity.DEFAULT_TAB) {
            a.findViewById(tab).performClick();
        }
        return a;
    }

    static PresetSearchActivity search(String text, int n) {
        MainActivity home = main(R.id.homeMenu);
        home.findViewById(R.id.search_button).performClick();
        // Uses the exact Intent the home screen started, so the search screen gets the same extras
        // it would in the app. getNextStartedActivity also consumes that recorded start.
        Intent open = shadowOf(home).getNextStartedActivity();
        PresetSearchActivity s = Robolectric.buildActivity(PresetSearchActivity.class, open).setup().get();
        s.searchInput.setText(text);
        s.findViewById(R.id.search).performClick();
        // The result is returned only after n covers are on the search screen. A search that
        // matches fewer covers times out inside Screen.waitFor.
        shown(s, n, R.id.badgeView);
        return s;
    }

    static void assertTint(int color, View icon) {
        int argb = RuntimeEnvironment.getApplication().getColor(color);
        // The assertEquals relies on PorterDuffColorFilter comparing colour and mode, so any other
        // mode or colour on the icon fails.
        assertEquals(new PorterDuffColorFilter(argb, PorterDuff.Mode.SRC_ATOP), ((ImageView) icon).getColorFilter());
    }

    static String entry(String cover) throws Exception {
        // A missing key falls back to "{}", which makes getString throw JSONException. That fails
        // the test instead of producing a partial string.
        JSONObject o = new JSONObject(favorites().getString(base + cover, "{}"));
        // Flattens the entry for comparison. For example, the green home cover becomes "Soft
        // Skin|<base>/files/soft_skin.xmp|1".
        return o.getString("imgTitle") + "|" + o.getString("link") + "|" + o.getString("is_premium");
    }

    /** Favourites through the icon, then un-favourites it after the confirm dialog's "Yes". */
    static void toggle(View icon, String cover, String stored) throws Exception {
        // The first click stores the favourite straight away, with no dialog, as the next two
        // asserts require.
        icon.performClick();
        assertTint(R.color.colorTrue, icon);
        assertEquals(stored, entry(cover));
        icon.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(confirm.isShowing());
        // While the dialog is still open the entry must still exist, so removal waits for the
        // "Yes" button.
        assertTrue(favorites().contains(base + cover));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted to the main thread after the button click, so the removal and
        // re-tint have finished before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(favorites().contains(base + cover));
        assertTint(R.color.colorFalse, icon);
    }

    @Test
    public void favouriteAndUnfavouriteFromHomeFeaturedAndSearch() throws Exception {
        // Index 1 is the second favourite icon among the six home covers in layout order, which
        // belongs to the green cover.
        toggle(shown(main(R.id.homeMenu), 6, R.id.favoriteIcon).get(1), "/files/cover_green.png",
                "Soft Skin|" + base + "/files/soft_skin.xmp|1");
        toggle(shown(main(R.id.featuredMenu), 3, R.id.favoriteIcon).get(1), "/files/cover_blue.png",
                "Forest Mood|" + base + "/files/forest_mood.xmp|1");
        // The search for "Golden" must yield exactly one cover. Its stored is_premium is "0",
        // unlike the other two presets.
        toggle(shown(search("Golden", 1), 1, R.id.favoriteIcon).get(0), "/files/cover_red.png",
                "Golden Hour|" + base + "/files/golden_hour.xmp|0");
    }

    @Test
    public void favoritesTabShowsEmptyTextOrCountAndRemovesAfterConfirm() {
        // With no stored favourites the tab shows the empty text and hides the list.
        MainActivity a = main(R.id.favoritesMenu);
        assertEquals(View.VISIBLE, a.findViewById(R.id.f_favorite_empty).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.list).getVisibility());

        // commit writes synchronously, so both entries exist before the tab is clicked again to
        // reload.
        favorites().edit()
                .putString(base + "/files/cover_red.png", "{\"imgTitle\":\"Golden Hour\",\"link\":\"g\",\"is_premium\":\"0\"}")
                .putString(base + "/files/cover_blue.png", "{\"imgTitle\":\"Forest Mood\",\"link\":\"f\",\"is_premium\":\"1\"}")
                .commit();
        a.findViewById(R.id.favoritesMenu).performClick();
        TextView count = a.findViewById(R.id.count);
        // The count text follows the number of stored entries: two entries give "2 Preset".
        assertEquals("2 Preset", count.getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.f_favorite_empty).getVisibility());
        // The test expects the key at index 1 of getAll's iteration to survive removing the first
        // shown cover. That ties the on-screen order to this key order.
        String kept = new ArrayList<>(favorites().getAll().keySet()).get(1);

        shown(a, 2, R.id.favoriteIcon).get(0).performClick();
        // The click alone removes nothing; both entries stay until the dialog is confirmed.
        assertEquals(2, favorites().getAll().size());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1 Preset", count.getText().toString());
        // After the confirm, both the count text and the list drop to one cover.
        assertEquals(1, all(a.findViewById(R.id.list), R.id.badgeView).size());
        assertEquals(List.of(kept), new ArrayList<>(favorites().getAll().keySet()));
    }

    static void assertOpens(Activity a, View cover, String title, String image, String link, String premium) {
        cover.performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(DownloadPresetActivity.class.getName(), open.getComponent().getClassName());
        // All four extras are joined with '|' so that one assertEquals shows every mismatch at
        // once.
        assertEquals(title + "|" + image + "|" + link + "|" + premium, open.getStringExtra("title") + "|"
                + open.getStringExtra("image") + "|" + open.getStringExtra("link") + "|" + open.getStringExtra("is_premium"));
    }

    @Test
    public void tappingACoverOpensTheDownloadScreen() {
        MainActivity home = main(R.id.homeMenu);
        // Index 4 is the fifth cover on the home screen.
        assertOpens(home, shown(home, 6, R.id.badgeView).get(4), "Moody B&W",
                base + "/files/cover_green.png", base + "/files/moody_film.xmp", "0");
        MainActivity featured = main(R.id.featuredMenu);
        assertOpens(featured, shown(featured, 3, R.id.badgeView).get(2), "Teal Orange",
                base + "/files/cover_blue.png", base + "/files/teal_orange.xmp", "1");
        PresetSearchActivity s = search("Ocean", 1);
        assertOpens(s, all(s.resultsList, R.id.badgeView).get(0), "Ocean Blue",
                base + "/files/cover_red.png", base + "/files/ocean_blue.xmp", "0");
        // The key "img" has no base prefix, and assertOpens expects "img" as the image extra. This
        // shows the favourites tab passes the stored key itself as the image.
        favorites().edit().putString("img", "{\"imgTitle\":\"Soft Skin\",\"link\":\"s\",\"is_premium\":\"1\"}").commit();
        MainActivity fav = main(R.id.favoritesMenu);
        assertOpens(fav, shown(fav, 1, R.id.badgeView).get(0), "Soft Skin", "img", "s", "1");
    }
}
