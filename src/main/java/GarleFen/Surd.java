package GarleFen;

import java.math.BigDecimal;
import java.math.BigInteger;

/***
 * The Surd class represents a multiple of a surd.
 * For example 3√5 = (surdMultiplier = 3, surd = 5)
 */
public class Surd extends RealNumber
{
 static final int MAX_INDEX=1000;
              // If surd index  (i.e. the surd inside the √ )
              //is >MAX_INDEX then the number is rounded to a Decimal.
              // Increasing this number allows pure surds with a larger
              //index to be represented (e.g. √1009).
 public static final Surd ROOT2=
                         new Surd(new MyInteger(1L),2);  //√2
 public static final Surd ROOT3=
                         new Surd(new MyInteger(1L),3);  //√3
 /**
  * 1/√2 is stored as (1/2)√2, because the denominator is carried by the rational multiplier.
  */
 public static final Surd ONE_OVER_ROOT2=
          new Surd(new Fraction(1L,2L),2); //1/√2
 /**
  * This is the same object as ONE_OVER_ROOT2, since √2/2 and 1/√2 have identical multiplier and
  * index.
  */
 public static final Surd ROOT2_OVER_2= ONE_OVER_ROOT2;         //√2/2
 public static final Surd ROOT3_OVER_2=
        new Surd(new Fraction(1L,2L),3); //sin(60°)
 public static final Surd ONE_OVER_ROOT3=
        new Surd(new Fraction(1L,3L),3); //1/√3
 public static final Surd ROOT3_OVER_3= ONE_OVER_ROOT3;         //√3/3
    // the following 2 fields are package access
 final RationalNumber surdMultiplier; //x of x√n
 final int surd;                      // n of  x√n
 private Surd(RationalNumber surdMultiplier, int surd)
 {
  this.surdMultiplier=surdMultiplier;
  this.surd=surd;
  // Other code tests type == SURD before casting to Surd.
  type = SURD;
 }

//parses a String to a Surd.  The String must be acceptable to
//MathObject.parseNumber and Integer.parseInt as it splits the input into
//the parts before and after the "=" sign.
 Surd(String s)
 {
  // The text before the first '=' is parsed as the multiplier and the text after it as the index,
  // e.g. "2=5" gives 2√5.
  int indexOfEquals = 0;
  while (indexOfEquals < s.length()) {
      if (s.charAt(indexOfEquals) == '=')
          break;
      indexOfEquals++;
  }
  if (indexOfEquals >= s.length()) {
      indexOfEquals = 0;
  }
  surdMultiplier = (RationalNumber)MathObject.parseNumber(s.substring(0, indexOfEquals));
  surd = Integer.parseInt(s.substring(indexOfEquals+1));
  type = SURD;
 }

//here we break down the surd into String constituents and concatenate them;
//this.surd is of type int and must be converted to String.
 @Override
 public String toString()
  {
   // The leading SURD is the same type character set in the constructors, followed by multiplier
   // '=' index.
   return SURD + surdMultiplier.toString() + "=" + Integer.toString(surd);
  }

/*** obtains a MathObject (most likely a Surd) equal in value to
 * surdMultiplier * √surd. This static method is called by the methods of this
 * object that perform arithmetic operations.
 * surdMultiplier is of type MathObject rather than RationalNumber because
 * the result of an arithmetic operation is not known to be a RationalNumber;
 * in that case a Decimal is returned.
 * @param  surdMultiplier - is not necessarily a RationalNumber
 * @param surdRoot - the root of the surd
 * @return the Surd or Decimal
 */
  static MathObject createFromRationalSurd(MathObject surdMultiplier,int surdRoot)
 {
  surdMultiplier=surdMultiplier.checkSize();
  // A Surd is built only when the multiplier is exact and the index is within MAX_INDEX. checkSize
  // runs first, so an oversized multiplier has already become a non-rational Decimal.
  if(surdMultiplier.isRational()&&surdRoot<=MAX_INDEX)
    return new Surd((RationalNumber)surdMultiplier,surdRoot);
  return new Decimal(surdMultiplier.toDouble()*Math.sqrt(surdRoot));
 }

