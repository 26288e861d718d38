/*
 * Implements arithmetic and mathematical functions for real values as an abstract subclass of
 * Number. Binary operations branch on the other operand's type: non-numbers go to the superclass,
 * COMPLEX and IMAGINARY operands are combined part by part, and other numbers are combined through
 * their double values into a Decimal passed through checkSize. When the shared doComplex flag is
 * set, out-of-domain inputs such as negative roots, negative logarithms and inverse functions
 * outside their real range give complex results instead of NaN. The angle-unit conversions read
 * the shared DRG mode.
 */
package GarleFen;

public abstract class RealNumber extends Number
{
  public MathObject add(MathObject p)
  {
    if (!(p.isNumber()))
      return super.add(p);
    // A zero operand returns the other operand object itself, so no new value is built.
    if (p.isZero())
      return this;
    if (isZero())
      return p;

    // Only the real part of a complex p is combined, by recursing into add with temp.real, and the
    // imaginary part is kept as it is.
    if (p.type == COMPLEX)
    {
      ComplexNumber temp = (ComplexNumber)p;
      return (new ComplexNumber(add(temp.real), temp.imaginary)).checkSize();
    }
    else if (p.type == IMAGINARY)
    {
      ImaginaryNumber temp = (ImaginaryNumber)p;
      return (new ComplexNumber(this, temp.iMultiplier)).checkSize();
    }
    // Any other numeric type is added through its double value, so the result comes back as a
    // Decimal.
    return (new Decimal(toDouble() + p.toDouble())).checkSize();
  }

  public MathObject subtract(MathObject p)
  {
    if (!(p.isNumber()))
      return super.subtract(p);
    if (p.isZero())
      return this;
    // 0 - p needs the negation of p, not p itself.
    if (isZero())
      return p.negate();

    if (p.type == COMPLEX)
    {
      ComplexNumber temp = (ComplexNumber)p;
      // x - (a+bi) is (x-a) - bi, so the imaginary part is negated.
      return (new ComplexNumber(subtract(temp.real),
                                temp.imaginary.negate())).checkSize();
    }
    else if (p.type == IMAGINARY)
    {
      ImaginaryNumber temp = (ImaginaryNumber)p;
      return (new ComplexNumber(this, temp.iMultiplier.negate())).checkSize();
    }
    return (new Decimal(toDouble() - p.toDouble())).checkSize();
  }

  public MathObject multiply(MathObject p)
  {
    // Type MATRIX hands the product to p with the operands swapped.
    if (p.type == EQUATION)
      return Decimal.NAN;
    else if (p.type == MATRIX)
      return p.multiply(this);

    // Each part is scaled by this value: 3 * (1+2i) gives 3+6i.
    if (p.type == COMPLEX)
    {
      ComplexNumber temp = (ComplexNumber)p;
      return (new ComplexNumber(multiply(temp.real),
                                multiply(temp.imaginary))).checkSize();
    }
    else if (p.type == IMAGINARY)
    {
      ImaginaryNumber temp = (ImaginaryNumber)p;
      return (new ImaginaryNumber(multiply(temp.iMultiplier))).checkSize();
    }
    return (new Decimal(toDouble() * p.toDouble())).checkSize();
  }
  public MathObject divide(MathObject p)
  {
    if (!(p.isNumber()))
      return super.divide(p);

    // x/(c+di) is computed as (xc - xdi)/(c²+d²), so 2/(1+i) has denominator 2 and gives 1 - i.
    if (p.type == COMPLEX)
    {
      ComplexNumber temp = (ComplexNumber)p;
      return (new ComplexNumber
              ((multiply(temp.real)).divide
               ((temp.real.multiply(temp.real)).add
                (temp.imaginary.multiply(temp.imaginary))),
              ((multiply(temp.imaginary)).negate()).divide
              ((temp.real.multiply(temp.real)).add
               (temp.imaginary.multiply(temp.imaginary)) ))).checkSize();
    }
    else if (p.type == IMAGINARY)
    {
      ImaginaryNumber temp = (ImaginaryNumber)p;
      // x/(bi) equals -(x/b)i because 1/i is -i, so 6/(2i) gives -3i.
      return (new ImaginaryNumber(divide(temp.iMultiplier).negate())).checkSize();
    }
    // Division by a zero real is left to double arithmetic, where 1/0 gives infinity and 0/0 gives
    // NaN.
    return (new Decimal(toDouble() / p.toDouble())).checkSize();
  }

