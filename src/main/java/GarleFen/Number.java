package GarleFen;

public abstract class Number extends MathObject {
    @Override
    public MathObject dot(MathObject m) {
        // For numbers a dot product is plain multiplication.
        return multiply(m);
    }

    @Override
    public MathObject rootn(MathObject m) {
        // Only number/number pairs use the identity below; any other argument falls back to
        // MathObject's general handling.
        if (!m.isNumber()) {
            return super.rootn(m);
        }

        // The m-th root is taken as this^(1/m), so 8 rootn 3 becomes 8^(1/3).
        return power(MyInteger.ONE.divide(m));
    }

    @Override
    public MathObject logn(MathObject m) {
        if (!m.isNumber()) {
            return super.logn(m);
        }

        // Change of base: log_m(this) = ln(this) / ln(m), so log base 2 of 8 is ln 8 / ln 2.
        return ln().divide(m.ln());
    }

    @Override
    public MathObject arg() {
        // Undefined and zero are handled before the mode switch so neither reaches argR, argD or
        // argG; zero's argument is an exact 0 in every mode.
        if (isUndefined()) {
            return Decimal.NAN;
        } else if (isZero()) {
            return MyInteger.ZERO;
        }

        // Anything else is gradians.
        switch (DRG) {
        case RADIANS:
            return argR();
        case DEGREES:
            return argD();
        default:
            return argG();
        }
    }

    @Override
    public MathObject sin() {
        // Dispatches on the angle mode DRG inherited from MathObject; the same three-way switch is
        // repeated in cos, tan and the three inverse functions, so a new mode must be added to
        // each.
        switch (DRG) {
        case RADIANS:
            return sinR();
        case DEGREES:
            return sinD();
        default:
            return sinG();
        }
    }

    @Override
    public MathObject cos() {
        switch (DRG) {
        case RADIANS:
            return cosR();
        case DEGREES:
            return cosD();
        default:
            return cosG();
        }
    }

    @Override
    public MathObject tan() {
        switch (DRG) {
        case RADIANS:
            return tanR();
        case DEGREES:
            return tanD();
        default:
            return tanG();
        }
    }

    @Override
    public MathObject arcSin() {
        switch (DRG) {
        case RADIANS:
            return arcSinR();
        case DEGREES:
            return arcSinD();
        default:
            return arcSinG();
        }
    }

    @Override
    public MathObject arcCos() {
        switch (DRG) {
        case RADIANS:
            return arcCosR();
        case DEGREES:
            return arcCosD();
        default:
            return arcCosG();
        }
    }

    @Override
    public MathObject arcTan() {
        switch (DRG) {
        case RADIANS:
            return arcTanR();
        case DEGREES:
            return arcTanD();
        default:
            return arcTanG();
        }
    }

    @Override
    public MathObject gamma() {
        // Coefficient table for the Lanczos sum, identical to the one in lnGamma; the two must
        // stay in step.
        double[] g = { 0.99999999999980993, 676.5203681218851, -1259.1392167224028, 771.32342877765313,
                -176.61502916214059, 12.507343278686905, -0.13857109526572012, 9.9843695780195716e-6,
                1.5056327351493116e-7 };
        MathObject gam, x, t;

        if (toDouble() < 0.5) {
            x = PIFraction.PI.divide(multiply(PIFraction.PI).sinR().multiply(MyInteger.ONE.subtract(this).gamma()));
        } else {
            // Lanczos form on x = z - 1: with nine coefficients t = x + 9 - 3/2 = x + 7.5, and the
            // loop adds g[k] / (x + k) for k = 1 to 8.
            x = this.subtract(MyInteger.ONE);
            gam = new Decimal(g[0]);
            t = x.add(new MyInteger(g.length)).subtract(new Fraction(3L, 2L));
            for (int k = 1; k < g.length; k++)
                gam = gam.add(new Decimal(g[k]).divide(x.add(new MyInteger(k))));

            // Combines root(2 pi) · t^(x + 1/2) · e^(-t) · sum; for z = 1 this gives x = 0 and t =
            // 7.5.
            x = PIFraction.PI.multiply(MyInteger.TWO).root().multiply(t.power(x.add(Fraction.HALF)))
                    .multiply(new Decimal(Math.E).power(t.negate())).multiply(gam);
        }
        return x;
    }

