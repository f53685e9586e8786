// Stand-in for the device: starts the stand-in server, launches SplashActivity in Robolectric,
// follows it to the main screen, prints the screen's visible text and saves a PNG of it.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lrpresetszone.MainActivity;
import com.lrpresetszone.R;
import com.lrpresetszone.SplashActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class StartApp {
    @Test
    public void start() throws Exception {
        System.out.println("Stand-in server at " + StandInServer.start());
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent main = null;
        // Robolectric only records the intent the splash starts, opening nothing as a device
        // would, so it is polled for and built by hand below.
        for (int i = 0; i < 1000 && main == null; i++) {
            idle();
            main = shadowOf(splash).getNextStartedActivity();
        }
        if (main == null) {
            throw new IllegalStateException("The splash screen did not open the main screen");
        }
        Activity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        ViewGroup grid = screen.findViewById(R.id.preset_grid);
        for (int i = 0; i < 1000 && grid.getChildCount() == 0; i++) {
            idle();
        }
        for (int i = 0; i < 50; i++) {
            idle();
        }
        View root = screen.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collect(root, text);
        System.out.println("Main screen shows:" + text);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/main-screen.png");
    }

    /**
     * Unlike a device's, this main looper runs queued work only when idled here.
     */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(10);
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
