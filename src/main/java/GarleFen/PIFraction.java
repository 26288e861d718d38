/*
 * Represents an exact rational multiple of pi by holding only the multiplier and doing arithmetic
 * on it while both operands stay pi multiples, handing every other case to RealNumber. Results
 * pass through createFromRational and checkSize, which turn a zero multiplier into MyInteger.ZERO
 * and fall back to a Decimal approximation when the multiplier stops being rational or grows too
 * big. sinR, cosR and tanR return exact values when the multiplier's denominator is 1, 2, 3, 4 or
 * 6, by turning the multiplier into whole degrees in [0,360) and looking them up. Dividing one pi
 * multiple by another cancels pi and returns a plain rational.
 */
package GarleFen;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * A rational multiple of pi, kept exact as piMultiplier times pi and tagged with type PIFRACTION.
 */
public class PIFraction extends RealNumber {
	/**
	 * Shared angle constants; PI uses the no-argument constructor, whose multiplier is one.
	 */
	public static final PIFraction PI=new PIFraction();
	public static final PIFraction PI_OVER_2=new PIFraction(Fraction.HALF);
	public static final PIFraction PI_OVER_3=new PIFraction(new Fraction(1L,3L));
	public static final PIFraction PI_OVER_4=new PIFraction(new Fraction(1L,4L));
	public static final PIFraction PI_OVER_6=new PIFraction(new Fraction(1L,6L));
	/**
	 * The represented value is piMultiplier times pi; every method reads its numerator,
	 * denominator or double value from here.
	 */
	final RationalNumber piMultiplier;
	
	private PIFraction() {
		piMultiplier=MyInteger.ONE;
		type=PIFRACTION;
	}
	
	private PIFraction(RationalNumber el) {
		piMultiplier=el;
		type=PIFRACTION;
	}
	
	PIFraction(String s) {
		// The cast throws ClassCastException if the parsed text is not a rational number.
		piMultiplier=(RationalNumber)parseNumber(s);
		type=PIFRACTION;
	}
	
	/**
	 * Wraps a multiplier back into a pi multiple after checking its size; a multiplier that is no
	 * longer rational is turned into a Decimal of its value times Math.PI.
	 */
	static MathObject createFromRational(MathObject el) {
		MathObject checkedEl=el.checkSize();
		if (checkedEl.isRational())
			return new PIFraction((RationalNumber)(checkedEl));
		return new Decimal(checkedEl.toDouble()*Math.PI);
	}
	
	/**
	 * The text is the type tag PIFRACTION followed by the multiplier's own text.
	 */
	@Override public String toString() {
		return PIFRACTION+piMultiplier.toString();
	}
	
	@Override public boolean isUndefined() {
		return piMultiplier.isUndefined();
	}
	
	@Override public boolean isInfinite() {
		return piMultiplier.isInfinite();
	}
	
	@Override public boolean isInteger() {
		return false;
	}
	
	@Override public boolean noMixedFraction() {
		return true;
	}
	
	public boolean tooBig() {
		return piMultiplier.tooBig();
	}
	
	public BigInteger getNumerator() {
		return piMultiplier.getNumerator();
	}
	
	public BigInteger getDenominator() {
		return piMultiplier.getDenominator();
	}
	
	@Override public MathObject add(MathObject el) {
		// Only two pi multiples add exactly, for example pi/2 plus pi/3 gives a multiplier of 5/6;
		// a zero on either side returns the other operand unchanged.
		if (el.type!=PIFRACTION)
			return super.add(el);
		if (el.isZero())
			return this;
		if (isZero())
			return el;
		PIFraction fel=(PIFraction)el;
		return createFromRational(piMultiplier.add(fel.piMultiplier)).checkSize();
	}
	
	@Override public MathObject subtract(MathObject el) {
		if (el.type!=PIFRACTION)
			return super.subtract(el);
		if (el.isZero())
			return this;
		// Zero minus el is the negation of el.
		if (isZero())
			return el.negate();
		PIFraction fel=(PIFraction)el;
		return createFromRational(piMultiplier.subtract(fel.piMultiplier)).checkSize();
	}
	
	@Override public MathObject multiply(MathObject el) {
		// A rational factor keeps the result exact, for example pi/4 times 2 gives a multiplier of
		// 1/2; any other factor goes to the general path.
		if (!el.isRational())
			return super.multiply(el);
		return createFromRational(piMultiplier.multiply(el)).checkSize();
	}