  public MathObject remainder(MathObject p)
  {
    if (!(p.isReal()))
      return super.remainder(p);
    // A zero divisor returns NaN before any division is tried.
    if (p.isZero())
      return Decimal.NAN;
    // Computes x - trunc(x/p)*p: with 3.5 truncated to 3, 7 rem 2 gives 7 - 6 = 1.
    return subtract(divide(p).truncate().multiply(p)).checkSize();
  }

  public MathObject angle(MathObject p)
  {
    // Treats this value as a length and p as an angle, and builds the point (r cos p, r sin p)
    // using p.cos and p.sin rather than the radian-only cosR and sinR.
    if ((p.isReal()) && (!isUndefined()) && (!p.isUndefined()))
    {
      MathObject x = multiply(p.cos());
      MathObject y = multiply(p.sin());
      // An undefined component is replaced by zero so the complex result stays usable.
      if (x.isUndefined())
        x = MyInteger.ZERO;
      if (y.isUndefined())
        y = MyInteger.ZERO;
      return (new ComplexNumber(x,y)).checkSize();
    }
    return super.angle(p);
  }

  public MathObject power(MathObject p)
  {
    if (!(p.isNumber()))
      return super.power(p);
    else if ((isUndefined()) || (p.isUndefined()))
      return Decimal.NAN;
    else if (p.isZero())
    {
      // The exponent test comes before the zero-base test, so 0^0 gives ONE, and only an infinite
      // base raised to zero gives NaN.
      if (isInfinite())
        return Decimal.NAN;
      return MyInteger.ONE;
    }
    else if (isZero())
      // 0^p is 1/0^-p for a negative p, as Math.pow gives.
      return p.isNegative() ? Decimal.POS_INF : MyInteger.ZERO;

    if (p.type == COMPLEX)
    {
      ComplexNumber temp = (ComplexNumber)p;
      // For x^(a+bi) with x = r·e^(iθ), the modulus is r^a · e^(-bθ) and the angle is b·ln r + aθ,
      // where θ comes from argR: pi for a negative base, zero otherwise.
      MathObject modulus = ((abs()).power(temp.real)).multiply(
                      ((((argR()).negate()).multiply(temp.imaginary)).exponential()) );
      MathObject arg = (temp.imaginary.multiply(abs().ln()));
      arg = arg.add(argR().multiply(temp.real));

      MathObject cosArg = arg.cosR();
      MathObject sinArg = arg.sinR();
      // A cosine or sine inside ±SIG_DIG_ROUND_TO_ZERO is set to exactly zero, so rounding residue
      // does not leave a tiny spurious part.
      if ((cosArg.compare(SIG_DIG_ROUND_TO_ZERO) < 0) && (cosArg.compare(-SIG_DIG_ROUND_TO_ZERO) > 0))
        cosArg = MyInteger.ZERO;
      if ((sinArg.compare(SIG_DIG_ROUND_TO_ZERO) < 0) && (sinArg.compare(-SIG_DIG_ROUND_TO_ZERO) > 0))
        sinArg = MyInteger.ZERO;

      return (new ComplexNumber(modulus.multiply(cosArg), modulus.multiply(sinArg))).checkSize();
    }
    else if (p.type == IMAGINARY)
    {
      ImaginaryNumber temp = (ImaginaryNumber)p;
      // This is the complex case with a = 0: the modulus is e^(-bθ) and the angle is b·ln r.
      MathObject modulus = (((argR()).negate()).multiply(temp.iMultiplier)).exponential();
      MathObject arg = temp.iMultiplier.multiply(abs().ln());

      MathObject cosArg = arg.cosR();
      MathObject sinArg = arg.sinR();
      if ((cosArg.compare(SIG_DIG_ROUND_TO_ZERO) < 0) && (cosArg.compare(-SIG_DIG_ROUND_TO_ZERO) > 0))
        cosArg = MyInteger.ZERO;
      if ((sinArg.compare(SIG_DIG_ROUND_TO_ZERO) < 0) && (sinArg.compare(-SIG_DIG_ROUND_TO_ZERO) > 0))
        sinArg = MyInteger.ZERO;

      return (new ComplexNumber(modulus.multiply(cosArg), modulus.multiply(sinArg))).checkSize();
    }
    else if (p.type == FRACTION)
      return (new Decimal(toDouble())).power(p);

    MathObject temp = (new Decimal((Math.pow(toDouble(), p.toDouble())) )).checkSize();
    // Math.pow gives NaN for a negative base with a non-integer exponent. With doComplex set, the
    // power is rebuilt in polar form as |x|^p at angle pi·p, so (-4)^0.5 becomes 2 at angle pi/2,
    // which is 2i once the cosine is snapped to zero.
    if ((temp.isUndefined()) && (doComplex))
      {
        MathObject absPwr = (abs()).power(p);
        MathObject arg = ((argR()).multiply(p));
        MathObject cosArg = arg.cosR();
        MathObject sinArg = arg.sinR();
        if ((cosArg.compare(SIG_DIG_ROUND_TO_ZERO) < 0) && (cosArg.compare(-SIG_DIG_ROUND_TO_ZERO) > 0))
          cosArg = MyInteger.ZERO;
        if ((sinArg.compare(SIG_DIG_ROUND_TO_ZERO) < 0) && (sinArg.compare(-SIG_DIG_ROUND_TO_ZERO) > 0))
          sinArg = MyInteger.ZERO;
        temp = (new ComplexNumber(absPwr.multiply(cosArg), absPwr.multiply(sinArg))).checkSize();
      }
    return temp;
  }