    @Override
    public MathObject diGamma() {
        MathObject result, s, y, temp, term;
        MathObject[] b;

        if (toDouble() < 0.5) {
            // Reflection psi(z) = psi(1 - z) - pi / tan(pi z), using tanR so the angle mode does
            // not matter.
            result = MyInteger.ONE.subtract(this).diGamma()
                    .subtract(PIFraction.PI.divide(PIFraction.PI.multiply(this).tanR()));
        } else {
            s = MyInteger.ZERO;
            // Recurrence shift: below 10, n = (int)(10 - z) terms 1/(z + k) are gathered in s, the
            // series runs at y = z + n, and s is subtracted at the end; for z = 2.5, n = 7 and y =
            // 9.5.
            if (toDouble() < 10.0) {
                int n = (int) (10.0 - toDouble());
                for (int k = 0; k < n; k++)
                    s = s.add(MyInteger.ONE.divide(add(new MyInteger(k))));
                y = add(new MyInteger(n));
            } else {
                y = this;
            }

            // Rational coefficients of the asymptotic series, equal in value to triGamma's table.
            b = new MathObject[8];
            b[0] = MyInteger.ONE;
            b[1] = new Fraction(1L, 6L);
            b[2] = new Fraction(-1L, 30L);
            b[3] = new Fraction(1L, 42L);
            b[4] = new Fraction(-1L, 30L);
            b[5] = new Fraction(5L, 66L);
            b[6] = new Fraction(-691L, 2730L);
            b[7] = new Fraction(7L, 6L);

            // Asymptotic series ln y - 1/(2y); each loop step then adds -b[k] / (2k · y^(2k)),
            // with term holding y^(-2k).
            result = y.ln().subtract(MyInteger.ONE.divide(MyInteger.TWO.multiply(y)));
            term = (temp = MyInteger.ONE.divide(y.multiply(y)));

            for (int k = 1; k < 8; k++) {
                result = result.add(term.multiply(b[k].negate()).multiply(new Fraction(1L, (2 * k))));
                term = term.multiply(temp);
            }

            result = result.subtract(s);
        }

        return result;
    }

    @Override
    public MathObject triGamma() {
        MathObject result, temp, y, z, term;
        MathObject[] b;

        if (toDouble() < 0.5) {
            // Reflection psi1(z) = pi^2 / sin^2(pi z) - psi1(1 - z), again through sinR.
            result = PIFraction.PI.multiply(PIFraction.PI).divide(PIFraction.PI.multiply(this).sinR().power(MyInteger.TWO))
                    .subtract(MyInteger.ONE.subtract(this).triGamma());
        } else {
            z = MyInteger.ZERO;
            // Same shift as diGamma, but collecting 1/(z + k)^2, which is added back once the
            // series is done.
            if (toDouble() < 10.0) {
                int k, n = (int) (10.0 - toDouble());
                for (k = 0; k < n; k++)
                    z = z.add(MyInteger.ONE.divide(add(new MyInteger(k)).multiply(add(new MyInteger(k)))));
                y = add(new MyInteger(n));
            } else {
                y = this;
            }

            b = new MathObject[8];
            b[0] = MyInteger.ONE;
            b[1] = new Fraction(1L, 6L);
            b[2] = new Fraction(-1L, 30L);
            b[3] = new Fraction(1L, 42L);
            b[4] = new Fraction(-1L, 30L);
            b[5] = new Fraction(5L, 66L);
            b[6] = new Fraction(-691L, 2730L);
            b[7] = new Fraction(7L, 6L);

            // Series 1/y + 1/(2y^2) plus b[k] / y^(2k+1) for k = 1 to 7; term starts at y^-3 and
            // gains a factor y^-2 each step.
            result = MyInteger.ONE.divide(y).add(MyInteger.ONE.divide(MyInteger.TWO.multiply(y).multiply(y)));
            temp = MyInteger.ONE.divide(y.multiply(y));
            term = MyInteger.ONE.divide(y.multiply(y).multiply(y));

            for (int k = 1; k < 8; k++) {
                result = result.add(term.multiply(b[k]));
                term = term.multiply(temp);
            }

            result = result.add(z);
        }

        return result;
    }

