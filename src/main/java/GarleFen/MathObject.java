/*
 * Defines the common base for every value the calculator handles, tagged by a one-character type
 * code that callers switch on and cast by. Nearly every operation has a default that returns
 * Decimal.NAN, so a subclass overrides only what it supports and anything else evaluates to NaN
 * rather than throwing. The static valueOf factories and parseNumber convert BigDecimal,
 * BigInteger, long, double and tagged text into the narrowest fitting subclass, mostly finishing
 * with checkSize. DRG and doComplex are static, so their settings are shared by all instances.
 */
package GarleFen;

import java.math.BigDecimal;
import java.math.BigInteger;

public abstract class MathObject {

    /**
     * Angle-unit codes; DRG holds one of them and starts as DEGREES.
     */
    public static final int RADIANS = 0;
    public static final int DEGREES = 1;
    public static final int GRADIANS = 2;
    /**
     * Type codes stored in type and used as the first char of serialized text; parseNumber reads
     * that char to pick a constructor.
     */
    static final char FRACTION = '0';
    static final char DECIMAL = '1';
    static final char PIFRACTION = '2';
    static final char SURD = '3';
    static final char COMPLEX = '4';
    static final char MATRIX = '5';
    static final char INTEGER = '6';
    static final char EQUATION = '7';
    static final char IMAGINARY = '8';
    static final char PRIME = '9';
    /**
     * Separates the real and imaginary parts in ComplexNumber's text; no number's own text holds it.
     */
    static final char NUMBER_DELIMITER = ',';
    /**
     * Trig results within this distance of zero are snapped to exact zero.
     */
    static final double SIG_DIG_ROUND_TO_ZERO = 1e-14;


    /**
     * Static, so one setting is shared by every object.
     */
    public static boolean doComplex = false;
    public static int DRG = DEGREES;
    /**
     * Set by each subclass constructor; the is... predicates below read only this tag, so an unset
     * tag matches no kind.
     */
    char type;

    public abstract double toDouble();

    public abstract boolean isZero();

    public abstract boolean isUndefined();

    public abstract boolean isInteger();

    public abstract boolean isInfinite();

    public abstract boolean isPlusInfinity();

    public abstract boolean isMinusInfinity();

    /**
     * Default for each unsupported operation: NaN rather than an exception, so subclasses override
     * only the operations that apply to their kind.
     */
    public MathObject negate() {
        return Decimal.NAN;
    }

    public abstract boolean isNegative();

    public MathObject add(MathObject summand) {
        return Decimal.NAN;
    }

    public MathObject subtract(MathObject subtrahend) {
        return Decimal.NAN;
    }

    public MathObject multiply(MathObject factor) {
        return Decimal.NAN;
    }

    public MathObject dot(MathObject v) {
        return Decimal.NAN;
    }
    
    public MathObject divide(MathObject divisor) {
        return Decimal.NAN;
    }

    public MathObject remainder(MathObject divisor) {
        return Decimal.NAN;
    }
    
    public MathObject nCr(MathObject r) {
        return Decimal.NAN;
    }

    public MathObject nPr(MathObject r) {
        return Decimal.NAN;
    }

    public MathObject angle(MathObject r) {
        return Decimal.NAN;
    }

    public MathObject root() {
        return Decimal.NAN;
    }

    public MathObject power(MathObject exponent) {
        return Decimal.NAN;
    }

    public MathObject log() {
        return Decimal.NAN;
    }

    public MathObject ln() {
        return Decimal.NAN;
    }

    public MathObject logn(MathObject base) {
        return Decimal.NAN;
    }

    public MathObject rootn(MathObject rootValue) {
        return Decimal.NAN;
    }

    public MathObject modulo(BigInteger divisor) {
        return Decimal.NAN;
    }

    public MathObject abs() {
        return Decimal.NAN;
    }
 
    public MathObject norm() {
        return Decimal.NAN;
    }  
 
    public MathObject arg() {
        return Decimal.NAN;
    }
 
    public MathObject argD() {
        return Decimal.NAN;
    }  
 
    public MathObject argR() {
        return Decimal.NAN;
    }

    public MathObject argG() {
        return Decimal.NAN;
    }

    public MathObject conjugate() {
        return Decimal.NAN;
    }

    public MathObject re() {
        return Decimal.NAN;
    }

    public MathObject im() {
        return Decimal.NAN;
    }