  public MathObject root()
  {
    if (isUndefined())
      return Decimal.NAN;
    // With doComplex set, sqrt(-x) is i·sqrt(x), so -9 gives 3i; otherwise the result is NaN.
    if (isNegative())
    {
      if (doComplex)
        return (new ImaginaryNumber(negate().root())).checkSize();
      return Decimal.NAN;
    }
    return (new Decimal(Math.sqrt(toDouble()))).checkSize();
  }

  public MathObject log()
  {
    if (isUndefined())
      return Decimal.NAN;
    // Zero gives negative infinity, matching the limit of the logarithm.
    if (isZero())
      return Decimal.NEG_INF;
    if (isNegative())
    {
      if (doComplex)
      {
        // Base-10 logarithm of a negative number is its complex ln divided by ln 10, so -100 gives
        // 2 + (pi/ln 10)i.
        return ln().divide(new MyInteger(10L).ln());
      }
      return Decimal.NAN;
    }
    return (new Decimal(Math.log10(toDouble()))).checkSize();
  }

  public MathObject ln()
  {
    if (isUndefined())
      return Decimal.NAN;
    if (isZero())
      return Decimal.NEG_INF;
    if (isNegative())
    {
      // ln(-x) is ln x + i·pi, with pi supplied by argR for a negative value.
      if (doComplex)
        return (new ComplexNumber(abs().ln(),
                                  argR())).checkSize();
      return Decimal.NAN;
    }
    return (new Decimal(Math.log(toDouble()))).checkSize();
  }

  public MathObject abs()
  {
    if (isNegative())
      return negate();
    return this;
  }

  /**
   * A real value's angle on the complex plane is half a turn when negative and zero otherwise: 180
   * here, pi in argR and 200 in argG.
   */
  public MathObject argD()
  {
    if (isNegative())
      return (new MyInteger(180L));
    return MyInteger.ZERO;
  }

  public MathObject argR()
  {
    if (isNegative())
      return PIFraction.PI;
    return MyInteger.ZERO;
  }

  public MathObject argG()
  {
    if (isNegative())
      return (new MyInteger(200L));
    return MyInteger.ZERO;
  }

  public MathObject sinR()
  {
    return (new Decimal(Math.sin(toDouble()))).checkSize();
  }

  public MathObject cosR()
  {
    return (new Decimal(Math.cos(toDouble()))).checkSize();
  }

  public MathObject tanR()
  {
    return (new Decimal(Math.tan(toDouble()))).checkSize();
  }

  public MathObject sinD()
  {
    // Degrees are converted to radians by pi/180 before the library call.
    double temp = (toDouble() * Math.PI / 180.0);
    return (new Decimal(Math.sin(temp))).checkSize();
  }

