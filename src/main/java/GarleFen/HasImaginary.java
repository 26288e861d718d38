package GarleFen;

/**
 * Base of ComplexNumber and ImaginaryNumber. It holds the complex forms of the functions that
 * MathObject would answer with NaN, written from re(), im(), abs(), argR() and the real functions.
 * Complex mode works in radians, so only the R forms of the trig functions are given.
 */
public abstract class HasImaginary extends Number {

    /**
     * Trig residue within SIG_DIG_ROUND_TO_ZERO of zero is set to exact zero, as in
     * ComplexNumber.exponential, so that no tiny real or imaginary part is left.
     */
    private static MathObject snap(MathObject x) {
        return x.compare(SIG_DIG_ROUND_TO_ZERO) < 0 && x.compare(-SIG_DIG_ROUND_TO_ZERO) > 0 ? MyInteger.ZERO : x;
    }

    @Override
    public MathObject ln() {
        // ln z = ln|z| + i arg z, e.g. ln(i) = i*pi/2.
        return new ComplexNumber(abs().ln(), argR()).checkSize();
    }

    @Override
    public MathObject log() {
        return ln().divide(new MyInteger(10L).ln());
    }

    @Override
    public MathObject power(MathObject p) {
        if (!p.isNumber()) return super.power(p);
        if (isUndefined() || p.isUndefined()) return Decimal.NAN;
        if (p.isZero()) return isInfinite() ? Decimal.NAN : MyInteger.ONE;
        // z^(c+di) = |z|^c * e^(-arg*d) * (cos t + i sin t), where t = d*ln|z| + arg*c, as in
        // RealNumber.power. For example i^2 = 1 * (cos pi + i sin pi) = -1.
        final MathObject r = abs().power(p.re()).multiply(argR().negate().multiply(p.im()).exponential());
        final MathObject t = p.im().multiply(abs().ln()).add(argR().multiply(p.re()));
        return new ComplexNumber(r.multiply(snap(t.cosR())), r.multiply(snap(t.sinR()))).checkSize();
    }

    @Override
    public MathObject sinR() {
        // sin(a+bi) = sin a cosh b + i cos a sinh b
        return new ComplexNumber(snap(re().sinR()).multiply(im().cosh()),
                snap(re().cosR()).multiply(im().sinh())).checkSize();
    }

    @Override
    public MathObject cosR() {
        // cos(a+bi) = cos a cosh b - i sin a sinh b
        return new ComplexNumber(snap(re().cosR()).multiply(im().cosh()),
                snap(re().sinR()).multiply(im().sinh()).negate()).checkSize();
    }

    @Override
    public MathObject tanR() {
        return sinR().divide(cosR());
    }

    @Override
    public MathObject arcSinR() {
        // arcsin z = -i ln(iz + sqrt(1 - z^2))
        return ImaginaryNumber.i.multiply(this).add(MyInteger.ONE.subtract(multiply(this)).root()).ln()
                .multiply(ImaginaryNumber.i).negate();
    }

    @Override
    public MathObject arcCosR() {
        return PIFraction.PI_OVER_2.subtract(arcSinR());
    }

    @Override
    public MathObject arcTanR() {
        // arctan z = (i/2) ln((i + z)/(i - z))
        return ImaginaryNumber.i.add(this).divide(ImaginaryNumber.i.subtract(this)).ln()
                .multiply(ImaginaryNumber.i).multiply(Fraction.HALF);
    }

    @Override
    public MathObject sinh() {
        // sinh z = -i sin(iz)
        return multiply(ImaginaryNumber.i).sinR().multiply(ImaginaryNumber.i).negate();
    }

    @Override
    public MathObject cosh() {
        // cosh z = cos(iz)
        return multiply(ImaginaryNumber.i).cosR();
    }

    @Override
    public MathObject tanh() {
        return sinh().divide(cosh());
    }

    @Override
    public MathObject arcSinh() {
        // arcsinh z = ln(z + sqrt(z^2 + 1))
        return add(multiply(this).add(MyInteger.ONE).root()).ln();
    }

    @Override
    public MathObject arcCosh() {
        // arccosh z = ln(z + sqrt(z + 1) sqrt(z - 1))
        return add(add(MyInteger.ONE).root().multiply(subtract(MyInteger.ONE).root())).ln();
    }

    @Override
    public MathObject arcTanh() {
        // arctanh z = ln((1 + z)/(1 - z))/2, as in RealNumber.arcTanh
        return MyInteger.ONE.add(this).divide(MyInteger.ONE.subtract(this)).ln().multiply(Fraction.HALF);
    }
}
