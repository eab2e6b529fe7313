package com.calculator.ifour;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calculator.ifour.ad.AdActivity;
import com.calculator.ifour.ad.AdConfig;

import configserver.ConfigServer;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Helpers shared by the tests: the local config server, the ad switches, and waiting for the
 * main looper.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Starts the stand-in config server on a free loopback port with the given data file and
     * points the app at it.
     */
    public static ConfigServer startServer(String dataFile) throws Exception {
        ConfigServer server = new ConfigServer(dataFile, 0);
        System.setProperty("ifour.baseUrl", server.baseUrl());
        return server;
    }

    /**
     * Ads off (callbacks run at once) or on in the given vacation mode, with fresh shared state.
     */
    public static void ads(boolean on, int vacation) {
        AdConfig.adDisable = !on;
        AdConfig.vacation = vacation;
        AdConfig.setAdAppId("1");
        AdConfig.setSplashCodeId("");
        AdConfig.setVideoCodeId("video");
        AdConfig.setDialogCodeId("dialog");
        AdConfig.setBannerCodeId("banner");
        AdActivity.onlyOneVideo = true;
        AdActivity.lastShowDialog = 0L;
        AdActivity.lastWatchVideo = 0L;
        AdActivity.AdDelay = 120000L;
        AdActivity.curVideoClass = null;
        try {
            // screens of earlier tests are still registered with the process-wide bus
            java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Hosts a page in a plain FragmentActivity, as the pages MainActivity does not create are run.
     */
    public static <F extends Fragment> F host(F fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    /**
     * Writes a config server data file answering api/queryConfigByKey for com.mand.ifour.
     */
    public static String configFile(String answer) throws Exception {
        File file = File.createTempFile("config", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), ("{\"queryConfigByKey\": {\"com.mand.ifour\": " + answer + "}}").getBytes(StandardCharsets.UTF_8));
        return file.getPath();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs the main looper until the condition holds (work from background threads included).
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idleFor(50);
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting " + com.calculator.ifour.ad.AdConfig.adDisable + " " + com.calculator.ifour.ad.AdConfig.getAdAppId() + " " + System.getProperty("ifour.baseUrl"));
            Thread.sleep(10);
        }
    }

    /**
     * A click, then the main looper runs (ButterKnife takes the next click only after that).
     */
    public static void tap(View view) {
        view.performClick();
        idle();
    }

    /**
     * The text of the latest toast, the app's own or blankj's ToastUtils' (which draws its own view).
     */
    public static String toast() {
        idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text : String.join("", texts(toast.getView()));
    }

    /**
     * Clicks the view showing the given text in a dialog.
     */
    public static void clickText(Dialog dialog, String text) {
        View view = find(dialog.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("no " + text + " in " + texts(dialog));
        view.performClick();
        idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Every text shown in a view tree, in order.
     */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    public static List<String> texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
