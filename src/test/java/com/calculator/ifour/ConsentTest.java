/*
 * Checks the dialog that StartActivity shows on the first start. Accepting starts LauncherActivity
 * and finishes the screen. A second StartActivity then starts LauncherActivity at once without a
 * new dialog. The two links in the message start PrivacyActivity with different type extras, and
 * declining finishes the screen without starting anything.
 */
package com.calculator.ifour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.calculator.ifour.activty.LauncherActivity;
import com.calculator.ifour.activty.PrivacyActivity;
import com.calculator.ifour.activty.StartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 1: the consent dialog on the first start.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    @Before
    public void setUp() {
        TestSupport.ads(false, 0);
    }

    @Test
    public void acceptOpensSplashAndIsRemembered() {
        StartActivity first = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.positive).performClick();
        assertEquals(LauncherActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());

        StartActivity second = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The latest dialog is still the first one, which shows the choice was kept and the second
        // start shows no dialog.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        assertEquals(LauncherActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void linksOpenTheRulesAndDeclineCloses() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(R.id.message);
        Spanned text = (Spanned) message.getText();
        // links[0] must cover 用户协议, and links[1] is then clicked as the policy link.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("用户协议", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(message);
        // getNextStartedActivity consumes each intent, so each one is read right after its own
        // click.
        Intent agreement = shadowOf(start).getNextStartedActivity();
        links[1].onClick(message);
        Intent policy = shadowOf(start).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(PrivacyActivity.ShowUserAgreement, agreement.getIntExtra("type", -1));
        assertEquals(PrivacyActivity.ShowPolicy, policy.getIntExtra("type", -1));

        // Declining must finish the screen, start nothing and close the dialog.
        dialog.findViewById(R.id.negtive).performClick();
        assertTrue(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());
        assertTrue(!dialog.isShowing());
    }
}