    public MathObject exponential() {
        return Decimal.NAN;
    }

    /**
     * The D, R and G suffixes match DEGREES, RADIANS and GRADIANS, as ImaginaryNumber's argD, argR
     * and argG return 90, π/2 and 100 for the same angle.
     */
    public MathObject sinD() {
        return Decimal.NAN;
    }

    public MathObject cosD() {
        return Decimal.NAN;
    }

    public MathObject tanD() {
        return Decimal.NAN;
    }

    public MathObject sinR() {
        return Decimal.NAN;
    }

    public MathObject cosR() {
        return Decimal.NAN;
    }

    public MathObject tanR() {
        return Decimal.NAN;
    }

    public MathObject sinG() {
        return Decimal.NAN;
    }

    public MathObject cosG() {
        return Decimal.NAN;
    }

    public MathObject tanG() {
        return Decimal.NAN;
    }

    public MathObject sin() {
        return Decimal.NAN;
    }
    
    public MathObject cos() {
        return Decimal.NAN;
    }

    public MathObject tan() {
        return Decimal.NAN;
    }

    public MathObject arcSinD() {
        return Decimal.NAN;
    }

    public MathObject arcCosD() {
        return Decimal.NAN;
    }

    public MathObject arcTanD() {
        return Decimal.NAN;
    }

    public MathObject arcSinR() {
        return Decimal.NAN;
    }

    public MathObject arcCosR() {
        return Decimal.NAN;
    }

    public MathObject arcTanR() {
        return Decimal.NAN;
    }

    public MathObject arcSinG() {
        return Decimal.NAN;
    }

    public MathObject arcCosG() {
        return Decimal.NAN;
    }

    public MathObject arcTanG() {
        return Decimal.NAN;
    }

    public MathObject arcSin() {
        return Decimal.NAN;
    }

    public MathObject arcCos() {
        return Decimal.NAN;
    }

    public MathObject arcTan() {
        return Decimal.NAN;
    }

    public MathObject sinh() {
        return Decimal.NAN;
    }

    public MathObject cosh() {
        return Decimal.NAN;
    }

    public MathObject tanh() {
        return Decimal.NAN;
    }

    public MathObject arcSinh() {
        return Decimal.NAN;
    }

    public MathObject arcCosh() {
        return Decimal.NAN;
    }

    public MathObject arcTanh() {
        return Decimal.NAN;
    }

    public MathObject degree() {
        return Decimal.NAN;
    }

    public MathObject minute() {
        return Decimal.NAN;
    }

    public MathObject second() {
        return Decimal.NAN;
    }

    public MathObject radian() {
        return Decimal.NAN;
    }
    
    public MathObject gradian() {
        return Decimal.NAN;
    }

    public MathObject factorial() {
        return Decimal.NAN;
    }

    public MathObject doubleFactorial() {
        return Decimal.NAN;
    }

    public MathObject transposed() {
        return Decimal.NAN;
    }

    public MathObject conjTransp() {
        return Decimal.NAN;
    }

    public MathObject PLU() {
        return Decimal.NAN;
    }

    public MathObject LU() {
        return Decimal.NAN;
    }

    public MathObject identMat() {
        return Decimal.NAN;
    }

    public MathObject cofactors() {
        return Decimal.NAN;
    }

    public MathObject gcd() {
        return Decimal.NAN;
    }

    public MathObject lcm() {
        return Decimal.NAN;
    }

    public MathObject statMean() {
        return Decimal.NAN;
    }

    public MathObject statN() {
        return Decimal.NAN;
    }

    public MathObject statSigma() {
        return Decimal.NAN;
    }

    public MathObject statS() {
        return Decimal.NAN;
    }

    public MathObject statSum() {
        return Decimal.NAN;
    }

    public MathObject statSum2() {
        return Decimal.NAN;
    }

    public MathObject statSumXY() {
        return Decimal.NAN;
    }    

    public MathObject statCov() {
        return Decimal.NAN;
    }

    public MathObject statCorr() {
        return Decimal.NAN;
    }

    public MathObject gamma() {
        return Decimal.NAN;
    }

    public MathObject diGamma() {
        return Decimal.NAN;
    }

    public MathObject triGamma() {
        return Decimal.NAN;
    }

    public MathObject lnGamma() {
        return Decimal.NAN;
    }

