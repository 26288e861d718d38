/*
 * Tests that arithmetic on decimal input keeps exact fractions, square roots and multiples of π,
 * and that results too large for a fraction are moved to another type. It also checks that
 * parseNumber reads back the toString form of each kind of value.
 */
package GarleFen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import org.junit.BeforeClass;
import org.junit.Test;

import fenterio.scientificcalculatorproadfree.Factorials;

public class FractionTest {

    @BeforeClass
    public static void setUpTables() {
        Factorials.setUp();
    }

    /** A number as CalculationAlgorithm reads it from the input. */
    private static MathObject n(String s) {
        return MathObject.valueOf(new BigDecimal(s));
    }

    @Test
    public void arithmeticStaysExact() {
        // 1/3 + 1/6 must give exactly 1/2 and not a rounded decimal.
        assertEquals("01/2", n("1").divide(n("3")).add(n("1").divide(n("6"))).toString());
        // Decimal input becomes a fraction: 7 ÷ 2.5 = 70/25 = 14/5.
        assertEquals("014/5", n("7").divide(n("2.5")).toString());
        assertEquals("62", n("7").remainder(n("2.5")).toString());
        assertEquals("0-3/4", n("3").divide(n("-4")).toString());
        assertEquals("301/4=2", n("1").divide(n("8")).root().toString());
        assertEquals("303/8=3", n("0.75").root().power(n("3")).toString());
        assertEquals("0-8/27", n("-1.5").power(n("-3")).toString());
        // π/2 ÷ π/4 = 2, so π cancels and a plain integer is left.
        assertEquals("62", PIFraction.PI.divide(n("2")).divide(PIFraction.PI.divide(n("4"))).toString());
        // sin(−30°) is exactly −1/2.
        assertEquals("0-1/2", n("-30").sinD().toString());
    }

    @Test
    public void checkSizeLeavesFractionForOtherTypes() {
        // Dividing by zero gives special values instead of throwing.
        assertTrue(n("0").divide(n("0")).isUndefined());
        assertTrue(n("-3").divide(n("0")).isMinusInfinity());
        assertEquals("61", n("1.5").multiply(n("2").divide(n("3"))).toString());
        // 1/(10^20 − 1) still fits as a fraction, but its square does not and becomes a decimal.
        MathObject tiny = n("1").divide(n("99999999999999999999"));
        assertTrue(tiny.isFraction());
        assertTrue(tiny.multiply(tiny).isDecimal());
    }

    @Test
    public void parseNumberReadsBackEveryType() {
        // Some of the values below are complex; finally restores real mode even if an assertion
        // fails.
        MathObject.doComplex = true;
        try {
            MathObject[] values = {n("-42"), n("-0.75"), n("-2.5E-20"), PIFraction.PI.divide(n("-2")),
                    n("0.75").root(), n("-0.75").root(), n("1.75").add(n("-0.75").root()),
                    n("1").divide(n("3")).add(ImaginaryNumber.i.multiply(n("-1E-20")))};
            for (MathObject x : values) {
                // Both sides are strings, so the round trip must keep the exact type and not just
                // the numeric value.
                assertEquals(x.toString(), MathObject.parseNumber(x.toString()).toString());
            }
        } finally {
            MathObject.doComplex = false;
        }
    }
}
