/*
 * Boots the app under Robolectric with native graphics, starts the manifest's launcher activity,
 * and checks that it starts H5Activity with the start page URL and then finishes. The test then
 * runs H5Activity with that same intent and confirms that its WebView loaded the URL. It prints
 * the page's visible text, read from the bundled asset, and saves a PNG of the window. The find
 * helper walks the view tree to reach the WebView.
 */
package cn.com.weltevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;



import cn.com.weltevia.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, as the README runs it: the launcher of the manifest, with the stand-in server
 * up, hands over to H5Activity; prints what the screen shows and saves target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherHandsTheStartPageToTheHtml5Shell() throws Exception {
        TestSupport.freshServer();
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // The Application that Robolectric created must be the object BaseApplication reports as
        // its instance, since later code reaches app state through getInstance.
        assertNotNull(BaseApplication.getInstance());
        assertEquals(app, BaseApplication.getInstance());

        // The launcher is looked up through the package manager rather than named, so the test
        // follows whichever activity the manifest marks as launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Takes the next recorded startActivity intent off the shadow's list, or null if nothing
        // was started.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("file:///android_asset/widget/html/win-par-main.html", next.getStringExtra("startUrl"));
        // isFinishing becomes true once finish has been called, so this checks that the launcher
        // closed itself after handing over.
        assertTrue(launcher.isFinishing());

        H5Activity shell = Robolectric.buildActivity(H5Activity.class, next).setup().get();
        WebView page = find(shell.getWindow().getDecorView(), WebView.class);
        assertEquals(next.getStringExtra("startUrl"), shadowOf(page).getLastLoadedUrl());

        System.out.println("Screen: " + shell.getClass().getSimpleName() + " showing " + shadowOf(page).getLastLoadedUrl());
        try (InputStream in = shell.getAssets().open("widget/html/win-par-main.html")) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // Drops script and style blocks first (the (?s) flag lets .*? span line breaks), then
            // every remaining tag, then collapses whitespace, so only the visible text is printed.
            String text = html.replaceAll("(?s)<script.*?</script>|<style.*?</style>", "")
                    .replaceAll("<[^>]+>", " ").replaceAll("\\s+", " ").trim();
            System.out.println("Page text: " + text);
        }
        View root = shell.getWindow().getDecorView();
        // Math.max keeps both sizes at least 1, because createBitmap rejects a width or height of
        // 0 when the decor view has not been laid out.
        Bitmap shot = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File file = new File(System.getProperty("user.dir"), "target/start.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }

    /**
     * Depth-first, pre-order search that checks the root itself first and returns the first view
     * of the given type, or null when there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
