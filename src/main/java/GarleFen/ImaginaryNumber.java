/*
 * Represents a purely imaginary value as one real multiplier times i, and implements its
 * arithmetic against imaginary, complex and real operands. Each operation branches on the
 * operand's type tag and returns Decimal.NAN for equations, and for matrices everywhere except
 * multiply, which hands the work to the matrix. Results pass through checkSize, which turns a zero
 * multiplier into MyInteger.ZERO and a non-real or undefined multiplier into NaN. The multiplier
 * is final, so each operation builds a new object rather than changing this one.
 */
package GarleFen;

public class ImaginaryNumber extends HasImaginary {

    /**
     * The real part is implicitly zero; checkSize accepts only a real, defined multiplier here.
     */
    final MathObject iMultiplier;
    /**
     * Shared instance for i itself, with multiplier one.
     */
    public static final ImaginaryNumber i = new ImaginaryNumber();

    ImaginaryNumber() {
        iMultiplier = MyInteger.ONE;
        type = IMAGINARY;
    }   

    ImaginaryNumber(MathObject iMultiplier) {
        this.iMultiplier = iMultiplier;
        type = IMAGINARY;
    }

    ImaginaryNumber(String value) {
        // The string is the text after the imaginary type code, and it must itself start with a
        // type code, because parseNumber dispatches on its first char.
        iMultiplier = parseNumber(value);
        type = IMAGINARY;
    }

    @Override
    public String toString() {
        // Prefixing the type code lets parseNumber route this text back to the String constructor,
        // which parses the remainder as the multiplier.
        return String.valueOf(IMAGINARY) + iMultiplier.toString();
    }

    @Override
    public boolean isUndefined() {
        return iMultiplier.isUndefined();    
    }
    
    @Override
    public boolean isInteger() {
        return false;
    } 
     
