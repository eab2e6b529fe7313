/*
 * Shows one of three income-tax calculators as two swipeable pages, chosen by the type value
 * stored in the fragment arguments. The first view setup fills both title tabs and builds the two
 * child fragments that match the type. It then wires the tabs, the ViewPager and its page listener
 * together: tapping a tab moves the pager, and page selection restyles the tabs.
 */
package com.calculator.ifour.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ColorUtils
import com.calculator.ifour.R
import com.calculator.ifour.ad.AdFragment
import com.calculator.ifour.adapter.FragmentAdapter
import kotlinx.android.synthetic.main.fragment_income_tax_calculator.*

/**
 * 个人所得税计算器Fragment
 * @param type：0-薪酬；1-年终奖金；2-劳务报酬
 */
class IncomeTaxCalculatorFragment(type: Int = 0) : AdFragment() {
    // Kept in the arguments, which the fragment manager hands to the new instance that it makes
    // with no arguments after a rotation or a process restore.
    init { arguments = Bundle().apply { putInt("type", type) } }
    // The value is read from the arguments on every access. It is 0 when the key is missing.
    private val type: Int get() = requireArguments().getInt("type")
    override fun initKotlinWidget() {
        val fragmentList = arrayListOf<Fragment>()
        // Each known type builds the same kind of child fragment twice, with 0 for the first page
        // and 1 for the second. Any other type leaves the list empty and the titles unchanged.
        when (type) {
            0 -> {
                tv_title_1.text = "个税月度计算"
                tv_title_2.text = "个税年度计算"
                fragmentList.add(WageDetailsFragment(0))
                fragmentList.add(WageDetailsFragment(1))
            }
            1 -> {
                tv_title_1.text = "正算税后"
                tv_title_2.text = "反推税前"
                fragmentList.add(AnnualBonusFragment(0))
                fragmentList.add(AnnualBonusFragment(1))
            }
            2 -> {
                tv_title_1.text = "正算税后"
                tv_title_2.text = "反推税前"
                fragmentList.add(LaborRemunerationFragment(0))
                fragmentList.add(LaborRemunerationFragment(1))
            }
        }
        // Tapping a tab only moves the pager. The tab colours and underlines change in
        // onPageSelected.
        tv_title_1.setOnClickListener {
            pager.setCurrentItem(0)
        }
        tv_title_2.setOnClickListener {
            pager.setCurrentItem(1)
        }
        // The child manager is used because the pages are nested inside this fragment.
        pager.adapter = FragmentAdapter(childFragmentManager, fragmentList)
        // Setting the limit to the page count keeps both pages alive, so input on one page remains
        // when the user switches to the other.
        pager.offscreenPageLimit = fragmentList.size
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Position 0 highlights the first title and shows view_1 under it, and position 1
                // does the reverse.
                when (position) {
                    0 -> {
                        tv_title_1.setTextColor(ColorUtils.getColor(R.color.color_text))
                        tv_title_2.setTextColor(ColorUtils.getColor(R.color.color_7C7C7C))
                        view_1.visibility = View.VISIBLE
                        view_2.visibility = View.INVISIBLE
                    }
                    1 -> {
                        tv_title_1.setTextColor(ColorUtils.getColor(R.color.color_7C7C7C))
                        tv_title_2.setTextColor(ColorUtils.getColor(R.color.color_text))
                        view_1.visibility = View.INVISIBLE
                        view_2.visibility = View.VISIBLE
                    }
                }
            }
        })
    }

    override fun getLayoutId() = R.layout.fragment_income_tax_calculator
}
