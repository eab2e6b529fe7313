/*
 * Drives the converter screens through their views. type sets the input field, pick opens a popup
 * and clicks one item of its list, and rows reads the RecyclerView into a map from unit label to
 * value, in display order. Each screen test checks values for a known input, may narrow to one
 * target or change the source unit, and ends with emptyPickAndLonePoint. conversionRules calls
 * UnitConversion directly. exchangeRate checks the rate screen's empty-amount dialog and its
 * amounts for 100.
 */
package com.calculator.ifour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calculator.ifour.activty.HlActivity;
import com.calculator.ifour.activty.JldwhsActivity;
import com.calculator.ifour.activty.LghsActivity;
import com.calculator.ifour.activty.MjdwhsActivity;
import com.calculator.ifour.activty.SpeedActivity;
import com.calculator.ifour.activty.TempActivity;
import com.calculator.ifour.activty.TimeActivity;
import com.calculator.ifour.activty.VolumeActivity;
import com.calculator.ifour.util.UnitConversion;
import com.calculator.ifour.util.UnitConversion.UnitsEnum;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 5-12: the unit converters and the exchange-rate screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ConverterTest {

    @Before
    public void setUp() {
        TestSupport.ads(false, 0);
    }

    private static Activity open(Class<? extends Activity> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static void type(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.edinput)).setText(text);
    }

    /**
     * The rows shown, unit name to value.
     */
    private static Map<String, String> rows(Activity screen) {
        // The rows are read only after 100 ms of idle time, so updates posted after a text change
        // or a pick are laid out first.
        TestSupport.idleFor(100);
        RecyclerView rv = screen.findViewById(R.id.rv);
        Map<String, String> rows = new LinkedHashMap<>();
        // Only attached children are read. The class-wide 1600 dp height lets every full list
        // asserted here, up to 10 rows, be laid out at once.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            // The LinkedHashMap keeps row order, and a repeated unit label would overwrite the
            // earlier row.
            rows.put(((TextView) row.findViewById(R.id.tv_unit)).getText().toString(), ((TextView) row.findViewById(R.id.tv_value)).getText().toString());
        }
        return rows;
    }

    /**
     * Opens the popup of tv_mb (target) or tv_dqdw (source) and picks the item at position.
     */
    private static void pick(Activity screen, int popupId, int position) {
        screen.findViewById(popupId).performClick();
        // The popup is the latest one the application recorded, so it must be the one the click
        // just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = find(popup.getContentView());
        // Builds the item view through the adapter and passes the position as both position and
        // id, which reaches the list's item click listener as a tap would.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        TestSupport.idle();
    }

    /**
     * Depth-first search that returns the first ListView found, or null when there is none; pick
     * then fails on its next call.
     */
    private static ListView find(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = find(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * With the field empty, a target pick still redraws the rows; a lone "." reads as zero.
     */
    private static void emptyPickAndLonePoint(Activity screen, int all) {
        type(screen, "");
        // Target item 1 must leave a single row and item 0 must bring back all of them, even with
        // the field empty.
        pick(screen, R.id.tv_mb, 1);
        assertEquals(1, rows(screen).size());
        pick(screen, R.id.tv_mb, 0);
        assertEquals(all, rows(screen).size());
        // The row texts for input "0" are kept as one string so the lone-point case can be
        // compared with them.
        type(screen, "0");
        String zero = rows(screen).toString();
        type(screen, "");
        EditText field = screen.findViewById(R.id.edinput);
        // The point goes in as a key event, not through setText, so it passes through the field's
        // key handling. The field must then hold "." and show the same rows as zero.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PERIOD));
        assertEquals(".", field.getText().toString());
        assertEquals(zero, rows(screen).toString());
    }

    @Test
    public void weight() {
        Activity screen = open(JldwhsActivity.class);
        type(screen, "1");
        Map<String, String> rows = rows(screen);
        assertEquals(8, rows.size());
        // Input 1 shows 0.001 tonne and 1000 grams, so the default source is the kilogram: 1 ×
        // 1000 = 1000 g.
        assertEquals("0.001", rows.get("吨（t）"));
        assertEquals("1000", rows.get("克（g）"));
        assertEquals("2.204622622", rows.get("磅（lb）"));
        assertEquals("5000", rows.get("克拉（ct）"));

        // Target item 3 leaves only the gram row. Source item 5 then gives 453.59237 g for 1, so
        // that item is the pound.
        pick(screen, R.id.tv_mb, 3);
        assertEquals("{克（g）=1000}", rows(screen).toString());
        pick(screen, R.id.tv_dqdw, 5);
        assertEquals("{克（g）=453.59237}", rows(screen).toString());
        // Clearing the field shows 0 in the remaining row rather than keeping the last value.
        type(screen, "");
        assertEquals("{克（g）=0}", rows(screen).toString());
        emptyPickAndLonePoint(screen, 8);
    }

    @Test
    public void length() {
        Activity screen = open(LghsActivity.class);
        type(screen, "1");
        Map<String, String> rows = rows(screen);
        assertEquals(9, rows.size());
        assertEquals("1000", rows.get("米（m）"));
        // The metre row shows 1000, so the source is the kilometre. 1000 / 0.3048 = 3280.8398950…,
        // shown as 3280.839895 at 10 significant digits.
        assertEquals("3280.839895", rows.get("英尺（ft）"));
        pick(screen, R.id.tv_mb, 8);
        // Target item 8 leaves the inch row: 1000 / 0.0254 = 39370.07874 at 10 significant digits.
        assertEquals("{英寸（inch）=39370.07874}", rows(screen).toString());
        emptyPickAndLonePoint(screen, 9);
    }

    @Test
    public void areaThroughItsPopupListeners() {
        Activity screen = open(MjdwhsActivity.class);
        type(screen, "1");
        Map<String, String> rows = rows(screen);
        assertEquals(10, rows.size());
        assertEquals("100", rows.get("顷（ha）"));
        assertEquals("10000", rows.get("亩（公亩）"));
        pick(screen, R.id.tv_mb, 2);
        // Target item 2 shows 1000000 square metres for 1, so the source is the square kilometre.
        // Source item 7 then gives 4046.856422 m² for 1.
        assertEquals("{平方米（㎡）=1000000}", rows(screen).toString());
        pick(screen, R.id.tv_dqdw, 7);
        assertEquals("{平方米（㎡）=4046.856422}", rows(screen).toString());
        // The source label must take the picked unit's name, so the popup listener also updates
        // tv_dqdw.
        assertEquals("英亩（acre）", ((TextView) screen.findViewById(R.id.tv_dqdw)).getText().toString());
        emptyPickAndLonePoint(screen, 10);
    }

    @Test
    public void speed() {
        Activity screen = open(SpeedActivity.class);
        type(screen, "10");
        Map<String, String> rows = rows(screen);
        assertEquals(6, rows.size());
        // 10 × 3.6 = 36 km/h, so the source is metres per second. 10 / 0.44704 = 22.36936292 miles
        // per hour.
        assertEquals("36", rows.get("千米/时"));
        assertEquals("22.36936292", rows.get("英里/时"));
        emptyPickAndLonePoint(screen, 6);
    }

    @Test
    public void temperature() {
        Activity screen = open(TempActivity.class);
        type(screen, "100");
        Map<String, String> rows = rows(screen);
        assertEquals(5, rows.size());
        assertEquals("212", rows.get("华氏(°F)"));
        assertEquals("373.15", rows.get("开氏(°K)"));
        // Input 100 gives 212, 373.15 (100 + 273.15) and 80 (100 × 0.8).
        assertEquals("80", rows.get("列氏(°Re)"));
        // below zero, typed key by key through the field's own key listener
        EditText field = screen.findViewById(R.id.edinput);
        field.setText("");
        // Each key is sent both down and up, so a listener acting on either event sees the typing.
        for (int key : new int[]{KeyEvent.KEYCODE_MINUS, KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_0}) {
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        rows = rows(screen);
        assertEquals("-40", rows.get("华氏(°F)"));
        assertEquals("233.15", rows.get("开氏(°K)"));
        // -40 gives 233.15 (-40 + 273.15), then 233.15 × 1.8 = 419.67, and -40 × 0.8 = -32.
        assertEquals("419.67", rows.get("兰氏(°R)"));
        assertEquals("-32", rows.get("列氏(°Re)"));
        emptyPickAndLonePoint(screen, 5);
    }

    @Test
    public void time() {
        Activity screen = open(TimeActivity.class);
        type(screen, "1");
        Map<String, String> rows = rows(screen);
        assertEquals(8, rows.size());
        assertEquals("24", rows.get("时（h）"));
        // One unit of the default source gives 24 hours and 86400 seconds.
        assertEquals("86400", rows.get("秒（s）"));
        emptyPickAndLonePoint(screen, 8);
    }

    @Test
    public void volume() {
        Activity screen = open(VolumeActivity.class);
        type(screen, "1");
        Map<String, String> rows = rows(screen);
        assertEquals(10, rows.size());
        assertEquals("1000", rows.get("升（l）"));
        // 1000 litres / 3.785411784 = 264.1720524 US gallons at 10 significant digits.
        assertEquals("264.1720524", rows.get("美制加仑（us gal）"));
        emptyPickAndLonePoint(screen, 10);
    }

    @Test
    public void conversionRules() {
        // factor path: through the base unit of the kind, 10 significant digits
        assertEquals("0.45359237", UnitConversion.convert(1, UnitsEnum.EG_LB, UnitsEnum.EG_KG).toPlainString());
        // 1 µg is 1E-9 kg and 1E-12 t. After stripTrailingZeros, toString prints that in exponent
        // form.
        assertEquals("1E-12", UnitConversion.convert(1, UnitsEnum.EG_UG, UnitsEnum.EG_T).stripTrailingZeros().toString());
        // 1 / 60 = 0.016666…, rounded at the tenth significant digit to 0.01666666667.
        assertEquals("0.01666666667", UnitConversion.convert(1, UnitsEnum.TM_S, UnitsEnum.TM_MIN).toPlainString());
        // temperature path: by formula through kelvin, both ways
        assertEquals(0, UnitConversion.convert(-40, UnitsEnum.SH_S, UnitsEnum.HU_S).compareTo(new java.math.BigDecimal("-40")));
        assertEquals(0, UnitConversion.convert(0, UnitsEnum.KA_S, UnitsEnum.SH_S).compareTo(new java.math.BigDecimal("-273.15")));
        assertEquals(0, UnitConversion.convert(491.67, UnitsEnum.LA_S, UnitsEnum.SH_S).compareTo(java.math.BigDecimal.ZERO));
        assertEquals(0, UnitConversion.convert(80, UnitsEnum.LE_S, UnitsEnum.HU_S).compareTo(new java.math.BigDecimal("212")));
    }

    @Test
    public void exchangeRate() {
        HlActivity screen = Robolectric.buildActivity(HlActivity.class).setup().get();
        screen.findViewById(R.id.topbar_right_btn).performClick();
        TestSupport.idle();
        // With the amount empty, the right button opens a dialog asking for an amount.
        assertTrue(TestSupport.texts(ShadowDialog.getLatestDialog()).contains("请输入金额"));

        ((EditText) screen.findViewById(R.id.et_put)).setText("100");
        screen.findViewById(R.id.topbar_right_btn).performClick();
        TestSupport.idleFor(100);
        RecyclerView list = screen.findViewById(R.id.list);
        StringBuilder amounts = new StringBuilder();
        // The amounts are read from each laid-out row's et_jine in order. The expected text shows
        // four decimals for each of the four rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            amounts.append(((TextView) list.getChildAt(i).findViewById(R.id.et_jine)).getText()).append(' ');
        }
        assertEquals("15.6800 13.8500 122.1100 125.7000 ", amounts.toString());
    }
}
