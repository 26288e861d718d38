package GarleFen;

/**
 * Holds a real and an imaginary part. Arithmetic results pass through checkSize, so they can come
 * back as a plain real, an ImaginaryNumber or NaN rather than a ComplexNumber.
 */
public class ComplexNumber extends HasImaginary{
	final MathObject real;
	final MathObject imaginary;
	ComplexNumber(MathObject a, MathObject i){
		this.real = a;
		this.imaginary = i;
		this.type = COMPLEX;
	}
	ComplexNumber(String complexNumber){
		// split at the last delimiter: real part before it, imaginary part after it
		int ind = 0;
		for(int i = 0; i<complexNumber.length(); i++){
			if(complexNumber.charAt(i) == NUMBER_DELIMITER){
				ind = i;
			}
		}
		String re = complexNumber.substring(0,ind);
		String im = complexNumber.substring(ind+1);
		this.real = parseNumber(re);
		this.imaginary = parseNumber(im);
		this.type = COMPLEX;
	}
	@Override
	public String toString() {
		return COMPLEX + real.toString() + NUMBER_DELIMITER + imaginary.toString();
	}

	@Override
	public boolean isUndefined() {
			return real.isUndefined() || imaginary.isUndefined();
	}

	@Override
	public boolean isInfinite() {
		return this.real.isInfinite() || this.imaginary.isInfinite();
	}

	@Override
	public MathObject add(MathObject number) {
		if(number.type == EQUATION || number.type == MATRIX) return Decimal.NAN;
		// Zero operands return the other side as is, without going through checkSize.
		if(number.isZero()) return this;
		if(this.isZero()) return number;
		if(number.type == IMAGINARY){
			ImaginaryNumber i = (ImaginaryNumber) number;
			return new ComplexNumber(this.real,this.imaginary.add(i.iMultiplier)).checkSize();
		}else if(number.type == COMPLEX){
			ComplexNumber c = (ComplexNumber) number;
			return new ComplexNumber(this.real.add(c.real),this.imaginary.add(c.imaginary)).checkSize();
		}else{
			return new ComplexNumber(this.real.add(number),this.imaginary).checkSize();
		}
	}

	@Override
	public MathObject subtract(MathObject number) {
		if(number.type == EQUATION || number.type == MATRIX) return Decimal.NAN;
		if(number.isZero()) return this;
		if(this.isZero()) return number.negate();
		if(number.type == IMAGINARY){
			ImaginaryNumber i = (ImaginaryNumber) number;
			return new ComplexNumber(this.real,this.imaginary.subtract(i.iMultiplier)).checkSize();
		}else if(number.type == COMPLEX){
			ComplexNumber c = (ComplexNumber) number;
			return new ComplexNumber(this.real.subtract(c.real),this.imaginary.subtract(c.imaginary)).checkSize();
		}else{
			return new ComplexNumber(this.real.subtract(number),this.imaginary).checkSize();
		}
	}
	@Override
	public MathObject multiply(MathObject multiplier) {
		if(multiplier.type == EQUATION) return Decimal.NAN;
		else if(multiplier.type == MATRIX){
			// The operands are swapped so that vector code handles scaling. This is only valid
			// because the scalar product commutes.
			return multiplier.multiply(this);
		}else if(multiplier.type == IMAGINARY){
			ImaginaryNumber i = (ImaginaryNumber) multiplier;
			// (a+bi)(ci) = -bc + aci, e.g. (3+2i)(4i) = -8+12i.
			return new ComplexNumber(this.imaginary.multiply(i.iMultiplier).negate(),this.real.multiply(i.iMultiplier)).checkSize();
		}else if(multiplier.type == COMPLEX){
			ComplexNumber c = (ComplexNumber) multiplier;
			// (a+bi)(c+di) = (ac-bd)+(ad+bc)i, e.g. (1+2i)(3+4i) = -5+10i.
			return new ComplexNumber(this.real.multiply(c.real).subtract(this.imaginary.multiply(c.imaginary)),this.real.multiply(c.imaginary).add(this.imaginary.multiply(c.real))).checkSize();
		}else {
			return new ComplexNumber(this.real.multiply(multiplier),this.imaginary.multiply(multiplier)).checkSize();
		}
	}
	@Override
	public MathObject divide(MathObject divisor) {
		if(divisor.type == EQUATION || divisor.type == MATRIX) return Decimal.NAN;
		if(divisor.type == IMAGINARY){
			ImaginaryNumber i = (ImaginaryNumber) divisor;
			// (a+bi)/(ci) = b/c - (a/c)i, e.g. (3+2i)/(4i) = 0.5-0.75i.
			return new ComplexNumber(this.imaginary.divide(i.iMultiplier),this.real.divide(i.iMultiplier).negate()).checkSize();
		}else if(divisor.type == COMPLEX){
			ComplexNumber c = (ComplexNumber) divisor;
			// Multiplies by the conjugate: ((ac+bd)+(bc-ad)i)/(c²+d²), e.g. (1+2i)/(3+4i) = 11/25
			// + 2/25 i. Both parts divide by the same c²+d².
			return new ComplexNumber(this.real.multiply(c.real).add(this.imaginary.multiply(c.imaginary)).divide((c.real.multiply(c.real).add(c.imaginary.multiply(c.imaginary)))),this.imaginary.multiply(c.real).subtract(c.imaginary.multiply(this.real)).divide((c.real.multiply(c.real).add(c.imaginary.multiply(c.imaginary))))).checkSize();
		}else{
			return new ComplexNumber(this.real.divide(divisor),this.imaginary.divide(divisor)).checkSize();
		}
	}