    public MathObject lowerGamma(MathObject s) {
        return Decimal.NAN;
    }

    public MathObject upperGamma(MathObject s) {
        return Decimal.NAN;
    }

    public MathObject lowerGammaReg(MathObject s) {
        return Decimal.NAN;
    }

    public MathObject upperGammaReg(MathObject s) {
        return Decimal.NAN;
    }

    public MathObject beta(MathObject q) {
        return Decimal.NAN;
    }

    public MathObject lnBeta(MathObject q) {
        return Decimal.NAN;
    }

    public MathObject regIncBeta(MathObject p, MathObject q) {
        return Decimal.NAN;
    }

    public MathObject erf() {
        return Decimal.NAN;
    }

    public MathObject min(MathObject r) {
        return Decimal.NAN;
    }

    public MathObject max(MathObject r) {
        return Decimal.NAN;
    }

    public MathObject ceiling() {
        return Decimal.NAN;
    }

    public MathObject floor() {
        return Decimal.NAN;
    }

    public MathObject round() {
        return Decimal.NAN;
    }

    public MathObject fracPart() {
        return Decimal.NAN;
    }

    public MathObject sgn() {
        return Decimal.NAN;
    }

    public MathObject H() {
        return Decimal.NAN;
    }

    public MathObject rect() {
        return Decimal.NAN;
    }

    public MathObject truncate() {
        return Decimal.NAN;
    }

    public abstract boolean noMixedFraction();

    public MathObject and(MathObject r) {
        return Decimal.NAN;
    }

    public MathObject or(MathObject r) {
        return Decimal.NAN;
    }

    public MathObject xor(MathObject r) {
        return Decimal.NAN;
    }

    public MathObject not() {
        return Decimal.NAN;
    }

    public MathObject nil() {
        return Decimal.NAN;
    }

    /**
     * Each subclass normalizes its result here; each valueOf factory except valueOf(long) ends
     * with it, as does parseNumber.
     */
    public abstract MathObject checkSize();
     
    /**
     * Converts a BigDecimal to the simplest fitting number object: an infinite
     * decimal on overflow, zero on underflow, an integer when the value is whole
     * and within range, a fraction when the magnitude lies within the supported
     * range, and a decimal otherwise.
     * 
     * @param x the BigDecimal
     * @return the converted number
     */
    public static MathObject valueOf(final BigDecimal x) {
        // The double only classifies the magnitude; integer and fraction results are built from x
        // itself, so they keep its exact digits.
        final double d = x.doubleValue();
        // Beyond double range, for example 1E+400, the value becomes an infinite Decimal.
        if (Double.isInfinite(d)) {
            return new Decimal(d).checkSize();
        }
        // Also catches a nonzero x too small for a double, such as 1E-400, which becomes zero.
        if (d == 0) { // underflow
            return MyInteger.ZERO;
        }
        // stripTrailingZeros turns 2.500 (scale 3) into 2.5 and 1000 into 1E+3 (scale -3), so
        // scale ≤ 0 means whole; the magnitude must also not exceed MyInteger.MAX_VALUE.
        if ((x.stripTrailingZeros().scale() <= 0) 
                && (x.toBigInteger().abs().compareTo(MyInteger.MAX_VALUE) <= 0)) {
            return new MyInteger(x.toBigInteger());
        }
        // Values with magnitude above 1e-15 and up to 9.99999999999999E14 become exact integers or
        // decimal fractions; anything outside falls to Decimal.
        if ((d == 0) || ((d >= -9.99999999999999E14) && (d < -1e-15))
                || ((d > 1e-15) && (d <= 9.99999999999999E14))) {
            final BigDecimal sTZ = x.stripTrailingZeros();
            // A whole value that failed the MAX_VALUE test but lies in this range still becomes a
            // MyInteger.
            if (sTZ.scale() <= 0) {
                return new MyInteger(sTZ.toBigInteger());
            } 
            // The value is unscaled/10^scale; for example 2.5 has unscaled 25 and scale 1, giving
            // Fraction(25, 10) before checkSize.
            final BigInteger numr = sTZ.unscaledValue();
            final BigInteger denr = BigInteger.TEN.pow(sTZ.scale());
            return new Fraction(numr, denr).checkSize();
        }
        // A non-whole value outside the fraction range, for example 1E-20, ends up as a double.
        return new Decimal(d).checkSize();
    }
        