    @Override
    public MathObject lnGamma() {// Lanczos approximation
        MathObject gam, x, t, imSign, offset;
        double[] g = { 0.99999999999980993, 676.5203681218851, -1259.1392167224028, 771.32342877765313,
                -176.61502916214059, 12.507343278686905, -0.13857109526572012, 9.9843695780195716e-6,
                1.5056327351493116e-7 };

        // Negative imaginary parts go through conjugate symmetry, so the code below only sees an
        // imaginary part at or above zero.
        if (im().toDouble() < 0) {
            return conjugate().lnGamma().conjugate();
        }

        if (toDouble() < 0.5) {
            // Log-form reflection ln(pi / sin(pi z)) - lnGamma(1 - z), then shifted by an integer
            // multiple of 2 pi i chosen from the real part.
            gam = PIFraction.PI.divide(PIFraction.PI.multiply(this).sinR()).ln()
                    .subtract(MyInteger.ONE.subtract(this).lnGamma());

            imSign = im().toDouble() >= 0 ? MyInteger.ONE : MyInteger.ONE.negate();

            if (!hasImaginary()) {
                // For a real argument the multiple is ceil(re/2 - 1); z = -2.5 gives ceil(-2.25) =
                // -2. With an imaginary part it is ceil(re/2 - 3/4).
                offset = Fraction.HALF.multiply(re()).subtract(MyInteger.ONE).ceiling();
            } else {
                offset = Fraction.HALF.multiply(re()).subtract(Fraction.THREE_QUARTERS).ceiling();
            }

            gam = gam.add(MyInteger.TWO.multiply(imSign).multiply(offset).multiply(PIFraction.PI)
                    .multiply(ImaginaryNumber.i));
        } else {
            // Same Lanczos sum as gamma, but the result is formed as a sum of logarithms: ln
            // root(2 pi) + (x + 1/2) ln t - t + ln sum.
            x = subtract(MyInteger.ONE);
            gam = new Decimal(g[0]);
            t = x.add(new MyInteger(g.length)).subtract(new Fraction(3L, 2L));

            for (int k = 1; k < g.length; k++)
                gam = gam.add(new Decimal(g[k]).divide(x.add(new MyInteger(k))));

            gam = PIFraction.PI.multiply(MyInteger.TWO).root().ln().add(x.add(Fraction.HALF).multiply(t.ln()))
                    .subtract(t).add(gam.ln());
        }
        return gam;
    }

    @Override
    public MathObject lowerGamma(MathObject m) {
        if (isZero() || isInteger() && isNegative()) {
            return Decimal.POS_INF.subtract(upperGamma(m));
        }

        // expo = s ln x - x, the log of the prefactor x^s e^(-x) used with both continued
        // fractions.
        MathObject expo = multiply(m.ln()).subtract(m);
        double mBig = m.re().toDouble();
        double nBig = re().toDouble();

        if (m.isZero()) {
            return MyInteger.ZERO;
        }

        // When Re x is negative, or positive and below Re s, the lower fraction gives the result
        // directly as exp(expo - ln CF); otherwise Gamma(s) minus the upper-fraction value is
        // used. For example, s = 5 and x = 2 take the first path, while s = 2 and x = 5 take the
        // second.
        if (mBig < 0 || mBig > 0 && nBig > mBig) {
            return expo.subtract(lowGamRepFracLoop(this, m).ln()).exponential();
        }

        // An infinite Gamma(s) is returned as is rather than having a finite term subtracted from
        // it.
        if (gamma().isInfinite()) {
            return Decimal.POS_INF;
        } else {
            MathObject cf = upGamRepFracLoop(this, m).ln();
            return gamma().subtract(expo.subtract(cf).exponential());
        }
    }