	@Override
	public MathObject root() {
		//sqrt(r)(cos(x/2)+isin(x/2))
		if(this.isUndefined()) return Decimal.NAN;
		// Principal root: sqrt of the modulus at half the argument, e.g. 2i has modulus 2 and arg
		// pi/2, giving sqrt2 at pi/4 = 1+i.
		MathObject mod = abs().root();
		MathObject arg = argR().divide(MyInteger.TWO);
		MathObject cos = arg.cosR();
		// Near-zero trig residue is snapped to exact zero so checkSize can collapse the result to
		// a real or imaginary number.
		if(cos.compare(SIG_DIG_ROUND_TO_ZERO)<0 && cos.compare(-SIG_DIG_ROUND_TO_ZERO)>0) cos = MyInteger.ZERO;
		MathObject sin = arg.sinR();
		if(sin.compare(SIG_DIG_ROUND_TO_ZERO)<0 && sin.compare(-SIG_DIG_ROUND_TO_ZERO)>0) sin = MyInteger.ZERO;
		return new ComplexNumber(mod.multiply(cos),mod.multiply(sin)).checkSize();
	}
	/**
	 * @return absolute value of complex number (distance from 0,0) using sqrt(a^2+b^2). Can give doubles when fractions used
	 */
	@Override
	public MathObject abs() {
		// Double parts use Math.hypot, which avoids overflow in the squares. Otherwise the exact
		// root of a²+b² is kept, e.g. 3+4i gives 5.
		if(this.real.type == DECIMAL || this.imaginary.type == DECIMAL) return new Decimal(Math.hypot(this.real.toDouble(), this.imaginary.toDouble()));
		return this.real.multiply(this.real).add(this.imaginary.multiply(this.imaginary)).root();
	}
	

	/**
	 * @return complex number argument in degrees, supposed to be between -179&deg; and 180&deg;. Can give doubles when fractions used (and maybe when not)
	 */
	@Override
	public MathObject argD() {
		// t = arccos(a/abs(z)) if b => 0
		// t = -arccos(a/abs(z)) if b<0
		if(this.imaginary.type != DECIMAL && this.real.type != DECIMAL){
			// arccos(a/|z|) lies in 0..180 and the sign comes from b. A zero imaginary part counts
			// as non-negative, so the range is above -180 and up to 180.
			if(this.imaginary.toDouble() >= 0){
				return this.real.divide(this.abs()).arcCosD();
			}else{
				return this.real.divide(this.abs()).arcCosD().negate();
			}
		}
		// atan2 radians are converted by ×180/pi, e.g. atan2(1,1) = pi/4 gives 45.
		return new Decimal(Math.atan2(this.imaginary.toDouble(),this.real.toDouble())).divide(PIFraction.PI).multiply(new MyInteger(180L));
	}
	/**
	 * @return complex number argument in radians, supposed to be between -pi and pi.
	 * Can give doubles when fractions used (and maybe when not).
	 */
	@Override
	public MathObject argR() {
		if(this.imaginary.type != DECIMAL && this.real.type != DECIMAL){
			if(this.imaginary.toDouble() >= 0){
				return this.real.divide(this.abs()).arcCosR();
			}else{
				return this.real.divide(this.abs()).arcCosR().negate();
			}
		}else{
			double atan = Math.atan2(this.imaginary.toDouble(),this.real.toDouble());
			// The doubles atan2 returns for the axis and diagonal directions are swapped for exact
			// PIFraction multiples so later trig stays exact.
			if(atan == Math.PI || atan == -Math.PI){
				 return PIFraction.PI;
			}else if (atan == 1.5707963267948966){
				return PIFraction.PI_OVER_2;
			}else if(atan == 0.7853981633974483){
				return PIFraction.PI_OVER_4;
			}else if(atan == 2.356194490192345){
				return new MyInteger(3L).multiply(PIFraction.PI_OVER_4);
			}else if(atan == -1.5707963267948966){
				return PIFraction.PI_OVER_2.negate();
			}else if(atan == -0.7853981633974483){
				return PIFraction.PI_OVER_4.negate();
			}else if(atan == -2.356194490192345){
				return new MyInteger(3L).multiply(PIFraction.PI_OVER_4).negate();
			}else{
				return new Decimal(atan).checkSize();
			}
		}
	}
	/**
	 * @return complex number argument in grads, supposed to be between -200 and 200 grads. Can give doubles when fractions used (and maybe when not)
	 */
	@Override
	public MathObject argG() {
		if(this.imaginary.type != DECIMAL && this.real.type != DECIMAL){
			if(this.imaginary.toDouble() >= 0){
				return this.real.divide(this.abs()).arcCosG();
			}else{
				return this.real.divide(this.abs()).arcCosG().negate();
			}
		}
		// Radians are converted to grads by ×200/pi.
		return new Decimal(Math.atan2(this.imaginary.toDouble(),this.real.toDouble())).divide(PIFraction.PI).multiply(new MyInteger(200L));
	}
	/**
	 * Conjugate e.g. 3-5i => 3+5i
	 * @return conjugate of complex number z
	 */
	@Override
	public MathObject conjugate() {
			return new ComplexNumber(this.real,this.imaginary.negate());
	}