	@Override public MathObject divide(MathObject el) {
		if (!el.isRational()&&el.type!=PIFRACTION)
			return super.divide(el);
		// A rational divisor scales the multiplier, while a pi-multiple divisor cancels pi, so
		// (pi/2)/(pi/4) returns the plain value 2.
		if (el.isRational())
			return createFromRational(piMultiplier.divide(el)).checkSize();
		PIFraction fel=(PIFraction)el;
		return piMultiplier.divide(fel.piMultiplier).checkSize();
	}

	@Override public MathObject power(MathObject el) {
		// The cast below assumes every type INTEGER exponent is a MyInteger.
		if (el.type!=INTEGER)
			return super.power(el);
		if (isUndefined()||el.isUndefined())
			return Decimal.NAN;
		// A zero exponent gives one, except for an infinite base, where the result is NaN.
		if (el.isZero()) {
			if (isInfinite())
				return Decimal.NAN;
			return MyInteger.ONE;
		}
		MathObject answ;
		// Only an exponent of exactly one keeps the exact pi form; any other integer exponent is
		// computed from the double approximation.
		if (((MyInteger)el).number.compareTo(BigInteger.ONE)==0)
			answ=this;
		else
			answ=new Decimal(toDouble()).power(el);
		if (answ.isUndefined()&&doComplex) {	//Calculating using De Moivre's Theorem
			MathObject r=abs().power(el);
			MathObject cosine=argR().multiply(el).cosR();
			// A component whose magnitude is below SIG_DIG_ROUND_TO_ZERO is set to exactly zero,
			// so rounding noise does not leave a tiny real or imaginary part.
			if (cosine.compare(SIG_DIG_ROUND_TO_ZERO)<0 &&cosine.compare(-SIG_DIG_ROUND_TO_ZERO)>0)
				cosine=MyInteger.ZERO;
			MathObject sine=argR().multiply(el).sinR();
			if (sine.compare(SIG_DIG_ROUND_TO_ZERO)<0 &&sine.compare(-SIG_DIG_ROUND_TO_ZERO)>0)
				sine=MyInteger.ZERO;
			return new ComplexNumber(r.multiply(cosine),r.multiply(sine)).checkSize();
		}
		return answ.checkSize();
	}
	
	@Override public MathObject sinR() {
		// Only these denominators, of either sign, can land on the tabulated angles; any other
		// multiplier is evaluated by the general sine.
		if (!((piMultiplier.getDenominator().abs().compareTo(BigInteger.ONE)==0)||(piMultiplier.getDenominator().abs().compareTo(new BigInteger("2"))==0)||(piMultiplier.getDenominator().abs().compareTo(new BigInteger("3"))==0)||(piMultiplier.getDenominator().abs().compareTo(new BigInteger("4"))==0)||(piMultiplier.getDenominator().abs().compareTo(new BigInteger("6"))==0)))
			return super.sinR();
		// Because 180 divides exactly by 1, 2, 3, 4 and 6, the degree count is exact, and
		// BigInteger.mod with 360 keeps it in [0,360); for example -1/6 gives -30, then 330, so
		// the sine is -1/2.
		int degrees=piMultiplier.getNumerator().multiply(new BigInteger("180")).divide(piMultiplier.getDenominator()).mod(new BigInteger("360")).intValue();
		if (degrees==0||degrees==180)
			return MyInteger.ZERO;
		else if (degrees==30||degrees==150)
			return Fraction.HALF;
		else if (degrees==45||degrees==135)
			return Surd.ONE_OVER_ROOT2;
		else if (degrees==60||degrees==120)
			return Surd.ROOT3_OVER_2;
		else if (degrees==90)
			return MyInteger.ONE;
		else if (degrees==210||degrees==330)
			return Fraction.HALF.negate();
		else if (degrees==225||degrees==315)
			return Surd.ONE_OVER_ROOT2.negate();
		else if (degrees==240||degrees==300)
			return Surd.ROOT3_OVER_2.negate();
		else if (degrees==270)
			return MyInteger.ONE.negate();
		return super.sinR();
	}
	
