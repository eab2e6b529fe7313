/*
 * Drives the three tax calculator screens through their real views and checks the figures they
 * show. page hosts an IncomeTaxCalculatorFragment of a given type and picks one of its child
 * pages; calc and wage type into the page, press calculate and read the result. The wage path
 * leads to an Intent that result turns into a WageCalculatorResultActivity, so the result screen
 * can also be built straight from hand-made extras. Every test starts from setUp's ads-off state,
 * and only the holiday test turns the video gate on.
 */
package com.calculator.ifour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calculator.ifour.activty.WageCalculatorResultActivity;
import com.calculator.ifour.fragment.IncomeTaxCalculatorFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 13-15: income tax, annual bonus and labour pay calculators.
 */
@RunWith(RobolectricTestRunner.class)
public class TaxTest {

    @Before
    public void setUp() {
        // Ads off with vacation mode 0, so ad callbacks run at once and the calculate buttons act
        // without a dialog; this also resets the shared ad and event-bus state left by other
        // tests.
        TestSupport.ads(false, 0);
    }

    /**
     * The child page at position of IncomeTaxCalculatorFragment(type), hosted as the app does.
     */
    private static Fragment page(int type, int position) {
        // The child pages exist only once the parent is attached and the main looper has run,
        // which TestSupport.host does before returning.
        IncomeTaxCalculatorFragment calculator = TestSupport.host(new IncomeTaxCalculatorFragment(type));
        // Position indexes the child fragment manager's list: 0 is the first page of the type, 1
        // the second.
        return calculator.getChildFragmentManager().getFragments().get(position);
    }

    private static String text(Fragment page, int id) {
        return ((TextView) page.requireView().findViewById(id)).getText().toString();
    }

    /**
     * Types into et_wage, presses calculate and returns the two result lines.
     */
    private static String calc(Fragment page, String input) {
        ((EditText) page.requireView().findViewById(R.id.et_wage)).setText(input);
        // Without the idle the result lines could be read before posted work has updated them.
        page.requireView().findViewById(R.id.ib_calculate).performClick();
        TestSupport.idle();
        return text(page, R.id.tv_2) + " | " + text(page, R.id.tv_3);
    }

    /**
     * setup() runs the activity through create, start and resume, so its views hold the values
     * worked out from the intent.
     */
    private static WageCalculatorResultActivity result(Intent intent) {
        return Robolectric.buildActivity(WageCalculatorResultActivity.class, intent).setup().get();
    }

    private static String shown(WageCalculatorResultActivity result, int id) {
        return ((TextView) result.findViewById(id)).getText().toString();
    }

    /**
     * Fills wage, insurance and additional, presses calculate and returns the started intent,
     * which is null when nothing was started, for example while an ad dialog is still open.
     */
    private static Intent wage(Fragment page, String wage, String insurance, String additional) {
        ((EditText) page.requireView().findViewById(R.id.et_wage)).setText(wage);
        ((EditText) page.requireView().findViewById(R.id.et_insurance)).setText(insurance);
        ((EditText) page.requireView().findViewById(R.id.et_additional)).setText(additional);
        page.requireView().findViewById(R.id.ib_calculate).performClick();
        TestSupport.idle();
        return shadowOf(page.requireActivity()).getNextStartedActivity();
    }

    @Test
    public void monthlyTaxOfTheThirdMonth() {
        Fragment monthly = page(0, 0);
        // Opens the period picker, an AlertDialog whose list starts at one period.
        monthly.requireView().findViewById(R.id.tv_periods).performClick();
        ListView periods = ShadowAlertDialog.getLatestAlertDialog().getListView();
        // Item index 2 is the third entry, so the label reads 3 periods and the intent carries
        // period 3.
        periods.performItemClick(periods.getAdapter().getView(2, null, periods), 2, 2);
        assertEquals("缴纳期数：3", text(monthly, R.id.tv_periods));

        // The expected figures match cumulative withholding: 20000 - 5000 - 2000 - 1000 = 12000 a
        // month, 36000 × 3% = 1080 for three months, less 720 for the first two, gives 360; net
        // pay 20000 - 2000 - 360 = 17640.
        Intent intent = wage(monthly, "20000", "2000", "1000");
        assertEquals("20000", intent.getStringExtra("wage"));
        assertEquals(3, intent.getIntExtra("period", 0));
        WageCalculatorResultActivity result = result(intent);
        assertEquals("￥360.0", shown(result, R.id.tv_tax));
        assertEquals("17640.0", shown(result, R.id.tv_5));
    }