	/**
	 * Returns real part of complex number
	 */
	@Override
	public MathObject re() {
		return this.real;
	}
	/**
	 * Gets imaginary part of complex number
	 */
	@Override
	public MathObject im() {
		return this.imaginary;
	}
	/**
	 * Supposed to give e^a(cosb+isinb) for z = a+ib, so multiplies result by e^a
	 */
	@Override
	public MathObject exponential() {
		 MathObject cos = this.imaginary.cosR();
		 if(cos.compare(SIG_DIG_ROUND_TO_ZERO)<0 && cos.compare(-SIG_DIG_ROUND_TO_ZERO)>0) cos = MyInteger.ZERO;
		 MathObject sin = this.imaginary.sinR();
		 if(sin.compare(SIG_DIG_ROUND_TO_ZERO)<0 && sin.compare(-SIG_DIG_ROUND_TO_ZERO)>0) sin = MyInteger.ZERO;
		 // Result is e^a(cos b + i sin b), e.g. 1 + i·pi/2 gives cos snapped to 0, so the result
		 // collapses to e·i.
		 return new ComplexNumber(this.real.exponential().multiply(cos), this.real.exponential().multiply(sin)).checkSize();
	}
	/**
	 * @return negative of Complex number (multiplied by -1)
	 */
	@Override
	public MathObject negate() {
		return new ComplexNumber(this.real.negate(),this.imaginary.negate());
	}


	@Override
	public boolean isPlusInfinity() {
		// Only a value with a zero imaginary part counts as real plus or minus infinity.
		return this.real.isPlusInfinity() && this.imaginary.isZero();
	}


	@Override
	public boolean isMinusInfinity() {
		return this.real.isMinusInfinity() && this.imaginary.isZero();
	}


	@Override
	public double toDouble() {
		// The imaginary part is dropped.
		return real.toDouble();
	}


	@Override
	public boolean isInteger() {
		return this.imaginary.isZero() && this.real.isInteger();
	}


	@Override
	public MathObject checkSize() {
		// Non-real parts or an undefined part give NaN. This check must run before the collapses
		// below.
		if(!this.real.isReal() || !this.imaginary.isReal() || this.isUndefined()) return Decimal.NAN;
		if(this.imaginary.isZero()) return this.real;
		if(this.real.isZero()) return new ImaginaryNumber(this.imaginary);
		if(this.isZero()) return MyInteger.ZERO;
		return this;
	}


	@Override
	public boolean isNegative() {
		// Sign is judged on the real part only.
		return this.real.isNegative();
	}


	@Override
	public boolean isZero() {
		return this.real.isZero() && this.imaginary.isZero();
	}
	/**
	 * @param compare number to compare to, fractions are converted to doubles. 
	 * @return real part compared to compare parameter, -1 if less, 1 if greater, 0 if equal
	 */
	@Override
	public int compare(double compare) {
		// With a nonzero imaginary part this never returns 0: a real part at or above compare
		// gives 1.
		if(this.imaginary.isZero()) return Double.compare(this.real.toDouble(), compare);
		//Strange case, compare real part, return positive if real part is at least compare
		return this.real.toDouble() >= compare? 1:-1;
	}


	@Override
	public boolean noMixedFraction() {
		// True only when neither part is a mixed fraction.
		return (this.real.type != FRACTION || !((Fraction) this.real).isMixedFraction()) && (this.imaginary.type != FRACTION || !((Fraction) this.imaginary).isMixedFraction());
	}

}