    @Override
    public MathObject upperGamma(MathObject m) {
        if (isZero() || isInteger() && isNegative()) {
            // Zero and negative integer orders use E_(1-s)(x) · x^s, written as division by
            // x^(-s).
            return En(MyInteger.ONE.subtract(this), m).divide(m.power(this.negate()));
        }

        MathObject expo = multiply(m.ln()).subtract(m);
        double mBig = m.re().toDouble();
        double nBig = re().toDouble();

        if (m.isZero()) {
            // At x = 0 the upper incomplete gamma equals the complete gamma.
            return gamma();
        }

        // Same region split as lowerGamma with the roles swapped: here the lower fraction is
        // subtracted from Gamma(s), and the upper fraction gives the direct answer.
        if (mBig < 0 || mBig > 0 && nBig > mBig) {
            if (gamma().isInfinite()) {
                return Decimal.POS_INF;
            } else {
                MathObject cf = lowGamRepFracLoop(this, m).ln();
                return gamma().subtract(expo.subtract(cf).exponential());
            }
        }

        return expo.subtract(upGamRepFracLoop(this, m).ln()).exponential();
    }

    @Override
    public MathObject lowerGammaReg(MathObject m) {
        // Regularized lower is the complement of the regularized upper, P = 1 - Q.
        return MyInteger.ONE.subtract(upperGammaReg(m));
    }

    public static MathObject lowGamRepFracLoop(MathObject s, MathObject x) {
        int n;
        // Depth grows with s: 100 levels up to 500, then 1000 above 500, 10000 above 1e6 and
        // 100000 above 1e9, with later checks overriding earlier ones.
        if (s.toDouble() > 500.0)
            n = 1000;
        else
            n = 100;
        if (s.toDouble() > 1.0E6)
            n = 10000;
        if (s.toDouble() > 1.0E9)
            n = 100000;
        // Folded bottom-up from the seed. Level n is s + n plus a numerator over the level below,
        // where the numerator is -(s + n/2)x for even n and ((n+1)/2)x for odd n.
        MathObject temp = s.add(new MyInteger(n + 1));
        for (; n >= 0; n--) {
            temp = s.add(new MyInteger(n)).add(
                    ((n % 2) == 0 ? s.add(new MyInteger(n / 2)).multiply(x).negate() : new MyInteger((n + 1) / 2).multiply(x))
                            .divide(temp));

        }
        return temp;
    }

    public static MathObject upGamRepFracLoop(MathObject s, MathObject x) {
        int n = 100;
        // Depth stays 100 unless x lies within 10% of s; then it scales with s as in
        // lowGamRepFracLoop.
        if (x.toDouble() > (s.toDouble() * 0.9) && x.toDouble() < (s.toDouble() * 1.1)) {
            if (s.toDouble() > 500)
                n = 1000;
            if (s.toDouble() > 1000000)
                n = 10000;
            if (s.toDouble() > 1000000000)
                n = 100000;
        }
        // Innermost seed is 1 for even n, else x. The loop runs from n + 1 down to 1, forming x +
        // ((n+1)/2 - s)/temp on odd levels and 1 + (n/2)/temp on even ones, and ends with x + (1 -
        // s)/temp.
        MathObject temp = ((n + 2) % 2 == 0) ? MyInteger.ONE : x;
        for (n += 1; n >= 1; n--)
            temp = ((n % 2) == 0) ? MyInteger.ONE.add(new MyInteger(n / 2).divide(temp))
                    : x.add((new MyInteger((n + 1) / 2).subtract(s)).divide(temp));
        return temp;
    }