	@Override public MathObject cosR() {
		if (!((piMultiplier.getDenominator().abs().compareTo(BigInteger.ONE)==0)||(piMultiplier.getDenominator().abs().compareTo(new BigInteger("2"))==0)||(piMultiplier.getDenominator().abs().compareTo(new BigInteger("3"))==0)||(piMultiplier.getDenominator().abs().compareTo(new BigInteger("4"))==0)||(piMultiplier.getDenominator().abs().compareTo(new BigInteger("6"))==0)))
			return super.cosR();
		// For example a multiplier of 2/3 gives 120 degrees, so the cosine is -1/2.
		int degrees=piMultiplier.getNumerator().multiply(new BigInteger("180")).divide(piMultiplier.getDenominator()).mod(new BigInteger("360")).intValue();
		if (degrees==0)
			return MyInteger.ONE;
		else if (degrees==30||degrees==330)
			return Surd.ROOT3_OVER_2;
		else if (degrees==45||degrees==315)
			return Surd.ONE_OVER_ROOT2;
		else if (degrees==60||degrees==300)
			return Fraction.HALF;
		else if (degrees==90||degrees==270)
			return MyInteger.ZERO;
		else if (degrees==120||degrees==240)
			return Fraction.HALF.negate();
		else if (degrees==135||degrees==225)
			return Surd.ONE_OVER_ROOT2.negate();
		else if (degrees==150||degrees==210)
			return Surd.ROOT3_OVER_2.negate();
		else if (degrees==180)
			return MyInteger.ONE.negate();
		return super.cosR();
	}
	
	@Override public MathObject tanR() {
		if (!((piMultiplier.getDenominator().abs().compareTo(BigInteger.ONE)==0)||(piMultiplier.getDenominator().abs().compareTo(new BigInteger("2"))==0)||(piMultiplier.getDenominator().abs().compareTo(new BigInteger("3"))==0)||(piMultiplier.getDenominator().abs().compareTo(new BigInteger("4"))==0)||(piMultiplier.getDenominator().abs().compareTo(new BigInteger("6"))==0)))
			return super.tanR();
		// Same degree reduction as sinR; for example 3/2 gives 270 degrees, where tan returns
		// negative infinity.
		int degrees=piMultiplier.getNumerator().multiply(new BigInteger("180")).divide(piMultiplier.getDenominator()).mod(new BigInteger("360")).intValue();
		if (degrees==0||degrees==180)
			return MyInteger.ZERO;			
		else if (degrees==30||degrees==210)
			return Surd.ONE_OVER_ROOT3;
		else if (degrees==45||degrees==225)
			return MyInteger.ONE;
		else if (degrees==60||degrees==240)
			return Surd.ROOT3;
		else if (degrees==90)
			return Decimal.POS_INF;
		else if (degrees==270)
			return Decimal.NEG_INF;
		else if (degrees==120||degrees==300)
			return Surd.ROOT3.negate();
		else if (degrees==135||degrees==315)
			return MyInteger.ONE.negate();
		else if (degrees==150||degrees==330)
			return Surd.ONE_OVER_ROOT3.negate();
		return super.tanR();
	}
	
	
	@Override public MathObject negate() {
		// Going through createFromRational means a zero multiplier comes back as MyInteger.ZERO
		// rather than a PIFraction.
		return createFromRational(piMultiplier.negate());
	}	
	
	@Override public MathObject modulo(BigInteger bi) {
		if (isUndefined()||isInfinite())
			return Decimal.NAN;
		// Works on the double approximation, truncated toward zero by toBigInteger before
		// BigInteger.mod, for example pi mod 2 gives 3 mod 2 = 1.
		return new MyInteger(BigDecimal.valueOf(toDouble()).toBigInteger().mod(bi));
	}	
	
	@Override public MathObject truncate() {
		if (isInfinite()||isUndefined())
			return Decimal.NAN;
		// Rounds toward zero: -pi/2, about -1.5708, becomes -1 through ceil, while positive values
		// use floor.
		if (isNegative())
			return new Decimal(Math.ceil(toDouble())).checkSize();
		return new Decimal(Math.floor(toDouble())).checkSize();
	}	
	
	@Override public boolean isMinusInfinity() {
		return piMultiplier.isMinusInfinity();
	}
	
	@Override public boolean isPlusInfinity() {
		return piMultiplier.isPlusInfinity();
	}
	
	@Override public double toDouble() {
		return piMultiplier.toDouble()*Math.PI;
	}

	@Override public MathObject checkSize() {
		if (isZero())
			return MyInteger.ZERO;
		if (tooBig())
			return new Decimal(toDouble());
		return this;
	}

	@Override public boolean isNegative() {
		// The sign may sit in either the numerator or the denominator, so the two signs are XORed;
		// for example 1/-2 is negative but -1/-2 is not.
		return piMultiplier.getNumerator().compareTo(BigInteger.ZERO)<0^piMultiplier.getDenominator().compareTo(BigInteger.ZERO)<0;
	}

	@Override public boolean isZero() {
		return piMultiplier.isZero();
	}

	public PIFraction resolve() {
		return new PIFraction(piMultiplier.resolve());
	}

	
	@Override public int compare(double d) {
		// Compares the double approximation, so values within floating-point error of d may
		// compare either way.
		return Double.compare(toDouble(),d);
	}
}