 //********************************************************************
 /***
  * finds the greatest common divisor of x and y using
  * Euclid's algorithm.
  * @param x value 1
  * @param y value 2
  * @return x & y's gcd
  */
//used by the following method
 static public int gcd(int x, int y)
   {
    int temp;
    // The swap puts the smaller value first, so the first remainder is taken by the smaller
    // number.
    if (x > y)
       { temp=x;
         x=y;
         y=temp;
        }
     return gcdAlg(x, y);
   }

 private static int gcdAlg(int x, int y)
  {
    // x must be non-zero or this throws ArithmeticException. Example gcd(12, 18): 18 % 12 = 6,
    // then 12 % 6 = 0, giving 6.
    int mod =  y % x;
          if (mod == 0)  return x;
          return gcdAlg(mod,x) ;
  }

  //********************************************************************

/*** obtains a MathObject (most likely a Surd but could be a Decimal
 * if it can't be a Surd due to the size of the numbers)
 * equal in value to surdMultiplier * √(m * n). This method assumes that
 * surdMultiplier, m and n are positive and non-zero.
 * This static method is called by the methods of this
 * object that perform arithmetic operations, when the surd index of the
 * multiplicand/divisor does not match that of this object.
 * surdMultiplier is of type MathObject rather than RationalNumber because
 * the result of an arithmetic operation is not known to be a RationalNumber;
 * in that case a Decimal is returned.
 * @param  surdmultiplier - numerator used by a Surd or Decimal
 * @param m - the first factor of the surd
 * @param n - the second factor of the surd
 * @return the Surd or Decimal
 */
 //Here we multiply 2√2 by √3 for example.
 //The square of the gcd of m and n is a square factor of m * n:
 //it is removed from the surd by loading its root into surdmultiplier.
 private static MathObject createFromRationalSurdCheck(MathObject surdmultiplier,int m, int n)
 {
  surdmultiplier=surdmultiplier.checkSize();
  if(surdmultiplier.isRational())
    {
     int gcdOfMandN = gcd(m, n);
     // Removing the square of the gcd keeps the product exact, e.g. m=8, n=12: gcd 4, 96/16 = 6
     // and the multiplier gains 4, so √8·√12 = 4√6. With both indices at most MAX_INDEX, m * n is
     // at most 1,000,000, within int range.
     int surdIndex = (m * n) / ( gcdOfMandN * gcdOfMandN);
     surdmultiplier=surdmultiplier.multiply(new MyInteger(BigInteger.valueOf(gcdOfMandN)));
     //loading the square factors into surdMultiplier
     if(surdmultiplier.isRational()&&surdIndex<=MAX_INDEX)
       return new Surd((RationalNumber)surdmultiplier, surdIndex);
     return new Decimal(surdmultiplier.toDouble()*Math.sqrt(surdIndex));
    }
  // A non-rational multiplier cannot be kept exact, so the value is computed in floating point.
  return new Decimal(surdmultiplier.toDouble()*Math.sqrt(m) * Math.sqrt(n));
 }

/*** obtains a MathObject (most likely a Surd but could be a Decimal)
 * equal in value to √integer. A negative integer gives NaN.
 * @param  integer  an integer for which we want the square root
 * @return the MathObject representing the result
 */
  static MathObject  createFromInteger(MyInteger integer)
 {
  if(integer.isNegative())
  {return Decimal.NAN;}
  BigInteger bigInteger = integer.getNumber();
  boolean perfectSquare = false;
  boolean sqrtIsRational = true;
  // At or above 1,000,000 the root is at least 1000, beyond the bisection range. This branch gives
  // only an exact MyInteger or a Decimal, never a Surd. The double root can fall one short of the
  // true root through rounding, so root + 1 is tried as well.
  if(bigInteger.compareTo(BigInteger.valueOf(1000000)) >= 0)
  {   //we know that an integer with <=12 digits must have
      // numerator root < 1x10^6
      //calculate integer root 1st via floating point
      BigInteger root =
              BigInteger.valueOf((long)Math.sqrt(integer.number.abs().doubleValue()));
      //try root & root + 1 to see if either of them squares to the integer
      if(root.pow(2).compareTo(integer.number.abs()) != 0)
      { root=root.add(BigInteger.ONE);
        if(root.pow(2).compareTo(integer.number.abs()) != 0)
           sqrtIsRational = false;
      }
      if(sqrtIsRational)
        return new MyInteger(root);
      else //return to float
      {
        return new Decimal(Math.sqrt(integer.toDouble()));
      }
  }
  //gather info on whether the number is a perfect square at
  //the same time as running a bisection algorithm that finds
  //the integer root (rounded up) of the number.
  int p = 0;
  // Bisection over [0, 1000] is valid only because this branch has n < 1,000,000 = 1000², so i*i
  // also stays within int range. The loop ends with i as the exact root or the root rounded up;
  // for n = 0 it finds 0 as a perfect square.
  int q = 1000;
  int i;
  while(true)
  {
   i = (p+q)/2;
   //check midpoint
   int comparison = bigInteger.compareTo(BigInteger.valueOf(i*i));
   if(comparison == 0)
   { perfectSquare = true;
     break;
   }
   if(comparison < 0)
   { if(p == i)
       break;
     q = i;
   }
   else
   { if(p == i)
     { i++;
       break;
     }
     p = i;
   }
  }
  if(perfectSquare)
    return new MyInteger(BigInteger.valueOf(i));
//here we extract a squared factor
//i is bound to be <= 1000 or we wouldn't be here
  int sqrtOfSquareFactor = i;
  // Counting down from the rounded-up root finds the largest square factor first, so the index
  // left behind has no square factor. Example 50: i = 8, and 64, 49 and 36 fail before 25 divides,
  // giving 5√2.
  while(sqrtOfSquareFactor > 1)
  {
   long squareFactor = sqrtOfSquareFactor*sqrtOfSquareFactor;
   if(bigInteger.remainder(BigInteger.valueOf(squareFactor))
                          .compareTo(BigInteger.ZERO)==0)
   //it goes in evenly
   {
    // The index may not exceed MAX_INDEX, so a larger quotient falls back to a Decimal.
    if(bigInteger.divide(BigInteger.valueOf(squareFactor))
                .compareTo(BigInteger.valueOf(MAX_INDEX))
          > 0)
     //the rootOfNonPerfectSquare is going to be > 1000
     //so we'll have to return a Decimal
    { return new Decimal(Math.sqrt(integer.toDouble()));}
    return new Surd(new MyInteger(BigInteger.valueOf(sqrtOfSquareFactor)),
           bigInteger.divide(BigInteger.valueOf(squareFactor)).intValue());
   }
   sqrtOfSquareFactor--;
  }
  //here no square factor divides bigInteger
  //so the surd is bigInteger itself, unless it is > 1000
  if(bigInteger.compareTo(BigInteger.valueOf(MAX_INDEX)) > 0)
     return new Decimal(Math.sqrt(integer.toDouble()));
  return new Surd(new MyInteger(BigInteger.ONE),
                bigInteger.intValue());
 }

//****************************************************************************
/*** obtains a MathObject (most likely a Surd but could be a Decimal)
 * equal in value to √p/q. A negative fraction gives NaN.
 * @param  fraction  an fraction for which we want the square root
 * @return the MathObject representing the result
 */
  static MathObject  createFromFraction(Fraction fraction)
 {
  if(fraction.isNegative())
  {return Decimal.NAN;}
  BigInteger numerator = fraction.getNumerator();
  BigInteger denominator = fraction.getDenominator();
  // √(p/q) = √(p*q)/q
  BigInteger fractionInteger = numerator.multiply(denominator);
  boolean perfectSquare = false;
  boolean sqrtIsRational = true;
  // For large p·q the numerator and denominator are each tested as perfect squares. A Fraction is
  // returned only when both are; otherwise a Decimal, even if a Surd could represent the value.
  if(fractionInteger.compareTo(BigInteger.valueOf(1000000)) >= 0)
  {   //calculate integer roots 1st via floating point
      BigInteger numRoot =
              BigInteger.valueOf((long)Math.sqrt(fraction.numerator.abs().doubleValue()));
      BigInteger denomRoot =
              BigInteger.valueOf((long)Math.sqrt(fraction.denominator.abs().doubleValue()));
      //try numRoot & numRoot + 1 to see if either of them is an integer
      if(numRoot.pow(2).compareTo(fraction.numerator.abs()) != 0)
         { numRoot=numRoot.add(BigInteger.ONE);
           if(numRoot.pow(2).compareTo(fraction.numerator.abs()) != 0)
              sqrtIsRational = false;
         }
      if(denomRoot.pow(2).compareTo(fraction.denominator.abs()) != 0)
         { denomRoot=denomRoot.add(BigInteger.ONE);
           if(denomRoot.pow(2).compareTo(fraction.denominator.abs()) != 0)
              sqrtIsRational = false;
         }
       if(sqrtIsRational)
       {
         return new Fraction(numRoot, denomRoot);
       }
      else //return to float
       {return new Decimal(Math.sqrt(fraction.toDouble()));}
  }
  //gather info on whether the number is a perfect square at
  //the same time as running a bisection algorithm that finds
  //the integer root (rounded up) of the number.
  int p = 0;
  int q = 1000;
  int i;
  while(true)
  {
   i = (p+q)/2;
   //check midpoint
   int comparison = fractionInteger.compareTo(BigInteger.valueOf(i*i));
   if(comparison == 0)
   { perfectSquare = true;
     break;
   }
   if(comparison < 0)
   { if(p == i)
       break;
     q = i;
   }
   else
   { if(p == i)
     { i++;
       break;
     }
     p = i;
   }
  }
  // p·q = i² means √(p/q) = i/q, e.g. 2/8: 16 = 4², giving 4/8.
  if(perfectSquare)
    return new Fraction(BigInteger.valueOf(i),denominator);
//here we extract a squared factor
//i is bound to be <= 1000 or we wouldn't be here
  int sqrtOfSquareFactor = i;
  while(sqrtOfSquareFactor > 1)
  {
   long squareFactor = sqrtOfSquareFactor*sqrtOfSquareFactor;
   if(fractionInteger.remainder(BigInteger.valueOf(squareFactor))
                          .compareTo(BigInteger.ZERO)==0)
   //it goes in evenly
   {
    if(fractionInteger.divide(BigInteger.valueOf(squareFactor))
                .compareTo(BigInteger.valueOf(MAX_INDEX))
          > 0)
     //the fractionRoot is going to be > 1000
     //so we'll have to return a Decimal
    { return new Decimal(Math.sqrt(fraction.toDouble()));}
    return new Surd(new Fraction(BigInteger.valueOf(sqrtOfSquareFactor),denominator),
           fractionInteger.divide(BigInteger.valueOf(squareFactor)).intValue());
   }
   sqrtOfSquareFactor--;
  }
  //here no square factor divides fractionInteger
  //so the surd is fractionInteger itself, unless it is > 1000
  if(fractionInteger.compareTo(BigInteger.valueOf(MAX_INDEX)) > 0)
     return new Decimal(Math.sqrt(fraction.toDouble()));
  return new Surd(new Fraction(BigInteger.ONE,denominator),
                fractionInteger.intValue());
 }


@Override
 public boolean isInteger(){
  return false;
 }

@Override
 public boolean noMixedFraction(){return true;}

@Override
 public boolean isNegative(){
  return surdMultiplier.isNegative();
 }

@Override
 public boolean isMinusInfinity(){
  return surdMultiplier.isMinusInfinity();
 }

@Override
 public boolean isPlusInfinity(){
  return surdMultiplier.isPlusInfinity();
 }

@Override
 public boolean isInfinite(){
  return surdMultiplier.isInfinite();
 }

@Override
 public MathObject add(MathObject mathObject){
  // The type test comes before the cast and short-circuits, so only Surds with the same index
  // combine, as (a+b)√n. All others go to the superclass.
  if(mathObject.type==SURD&& surd == ((Surd) mathObject).surd)
  {
   if(mathObject.isZero())
     return this;
   if(this.isZero())
     return mathObject;
   return createFromRationalSurd(surdMultiplier.add(((Surd) mathObject).surdMultiplier),surd).checkSize();
  }
  return super.add(mathObject);
 }

