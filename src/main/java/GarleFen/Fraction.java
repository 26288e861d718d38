package GarleFen;

import java.math.BigInteger;

/**
 * Exact fraction, kept in lowest terms with the sign on the numerator. Every arithmetic result
 * passes through checkSize, so a whole result becomes a MyInteger and an oversized one a Decimal.
 */
public class Fraction extends RationalNumber {
    final BigInteger numerator;
    final BigInteger denominator;
    public final static Fraction HALF = new Fraction(1L, 2L), THREE_QUARTERS = new Fraction(3L, 4L);

    Fraction(final BigInteger num, final BigInteger den) {
        // gcd(0,0) is 0, so 0/0 is kept as it is and checkSize turns it into NaN. A negative
        // denominator gives a negative gcd, which moves the sign to the numerator: 3/-4 is -3/4.
        final BigInteger gcd = den.signum() < 0 ? num.gcd(den).negate() : num.gcd(den);
        if (gcd.signum() == 0) {
            numerator = num;
            denominator = den;
        } else {
            numerator = num.divide(gcd);
            denominator = den.divide(gcd);
        }
        type = FRACTION;
    }

    Fraction(final long num, final long den) {
        this(BigInteger.valueOf(num), BigInteger.valueOf(den));
    }

    /**
     * Reads the text toString writes after the tag, e.g. "-3/4".
     */
    Fraction(final String str) {
        this(new BigInteger(str.substring(0, str.indexOf('/'))),
                new BigInteger(str.substring(str.indexOf('/') + 1)));
    }

    @Override
    public BigInteger[] fractionOut() {
        return new BigInteger[]{numerator, denominator};
    }

    @Override
    public BigInteger getNumerator() {
        return numerator;
    }

    @Override
    public BigInteger getDenominator() {
        return denominator;
    }

    @Override
    public String toString() {
        // The type tag is prefixed, so -3/4 prints as "0-3/4".
        return FRACTION + numerator.toString() + "/" + denominator.toString();
    }

    @Override
    public boolean isInteger() {
        return denominator.equals(BigInteger.ONE);
    }

    /**
     * An improper fraction, one that shows as a whole part and a fraction: 7/4 is 1 3/4.
     */
    boolean isMixedFraction() {
        return numerator.abs().compareTo(denominator) > 0;
    }

    @Override
    public boolean noMixedFraction() {
        return !isMixedFraction();
    }

    @Override
    public Fraction resolve() {
        return this;
    }

    @Override
    public MathObject add(final MathObject mo) {
        if (!mo.isRational()) return super.add(mo);
        if (mo.isZero()) return this;
        if (isZero()) return mo;
        final RationalNumber r = (RationalNumber) mo;
        // a/b + c/d = (a*d + c*b)/(b*d). For example, 1/3 + 1/6 = 9/18 = 1/2.
        return new Fraction(numerator.multiply(r.getDenominator()).add(r.getNumerator().multiply(denominator)),
                denominator.multiply(r.getDenominator())).checkSize();
    }

    @Override
    public MathObject subtract(final MathObject mo) {
        if (!mo.isRational()) return super.subtract(mo);
        if (mo.isZero()) return this;
        if (isZero()) return mo.negate();
        final RationalNumber r = (RationalNumber) mo;
        return new Fraction(numerator.multiply(r.getDenominator()).subtract(r.getNumerator().multiply(denominator)),
                denominator.multiply(r.getDenominator())).checkSize();
    }

    @Override
    public MathObject multiply(final MathObject mo) {
        if (!mo.isReal()) return super.multiply(mo);
        // Dispatches on the other operand's tag as MyInteger.multiply does.
        switch (mo.type) {
            case DECIMAL: return new Decimal(toDouble() * mo.toDouble()).checkSize();
            case FRACTION:
            case INTEGER: final RationalNumber r = (RationalNumber) mo;
                return new Fraction(numerator.multiply(r.getNumerator()), denominator.multiply(r.getDenominator())).checkSize();
            case PIFRACTION: return PIFraction.createFromRational(multiply(((PIFraction) mo).piMultiplier)).checkSize();
            default: final Surd surd = (Surd) mo;
                return Surd.createFromRationalSurd(multiply(surd.surdMultiplier), surd.surd).checkSize();
        }
    }