    public static MathObject valueOf(final BigInteger x) {
        return new MyInteger(x).checkSize();
    }

    /**
     * Unlike the other factories this skips checkSize and returns the MyInteger directly.
     */
    public static MyInteger valueOf(final long x) {
        return new MyInteger(x);
    }
    
    public static MathObject valueOf(final long numer, final long denom) {
        return new Fraction(numer, denom).checkSize();
    }
    
    public static MathObject valueOf(final double x) {
        return new Decimal(x).checkSize();
    }

    /**
     * Each part is converted separately through valueOf(double) before the pair is checked.
     */
    public static MathObject valueOf(final double real, final double imag) {
        return new ComplexNumber(valueOf(real), valueOf(imag)).checkSize();
    }
    
    public boolean hasImaginary() {
        // Only the tag is read, so any object tagged COMPLEX counts here whatever its imaginary
        // part holds.
        return (type == COMPLEX)
                || (type == IMAGINARY);
    }
    
    /**
     * PRIME counts as real and rational; MATRIX and EQUATION are neither real nor, through
     * isNumber, numbers.
     */
    public boolean isReal() {
        return (type == INTEGER)
                || (type == FRACTION)
                || (type == DECIMAL)
                || (type == PIFRACTION)
                || (type == SURD)
                || (type == PRIME);
    }

    public boolean isRational() {
        return (type == INTEGER)
                || (type == FRACTION)
                || (type == PRIME);
    }
    
    public boolean isCalcString() {
        return (type == EQUATION);
    }
    
    public boolean isComplexNumber() {
        return (type == COMPLEX);
    }
    
    public boolean isDecimal() {
        return (type == DECIMAL);
    }
    
    public boolean isFraction() {
        return (type == FRACTION);
    }
    
    public boolean isNumber() {
        return isReal() || hasImaginary();
    }
    
    public boolean isMyInteger() {
        return (type == INTEGER);
    }
    
    public boolean isPiFraction() {
        return (type == PIFRACTION);
    }
    
    public boolean isSurd() {
        return (type == SURD);
    }
    
    public boolean isPrimeObject() {
        return (type == PRIME);
    }
    
    /**
     * ImaginaryNumber.exponential relies on compare(t) < 0 meaning this is below t and compare(t)
     * > 0 meaning above it.
     */
    public abstract int compare(double reference);

    public static MathObject parseNumber(String s) {
        // Null yields zero, but an empty string throws from charAt, which sits outside every try
        // block.
        if (s == null) {
            return MyInteger.ZERO;
        }
        MathObject m;
        // The first char is a type code and the rest goes to that type's String constructor; any
        // exception there becomes MyInteger.ZERO instead of propagating.
        switch (s.charAt(0)) {
            case INTEGER:
                try {
                    m = new MyInteger(s.substring(1));
                } catch (Exception ex) {
                    m = MyInteger.ZERO;
                }                
                break;
            case FRACTION:
                try {
                m = new Fraction(s.substring(1));
                } catch (Exception ex) {
                    m = MyInteger.ZERO;
                }
                break;
            case DECIMAL:
                try {
                m = new Decimal(s.substring(1));
                } catch (Exception ex) {
                m = MyInteger.ZERO;
                }
                break;
            case COMPLEX:
                try {
                m = new ComplexNumber(s.substring(1));
                } catch (Exception ex) {
                m = MyInteger.ZERO;
                }
                break;
            case PIFRACTION:
                try {
                m = new PIFraction(s.substring(1));
                } catch (Exception ex) {
                m = MyInteger.ZERO;
                }
                break;
            case SURD:
                try {
                m = new Surd(s.substring(1));
                } catch (Exception ex) {
                m = MyInteger.ZERO;
                }
                break;
            case IMAGINARY:
                try {
                m = new ImaginaryNumber(s.substring(1));
                } catch (Exception ex) {
                m = MyInteger.ZERO;
                }
                break;
            // Text whose first char is none of the seven handled codes, such as -2.5, .5 or 5, is
            // read as a plain double; a leading 0 to 4, 6 or 8 is taken as a code instead, so 2.5
            // goes to PIFraction with .5.
            default:
                try {
                    m = MathObject.valueOf(Double.parseDouble(s));
                } catch (Exception ex) {
                    m = MyInteger.ZERO;
                }
        }
        // Applies to every branch, including the zero fallbacks.
        return m.checkSize();
    }

}
