/*
 * Holds an exact whole number as a BigInteger and does calculator arithmetic on it, choosing the
 * result type from the other operand's type tag. A sum, product or quotient with another rational
 * or a surd stays exact as an integer, Fraction, Surd or PIFraction. Other operands go to the
 * superclass. Most results pass through checkSize, which turns a value over MAX_VALUE in size into
 * a Decimal. Trigonometric and inverse functions return exact constants at special angles and
 * values, and hand other inputs to the superclass. power finds exact integer roots where it can,
 * falls back to Decimal, and builds a complex result when doComplex is set.
 */
package GarleFen;

import java.math.BigInteger;
import java.util.ArrayList;

import fenterio.scientificcalculatorproadfree.Factorials;

public class MyInteger extends RationalNumber {
    final BigInteger number;
    /**
     * checkSize compares against twenty nines, so any value of 21 or more digits, such as 10^20,
     * becomes a Decimal.
     */
    static final int MAX_DIGITS=20;
    static final BigInteger MAX_VALUE= new BigInteger("9".repeat(MAX_DIGITS));
    /**
     * Shared instances that many methods return as they are, for example sinD(90) returns ONE
     * itself.
     */
    public final static MyInteger ZERO = new MyInteger(0), ONE = new MyInteger(1), TWO = new MyInteger(2);
    MyInteger ( final BigInteger bigInteger) {
        number = bigInteger;
        // The INTEGER tag is what the arithmetic switches test to cast an operand back to MyInteger.
        type = INTEGER;
    }

    MyInteger(final long longNum) {
        number = BigInteger.valueOf(longNum);
        type = INTEGER;
    }

    MyInteger(final String str) {
        number = new BigInteger(str);
        type = INTEGER;
    }

    public BigInteger getNumber() {
        return number;
    }

    @Override
    public BigInteger[] fractionOut() {
        return new BigInteger[]{number, BigInteger.ONE};
    }

    @Override
    public BigInteger getNumerator() {
        return number;
    }

    @Override
    public BigInteger getDenominator() {
        return BigInteger.ONE;
    }

    @Override
    public String toString() {
        // The type tag comes before the digits, so the text carries its type as well as its value.
        return INTEGER+number.toString();
    }

    @Override
    public boolean isInteger() { return true; }

    @Override
    public MathObject ceiling() {
        return this;
    }

    @Override
    public MathObject floor() {
        return this;
    }

    @Override
    public MathObject truncate() {
        return this;
    }

    @Override
    public boolean noMixedFraction() {
        return true;
    }

    @Override
    public MyInteger resolve() {
        return this;
    }

    @Override
    public MathObject add ( final MathObject mo) {
        if (!mo.isRational() ) return super.add ( mo);
        if ( mo.isZero() ) return this;
        if (isZero()) return mo;
        if ( mo.type == INTEGER )  return new MyInteger(number.add(( (MyInteger)mo ).number )).checkSize();
        final Fraction fraction = (Fraction)mo;
        // For a + p/q the code builds (a·q + p)/q. For example, 2 + 3/4 gives (8 + 3)/4 = 11/4.
        return new Fraction ( ( number.multiply( fraction.denominator )).add( fraction.numerator),
                fraction.denominator).checkSize();
    }

    @Override
    public MathObject subtract(final MathObject mo) {
        if ( !mo.isRational() ) return super.subtract( mo);
        if ( mo.isZero() ) return this;
        // 0 − mo is mo negated, which keeps mo's own type.
        if ( isZero() ) return mo.negate();
        if ( mo.type == INTEGER )  return new MyInteger(number.subtract(( (MyInteger)mo ).number )).checkSize();
        final Fraction fraction = (Fraction)mo;
        // a − p/q is built as (a·q − p)/q. For example, 1 − 1/3 gives 2/3.
        return new Fraction (( number.multiply( fraction.denominator)).subtract( fraction.numerator),
                fraction.denominator).checkSize();
    }