    @Override
    public MathObject divide(final MathObject mo) {
        if (!mo.isRational() && mo.type != SURD) return super.divide(mo);
        switch (mo.type) {
            // (a/b)/(c/d) = (a*d)/(b*c). A zero divisor leaves a zero denominator for checkSize.
            case FRACTION:
            case INTEGER: final RationalNumber r = (RationalNumber) mo;
                return new Fraction(numerator.multiply(r.getDenominator()), denominator.multiply(r.getNumerator())).checkSize();
            // As in MyInteger.divide, the root is moved out of the denominator.
            default: final Surd surd = (Surd) mo;
                return Surd.createFromRationalSurd
                    (divide(surd.surdMultiplier).multiply(new Fraction(1, surd.surd)), surd.surd).checkSize();
        }
    }

    @Override
    public MathObject negate() {
        return new Fraction(numerator.negate(), denominator);
    }

    @Override
    public MathObject truncate() {
        // BigInteger.divide rounds toward zero: 14/5 gives 2, -14/5 gives -2.
        return new MyInteger(numerator.divide(denominator));
    }

    @Override
    public MathObject power(final MathObject mo) {
        // Only integer exponents are handled here; RealNumber sends fractional ones to Decimal.
        if (mo.type != INTEGER || mo.isZero()) return super.power(mo);
        final MyInteger es = (MyInteger) mo;
        final MathObject ret;
        // The same size guard as MyInteger.power, on the larger of numerator and denominator.
        if (Math.floor(1 + es.number.abs().doubleValue() * Math.log10(numerator.abs().max(denominator).doubleValue())) > MyInteger.MAX_DIGITS
                || es.number.abs().compareTo(BigInteger.valueOf(Integer.MAX_VALUE)) > 0)
            ret = new Decimal(Math.pow(toDouble(), mo.toDouble()));
        else {
            // (a/b)^-e = b^e/a^e
            final int e = es.number.abs().intValue();
            ret = mo.isNegative() ? new Fraction(denominator.pow(e), numerator.pow(e))
                    : new Fraction(numerator.pow(e), denominator.pow(e));
        }
        return ret.checkSize();
    }

    @Override
    public MathObject root() {
        if (isNegative()) {
            // sqrt(-x) = i*sqrt(x) when complex results are enabled.
            if (doComplex) return new ImaginaryNumber(negate().root()).checkSize();
            else return Decimal.NAN;
        }
        return Surd.createFromFraction(this).checkSize();
    }

    @Override
    public double toDouble() {
        return numerator.doubleValue() / denominator.doubleValue();
    }

    @Override
    public MathObject checkSize() {
        // A zero denominator gives plus or minus infinity, or NaN for 0/0.
        if (denominator.signum() == 0) return new Decimal(toDouble());
        if (isInteger()) return new MyInteger(numerator).checkSize();
        if (tooBig()) return new Decimal(toDouble());
        return this;
    }

    @Override
    public boolean tooBig() {
        return numerator.abs().compareTo(MyInteger.MAX_VALUE) > 0 || denominator.compareTo(MyInteger.MAX_VALUE) > 0;
    }

    @Override
    public boolean isPlusInfinity() {
        return isInfinite() && numerator.signum() > 0;
    }

    @Override
    public boolean isMinusInfinity() {
        return isInfinite() && numerator.signum() < 0;
    }

    @Override
    public boolean isNegative() {
        return numerator.signum() < 0;
    }

    @Override
    public boolean isInfinite() {
        return denominator.signum() == 0 && numerator.signum() != 0;
    }

    @Override
    public boolean isUndefined() {
        return denominator.signum() == 0 && numerator.signum() == 0;
    }

    @Override
    public boolean isZero() {
        return numerator.signum() == 0 && denominator.signum() != 0;
    }

    @Override
    public int compare(final double d) {
        return Double.compare(toDouble(), d);
    }
}