    @Test
    public void annualTaxAndIncome() {
        Fragment annual = page(0, 1);
        // Worked through: 300000 - 60000 - 24000 - 12000 = 204000 taxable, 204000 × 20% - 16920 =
        // 23880 tax; tv_3 and tv_4 are the monthly 2000 and 1000 times 12, and net 300000 - 24000
        // - 23880 = 252120.
        WageCalculatorResultActivity result = result(wage(annual, "300000", "2000", "1000"));
        assertEquals("￥23880.0", shown(result, R.id.tv_tax));
        assertEquals("24000.00", shown(result, R.id.tv_3));
        assertEquals("12000.00", shown(result, R.id.tv_4));
        assertEquals("252120.0", shown(result, R.id.tv_5));

        ((EditText) annual.requireView().findViewById(R.id.et_wage)).setText("");
        annual.requireView().findViewById(R.id.ib_calculate).performClick();
        // No idle after the click is needed here because TestSupport.toast idles the looper
        // itself.
        assertEquals("请输入应发工资", TestSupport.toast());
    }

    @Test
    public void onHolidaysPageOneAnswersItsOwnVideo() {
        // Ads on in vacation mode 2 puts a video dialog in front of the calculation.
        TestSupport.ads(true, 2);
        Fragment annual = page(0, 1);
        // Nothing starts until the dialog closes. The later tax fits 240000 - 60000 - 30000 -
        // 18000 = 132000, and 132000 × 10% - 2520 = 10680.
        assertNull(wage(annual, "240000", "2500", "1500"));
        TestSupport.clickText(ShadowDialog.getLatestDialog(), "关闭");
        Intent intent = shadowOf(annual.requireActivity()).getNextStartedActivity();
        assertEquals("￥10680.0", shown(result(intent), R.id.tv_tax));
    }

    @Test
    public void annualBonusForwardAndReverse() {
        // Type 1 is the annual bonus: 60000 / 12 = 5000 a month falls in the 10% bracket, 60000 ×
        // 10% - 210 = 5790, and 60000 - 5790 = 54210. Page 1 runs the same case backwards from the
        // tax.
        assertEquals("应缴纳个税：5790.0 元 | 实发年终奖：54210.00元", calc(page(1, 0), "60000"));
        assertEquals("应发年终奖：60000.00元 | 实发年终奖：54210.00元", calc(page(1, 1), "5790"));
        // no bonus is taxed an amount between two brackets
        assertEquals("应发年终奖：0.00元 | 实发年终奖：0.00元", calc(page(1, 1), "2000"));
    }