    @Override
    public MathObject multiply ( final MathObject mo) {
        if ( !mo.isReal() ) return super.multiply( mo);
        switch ( mo.type) {
            // A Decimal operand makes the product inexact, so it is computed in double.
            case DECIMAL: return new Decimal ( toDouble()*mo.toDouble() ).checkSize();
            case FRACTION: final Fraction fraction = (Fraction)mo;
                return new Fraction ( number.multiply( fraction.numerator), fraction.denominator).checkSize();
            // The integer multiplies the rational coefficient of the PIFraction, and the π factor
            // is put back around the result.
            case PIFRACTION:    return PIFraction.createFromRational(multiply (((PIFraction)mo).piMultiplier) ).checkSize();
            case INTEGER: return new MyInteger(number.multiply(((MyInteger)mo).number )).checkSize();
            // Every real type not matched above is cast to Surd, so a new real type would need its
            // own case here.
            default: final Surd surd = (Surd)mo;
                return Surd.createFromRationalSurd(multiply (surd.surdMultiplier), surd.surd ).checkSize();
        }
    }

    @Override
    public MathObject divide(final MathObject mo) {
        // Type SURD is let through to the Surd branch even though it is not rational.
        if ( !mo.isRational() && mo.type!=SURD) return super.divide( mo);
        switch ( mo.type ) {
            // a/b becomes a Fraction, for example 6/4. The integer case never returns a MyInteger
            // directly.
            case INTEGER: return new Fraction(number, ((MyInteger) mo).number).checkSize();
            case FRACTION: final Fraction fraction = (Fraction) mo;
                // a/(p/q) = a·q/p. For example, 3/(2/5) gives 15/2.
                return new Fraction(number.multiply(fraction.denominator), fraction.numerator).checkSize();
            default:   final Surd surd = (Surd)mo;
                // The denominator is rationalised: a/(m√s) = (a/m)·(1/s)·√s. For example, 6/(2√3)
                // gives 3·(1/3)·√3, which is √3.
                return Surd.createFromRationalSurd
                    ( divide( surd.surdMultiplier).multiply( new Fraction (1, surd.surd)), surd.surd  ).checkSize();
        }
    }

    @Override
    public MathObject remainder(final MathObject mo) {
        if ( !mo.isReal() ) return super.remainder( mo);
        if ( mo.type == INTEGER ) {
            // Returns NaN instead of letting BigInteger.remainder throw ArithmeticException for a
            // zero divisor.
            if (mo.isZero()) return Decimal.NAN;
            // The sign follows the dividend, so −7 rem 3 is −1.
            return new MyInteger(number.remainder(( (MyInteger)mo).number)).checkSize();
        }
        // For a non-integer divisor the result is x − trunc(x/mo)·mo. For example, 7 rem 5/2:
        // 7/(5/2) = 14/5, which truncates to 2, and 7 − 5 = 2.
        return subtract( divide( mo).truncate().multiply( mo)).checkSize();
    }

    @Override
    public MathObject negate() {
        return new MyInteger( number.negate());
    }

