/*
 * Pairs a UnitConversion.UnitsEnum with a BigDecimal value, bm. The constructor sets only the
 * unit, so bm stays null until setBm is called.
 */
package com.calculator.ifour.entity;

import com.calculator.ifour.util.UnitConversion;

import java.math.BigDecimal;

public class namemolde {

    private UnitConversion.UnitsEnum name;
    private BigDecimal bm;

    public UnitConversion.UnitsEnum getName() {
        return name;
    }

    public void setName(UnitConversion.UnitsEnum name) {
        this.name = name;
    }

    public BigDecimal getBm() {
        return bm;
    }

    public void setBm(BigDecimal bm) {
        this.bm = bm;
    }

    public namemolde(UnitConversion.UnitsEnum name) {
        this.name = name;
    }


}
