/*
 * Exercises the keypad calculator, the body fat and BMI screens, the QR code generator and the
 * exchange tab by clicking their views in hosted fragments or activities. Each test hosts a fresh
 * page with ads off, so the gated actions run at once. keys presses buttons in sequence on a
 * single page and reads the display, so state carries over from one call to the next within
 * keypadCalculator. assertOpensSettings checks the shared top-bar button of the pages that have
 * it.
 */
package com.calculator.ifour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calculator.ifour.activty.SettingActivity;
import com.calculator.ifour.activty.WeightActivity;
import com.calculator.ifour.fragment.CalculatorFragment;
import com.calculator.ifour.fragment.Tab1frament;
import com.calculator.ifour.fragment.Tab2Frament;
import com.calculator.ifour.fragment.Tab3Frament;
import com.calculator.ifour.fragment.WeightFrament;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 16-20: keypad calculator, body fat, BMI, QR code and the exchange tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    @Before
    public void setUp() {
        // Ads off makes the calculate buttons and the settings button act without a dialog.
        TestSupport.ads(false, 0);
    }

    /**
     * Clicks each id in the order given and returns tv_calc afterwards; nothing is cleared between
     * calls.
     */
    private static String keys(View page, int... ids) {
        for (int id : ids) page.findViewById(id).performClick();
        return ((TextView) page.findViewById(R.id.tv_calc)).getText().toString();
    }

    @Test
    public void keypadCalculator() {
        View page = TestSupport.host(new CalculatorFragment()).requireView();
        // 12 + 3 shows 15.0, then C clears before 6 ÷ 4 = 1.5.
        assertEquals("15.0", keys(page, R.id.qit_calc_1, R.id.qit_calc_2, R.id.qit_calc_add, R.id.qit_calc_3, R.id.qit_calc_equal));
        assertEquals("1.5", keys(page, R.id.qit_calc_c, R.id.qit_calc_6, R.id.qit_calc_divide, R.id.qit_calc_4, R.id.qit_calc_equal));
        // The expected 0.8 equals (50 + 30) / 100.
        assertEquals("0.8", keys(page, R.id.qit_calc_c, R.id.qit_calc_5, R.id.qit_calc_0, R.id.qit_calc_add, R.id.qit_calc_3, R.id.qit_calc_0, R.id.qit_calc_per_cent));
        // The second dot is ignored because 1.5 already has one; the delete in the next call then
        // removes the 5.
        assertEquals("2+1.5", keys(page, R.id.qit_calc_c, R.id.qit_calc_2, R.id.qit_calc_add, R.id.qit_calc_1, R.id.qit_calc_dot, R.id.qit_calc_5, R.id.qit_calc_dot));
        assertEquals("2+1.", keys(page, R.id.qib_calc_delete));
        assertEquals("", keys(page, R.id.qit_calc_c));
        // a negative result keeps its sign and goes on with any operator
        assertEquals("-3.0", keys(page, R.id.qit_calc_2, R.id.qit_calc_reduce, R.id.qit_calc_5, R.id.qit_calc_equal));
        assertEquals("1.5", keys(page, R.id.qit_calc_add, R.id.qit_calc_4, R.id.qit_calc_dot, R.id.qit_calc_5, R.id.qit_calc_equal));
        // The trailing minus before = leaves 2 - 5 = -3.0, and the next call goes on to -3.0 - 2 =
        // -5.0.
        assertEquals("-3.0", keys(page, R.id.qit_calc_c, R.id.qit_calc_2, R.id.qit_calc_reduce, R.id.qit_calc_5, R.id.qit_calc_reduce, R.id.qit_calc_equal));
        assertEquals("-5.0", keys(page, R.id.qit_calc_reduce, R.id.qit_calc_2, R.id.qit_calc_equal));
        // -5.0 + 6 = 1, shown as 0.01 after percent.
        assertEquals("0.01", keys(page, R.id.qit_calc_add, R.id.qit_calc_6, R.id.qit_calc_per_cent));
        // percent of what is no number leaves it as it is
        assertEquals("-", keys(page, R.id.qit_calc_c, R.id.qit_calc_2, R.id.qit_calc_reduce, R.id.qit_calc_5, R.id.qit_calc_equal,
                R.id.qib_calc_delete, R.id.qib_calc_delete, R.id.qib_calc_delete, R.id.qit_calc_per_cent));
    }

    @Test
    public void bodyFat() {
        Tab3Frament tab = TestSupport.host(new Tab3Frament());
        tab.requireView().findViewById(R.id.start).performClick();
        TestSupport.idle();
        // The start button launches WeightActivity; building it from that very intent runs it as
        // the app would.
        WeightActivity screen = Robolectric.buildActivity(WeightActivity.class, shadowOf(tab.requireActivity()).getNextStartedActivity()).setup().get();
        // tap idles after each click, which the bound click handlers need before they accept the
        // next one.
        TestSupport.tap(screen.findViewById(R.id.qib5));
        assertEquals("身高或体重不能为空", TestSupport.toast());

        // right shows the ll sex picker, and picking man both fills sex and hides it again.
        TestSupport.tap(screen.findViewById(R.id.right));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll).getVisibility());
        TestSupport.tap(screen.findViewById(R.id.man));
        assertEquals("男", ((TextView) screen.findViewById(R.id.sex)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.ll).getVisibility());
        ((EditText) screen.findViewById(R.id.height)).setText("175");
        ((EditText) screen.findViewById(R.id.weight)).setText("70");
        TestSupport.tap(screen.findViewById(R.id.qib5));
        // 70 / 1.75² = 22.857, rounded to 22.86, inside 18.5 to 23.9.
        assertEquals("计算结果:\n  指数：22.86\n  平均指数：18.5~23.9\n  理想体重: 70\n  范围：正常", ((TextView) screen.findViewById(R.id.result)).getText().toString());
    }

    @Test
    public void bmiScreen() {
        WeightFrament page = TestSupport.host(new WeightFrament());
        View view = page.requireView();
        ((SeekBar) view.findViewById(R.id.seekbar)).setProgress(174);
        TestSupport.tap(view.findViewById(R.id.qib4));
        assertEquals("175", ((TextView) view.findViewById(R.id.tv1)).getText().toString());
        ((EditText) view.findViewById(R.id.tv3)).setText("70");
        TestSupport.tap(view.findViewById(R.id.qib5));
        // The dialog's texts joined as one list string, so the multi-line result is matched as a
        // substring.
        String shown = TestSupport.texts(ShadowDialog.getLatestDialog()).toString();
        assertTrue(shown, shown.contains("指数：22.86\n平均指数：18.5~23.9\n理想体重：70\n范围：正常"));

        assertOpensSettings(page);
    }

    /**
     * The page's top-left button opens the settings (after the ad).
     */
    private static void assertOpensSettings(androidx.fragment.app.Fragment page) {
        // With ads off the settings screen starts straight after the tap.
        TestSupport.tap(page.requireView().findViewById(R.id.qmui_topbar_item_left_back));
        assertEquals(SettingActivity.class.getName(), shadowOf(page.requireActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void qrCode() throws Exception {
        Tab1frament page = TestSupport.host(new Tab1frament());
        View view = page.requireView();
        // No idle is needed here because TestSupport.toast runs the looper before reading.
        view.findViewById(R.id.qib1).performClick();
        assertEquals("内容不能为空", TestSupport.toast());

        ((EditText) view.findViewById(R.id.tv_calc)).setText("hello");
        TestSupport.tap(view.findViewById(R.id.qib1));
        // Reads the generated bitmap's pixels and decodes them with ZXing, so the check is that
        // the code round-trips to hello, whatever its size.
        Bitmap code = ((BitmapDrawable) ((ImageView) view.findViewById(R.id.iv_waiting_connection)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels);
        assertEquals("hello", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
        assertOpensSettings(page);
    }

    @Test
    public void exchangeTab() {
        Tab2Frament page = TestSupport.host(new Tab2Frament());
        View view = page.requireView();
        // An empty amount is answered with a dialog rather than a toast.
        TestSupport.tap(view.findViewById(R.id.qib5));
        assertTrue(TestSupport.texts(ShadowDialog.getLatestDialog()).contains("请输入金额"));

        ((EditText) view.findViewById(R.id.et_amount)).setText("100");
        TestSupport.tap(view.findViewById(R.id.qib5));
        // The extra 100 ms lets delayed work fill the list before its children are counted.
        TestSupport.idleFor(100);
        RecyclerView rows = view.findViewById(R.id.recycler_exchange_rate);
        // Four rows, each echoing the entered 100.
        assertEquals(4, rows.getChildCount());
        for (int i = 0; i < 4; i++) {
            assertEquals("100", ((TextView) rows.getChildAt(i).findViewById(R.id.et_jine)).getText().toString());
        }
        assertOpensSettings(page);
    }
}
