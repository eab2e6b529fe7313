/*
 * Checks that ads gate navigation according to AdConfig: vacation 2 with ads on holds the
 * converter behind a video dialog, vacation 0 or ads off lets it open at once, and vacation 1
 * shows an interstitial and banners on second pages. Each call to TestSupport.ads resets the
 * shared timestamps first.
 */
package com.calculator.ifour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.calculator.ifour.activty.JldwhsActivity;
import com.calculator.ifour.fragment.UnitFrament;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 4: the ad gate in front of every calculation, and the second pages' ads.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoGateTest {

    @Before
    public void setUp() {
        // Ads on with vacation mode 2 is the gated case, the default for these tests.
        TestSupport.ads(true, 2);
    }

    /**
     * Taps the weight entry and returns the started intent, or null while a dialog is holding it.
     */
    private static Intent tapWeight(UnitFrament page) {
        page.requireView().findViewById(R.id.weight).performClick();
        TestSupport.idle();
        return shadowOf(page.requireActivity()).getNextStartedActivity();
    }

    @Test
    public void onHolidaysTheConverterOpensOnlyAfterTheVideoCloses() {
        UnitFrament page = TestSupport.host(new UnitFrament());
        assertNull(tapWeight(page));
        Dialog video = ShadowDialog.getLatestDialog();
        // The video dialog has just the ad text and a close button.
        assertEquals("[广告, 关闭]", TestSupport.texts(video).toString());
        TestSupport.clickText(video, "关闭");
        assertEquals(JldwhsActivity.class.getName(), shadowOf(page.requireActivity()).getNextStartedActivity().getComponent().getClassName());

        // The same page with vacation 0 starts the converter straight away although ads are on.
        TestSupport.ads(true, 0);
        page = TestSupport.host(new UnitFrament());
        assertEquals(JldwhsActivity.class.getName(), tapWeight(page).getComponent().getClassName());

        TestSupport.ads(false, 2);
        page = TestSupport.host(new UnitFrament());
        assertEquals(JldwhsActivity.class.getName(), tapWeight(page).getComponent().getClassName());
    }

    @Test
    public void secondPagesShowTheInterstitialAndBannersOncePerDelay() {
        TestSupport.ads(true, 1);
        // On creation, a second page with vacation 1 shows the interstitial and puts one view in
        // each banner container.
        JldwhsActivity first = Robolectric.buildActivity(JldwhsActivity.class).setup().get();
        TestSupport.idle();
        Dialog interstitial = ShadowDialog.getLatestDialog();
        assertEquals("[广告, 关闭]", TestSupport.texts(interstitial).toString());
        assertEquals(1, ((ViewGroup) first.findViewById(R.id.bannerView)).getChildCount());
        assertEquals(1, ((ViewGroup) first.findViewById(R.id.bannerView2)).getChildCount());

        // No time passes between the two screens, far below the 120000 ms AdDelay that
        // TestSupport.ads sets, so no new dialog appears and the banner stays empty.
        JldwhsActivity second = Robolectric.buildActivity(JldwhsActivity.class).setup().get();
        TestSupport.idle();
        assertEquals(interstitial, ShadowDialog.getLatestDialog());
        assertEquals(0, ((ViewGroup) second.findViewById(R.id.bannerView)).getChildCount());
    }
}