    @Override
    public MathObject power ( final MathObject mo) {
        if ( !mo.isRational() ) return super.power( mo);
        if ( isUndefined() || mo.isUndefined()) return Decimal.NAN;
        // A zero exponent gives ONE, unless the base reports itself infinite.
        if ( mo.isZero() )
            return isInfinite() ? Decimal.NAN : ONE;
        MathObject ret;
        if ( mo.type!=INTEGER ) {
            final Fraction fraction= (Fraction) mo;
            if (isInfinite() || isZero() || isUndefined() || mo.isInfinite() || mo.isZero() || mo.isUndefined() )
                return new Decimal ( Math.pow( toDouble(), mo.toDouble() ) ).checkSize();
            // A denominator of ±2 uses the exact square root from root(), raised to |numerator|
            // and inverted when the exponent is negative. For example, 9^(−1/2) → √9, then 1
            // divided by it.
            if ( fraction.denominator.abs().compareTo( new BigInteger( "2" ) )==0 ) { 
                ret = root().power( new MyInteger( fraction.numerator.abs() ) );
                if ( mo.isNegative() ) ret = ONE.divide( ret );
            } else
                if ( fraction.denominator.abs().compareTo( new BigInteger( "70" ) )>0 ) ret = new Decimal ( toDouble() ).power( mo );
                else {
                    BigInteger root;
                    final boolean negativeBase, exactRoot;
                    // even root of a negative number
                    if ( isNegative() && fraction.denominator.remainder( BigInteger.valueOf(2) ).compareTo( BigInteger.ZERO )==0 )
                        ret = Decimal.NAN;
                    else {
                        negativeBase = isNegative();
                        // The double estimate of the root is truncated and may land one below the
                        // true root, for example 2.999… for the cube root of 27. So both root and
                        // root+1 are checked by exact exponentiation.
                        root=BigInteger.valueOf( (long)Math.pow(number.abs().doubleValue(),
                              1d/fraction.denominator.abs().doubleValue() ) );
                        if ( root.pow( fraction.denominator.abs().intValue() ).compareTo( number.abs() )==0 ) exactRoot = true;
                        else {
                            root = root.add( BigInteger.ONE);
                            if (root.pow( fraction.denominator.abs().intValue()) .compareTo( number.abs() )==0) exactRoot = true;
                            else exactRoot=false;
                        }
                        if ( exactRoot ) {
                            ret = new MyInteger( root);
                            // An odd root of a negative base is the negated root of its size. For
                            // example, (−8)^(2/3) → 2 → −2, then (−2)^2 = 4.
                            if ( negativeBase) ret = ret.negate();
                            ret = ret.power( new MyInteger(fraction.numerator.abs()));
                            if ( mo.isNegative() ) ret = ONE.divide( ret);
                        }
                        else ret = new Decimal ( toDouble() ).power( mo);
                    }
                }
        } else {
            final MyInteger es = (MyInteger) mo;
            if ( isInfinite() || isZero() || isUndefined() || mo.isInfinite() || mo.isZero() || mo.isUndefined() )
                return new Decimal ( Math.pow( toDouble(), mo.toDouble() ) ).checkSize();
            // Estimates the result's digit count as floor(1 + |e|·log10|x|). For example, 10^25
            // gives 26 > 20 and so goes to Decimal. Exponents beyond int range also go to Decimal,
            // because BigInteger.pow takes an int.
            if ( Math.floor(1+es.number.abs().doubleValue()*Math.log10(number.abs().doubleValue()))>MAX_DIGITS
                 || es.number.abs().compareTo(BigInteger.valueOf(Integer.MAX_VALUE))>0)
                ret = new Decimal( Math.pow( toDouble(), mo.toDouble() ) );
            else
                ret = mo.isNegative() ?
                      new Fraction(BigInteger.ONE, number.pow( es.number.abs().intValue() ) )
                      : new MyInteger( number.pow( es.number.abs().intValue() ) );
        }
        // An undefined real result is rebuilt in polar form as |x|^mo·(cos(θ·mo) + i·sin(θ·mo))
        // with θ = argR(). A cosine or sine within SIG_DIG_ROUND_TO_ZERO of zero is snapped to
        // ZERO, so that for example a result on the imaginary axis keeps no tiny real part.
        if ( ret.isUndefined() && doComplex  ) {
            final MathObject r=abs().power(mo);
            MathObject th=argR().multiply ( mo );
            MathObject pr=th.cosR();
            if ( pr.compare(SIG_DIG_ROUND_TO_ZERO)<0 && pr.compare(-SIG_DIG_ROUND_TO_ZERO )>0 ) pr=ZERO;
            th = th.sinR();
            if ( th.compare(SIG_DIG_ROUND_TO_ZERO)<0 && th.compare(-SIG_DIG_ROUND_TO_ZERO )>0 ) th=ZERO;
            return new ComplexNumber ( r.multiply(pr), r.multiply(th)).checkSize();
        }
        return ret.checkSize();
    }

