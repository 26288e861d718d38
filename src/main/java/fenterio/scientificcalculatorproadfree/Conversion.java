/*
 * Turns a value into another unit by looking up the token in one string switch and applying a
 * stored factor. No state is kept between calls, so any token can be applied to any value in any
 * order. The factors are in the SI unit or litre noted beside each, so the token toward that unit
 * multiplies.
 */
package fenterio.scientificcalculatorproadfree;

/**
 * Unit conversions for the postfix conversion tokens of Validity. Each pair of tokens uses one
 * factor, multiplied one way and divided the other. Temperatures are offsets instead.
 */
public class Conversion {

    /**
     * For example, 3 ft is 3 × 0.3048 = 0.9144 m, which is one YARD, and mtoft turns 0.9144 back
     * into 3.
     */
    static final double INCH = 0.0254;              //m
    static final double FOOT = 0.3048;              //m
    static final double YARD = 0.9144;              //m
    static final double MILE = 1609.344;            //m
    static final double NAUTICAL_MILE = 1852;       //m
    static final double ASTRONOMICAL_UNIT = 149597870700.0;    //m
    static final double PARSEC = 3.0856775814913673e16;         //m
    static final double ACRE = 4046.8564224;        //m²
    static final double UK_GALLON = 4.54609;        //l
    static final double US_GALLON = 3.785411784;    //l
    /**
     * Measured in litres, unlike the metre-based factors: m3tol gives 2 m³ as 2000 l, and ltom3
     * divides.
     */
    static final double CUBIC_METRE = 1000;         //l
    static final double MPH = 0.44704;              //m/s
    /**
     * Written as 1/3.6 so that kphtomps multiplies like the rest: 36 km/h becomes 10 m/s. mpstokph
     * divides, which is the same as multiplying by 3.6.
     */
    static final double KPH = 1 / 3.6;              //m/s
    static final double OUNCE = 0.028349523125;     //kg
    static final double POUND = 0.45359237;         //kg
    static final double MMHG = 133.322387415;       //Pa
    static final double PSI = 6894.757293168;       //Pa
    static final double ATMOSPHERE = 101325;        //Pa
    static final double CALORIE = 4.184;            //J
    static final double HORSEPOWER = 745.69987158227;           //W
    /**
     * The Kelvin value of 0 °C. It is added or subtracted rather than multiplied.
     */
    static final double ZERO_CELSIUS = 273.15;      //K

    /**
     * A token that is not a conversion gives NaN.
     */
    public static double conversion(String token, double value) {
        // Each case label must be a compile-time String constant in Validity. Matching uses
        // String.equals, so labels are case-sensitive and mmHgtoPa and PatommHg are distinct
        // tokens.
        switch (token) {
            case Validity.intom: return value * INCH;
            case Validity.mtoin: return value / INCH;
            case Validity.fttom: return value * FOOT;
            case Validity.mtoft: return value / FOOT;
            case Validity.ydtom: return value * YARD;
            case Validity.mtoyd: return value / YARD;
            case Validity.mitom: return value * MILE;
            case Validity.mtomi: return value / MILE;
            case Validity.nmtom: return value * NAUTICAL_MILE;
            case Validity.mtonm: return value / NAUTICAL_MILE;
            case Validity.autom: return value * ASTRONOMICAL_UNIT;
            case Validity.mtoau: return value / ASTRONOMICAL_UNIT;
            case Validity.pctom: return value * PARSEC;
            case Validity.mtopc: return value / PARSEC;
            case Validity.actom2: return value * ACRE;
            case Validity.m2toac: return value / ACRE;
            case Validity.galtol: return value * UK_GALLON;
            case Validity.ltogal: return value / UK_GALLON;
            case Validity.galustol: return value * US_GALLON;
            case Validity.ltogalus: return value / US_GALLON;
            case Validity.m3tol: return value * CUBIC_METRE;
            case Validity.ltom3: return value / CUBIC_METRE;
            case Validity.mphtomps: return value * MPH;
            case Validity.mpstomph: return value / MPH;
            case Validity.kphtomps: return value * KPH;
            case Validity.mpstokph: return value / KPH;
            case Validity.oztokg: return value * OUNCE;
            case Validity.kgtooz: return value / OUNCE;
            case Validity.lbtokg: return value * POUND;
            case Validity.kgtolb: return value / POUND;
            case Validity.mmHgtoPa: return value * MMHG;
            case Validity.PatommHg: return value / MMHG;
            case Validity.psitoPa: return value * PSI;
            case Validity.Patopsi: return value / PSI;
            case Validity.atmtoPa: return value * ATMOSPHERE;
            case Validity.Patoatm: return value / ATMOSPHERE;
            // The electron volt is the elementary charge times one volt.
            case Validity.eVtoJ: return value * Constants.charge;
            case Validity.JtoeV: return value / Constants.charge;
            case Validity.caltoJ: return value * CALORIE;
            case Validity.Jtocal: return value / CALORIE;
            case Validity.hptoW: return value * HORSEPOWER;
            case Validity.Wtohp: return value / HORSEPOWER;
            // value is a double, so (value - 32) * 5 stays a double and the / 9 is not integer
            // division. For example, 212 °F gives 180 × 5 / 9 = 100 °C. CtoF undoes this by
            // scaling first and then adding 32.
            case Validity.FtoC: return (value - 32) * 5 / 9;
            case Validity.CtoF: return value * 9 / 5 + 32;
            // For example, 300 K gives 300 - 273.15 = 26.85 °C.
            case Validity.KtoC: return value - ZERO_CELSIUS;
            case Validity.CtoK: return value + ZERO_CELSIUS;
            // The NaN carries through any later arithmetic on the result.
            default: return Double.NaN;
        }
    }
}