    @Override
    public MathObject beta(MathObject m) {
        MathObject num, denom;

        // Real arguments both below 50 use gamma directly, e.g. beta(2, 3) =
        // Gamma(2)Gamma(3)/Gamma(5) = 2/24. Other inputs use exp(lnGamma(a) + lnGamma(b) -
        // lnGamma(a + b)).
        if (isReal() && toDouble() < 50.0 && m.isReal() && m.toDouble() < 50.0) {
            num = gamma().multiply(m.gamma());
            denom = add(m).gamma();
            return num.divide(denom);
        } else {
            num = lnGamma().add(m.lnGamma());
            denom = add(m).lnGamma();
            return num.subtract(denom).exponential();
        }
    }

    @Override
    public MathObject lnBeta(MathObject m) {
        MathObject num, denom;
        // Mirrors beta with the same threshold: it takes ln of the quotient in the small case and
        // skips the exponential in the other.
        if (isReal() && toDouble() < 50.0 && m.isReal() && m.toDouble() < 50.0) {
            num = gamma().multiply(m.gamma());
            denom = add(m).gamma();
            return num.divide(denom).ln();
        } else {
            num = lnGamma().add(m.lnGamma());
            denom = add(m).lnGamma();
            return num.subtract(denom);
        }
    }

    @Override
    public MathObject erf() {
        int n;
        boolean neg = false;
        MathObject s, x = this;

        // Odd symmetry: negative inputs are processed as -z and the result is negated at the end.
        if (isNegative()) {
            neg = true;
            x = negate();
        }

        // Above 1.3 the continued fraction is used. A large imaginary part rotates to w = -i z,
        // giving erf = 2i/root(pi) · e^(w^2) · dawsonRepFrac(w). Anything else sums 30 series
        // terms.
        if (x.toDouble() > 1.3) {
            s = erfRepFrac(x, 100);
        } else if (x.im().abs().toDouble() > 1.3) {
            x = x.multiply(ImaginaryNumber.i).negate();
            s = MyInteger.TWO.multiply(ImaginaryNumber.i).multiply(x.multiply(x).exponential())
                    .divide(PIFraction.PI.root()).multiply(dawsonRepFrac(x));
        } else {
            s = MyInteger.ZERO;
            // Maclaurin terms z^(2n+1) / (n! (2n+1)) with the sign alternating by parity of n,
            // then scaled by 2/root(pi).
            for (n = 0; n < 30; n++) {
                MathObject m = new MyInteger(n);
                if ((n % 2) == 0)
                    s = s.add(x.power(new MyInteger(2 * n + 1))
                            .divide(m.factorial().multiply(MyInteger.TWO.multiply(m).add(MyInteger.ONE))));
                else
                    s = s.subtract(x.power(new MyInteger(2 * n + 1))
                            .divide(m.factorial().multiply(MyInteger.TWO.multiply(m).add(MyInteger.ONE))));
            }
            s = MyInteger.TWO.divide(PIFraction.PI.root()).multiply(s);
        }

        return neg ? s.negate() : s;
    }

    public static MathObject dawsonRepFrac(MathObject x) {
        boolean neg;
        if (x.isNegative()) {
            neg = true;
            x = x.negate();
        } else {
            neg = false;
        }

        // Evaluated bottom-up from depth 101. Level i is (2i + 1 + 2x^2) - 4(i + 1)x^2 / (level
        // above), and the result is x over level 0; negative x is processed as -x with the result
        // negated.
        MathObject num, temp = new MyInteger(101).multiply(MyInteger.TWO).add(MyInteger.ONE)
                .add(x.multiply(x).multiply(MyInteger.TWO));

        for (int i = 100; i >= 0; i--) {
            num = new MyInteger(i).multiply(MyInteger.TWO).add(MyInteger.ONE)
                    .add(x.multiply(x).multiply(MyInteger.TWO));
            temp = num.subtract(
                    new MyInteger(i).add(MyInteger.ONE).multiply(new MyInteger(4)).multiply(x).multiply(x).divide(temp));
        }

        if (neg)
            return x.divide(temp).negate();
        else
            return x.divide(temp);
    }