    @Override
    public MathObject root() {
        if ( isUndefined() ) return Decimal.NAN;
        if ( isNegative() ) {
            // The square root of a negative integer is i·√|x| in complex mode, otherwise NaN.
            if ( doComplex ) return new ImaginaryNumber( negate().root() ).checkSize();
            else return Decimal.NAN;
        }
        return Surd.createFromInteger(this).checkSize();
    }

    @Override
    public MathObject sinD() {
        // BigInteger.mod with a positive modulus is never negative, so −30 maps to 330 and gives
        // −1/2. Only multiples of 30° and 45° have exact cases here.
        switch  (number.mod(BigInteger.valueOf(360)).intValue() ) {
            case 0:
            case 180:
                return ZERO;
            case 30:
            case 150:
                return Fraction.HALF;
            case 45:
            case 135:
                return Surd.ONE_OVER_ROOT2;
            case 60:
            case 120:
                return Surd.ROOT3_OVER_2;
            case 90:
                return ONE;
            case 210:
            case 330:
                return Fraction.HALF.negate();
            case 225:
            case 315:
                return Surd.ONE_OVER_ROOT2.negate();
            case 240:
            case 300:
                return Surd.ROOT3_OVER_2.negate();
            case 270:
                return ONE.negate();
            default:
                return super.sinD();
        }
    }

    @Override
    public MathObject cosD() {
        switch ( number.mod(BigInteger.valueOf(360)).intValue()) {
            case 0:
                return ONE;
            case 30:
            case 330:
                return Surd.ROOT3_OVER_2;
            case 45:
            case 315:
                return Surd.ONE_OVER_ROOT2;
            case 60:
            case 300:
                return Fraction.HALF;
            case 90:
            case 270:
                return ZERO;
            case 120:
            case 240:
                return Fraction.HALF.negate();
            case 135:
            case 225:
                return Surd.ONE_OVER_ROOT2.negate();
            case 150:
            case 210:
                return Surd.ROOT3_OVER_2.negate();
            case 180:
                return ONE.negate();
            default:
                return super.cosD();
        }
    }

    @Override
    public MathObject tanD() {
        switch  (number.mod(BigInteger.valueOf(360)).intValue() )  {
            case 0:
            case 180:
                return ZERO;
            case 30:
            case 210:
                return Surd.ONE_OVER_ROOT3;
            case 45:
            case 225:
                return ONE;
            case 60:
            case 240:
                return Surd.ROOT3;
            case 90:
                // At 90° and 270° the tangent is reported as signed infinity, not as an error.
                return Decimal.POS_INF;
            case 270:
                return Decimal.NEG_INF;
            case 120:
            case 300:
                return Surd.ROOT3.negate();
            case 135:
            case 315:
                return ONE.negate();
            case 150:
            case 330:
                return Surd.ONE_OVER_ROOT3.negate();
            default:
                return super.tanD();
        }
    }

    @Override
    public MathObject sinG() {
        // Gradians use a 400-unit circle, so 50 grads is 45° and only multiples of 50 are exact.
        switch  (number.mod(BigInteger.valueOf(400)).intValue() )  {
            case 0:
            case 200:
                return ZERO;
            case 50:
            case 150:
                return Surd.ONE_OVER_ROOT2;
            case 100:
                return ONE;
            case 250:
            case 350:
                return Surd.ONE_OVER_ROOT2.negate();
            case 300:
                return ONE.negate();
            default:
                return super.sinG();
        }
    }

    @Override
    public MathObject cosG() {
        switch ( number.mod(BigInteger.valueOf(400)).intValue()) {
            case 0:
                return ONE;
            case 50:
            case 350:
                return Surd.ONE_OVER_ROOT2;
            case 100:
            case 300:
                return ZERO;
            case 150:
            case 250:
                return Surd.ONE_OVER_ROOT2.negate();
            case 200:
                return ONE.negate();
            default:
                return super.cosG();
        }
    }