    @Override
    public boolean isInfinite() {
        return iMultiplier.isInfinite();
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
    public MathObject negate() {
        return new ImaginaryNumber(iMultiplier.negate());
    }

    @Override
    public boolean isNegative() {
        // An imaginary value has no sign on the real line, so this is false whatever the
        // multiplier's sign.
        return false;
    }

    @Override
    public MathObject add(MathObject summand) {
        if ((summand.type == EQUATION) || (summand.type == MATRIX)) {
            return Decimal.NAN;
        }
        // A zero operand on either side returns before any type-specific branch, so 0i + 5 returns
        // the 5 object unchanged.
        if (summand.isZero()) {
            return this;
        }
        if (isZero()) {
            return summand;
        }
        if (summand.type == IMAGINARY) {
            // (ai)+(bi) stays imaginary; checkSize maps for example 3i + -3i to MyInteger.ZERO.
            return new ImaginaryNumber(
                    iMultiplier.add(((ImaginaryNumber)summand).iMultiplier)).
                    checkSize();
        } 
        if (summand.type == COMPLEX) {
            return new ComplexNumber(
                    ((ComplexNumber)summand).real, 
                    iMultiplier.add(((ComplexNumber)summand).imaginary)).
                    checkSize();
        }
        // Any other summand becomes the real part, so 2i + 5 becomes 5 + 2i.
        return new ComplexNumber(summand, iMultiplier).checkSize();
    }

    @Override
    public MathObject subtract(MathObject subtrahend) {
        if ((subtrahend.type == EQUATION) || (subtrahend.type == MATRIX)) {
            return Decimal.NAN;
        }
        if (subtrahend.isZero()) {
            return this;
        }
        if (isZero()) {
            // 0 - x needs the negation, not x itself.
            return subtrahend.negate();
        }
        if (subtrahend.type == IMAGINARY) {
            return new ImaginaryNumber(
                    iMultiplier.subtract(
                    ((ImaginaryNumber) subtrahend).iMultiplier)).
                    checkSize();
        } 
        if (subtrahend.type == COMPLEX) {
            // mi - (a+bi) = -a + (m-b)i; for example 3i - (1+2i) = -1 + i.
            return new ComplexNumber(
                    ((ComplexNumber)subtrahend).real.negate(),
                    iMultiplier.subtract(((ComplexNumber)subtrahend).imaginary)).
                    checkSize();
        }
        return new ComplexNumber(subtrahend.negate(), iMultiplier).checkSize();
    }

    @Override
    public MathObject multiply(MathObject factor) {
        if (factor.type == EQUATION) {
            return Decimal.NAN;
        }
        if (factor.type == MATRIX) {
            // Delegates to the matrix, relying on scalar multiplication commuting.
            return factor.multiply(this);
        }
        if (factor.type == IMAGINARY) {
            // Since i*i = -1, (ai)(bi) = -ab is real; for example 2i * 3i = -6.
            return iMultiplier.multiply(((ImaginaryNumber) factor).iMultiplier).negate().
                    checkSize();
        }
        if (factor.type == COMPLEX) {
            // mi(a+bi) = -mb + mai; for example 2i(1+3i) = -6 + 2i.
            return new ComplexNumber(
                    iMultiplier.multiply(((ComplexNumber)factor).imaginary).negate(),
                    iMultiplier.multiply(((ComplexNumber)factor).real)).
                    checkSize();
        }
        return new ImaginaryNumber(iMultiplier.multiply(factor)).checkSize();
    }

    @Override
    public MathObject divide(MathObject divisor) {
        if ((divisor.type == EQUATION) || (divisor.type == MATRIX)) {
            return Decimal.NAN;
        }
        if (divisor.type == IMAGINARY) {
            // (ai)/(bi) = a/b is real, so the multiplier quotient is returned without the i.
            return iMultiplier.divide(
                    ((ImaginaryNumber) divisor).iMultiplier).checkSize();
        }
        if (divisor.type == COMPLEX) {
            // Multiplying through by the conjugate gives mi/(a+bi) = (mb + mai)/(a²+b²); for
            // example 2i/(1+i) = (2+2i)/2 = 1 + i.
            return new ComplexNumber(
                    iMultiplier.multiply(((ComplexNumber)divisor).imaginary).divide(
                    ((ComplexNumber)divisor).real.multiply(((ComplexNumber)divisor).real).add(
                    ((ComplexNumber)divisor).imaginary.multiply(((ComplexNumber)divisor).imaginary))),
                    iMultiplier.multiply(((ComplexNumber)divisor).real).divide(
                    ((ComplexNumber)divisor).real.multiply(((ComplexNumber)divisor).real).add(
                    ((ComplexNumber)divisor).imaginary.multiply(((ComplexNumber)divisor).imaginary)))).
                    checkSize();
        }
        return new ImaginaryNumber(iMultiplier.divide(divisor)).checkSize();
    }

    @Override
    public MathObject root() {
        if (isUndefined()) {
            return Decimal.NAN;
        }
        // sqrt(mi) is sqrt(|m|)(1-i)/√2 for negative m, since ((1-i)/√2)² = -i, and
        // sqrt(|m|)(1+i)/√2 otherwise; for example sqrt(2i) = 1 + i.
        if (iMultiplier.isNegative()) {
            return new ComplexNumber(Surd.ONE_OVER_ROOT2, Surd.ONE_OVER_ROOT2.negate()).
                    multiply(iMultiplier.abs().root()).checkSize();
        }
        return new ComplexNumber(Surd.ONE_OVER_ROOT2, Surd.ONE_OVER_ROOT2).
                multiply(iMultiplier.abs().root()).checkSize();
    }

    @Override
    public MathObject abs() {
        return iMultiplier.abs();
    }

    @Override
    public MathObject argD() {
        // The angle is ±90° by the multiplier's sign; argR and argG give the same quarter turn as
        // ±π/2 and ±100 gradians.
        if (iMultiplier.isNegative()) {
            return new MyInteger(-90L);
        }
        return new MyInteger(90L);
    }
 
    @Override
    public MathObject argR() {
        if (iMultiplier.isNegative()) {
            return PIFraction.PI_OVER_2.negate();
        }
        return PIFraction.PI_OVER_2;
    }
    
    @Override
    public MathObject argG() {
        if (iMultiplier.isNegative()) {
            return new MyInteger(-100L);
        }
        return new MyInteger(100L);
    }

    @Override
    public MathObject conjugate() {
        return negate();
    }

    @Override
    public MathObject re() {
        return MyInteger.ZERO;
    }

    @Override
    public MathObject im() {
        return iMultiplier;
    }

    @Override
    public MathObject exponential() {
        // Uses e^(mi) = cos m + i sin m with m in radians; each part within SIG_DIG_ROUND_TO_ZERO
        // of zero becomes exact zero, so a residue such as 1.2e-16 is dropped.
        final MathObject real0 = iMultiplier.cosR();
        final MathObject real = real0.compare(SIG_DIG_ROUND_TO_ZERO) < 0
                && real0.compare(-SIG_DIG_ROUND_TO_ZERO) > 0 
                ? MyInteger.ZERO : real0;
        final MathObject imag0 = iMultiplier.sinR();
        final MathObject imag = imag0.compare(SIG_DIG_ROUND_TO_ZERO) < 0
                && imag0.compare(-SIG_DIG_ROUND_TO_ZERO) > 0 
                ? MyInteger.ZERO : imag0;
        return new ComplexNumber(real, imag).checkSize();
    }

    @Override
    public boolean isZero() {
        return iMultiplier.isZero();
    }

    @Override
    public boolean noMixedFraction() {
        // Only a multiplier that is a Fraction reporting itself mixed makes this false.
        return !(iMultiplier.type == FRACTION
                && ((Fraction)iMultiplier).isMixedFraction());
    } 

    @Override
    public double toDouble() {
        // The real part is zero, so the double view is 0 and the imaginary part is dropped.
        return 0d;
    }

    @Override
    public int compare(double reference) {
        // Trace: a zero multiplier against reference 0 gives 0; otherwise any reference ≤ 0 gives
        // 1 and any positive one gives -1, so compare(-1) = 1 and compare(2) = -1.
        if (iMultiplier.isZero() && reference == 0d) {
            return 0;
        }
        if (reference <= 0d) {
            return 1;
        }
        return -1;
    }

    @Override
    public MathObject checkSize() {
        // The realness test runs first, so a non-real multiplier yields NaN before the zero check;
        // a valid zero multiplier collapses to MyInteger.ZERO.
        if (iMultiplier.isReal()
                && !isUndefined()) {
            if (isZero()) {
                return MyInteger.ZERO;
            }
            return this;
        }
        return Decimal.NAN;
    }
    
}
