/*
 * Walks the app one screen at a time. Each activity is built from the start intent the previous
 * screen recorded, so the order of screens follows the app's own navigation. Between steps,
 * TestSupport waits let pending work finish. Then show draws the root view into a bitmap and
 * gathers its visible texts through collect. The config server is stopped only after the last tab
 * has been drawn.
 */
package com.calculator.ifour;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import configserver.ConfigServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command (not one of the tests): starts the stand-in config server, boots the
 * app as Android does (App, then the manifest's LAUNCHER activity), accepts the consent dialog and
 * goes through the splash to MainActivity and its five tabs, printing each screen's visible texts
 * and writing a PNG of each under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    private static final File SCREENS = new File("target/screens");

    @Test
    public void start() throws Exception {
        ConfigServer server = TestSupport.startServer("stubs/config-server.json");
        System.out.println("config server at " + server.baseUrl());
        SCREENS.mkdirs();

        // The package manager supplies the launch intent, so the first screen is whichever
        // activity the manifest marks as launcher rather than a class named here.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        Activity start = next(launch);
        // The latest dialog Robolectric recorded must be the one shown during the start activity's
        // setup.
        View consent = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        show("1-consent", consent);
        consent.findViewById(R.id.positive).performClick();

        // Accepting consent records the splash intent on the start activity, and
        // getNextStartedActivity consumes it.
        Activity splash = next(shadowOf(start).getNextStartedActivity());
        // This wait ends when the splash has either already started the next screen or put a view
        // into its splash container, so the screenshot shows one of the two.
        TestSupport.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null
                || ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildCount() > 0);
        show("2-splash", splash.getWindow().getDecorView());
        // peek leaves the intent in place so that the next line can take it with
        // getNextStartedActivity.
        TestSupport.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);

        Activity main = next(shadowOf(splash).getNextStartedActivity());
        QMUITabSegment tabs = main.findViewById(R.id.tabs);
        // Each tab gets 500 ms of idle time after selection so its page is laid out before the
        // picture.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.selectTab(i);
            TestSupport.idleFor(500);
            show("3-main-tab" + (i + 1), main.getWindow().getDecorView());
        }
        server.stop();
    }

    /**
     * Resolves the component class by name and builds the activity through setup, then calls
     * TestSupport.idle. An intent without a component throws here.
     */
    private static Activity next(Intent intent) throws Exception {
        System.out.println("start " + intent.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        TestSupport.idle();
        return activity;
    }

    /**
     * Prints the texts on screen and writes the screen as a PNG.
     */
    private static void show(String name, View root) throws Exception {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + name + ": " + String.join(" | ", texts).replace('\n', ' '));
        // The bitmap takes the root's laid-out size, so the root must already have a non-zero
        // width and height when this runs.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(SCREENS, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, List<String> out) {
        // A hidden view, or one with no part on screen, is skipped together with all its children,
        // so the printout lists only what is visible.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) return;
        CharSequence text = view instanceof TextView ? ((TextView) view).getText()
                : view instanceof QMUIQQFaceView ? ((QMUIQQFaceView) view).getText() : null;
        if (text != null && text.length() > 0) out.add(text.toString());
        // A tab segment is printed as its tab titles in brackets, and its children are not
        // visited.
        if (view instanceof QMUITabSegment) {
            QMUITabSegment tabs = (QMUITabSegment) view;
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < tabs.getTabCount(); i++) titles.add("[" + tabs.getTab(i).getText() + "]");
            out.add("tabs " + String.join(" ", titles));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