  public MathObject cosD()
  {
    double temp = (toDouble() * Math.PI / 180.0);
    return (new Decimal(Math.cos(temp))).checkSize();
  }

  public MathObject tanD()
  {
    double temp = (toDouble() * Math.PI / 180.0);
    return (new Decimal(Math.tan(temp))).checkSize();
  }

  public MathObject sinG()
  {
    // Gradians use 200 per half turn, so 100 gradians maps to pi/2.
    double temp = (toDouble() * Math.PI / 200.0);
    return (new Decimal(Math.sin(temp))).checkSize();
  }

  public MathObject cosG()
  {
    double temp = (toDouble() * Math.PI / 200.0);
    return (new Decimal(Math.cos(temp))).checkSize();
  }

  public MathObject tanG()
  {
    double temp = (toDouble() * Math.PI / 200.0);
    return (new Decimal(Math.tan(temp))).checkSize();
  }

  public MathObject arcSinD()
  {
    // The radian result of the library call is scaled back to degrees.
    return (new Decimal(Math.asin(toDouble()) * 180.0 / Math.PI)).checkSize();
  }

  public MathObject arcCosD()
  {
    return (new Decimal(Math.acos(toDouble()) * 180.0 / Math.PI)).checkSize();
  }

  public MathObject arcTanD()
  {
    return (new Decimal(Math.atan(toDouble()) * 180.0 / Math.PI)).checkSize();
  }

  public MathObject arcSinR()
  {
    // Outside [-1, 1] with doComplex set, arcsin is built as pi/2 - arccos, so it inherits the
    // complex form of arcCosR.
    if (((toDouble() < -1.0) || (toDouble() > 1.0)) && (doComplex))
      return PIFraction.PI_OVER_2.subtract(arcCosR());
    return (new Decimal(Math.asin(toDouble()))).checkSize();
  }

  public MathObject arcCosR()
  {
    // Uses arccos x = -i·ln(x + sqrt(x²-1)), evaluated through the object operations so the root
    // and log may be complex.
    if (((toDouble() < -1.0) || (toDouble() > 1.0)) && (doComplex))
      return ((add((power(MyInteger.TWO).subtract(MyInteger.ONE)).root())).ln())
              .multiply(ImaginaryNumber.i).negate().checkSize();
    return (new Decimal(Math.acos(toDouble()))).checkSize();
  }

  public MathObject arcTanR()
  {
    return (new Decimal(Math.atan(toDouble()))).checkSize();
  }

  public MathObject arcSinG()
  {
    // The result is scaled from radians to gradians by 200/pi.
    return (new Decimal(Math.asin(toDouble()) * 200.0 / Math.PI)).checkSize();
  }

  public MathObject arcCosG()
  {
    return (new Decimal(Math.acos(toDouble()) * 200.0 / Math.PI)).checkSize();
  }

  public MathObject arcTanG()
  {
    return (new Decimal(Math.atan(toDouble()) * 200.0 / Math.PI)).checkSize();
  }

  public MathObject sinh()
  {
    return (new Decimal(Math.sinh(toDouble()))).checkSize();
  }

  public MathObject cosh()
  {
    return (new Decimal(Math.cosh(toDouble()))).checkSize();
  }

  public MathObject tanh()
  {
    return (new Decimal(Math.tanh(toDouble()))).checkSize();
  }

  public MathObject arcSinh()
  {
    // For negative x, the identity asinh x = -ln(sqrt(x²+1) - x) keeps the log argument away from
    // the cancellation that sqrt(x²+1) + x suffers when x is large and negative.
    if (isNegative())
      return (new Decimal(-Math.log
                          (Math.sqrt(toDouble()*toDouble() + 1.0) - toDouble())) ).checkSize();
    return (new Decimal(Math.log
                        (Math.sqrt(toDouble()*toDouble() + 1.0) + toDouble()))).checkSize();
  }

  public MathObject arcCosh()
  {
    // Below 1 the real formula would take the square root of a negative number. With doComplex
    // set, ln(x + sqrt(x²-1)) is evaluated with a complex root instead.
    if ((toDouble() < 1.0) && (doComplex))
      return (add((multiply(this).subtract(MyInteger.ONE)).root())).ln().checkSize();
    return (new Decimal(Math.log
                        (Math.sqrt(toDouble()*toDouble() - 1.0) + toDouble()))).checkSize();
  }