    @Override
    public MathObject tanG() {
        switch  (number.mod(BigInteger.valueOf(400)).intValue() ) {
            case 0:
            case 200:
                return ZERO;
            case 50:
            case 250:
                return ONE;
            case 100:
                return Decimal.POS_INF;
            case 300:
                return Decimal.NEG_INF;
            case 150:
            case 350:
                return ONE.negate();
            default:
                return super.tanG();
        }
    }

    @Override
    public MathObject arcSinD() {
        // Inputs outside [−10, 10] return NaN at once. Inside that range intValue is exact, and
        // only −1, 0 and 1 have exact angles.
        if (toDouble() < -10.0 || toDouble() > 10.0)
            return Decimal.NAN;
        switch (number.intValue()) {
            case 0:
                return ZERO;
            case 1:
                return new MyInteger(90);
            case -1:
                return new MyInteger(-90);
            default:
                return super.arcSinD();
        }
    }

    @Override
    public MathObject arcCosD() {
        if (toDouble() < -10.0 || toDouble() > 10.0)
            return Decimal.NAN;
        switch (number.intValue()) {
            case 0:
                return new MyInteger(90);
            case 1:
                return ZERO;
            case -1:
                return new MyInteger(180);
            default:
                return super.arcCosD();
        }
    }

    @Override
    public MathObject arcTanD() {
        // Arctangent is defined for every integer, so the range check only keeps intValue from
        // wrapping. For example, 2^32 has intValue 0 and would otherwise hit case 0.
        if (toDouble() > -10.0 && toDouble() < 10.0)
            switch (number.intValue()) {
                case 0:
                    return ZERO;
                case 1:
                    return new MyInteger(45);
                case -1:
                    return new MyInteger(-45);
            }
        return super.arcTanD();
    }

    @Override
    public MathObject arcSinR() {
        if (toDouble() < -10.0 || toDouble() > 10.0)
            return Decimal.NAN;
        switch (number.intValue()) {
            case 0:
                return ZERO;
            case 1:
                return PIFraction.PI_OVER_2;
            case -1:
                return PIFraction.PI_OVER_2.negate();
            default:
                return super.arcSinR();
        }
    }

    @Override
    public MathObject arcCosR() {
        if (toDouble() < -10.0 || toDouble() > 10.0)
            return Decimal.NAN;
        switch (number.intValue()) {
            case 0:
                return PIFraction.PI_OVER_2;
            case 1:
                return ZERO;
            case -1:
                return PIFraction.PI;
            default:
                return super.arcCosR();
        }
    }

    @Override
    public MathObject arcTanR() {
        if (toDouble() > -10.0 && toDouble() < 10.0)
            switch (number.intValue()) {
                case 0:
                    return ZERO;
                case 1:
                    return PIFraction.PI_OVER_4;
                case -1:
                    return PIFraction.PI_OVER_4.negate();
            }
        return super.arcTanR();
    }

    @Override
    public MathObject arcSinG() {
        if (toDouble() < -10.0 || toDouble() > 10.0)
            return Decimal.NAN;
        switch (number.intValue()) {
            case 0:
                return ZERO;
            case 1:
                return new MyInteger(100);
            case -1:
                return new MyInteger(-100);
            default:
                return super.arcSinG();
        }
    }

    @Override
    public MathObject arcCosG() {
        if (toDouble() < -10.0 || toDouble() > 10.0)
            return Decimal.NAN;
        switch (number.intValue()) {
            case 0:
                return new MyInteger(100);
            case 1:
                return ZERO;
            case -1:
                return new MyInteger(200);
            default:
                return super.arcCosG();
        }
    }

    @Override
    public MathObject arcTanG() {
        if (toDouble() > -10.0 && toDouble() < 10.0)
            switch (number.intValue()) {
                case 0:
                    return ZERO;
                case 1:
                    return new MyInteger(50);
                case -1:
                    return new MyInteger(-50);
            }
        return super.arcTanG();
    }