 @Override
 public MathObject subtract(MathObject mathObject){
  if(mathObject.type==SURD&& surd == ((Surd) mathObject).surd)
  {
   if(mathObject.isZero())
     return this;
   if(this.isZero())
     return mathObject.negate();
   return createFromRationalSurd(surdMultiplier.subtract(((Surd) mathObject).surdMultiplier),surd).checkSize();
  }
  return super.subtract(mathObject);
 }

/**multiplies this Surd by a RationalNumber or a Surd.
 * Any other type of multiplier is handled by the superclass.
 * @param right MathObject
 * @return this x multiplier
 */

@Override
 public MathObject multiply(MathObject  right){
  // Rationals and Surds are handled here; any other type goes to the superclass.
  if(!right.isRational() && right.type!=SURD)
     return super.multiply(right);
  // A rational factor only scales the multiplier: r · a√n = (ra)√n.
  if(right.isRational())
      return createFromRationalSurd(surdMultiplier.multiply(right),surd).checkSize();
  // Like indices multiply to a rational: a√n · b√n = ab·n, e.g. 2√3 · 5√3 = 30.
  if( surd == ((Surd) right).surd)
      return surdMultiplier.multiply(((Surd) right).surdMultiplier).
              multiply(new MyInteger(surd)).checkSize();
  return createFromRationalSurdCheck(surdMultiplier.multiply(((Surd) right).surdMultiplier),surd,((Surd) right).surd).checkSize();
 }

@Override
 public MathObject divide(MathObject right){
  if(!right.isRational() && right.type!=SURD)
     return super.divide(right);
  if(right.isRational())
      return createFromRationalSurd(surdMultiplier.divide(right), surd).checkSize();
  // Like indices cancel: a√n ÷ b√n = a/b.
  if( surd == ((Surd) right).surd)
      return surdMultiplier.divide(((Surd) right).surdMultiplier).checkSize();
  // a√m ÷ b√n = (a/b)·√(m·n)/n, hence the extra factor 1/n. Example √2 ÷ √3 = (1/3)√6.
  return createFromRationalSurdCheck(surdMultiplier.divide((((Surd) right).surdMultiplier))
                    .multiply(new Fraction(BigInteger.ONE, BigInteger.valueOf(((Surd) right).surd))), surd,((Surd) right).surd).checkSize();
 }

/***
 * raises this Surd to an integer power; other powers are handled
 * by the superclass.
 */
@Override
 public MathObject power(MathObject n)
{
 // Only type INTEGER is handled here, and it is cast to MyInteger below.
 if(n.type!=INTEGER)
   return super.power(n);
 if(isUndefined()||n.isUndefined())
   return Decimal.NAN;
 // Any non-infinite value to the power 0 is 1; an infinite value gives NaN.
 if(n.isZero())
   if(isInfinite())
     return Decimal.NAN;
   else
     return MyInteger.ONE;
 MyInteger myInt= (MyInteger)n;
 MathObject result;
 if(myInt.number.compareTo(BigInteger.ONE)==0)
  result =  this;
 else
 {
  // Even power: (a√s)^n = a^n · s^(n/2), e.g. (2√3)^2 = 4·3 = 12. A negative even n gives the
  // reciprocal through the negative powers.
  if(myInt.number.remainder(new BigInteger("2"))
                  .compareTo(BigInteger.ZERO)==0) //even
  result = surdMultiplier.power(n).
           multiply(new MyInteger(BigInteger.valueOf(surd)).
           power(n.divide(new MyInteger(new BigInteger("2")))));
  else
  {
   // Odd power: a^|n| · s^((|n|-1)/2) · √s, e.g. (2√3)^3 = 8·3·√3 = 24√3. A negative n is then
   // inverted.
   MathObject surdNumeratedMultiplier =
           surdMultiplier.power(n.abs());
   MathObject surdPower =
           new MyInteger(BigInteger.valueOf(surd)).
           power(new MyInteger(myInt.number.abs().subtract(BigInteger.ONE).
           divide(BigInteger.valueOf(2L))));
   if(n.isNegative())
     result = MyInteger.ONE.divide(createFromRationalSurd(surdNumeratedMultiplier.multiply(surdPower), surd));
   else
    result =  createFromRationalSurd(surdNumeratedMultiplier.
            multiply(surdPower), surd);
  }
 }
 // An undefined real result is retried in polar form when complex results are enabled: magnitude
 // |this|^n and angle arg·n.
 if(result.isUndefined() && doComplex){
  MathObject magnitude = abs().power(n);
  MathObject rx =
          argR().multiply(n);
 //values within 1e-14 of zero are set to zero
 //to remove rounding errors
  MathObject x =
              rx.cosR();
  x= (x.compare(SIG_DIG_ROUND_TO_ZERO) < 0 && x.compare(-SIG_DIG_ROUND_TO_ZERO) > 0)?
      MyInteger.ZERO:x;
  MathObject y =
              rx.sinR();
  y= (y.compare(SIG_DIG_ROUND_TO_ZERO) < 0 && y.compare(-SIG_DIG_ROUND_TO_ZERO) > 0)?
      MyInteger.ZERO:y;
  return new ComplexNumber(magnitude.multiply(x),magnitude.multiply(y)).checkSize();
 }
 else
  return result.checkSize();
}
 
/***
  * returns the arcsine of this Surd in degrees.
  * @return the arcsine of this object in degrees
  */
@Override
 public MathObject arcSinD(){
  double rationalAsDouble = 
              surdMultiplier.getNumerator().doubleValue()
              /surdMultiplier.getDenominator().doubleValue();
  // Exact double comparison works because ±1/2 converts to exactly ±0.5. (1/2)√2 = sin 45° and
  // (1/2)√3 = sin 60°.
  if(rationalAsDouble == 0.5)
  {
   if(surd == 2)
     return new MyInteger(45);
   if(surd ==3)
     return new MyInteger(60);
  }
  if(rationalAsDouble == -0.5)
  {
   if(surd == 2)
     return new MyInteger(-45);
   if(surd ==3)
     return new MyInteger(-60);
  }
  return super.arcSinD();
 }

@Override
 public MathObject arcCosD(){
  double rationalAsDouble = 
              surdMultiplier.getNumerator().doubleValue()
              /surdMultiplier.getDenominator().doubleValue();
  if(rationalAsDouble == 0.5)
  {
   if(surd == 2)
     return new MyInteger(45);
   if(surd ==3)
     return new MyInteger(30);
  }
  if(rationalAsDouble == -0.5)
  {
   if(surd == 2)
     return new MyInteger(135);
   if(surd ==3)
     return new MyInteger(150);
  }
  return super.arcCosD();
 }

@Override
 public MathObject arcTanD(){
  // Scaling by 3 maps a multiplier of 1/3 to 1.0, i.e. √3/3 = tan 30°, and a multiplier of 1 to
  // 3.0, i.e. √3 = tan 60°.
  double rationalAsDouble = 
              3.0*surdMultiplier.getNumerator().doubleValue()
              /surdMultiplier.getDenominator().doubleValue();
  if(surd ==3)
  {
   if(rationalAsDouble ==  1.0)
     return new MyInteger(30);
   if(rationalAsDouble ==  3.0)
     return new MyInteger(60);
   if(rationalAsDouble == -1.0)
     return new MyInteger(-30);
   if(rationalAsDouble == -3.0)
     return new MyInteger(-60);
  }
  return super.arcTanD();
 }

@Override
 public MathObject arcSinR(){
  double rationalAsDouble = 
              surdMultiplier.getNumerator().doubleValue()/surdMultiplier.getDenominator().doubleValue();
  if(rationalAsDouble == 0.5) 
  {
   if(surd == 2)
     return PIFraction.PI_OVER_4;
   if(surd ==3)
     return PIFraction.PI_OVER_3;
  }
  if(rationalAsDouble == -0.5)
  {
   if(surd == 2)
     return PIFraction.PI_OVER_4.negate();
   if(surd ==3)
     return PIFraction.PI_OVER_3.negate();
  }
  return super.arcSinR();
 }

@Override
 public MathObject arcCosR(){
  double rationalAsDouble = 
              surdMultiplier.getNumerator().doubleValue()/surdMultiplier.getDenominator().doubleValue();
  if(rationalAsDouble == 0.5) 
  {
   if(surd == 2)
     return PIFraction.PI_OVER_4;
   if(surd ==3)
     return PIFraction.PI_OVER_6;
  }
  if(rationalAsDouble == -0.5)
  {
   if(surd == 2)
     return new Fraction(3,4).multiply(PIFraction.PI);//3*PI/4;
   if(surd ==3)
     return new Fraction(5,6).multiply(PIFraction.PI);//5*PI/6;
  }
  return super.arcCosR();
 }

@Override
 public MathObject arcTanR(){
  double rationalAsDouble = 
              3.0*surdMultiplier.getNumerator().doubleValue()
              /surdMultiplier.getDenominator().doubleValue();
  if(surd ==3)
  {
   if(rationalAsDouble ==  1.0) //tan(30°)
     return PIFraction.PI_OVER_6;
   if(rationalAsDouble ==  3.0) //tan(60°)
     return PIFraction.PI_OVER_3;
   if(rationalAsDouble == -1.0) //tan(-30°)
     return PIFraction.PI_OVER_6.negate();
   if(rationalAsDouble == -3.0) //tan(-60°)
     return PIFraction.PI_OVER_3.negate();
  }
  return super.arcTanR();
 }

@Override
 public MathObject arcSinG(){
 double rationalAsDouble = 
              surdMultiplier.getNumerator().doubleValue()/surdMultiplier.getDenominator().doubleValue();
  // In gradians 45° = 50 and 60° = 200/3.
  if(rationalAsDouble == 0.5) 
  {
   if(surd == 2)
     return new MyInteger(50);
   if(surd ==3)
     return new Fraction(200,3);
  }
  if(rationalAsDouble == -0.5)
  {
   if(surd == 2)
     return new MyInteger(-50);
   if(surd ==3)
     return new Fraction(-200,3);
  }
  return super.arcSinG();
 }

@Override
 public MathObject arcCosG(){
  double rationalAsDouble = 
              surdMultiplier.getNumerator().doubleValue()/surdMultiplier.getDenominator().doubleValue();
  if(rationalAsDouble == 0.5) 
  {
   if(surd == 2)
     return new MyInteger(50);
   if(surd ==3)
     return new Fraction(100,3);
  }
  // In gradians 135° = 150 and 150° = 500/3.
  if(rationalAsDouble == -0.5)
  {
   if(surd == 2)
     return new MyInteger(150);
   if(surd ==3)
     return new Fraction(500,3);
  }
  return super.arcCosG();
 }

@Override
 public MathObject arcTanG(){
  double rationalAsDouble = 
              3.0*surdMultiplier.getNumerator().doubleValue()
              /surdMultiplier.getDenominator().doubleValue();
  if(surd ==3)
  {
   if(rationalAsDouble ==  1.0) //tan(30°)
     return new Fraction(
            new BigInteger("100"),new BigInteger ("3"));
   if(rationalAsDouble ==  3.0) //tan(60°)
     return new Fraction(
            new BigInteger("200"),new BigInteger ("3"));
   if(rationalAsDouble == -1.0) //tan(-30°)
     return new Fraction(
            new BigInteger("-100"),new BigInteger ("3"));
   if(rationalAsDouble == -3.0) //tan(-60°)
     return new Fraction(
            new BigInteger("-200"),new BigInteger ("3"));
  }
  return super.arcTanG();
 }

/**
 * negates the Surd.
 * @return <code>-(this Surd)</code>
 */

@Override
 public MathObject negate()
 {
  // This goes through createFromRationalSurd, so an index above MAX_INDEX comes back as a Decimal.
  return createFromRationalSurd(surdMultiplier.negate(),surd);
 }

/***
 * performs the modulo calculation on the integer part of this Surd,
 * which is not the same as a % b: the result is never negative.
 * @param n - the modulus:  a BigInteger object
 * @return  this modulo n.
 */

@Override
 public MathObject modulo(BigInteger n)
 {
  if(isUndefined()||isInfinite())
   return Decimal.NAN;
  // BigDecimal.toBigInteger truncates toward zero, then BigInteger.mod gives a non-negative result
  // and throws if n is not positive. Example -2√2 ≈ -2.83 → -2, and -2 mod 3 = 1.
  BigInteger thisValue =
        BigDecimal.valueOf(this.toDouble()).toBigInteger();
  return new MyInteger(thisValue.mod(n));
 }


/***
 * rounds this Surd towards zero.
 *
 * @return the whole-number part of this object (NaN if it is infinite
 * or undefined).
 */

