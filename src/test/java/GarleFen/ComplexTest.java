/*
 * Tests MathObject's complex arithmetic with the static state MainActivity sets for complex mode.
 * Each test switches DRG to radians and doComplex on, and the After method restores degrees and
 * real mode, because these statics are shared with every other test class in the run. Exact
 * results are compared by their toString form, and floating results by real and imaginary parts
 * within 1e-12.
 */
package GarleFen;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import fenterio.scientificcalculatorproadfree.Factorials;

/** Complex mode as MainActivity sets it: radians and doComplex. */
public class ComplexTest {

    private static final MathObject I = ImaginaryNumber.i;

    @BeforeClass
    public static void setUpTables() {
        // Runs once for the class, before any test touches MathObject.
        Factorials.setUp();
    }

    @Before
    public void complexMode() {
        MathObject.DRG = MathObject.RADIANS;
        MathObject.doComplex = true;
    }

    @After
    public void realMode() {
        MathObject.DRG = MathObject.DEGREES;
        MathObject.doComplex = false;
    }

    private static void assertComplex(double re, double im, MathObject z) {
        // The tolerance is absolute, so it also holds for parts that are near zero.
        assertEquals(re, z.re().toDouble(), 1e-12);
        assertEquals(im, z.im().toDouble(), 1e-12);
    }

    @Test
    public void exactResults() {
        MathObject one = MathObject.valueOf(1L), two = MathObject.valueOf(2L);
        // The expected strings are MathObject's serialized form, the same form parseNumber reads
        // back, not display text.
        assertEquals("6-1", I.power(two).toString());
        assertEquals("46-5,610", one.add(two.multiply(I)).multiply(MathObject.valueOf(3L).add(MathObject.valueOf(4L).multiply(I))).toString());
        assertEquals("8261", one.negate().ln().toString());
        assertEquals("8201/2", I.ln().toString());
    }

    @Test
    public void functionsOfComplexValues() {
        MathObject z = MathObject.valueOf(1L).add(I);
        assertComplex(1.2984575814159773, 0.6349639147847361, z.sin());
        assertComplex(0.2717525853195118, 1.0839233273386943, z.tan());
        assertComplex(0.9045568943023813, -1.0612750619050355, z.arcCos());
        assertComplex(1.0172219678978514, 0.4023594781085251, z.arcTan());
        assertComplex(0.6349639147847361, 1.2984575814159773, z.sinh());
        assertComplex(1.0612750619050357, 0.9045568943023814, z.arcCosh());
        assertComplex(0.4023594781085251, 1.0172219678978514, z.arcTanh());
        assertComplex(0, 0.6821881769209206, I.log());
        // i^i = e^(−π/2) ≈ 0.2079, which is real, so its imaginary part is zero.
        assertComplex(0.20787957635076193, 0, I.power(I));
        // arcCosh of a real number below 1 is purely imaginary; iπ/3 fits because cosh(iπ/3) =
        // cos(π/3) = 1/2.
        assertComplex(0, Math.PI / 3, MathObject.valueOf(1L, 2L).arcCosh());
    }
}