    @Test
    public void pagesKeepTheirTypeWhenRecreated() {
        // Types 0 to 2 are the monthly/annual tax, bonus and labour pay calculators used above.
        for (int type = 0; type < 3; type++) {
            ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
            host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new IncomeTaxCalculatorFragment(type)).commitNow();
            // recreate tears the activity down and rebuilds it from saved state, so the restored
            // fragment must still know its type.
            host.recreate();
            TestSupport.idle();
            Fragment calculator = host.get().getSupportFragmentManager().getFragments().get(0);
            Fragment second = calculator.getChildFragmentManager().getFragments().get(1);
            // The type 0 second page keeps tv_periods INVISIBLE, while the other types' second
            // pages label tv_1 as tax paid, so either shows which type came back.
            String shown = type == 0 ? String.valueOf(second.requireView().findViewById(R.id.tv_periods).getVisibility()) : text(second, R.id.tv_1);
            assertEquals(type == 0 ? String.valueOf(View.INVISIBLE) : "缴纳个税 (元)", shown);
        }
    }

    @Test
    public void laborPayForwardAndReverse() {
        // Type 2 is labour pay: 30000 × 80% = 24000 taxable, 24000 × 30% - 2000 = 5200 tax, and
        // 30000 - 5200 = 24800.
        assertEquals("应缴纳个税：5200.00 元 | 实发劳务报酬：24800.00 元", calc(page(2, 0), "30000"));
        Fragment reverse = page(2, 1);
        // Reverse cases, checked by the first line only: (3000 - 800) × 20% = 440; 12500 × 80% ×
        // 20% = 2000; 50000 × 80% × 30% - 2000 = 10000; 100000 × 80% × 40% - 7000 = 25000.
        assertEquals("应发劳务报酬：3000.0 元", calc(reverse, "440").split(" \\| ")[0]);
        assertEquals("应发劳务报酬：12500.0 元", calc(reverse, "2000").split(" \\| ")[0]);
        assertEquals("应发劳务报酬：50000.0 元", calc(reverse, "10000").split(" \\| ")[0]);
        assertEquals("应发劳务报酬：100000.0 元", calc(reverse, "25000").split(" \\| ")[0]);
        // A tax of zero is refused with a toast instead of a result.
        calc(reverse, "0");
        assertEquals("缴纳个税应该大于0", TestSupport.toast());
    }

    @Test
    public void bracketEdges() {
        // annual income tax: taxable income at the top of each bracket stays at its rate
        String[][] annual = {{"60000", "￥0.00"}, {"96000", "￥1080.0"}, {"204000", "￥11880.0"}, {"360000", "￥43080.0"}};
        // Period 0 asks for the annual view. The expected taxes are 0, 36000 × 3% = 1080, 144000 ×
        // 10% - 2520 = 11880 and 300000 × 20% - 16920 = 43080, the untaxed case formatted with two
        // decimals.
        for (String[] c : annual) {
            Intent intent = new Intent().putExtra("wage", c[0]).putExtra("insurance", "0").putExtra("additional", "0").putExtra("period", 0);
            assertEquals(c[0], c[1], shown(result(intent), R.id.tv_tax));
        }
        // under the threshold: earlier months owe nothing either; an untaxed year keeps no insurance
        WageCalculatorResultActivity monthly = result(new Intent().putExtra("wage", "4200").putExtra("insurance", "0").putExtra("additional", "0").putExtra("period", 3));
        // 4200 is below the 5000 threshold, so the third month owes 0 and net pay stays 4200.
        assertEquals("￥0.0 4200.0", shown(monthly, R.id.tv_tax) + " " + shown(monthly, R.id.tv_5));
        WageCalculatorResultActivity year = result(new Intent().putExtra("wage", "70000").putExtra("insurance", "1000").putExtra("additional", "0").putExtra("period", 0));
        // 70000 - 60000 - 12000 is below zero, so no tax; the net 58000 is 70000 less the 12 ×
        // 1000 insurance.
        assertEquals("￥0.00 58000.0", shown(year, R.id.tv_tax) + " " + shown(year, R.id.tv_5));
        // annual bonus: a monthly average of exactly 3000 is still 3%
        Fragment bonus = page(1, 0);
        // 36000 / 12 = 3000 gives 36000 × 3% = 1080, while 36000.12 moves to 10%: 3600.012 - 210 =
        // 3390.012, shown as 3390.01.
        assertEquals("应缴纳个税：1080.0 元", calc(bonus, "36000").split(" \\| ")[0]);
        assertEquals("应缴纳个税：3390.01 元", calc(bonus, "36000.12").split(" \\| ")[0]);
        // labour pay: 800 and below is free, 4000 the last of the flat deduction
        Fragment labor = page(2, 0);
        // 800 pays nothing, (4000 - 800) × 20% = 640, and 25000 × 80% × 30% - 2000 = 4000. The
        // zero case's text has no space before its unit.
        assertEquals("应缴纳个税：0.00元", calc(labor, "800").split(" \\| ")[0]);
        assertEquals("应缴纳个税：640.00 元", calc(labor, "4000").split(" \\| ")[0]);
        assertEquals("应缴纳个税：4000.00 元", calc(labor, "25000").split(" \\| ")[0]);
    }
}
