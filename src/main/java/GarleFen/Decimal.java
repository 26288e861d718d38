/*
 * Wraps a double as a real value, with shared constants for NaN, both infinities and e. It handles
 * the cases where a double needs special care itself, such as infinite arctangent arguments, real
 * roots of negative bases and fraction powers with no real result; other cases go to the parent
 * class. checkSize narrows whole results to MyInteger where possible, so callers get exact types
 * back.
 */
package GarleFen;

import java.math.BigDecimal;
import java.math.BigInteger;

public class Decimal extends RealNumber{
	/**
	 * NAN constant
	 */
	public static final Decimal NAN = new Decimal(Double.NaN);
	public static final Decimal POS_INF = new Decimal(Double.POSITIVE_INFINITY);
	public static final Decimal NEG_INF = new Decimal(Double.NEGATIVE_INFINITY);
	public static final Decimal E = new Decimal(Math.E);
	final double decimal;
    Decimal(double value){
    	this.decimal = value;
    	this.type = DECIMAL;
    }
	Decimal(String value){
		this.decimal = Double.parseDouble(value);
		this.type = DECIMAL;
	}
	@Override
	public String toString() {
		return DECIMAL + Double.toString(this.decimal);
	}
	@Override
	public boolean isInfinite() {
		return Double.isInfinite(this.decimal);
	}
	@Override
	public boolean isMinusInfinity() {
		return this.decimal == Double.NEGATIVE_INFINITY;
	}
	@Override
	public boolean isPlusInfinity() {
		return this.decimal == Double.POSITIVE_INFINITY;
	}
	@Override
	public boolean isUndefined() {
		return Double.isNaN(this.decimal);
	}
	@Override
	public MathObject remainder(MathObject divisor) {
	    // Non-real divisors go to the parent class; real ones use Java's %, whose sign follows the
	    // dividend, e.g. -7.5 % 2 gives -1.5.
	    if(!divisor.isReal()) return super.remainder(divisor);
	    return new Decimal(this.decimal % divisor.toDouble()).checkSize();
	}
	@Override
	public MathObject power(MathObject power) {
		if(power.type != FRACTION) return super.power(power);
		if(this.isUndefined() || power.isUndefined()) return NAN;
		// To solve problems like (-1)^(2/3) in real numbers
		if(power.isZero()){
			if(this.isInfinite()) return NAN;
			return MyInteger.ONE;
		}else{
			Fraction powerFraction = (Fraction) power;
			MathObject result;
			// For a negative base and an odd denominator other than 1, takes the real odd root of
			// the magnitude, restores the sign, then raises that to the numerator. E.g.
			// (-8)^(2/3): -(8^(1/3)) = -2, then (-2)^2 = 4, where Math.pow would give NaN.
			if((this.decimal < 0) && 
				(powerFraction.denominator.remainder(new BigInteger("2")).compareTo(BigInteger.ZERO) != 0) && 
				(powerFraction.denominator.compareTo(BigInteger.ONE) != 0)){
			   result = new Decimal(-Math.pow(-this.decimal, 1/powerFraction.denominator.doubleValue()));
			   result = new Decimal(Math.pow(result.toDouble(),powerFraction.numerator.doubleValue()));
			}else{
			   result = new Decimal(Math.pow(this.decimal, power.toDouble()));
			}
			// A NaN here, e.g. from an even denominator on a negative base, is redone in polar
			// form when doComplex is set. Cosine and sine inside SIG_DIG_ROUND_TO_ZERO are snapped
			// to zero, so checkSize can narrow a near-pure result to an imaginary or real value.
			if(result.isUndefined() && doComplex){
				// a^x = |a|^x(cos(arg(a)x)+isin(arg(a)x))
				MathObject mod = this.abs().power(power);
				MathObject arg = this.argR().multiply(power);
				MathObject cos = arg.cosR();
				if(cos.compare(SIG_DIG_ROUND_TO_ZERO)<0 && cos.compare(-SIG_DIG_ROUND_TO_ZERO)>0) cos = MyInteger.ZERO;
				MathObject sin = arg.sinR();
				if(sin.compare(SIG_DIG_ROUND_TO_ZERO)<0 && sin.compare(-SIG_DIG_ROUND_TO_ZERO)>0) sin = MyInteger.ZERO;
				return new ComplexNumber(mod.multiply(cos),mod.multiply(sin)).checkSize();
			}
			return result.checkSize();
		}
	}
	//split override of arctan functions to catch +-infinity
	@Override
	public MathObject arcTanD(){
		if(this.decimal == Double.POSITIVE_INFINITY) return new MyInteger(90L);
		if(this.decimal == Double.NEGATIVE_INFINITY) return new MyInteger(-90L);
		return super.arcTanD();
	}

	@Override
	public MathObject arcTanR(){
		if(this.decimal == Double.POSITIVE_INFINITY) return PIFraction.PI_OVER_2;
		if(this.decimal == Double.NEGATIVE_INFINITY) return PIFraction.PI_OVER_2.negate();
		return super.arcTanR();
	}

	@Override
	public MathObject arcTanG(){
		if(this.decimal == Double.POSITIVE_INFINITY) return new MyInteger(100L);
		if(this.decimal == Double.NEGATIVE_INFINITY) return new MyInteger(-100L);
		return super.arcTanG();
	}
	@Override
	public MathObject negate() {
		return new Decimal(-this.decimal);
	}
	@Override
	public MathObject modulo(BigInteger modulus) {
		if(this.isUndefined() || this.isInfinite()) return NAN;
		// toBigInteger drops the fraction toward zero and BigInteger.mod gives a non-negative
		// result, e.g. -7.5 becomes -7, and mod 3 gives 2.
		return new MyInteger(BigDecimal.valueOf(this.decimal).toBigInteger().mod(modulus));
	}
	@Override
	public MathObject truncate() {
		if(this.isInfinite() || this.isUndefined()) return NAN;
		// Rounds toward zero, so -2.7 becomes -2 and 2.7 becomes 2.
		if(this.isNegative()) return new Decimal(Math.ceil(this.decimal)).checkSize();
		else return new Decimal(Math.floor(this.decimal)).checkSize();
	}
	/**
	 * @return decimal value as a double, obviously
	 */
	@Override
	public double toDouble() {
		return this.decimal;
	}
	@Override
	public MathObject checkSize() {
		// Whole values under 1E09 in magnitude become MyInteger, e.g. 4.0 becomes 4, while 2.5E9
		// stays a Decimal. NaN and infinities fail the % 1 test and stay as they are.
		if(Math.abs(this.decimal) < 1E09 && (this.decimal % 1) == 0){
			return new MyInteger((long) this.decimal);
		}else if(this.isZero()) return MyInteger.ZERO;
		else return this;
	}
	@Override
	public boolean isInteger() {
		// Infinity % 1 is NaN, so infinities count as not integer.
		return this.decimal % 1 == 0;
	}
	@Override
	public boolean isNegative() {
		return this.decimal < 0;
	}
	@Override
	public boolean isZero() {
		return this.decimal == 0;
	}
	/**
	 * @param compare number to compare to, fractions are converted to doubles. 
	 * @return -1 if less, 1 if greater, 0 if equal
	 */
	@Override
	public int compare(double compare) {
		return Double.compare(this.decimal, compare);
	}
	@Override
	public boolean noMixedFraction() {
		return true;
	}
}