  public MathObject arcTanh()
  {
    // Outside [-1, 1], the expression ½·ln((1+x)/(1-x)) is evaluated through object operations, so
    // the log of a negative ratio turns complex.
    if (((toDouble() < -1) || (toDouble() > 1)) && (doComplex))
      return (MyInteger.ONE.add(this)).divide(MyInteger.ONE.subtract(this)).ln().multiply(Fraction.HALF).checkSize();
    // At x = 1 the ratio divides by zero and the result is positive infinity; at x = -1 the log of
    // zero gives negative infinity.
    return (new Decimal(Math.log( (toDouble() + 1.0) / (1.0 - toDouble()) ) * 0.5 )).checkSize();
  }

  // DRG: anything else is gradians
  public MathObject degree()
  {
    // Treats this value as degrees and returns it in the unit DRG selects: 90 becomes pi/2 in
    // radians, stays 90 in degrees, and becomes 100 in gradians.
    switch (DRG)
    {
      case RADIANS:
      {
        return divide(new MyInteger(180L)).multiply(PIFraction.PI);
      }
      case DEGREES:
      {
        return this;
      }
    }
    return divide(new MyInteger(9L)).multiply(new MyInteger(10L));
  }

  public MathObject radian()
  {
    // Treats this value as radians: pi becomes 180 in degree mode or 200 in gradian mode.
    switch (DRG)
    {
      case RADIANS:
      {
        return this;
      }
      case DEGREES:
      {
        return divide(PIFraction.PI).multiply(new MyInteger(180L));
      }
    }
    return divide(PIFraction.PI).multiply(new MyInteger(200L));
  }

  public MathObject gradian()
  {
    // Treats this value as gradians: 100 becomes pi/2 in radians or 90 in degrees.
    switch (DRG)
    {
      case RADIANS:
      {
        return divide(new MyInteger(200L)).multiply(PIFraction.PI);
      }
      case DEGREES:
      {
        return divide(new MyInteger(10L)).multiply(new MyInteger(9L));
      }
    }
    return this;
  }

  public MathObject minute()
  {
    // Treats this value as arcminutes. 10800 is 60·180, and 54 is 60·9/10, so 30 arcminutes is 0.5
    // degrees.
    switch (DRG)
    {
      case RADIANS:
      {
        return (divide(new MyInteger(10800L))).multiply(PIFraction.PI);
      }
      case DEGREES:
      {
        return divide(new MyInteger(60L));
      }
    }
    return divide(new MyInteger(54L));
  }

  public MathObject second()
  {
    // Treats this value as arcseconds. 648000 is 3600·180, and 3240 is 3600·9/10.
    switch (DRG)
    {
      case RADIANS:
      {
        return (divide(new MyInteger(648000L))).multiply(PIFraction.PI);
      }
      case DEGREES:
      {
        return divide(new MyInteger(3600L));
      }
    }
    return divide(new MyInteger(3240L));
  }

  public MathObject im()
  {
    return MyInteger.ZERO;
  }

  public MathObject doubleFactorial()
  {
    // Uses x!! = 2^((1+2x-cos πx)/4) · π^((cos πx - 1)/4) · Γ(1 + x/2). For x = 4 the cosine is 1,
    // giving 4·1·Γ(3) = 8. For x = 3 the cosine is -1, giving 4·π^(-½)·Γ(2.5) = 3.
    MathObject a = (MyInteger.TWO.power
                    ( (MyInteger.ONE.add((MyInteger.TWO).multiply(this))).
                      subtract(((PIFraction.PI).multiply(this)).cosR()).divide(new MyInteger(4L))));
    MathObject b = (PIFraction.PI.power
                    ( (((PIFraction.PI).multiply(this)).cosR().subtract(MyInteger.ONE)).divide(new MyInteger(4L))));
    MathObject c = ((MyInteger.ONE.add(Fraction.HALF.multiply(this))).gamma());
    return (a.multiply(b)).multiply(c).checkSize();
  }

  public MathObject exponential()
  {
    return (new Decimal(Math.exp(toDouble()))).checkSize();
  }