    @Override
    public MathObject factorial() {
        if (isNegative()) return Decimal.NAN;
        // Looks the value up in the precomputed Factorials.factorial table. Indices above 200 are
        // clamped to 200, and checkSize turns large entries into a Decimal.
        return  new MyInteger(Factorials.factorial[number.compareTo(BigInteger.valueOf(200)) > 0 ? 200 :
            number.intValue() ] ).checkSize();
    }

    @Override
    public MathObject doubleFactorial() {
        if (isNegative()) {
            // Negative double factorials are chosen by |n| mod 4. Even |n| gives NaN. Odd |n|
            // gives ±|n|/|n|!!. For example, n = −3: 3 mod 4 = 3, so −(3/3!!) = −1. For n = −5:
            // 5/15 = 1/3.
            switch (number.negate().mod(BigInteger.valueOf(4)).intValue()) {
                case 0:
                case 2: return Decimal.NAN;
                case 1: return negate().divide(negate().doubleFactorial()).checkSize();
                default: return negate().divide(negate().doubleFactorial()).negate().checkSize();
            }
        }
        // Same table lookup as factorial, clamped at index 320.
        return new MyInteger( Factorials.doubleFactorial[number.compareTo(BigInteger.valueOf(320)) > 0 ? 320 :
            number.intValue() ] ).checkSize();
    }

    @Override
    public MathObject gamma() {
        // Γ(n) = (n−1)!. For example, Γ(5) = 4! = 24. For n ≤ 0 the argument is negative, so
        // factorial returns NaN.
        return subtract( ONE).factorial();
    }

    @Override
    public MathObject fracPart() {
        return ZERO;
    }

    @Override
    public double toDouble() {
        return number.doubleValue();
    }

    /**
     * Trial-divides |value| by i = 1, 2, … up to its square root, adding each divisor i and its
     * cofactor l/i when they are at most max. For example, 12 with max 6 gives 1, 2, 6, 3, 4 in
     * that unsorted order. Zero yields an empty array.
     */
    public Long [] factorsList ( long max) {
        long l=number.longValue();
        boolean fac;
        if ( l < 0 ) l=-l;
        long i=1;
        final ArrayList <Long> options=new ArrayList<>();
        for (;; i++) {
            final long l2=l/i;
            fac=l % i== 0;
            // Once i passes l/i, every divisor pair has already been seen.
            if ( i > l2 ) break;
            // square root factor: add once and stop
            if ( fac && i == l2 ) {
                if ( i <= max) options.add( i);
                break;
            }
            if (fac) {
                // Every later small divisor is larger still, and their cofactors would already
                // have appeared as small divisors, so nothing more can qualify.
                if ( i > max ) break;
                options.add( i);
                if ( l2 <= max) options.add( l2);
            }
        }
        final Long [] outputs=new Long[options.size()];
        options.toArray( outputs);
        return outputs;
    }

    @Override
    public MathObject modulo( final BigInteger bi ) {
        // The result is never negative, so −7 mod 3 is 2. bi must be positive, because
        // BigInteger.mod throws ArithmeticException otherwise.
        return new MyInteger( number.mod( bi) );
    }

    @Override
    public MathObject checkSize () {
        // Converting through double loses exactness beyond about 15–17 significant digits.
        if (tooBig() ) return new Decimal ( toDouble() );
        return this;
    }

    @Override
    public boolean tooBig() {
        return number.abs().compareTo(MAX_VALUE)>0;
    }

    @Override
    public boolean isPlusInfinity() {
        return false;
    }

    @Override
    public boolean isMinusInfinity() {
        return false;
    }

    @Override
    public boolean isNegative() {
        return number.compareTo( BigInteger.ZERO)<0;
    }

    @Override
    public boolean isInfinite() {
        return false;
    }

    @Override
    public boolean isUndefined() {
        return false;
    }

    @Override
    public boolean isZero() {
        return number.compareTo( BigInteger.ZERO)==0;
    }

    @Override
    public int compare ( final double d) {
        // The comparison goes through double, so integers too large for exact double
        // representation compare only approximately.
        return Double.compare( toDouble(), d);
    }
}
