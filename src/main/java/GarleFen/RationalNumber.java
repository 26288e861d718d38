/*
 * Declares the numerator, denominator, size check and resolve that rational values provide, which
 * PIFraction reads.
 */
package GarleFen;

import java.math.BigInteger;

public abstract class RationalNumber extends RealNumber {
	public abstract BigInteger getNumerator();
	public abstract BigInteger getDenominator();
	public abstract RationalNumber resolve();
	public abstract boolean tooBig();
	public abstract BigInteger[] fractionOut();
}