    public static MathObject erfRepFrac(MathObject z, int n) {
        MathObject temp;
        // Seed is z^2 unless n is -1. Each step from n down to 1 forms (1 for even n, z^2 for odd)
        // + (n/2)/temp, and the result is 1 - z e^(-z^2) / (root(pi) · temp).
        if (n + 1 == 0)
            temp = MyInteger.ONE;
        else
            temp = z.multiply(z);

        while (n >= 1) {
            temp = (((n % 2) == 0) ? MyInteger.ONE : z.multiply(z)).add(new Fraction(n, 2L).checkSize().divide(temp));
            n -= 1;
        }

        return MyInteger.ONE.subtract(z.divide(PIFraction.PI.root()).multiply(z.multiply(z).negate().exponential()).divide(temp));
    }

    public static MathObject En(MathObject n, MathObject x) {
        int k;
        MathObject m, sum = MyInteger.ZERO;
        // k is n rounded and capped at 1000. It marks the series index i = k - 1, whose
        // denominator 1 - n + i is zero for integer n, so that term is skipped.
        if (n.toDouble() < 1000.0)
            k = (int) Math.round(n.toDouble());
        else
            k = 1000;
        // Otherwise 200 terms (-x)^i / ((1 - n + i) i!) are summed and subtracted from
        // (-x)^(n-1)/(n-1)! · (psi(n) - ln x).
        if (x.re().toDouble() > 1.0 || x.re().toDouble() < -35.0)// find cutoff for upper gamma continued fraction
            return encontFrac(n, x);
        else
            for (int i = 0; i < 200; i++)
                if (i != k - 1) {
                    m = new MyInteger(i);
                    sum = sum.add(x.negate().power(m).divide(MyInteger.ONE.subtract(n).add(m).multiply(m.factorial())));
                }
        return x.negate().power(n.subtract(MyInteger.ONE)).divide(n.subtract(MyInteger.ONE).factorial())
                .multiply(n.diGamma().subtract(x.ln())).subtract(sum);
    }

    public static MathObject encontFrac(MathObject n, MathObject x) {
        // For negative real x, the imaginary part of the series' leading term (-x)^(n-1)/(n-1)! ·
        // (psi(n) - ln x) is added as a multiple of i to e^(-x)/CF.
        if (x.isNegative() && !x.hasImaginary())
            return x.negate().exponential().divide(encontFracPart(n, x, 0))
                    .add(x.negate().power(n.subtract(MyInteger.ONE))
                            .divide(n.subtract(MyInteger.ONE).factorial())
                            .multiply(n.diGamma().subtract(x.ln())).im().multiply(ImaginaryNumber.i));
        else
            return x.negate().exponential().divide(encontFracPart(n, x, 0));
    }

    /**
     * Top-down recursive fraction: even depths give x + (n + i/2)/next and odd depths 1 +
     * ((i+1)/2)/next, ending at depth 100 with bare x. Callers start at i = 0, so there are 101
     * nested calls.
     */
    public static MathObject encontFracPart(MathObject n, MathObject x, int i) {
        MathObject temp = (i % 2 == 0) ? x : MyInteger.ONE;
        if (i == 100)
            return temp;
        return (i % 2 == 0) ? temp.add(n.add(new MyInteger(i / 2)).divide(encontFracPart(n, x, ++i))) : temp
                .add(new MyInteger((i + 1) / 2).divide(encontFracPart(n, x, ++i)));
    }

    @Override
    public MathObject factorial() {
        // n! = Gamma(n + 1), so 4! comes from gamma(5) and non-integers such as 0.5! = Gamma(1.5)
        // are accepted too.
        return (add(MyInteger.ONE)).gamma().checkSize();
    }
}