  public MathObject ceiling()
  {
    return (new Decimal(Math.ceil(toDouble()))).checkSize();
  }

  public MathObject floor()
  {
    return (new Decimal(Math.floor(toDouble()))).checkSize();
  }

  public MathObject round()
  {
    // Integers are returned unchanged. Otherwise Math.round rounds halves upward, so -2.5 gives
    // -2.
    if (isInteger())
      return this;
    return (new Decimal(Math.round(toDouble()))).checkSize();
  }

  public MathObject fracPart()
  {
    // Subtracting the floor keeps the part non-negative: -1.25 - (-2) gives 0.75.
    return subtract(floor());
  }

  public MathObject sgn()
  {
    return (new Decimal(Math.signum(toDouble()))).checkSize();
  }

  public MathObject H()
  {
    // Heaviside step with the value one half at zero.
    if (isNegative())
      return MyInteger.ZERO;
    if (isZero())
      return Fraction.HALF;
    return MyInteger.ONE;
  }

  public MathObject rect()
  {
    // Gives 1 strictly inside |x| < 0.5, 0 outside, and one half at exactly ±0.5; a NaN value
    // fails both tests and also gives one half.
    if (Math.abs(toDouble()) < 0.5)
      return MyInteger.ONE;
    if (Math.abs(toDouble()) > 0.5)
      return MyInteger.ZERO;
    return Fraction.HALF;
  }

  public MathObject min(MathObject p)
  {
    // Compares by double value, and ties or NaN comparisons return this.
    if (toDouble() > p.toDouble())
      return p;
    return this;
  }

  public MathObject max(MathObject p)
  {
    if (toDouble() < p.toDouble())
      return p;
    return this;
  }

  public MathObject upperGammaReg(MathObject p)
  {
    // The upper regularized gamma is one minus the lower one.
    return MyInteger.ONE.subtract(lowerGammaReg(p));
  }

  public MathObject nCr(MathObject p)
  {
    // Only non-negative integer n and k are accepted; anything else gives NaN.
    if ((!isInteger()) || (isNegative()) || (!(p.isInteger())) || (p.isNegative()))
      return Decimal.NAN;

    double n = toDouble();
    double k = p.toDouble();
    // More cannot be chosen than there are.
    if (k > n)
      return MyInteger.ZERO;

    // C(n,k) equals C(n,n-k), so the smaller k is used to shorten the loop.
    if (k > n / 2.0)
      k = n - k;

    double r = 0.0;
    if (k == 0.0)
      return MyInteger.ONE;
    else if (k == 1.0)
      return multiply(MyInteger.ONE);

    // Sums ln((n+1-i)/i) for i up to k and exponentiates. For n = 5, k = 3, k is first reduced to
    // 2, then ln 5 + ln 2 = ln 10, which gives 10.
    for (double i = 1.0; i <= k; i += 1.0)
    {
      r = r + Math.log(n + 1.0 - i) - Math.log(i);
    }
    r = Math.exp(r);
    // Math.round returns a long, so rounding is applied only below 2^63, where the result fits in
    // that range.
    if (r < 9.223372036854776E18)
      r = Math.round(r);
    return (new Decimal(r)).checkSize();
  }

  public MathObject nPr(MathObject p)
  {
    if ((!isInteger()) || (isNegative()) || (!(p.isInteger())) || (p.isNegative()))
      return Decimal.NAN;

    double n = toDouble();
    double k = p.toDouble();
    if (k > n)
      return MyInteger.ZERO;
    double r = 0.0;
    if (k == 0.0)
      return MyInteger.ONE;
    else if (k == 1.0)
      return multiply(MyInteger.ONE);

    for (double i = 1.0; i <= k; i += 1.0)
    {
      // Sums the logs of n down to n-k+1, so n = 5, k = 2 gives ln 20, which is 20.
      r += Math.log(n + 1.0 - i);
    }
    r = Math.exp(r);
    if (r < 9.223372036854776E18)
      r = Math.round(r);
    return (new Decimal(r)).checkSize();
  }

  public MathObject conjugate()
  {
    // A real value is its own conjugate and its own real part.
    return this;
  }

  public MathObject re()
  {
    return this;
  }
}