 @Override
 public MathObject truncate(){
  if(isInfinite()||isUndefined())
   return Decimal.NAN;
  // Ceiling for negatives and floor otherwise both round toward zero.
  if(isNegative())
    return new Decimal(Math.ceil(this.toDouble())).checkSize();
  return new Decimal(Math.floor(this.toDouble())).checkSize();
 }

@Override
 public boolean isUndefined(){
  return surdMultiplier.isUndefined();
 }

/**
 * @return  this Surd converted to a double.
 */

@Override
 public double toDouble(){
  return surdMultiplier.toDouble()*Math.sqrt(surd);
 }

/**
 * determines if the surdMultiplier is too big to be kept exactly.
 * When tooBig() returns true, checkSize() returns a Decimal.
 * @return  true if the surdMultiplier is too big, otherwise false
 */

 public boolean tooBig(){
  return surdMultiplier.tooBig();
 }

/**
 * Reduces the object if it is very large.
 *
 * @return MyInteger.ZERO if this object is zero, a Decimal if
 * tooBig() returns true, otherwise this object
 */

@Override
 public MathObject checkSize(){
  // Zero is tested first, so a zero multiplier or index 0 collapses to MyInteger.ZERO before the
  // size check.
  if(isZero())
    return MyInteger.ZERO;
   if(tooBig()) {
   return new Decimal(toDouble());
  }
  return this;
 }

 public BigInteger getNumerator(){
  return surdMultiplier.getNumerator();
 }

 public BigInteger getDenominator(){
  return surdMultiplier.getDenominator();
 }

/**
 *
 * @return the surd,  32 if √32 for example.  This is not a MathObject
 */

 public int getSurd(){return surd;}

/***
 * @return the result of fractionOut() of the surdMultiplier
 */

 public BigInteger[] fractionOut()
 {
  return surdMultiplier.fractionOut();
 }

@Override
 public boolean isZero(){return surdMultiplier.isZero()||surd==0;}

 public Surd resolve(){
  return new Surd(surdMultiplier.resolve(),surd);
 }


/**
 * compares this object with a double
 * @param d the double this is compared with
 * @return negative if this < d
 */

@Override
 public int compare(double d)
 {
  // This uses Double.compare ordering, under which NaN ranks above every other value.
  return Double.compare(toDouble(), d); 
 }

}
