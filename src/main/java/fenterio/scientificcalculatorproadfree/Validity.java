/*
 * Classifies single tokens of a calculator expression by comparing them with the string constants
 * declared at the bottom of the class, and tests whether text can be read as a number in several
 * forms. Broad predicates such as isOperator, isFunction, isOperatorFunction and isConstant are
 * built by OR-ing narrower family checks with direct equality tests, so adding a token to a narrow
 * check also makes the broad one accept it. Number checks come in two kinds: ones that strip
 * spacer characters and turn commas into dots before calling Double.parseDouble, and radix checks
 * that try to build a BigInteger. Every method and field is static, and the only outside state
 * read is MainActivity.phoneLanguage.
 */
package fenterio.scientificcalculatorproadfree;

import java.math.BigInteger;

/**
 * Has no instance fields, so no behaviour depends on creating an instance.
 */
public class Validity
{
   /*************Functions that Return Booleans*****************/
	
	//Checks if the input is an operator
	public static boolean isOperator(String operator)
	{
		// Both the ASCII hyphen and the minus constant count, as do ASCII '/' and '*' alongside
		// the divide and multiply constants, plus '$'. Comparison is exact String.equals, so " +"
		// returns false, and a null token throws NullPointerException from the first equals call
		// inside isLogicOperator.
		return isLogicOperator(operator) || operator.equals("/") ||operator.equals("-") || operator.equals("+") || operator.equals(Validity.multiply) || operator.equals(Validity.divide) || operator.equals("*")|| operator.equals("^") || operator.equals(Validity.minus) || operator.equals(Validity.fraction) || operator.equals(Validity.P) || operator.equals(Validity.C) || operator.equals("$") || operator.equals(Validity.angle);
	}
	
	//Checks if the input is a logical operator
	public static boolean isLogicOperator(String operator)
	{
		// These six tokens are also folded into isOperator, so each of them is an operator too.
		return operator.equals(Validity.and) || operator.equals(Validity.or) || operator.equals(Validity.xor) || operator.equals(Validity.nand) || operator.equals(Validity.nor) || operator.equals(xnor);
	}
	
	//Checks if the input is an operator function
	public static boolean isOperatorFunction(String operatorfunction)
	{
		// Joins the conversion and base-switching sets with factorial, percent, the superscript
		// tokens i2 through i9, degree, minute, second, gradian, radian, iminus1 and iminus2. The
		// plain i token is not here; it is accepted by isConstant instead.
		return isConversion(operatorfunction) || isLogicOperatorFunction(operatorfunction) || operatorfunction.equals(Validity.factorial) || operatorfunction.equals(Validity.i2) || operatorfunction.equals(Validity.percent) || operatorfunction.equals(Validity.i3) || operatorfunction.equals(Validity.i4) || operatorfunction.equals(Validity.i5) || operatorfunction.equals(Validity.i6) || operatorfunction.equals(Validity.i7) || operatorfunction.equals(Validity.i8) || operatorfunction.equals(Validity.i9) || operatorfunction.equals(Validity.degree) || operatorfunction.equals(Validity.minute) || operatorfunction.equals(Validity.second) || operatorfunction.equals(Validity.gradian) || operatorfunction.equals(Validity.radian) || operatorfunction.equals(Validity.iminus1) || operatorfunction.equals(Validity.iminus2);
	}
	
	//Checks if the input is a logical operator function
	public static boolean isLogicOperatorFunction(String logicoperatorfunction)
	{
		// The binary, octal, decimal and hexadecimal tokens reach the broad checks only through
		// isOperatorFunction, not through isFunction.
		return logicoperatorfunction.equals(Validity.binary) || logicoperatorfunction.equals(Validity.octal) || logicoperatorfunction.equals(Validity.decimal) || logicoperatorfunction.equals(Validity.hexadecimal);
	}
	
	//Checks if the input is a conversion
	public static boolean isConversion(String conversion)
	{
		// Each of the 46 conversion constants declared below is listed here, so a new conversion
		// token must be added both as a constant and to this chain.
		return conversion.equals(Validity.intom) || conversion.equals(Validity.mitom) ||conversion.equals(Validity.mtoft) || conversion.equals(Validity.fttom) || conversion.equals(Validity.ydtom) ||conversion.equals(Validity.mtoyd) || conversion.equals(Validity.mtomi) || conversion.equals(Validity.mtoin) || conversion.equals(Validity.nmtom) || conversion.equals(Validity.mtonm) || conversion.equals(Validity.mtoau) || conversion.equals(Validity.autom) || conversion.equals(Validity.pctom) || conversion.equals(Validity.actom2) || conversion.equals(Validity.m2toac) || conversion.equals(Validity.mtopc) || conversion.equals(Validity.ltogal) ||conversion.equals(Validity.galtol) ||conversion.equals(Validity.ltogalus) || conversion.equals(Validity.galustol) || conversion.equals(Validity.m3tol) || conversion.equals(Validity.ltom3) || conversion.equals(Validity.mphtomps) || conversion.equals(Validity.mpstokph) || conversion.equals(Validity.mpstomph) || conversion.equals(Validity.kphtomps) || conversion.equals(Validity.oztokg) ||conversion.equals(Validity.kgtooz) || conversion.equals(Validity.kgtolb) ||conversion.equals(Validity.lbtokg) || conversion.equals(Validity.mmHgtoPa) || conversion.equals(Validity.PatommHg) || conversion.equals(Validity.psitoPa) || conversion.equals(Validity.atmtoPa) ||conversion.equals(Validity.Patopsi) || conversion.equals(Validity.Patoatm) || conversion.equals(Validity.eVtoJ) || conversion.equals(Validity.JtoeV) || conversion.equals(Validity.caltoJ) || conversion.equals(Validity.Jtocal) || conversion.equals(Validity.Wtohp) || conversion.equals(Validity.hptoW) || conversion.equals(Validity.CtoF) || conversion.equals(Validity.FtoC) || conversion.equals(Validity.KtoC) || conversion.equals(Validity.CtoK);
	}
	
	//Checks if the input is a function
	public static boolean isFunction(String function)
	{
		// Pulls in the extra, complex and logic sets and the four trig families, then tests ranP,
		// ranE, ln, log, abs, root and the numbered root3–root9 and log2–log9 tokens directly.
		return isExtraFunction(function) || isComplexFunction(function) || isLogicFunction(function) || function.equals(Validity.ranP) || function.equals(Validity.ranE) || istrigorhyp(function) || isreciptrigorhyp(function) || isinversetrigorhyp(function) || isinversereciptrigorhyp(function) || function.equals(Validity.ln) || function.equals(Validity.log) || function.equals(Validity.root) || function.equals(Validity.abs) || function.equals(Validity.root3) || function.equals(Validity.root4) || function.equals(Validity.root5) || function.equals(Validity.root6) || function.equals(Validity.root7) || function.equals(Validity.root8) || function.equals(Validity.root9) || function.equals(Validity.log2) || function.equals(Validity.log3) || function.equals(Validity.log4) || function.equals(Validity.log5) || function.equals(Validity.log6) || function.equals(Validity.log7) || function.equals(Validity.log8) || function.equals(Validity.log9);
	}
	
	//Checks if the input is a logical function
	public static boolean isLogicFunction(String logicFunction)
	{
		// Only the not token; the two-input logic tokens are operators instead.
		return logicFunction.equals(Validity.not);
	}
	
	//Checks if the input is an extra function
	public static boolean isExtraFunction(String extraFunction)
	{
		// Stat functions plus ranint, ranB, ranN, ranU, the P-prefixed tokens PN through PG, gcd
		// and lcm.
		return isStatFunction(extraFunction) || extraFunction.equals(Validity.ranint) || extraFunction.equals(Validity.ranB) || extraFunction.equals(Validity.ranN) || extraFunction.equals(Validity.ranU) || extraFunction.equals(Validity.PN) || extraFunction.equals(Validity.PinvN) || extraFunction.equals(Validity.PB) || extraFunction.equals(Validity.PP) || extraFunction.equals(Validity.Pt) || extraFunction.equals(Validity.PF) || extraFunction.equals(Validity.Px) || extraFunction.equals(Validity.PE) || extraFunction.equals(Validity.PG) ||extraFunction.equals(Validity.gcd) || extraFunction.equals(Validity.lcm);
	}
	
	//Checks if the input is a stat function
	public static boolean isStatFunction(String statFunction)
	{
		// n is the plain ASCII letter "n", so any lone "n" token matches here.
		return statFunction.equals(Validity.mean) || statFunction.equals(Validity.sumx) || statFunction.equals(Validity.sumx2) || statFunction.equals(Validity.sigmax) || statFunction.equals(Validity.sx) || statFunction.equals(Validity.n);
	}
	
	//Checks if the input is a complex function
	public static boolean isComplexFunction(String complexFunction)
	{
		return complexFunction.equals(Validity.arg) || complexFunction.equals(Validity.conjugate) || complexFunction.equals(Validity.Re) || complexFunction.equals(Validity.Im);
	}
	
	//Checks if the input is a trig or hyperbolic trig
	public static boolean istrigorhyp(String trigorhyp)
	{
		// The four trig checks each hold six tokens and split them into direct, inverse,
		// reciprocal and inverse reciprocal sets; all four are ORed into isFunction.
		return trigorhyp.equals(Validity.sin) || trigorhyp.equals(Validity.cos) || trigorhyp.equals(Validity.tan) || trigorhyp.equals(Validity.sinh) || trigorhyp.equals(Validity.cosh) || trigorhyp.equals(Validity.tanh);
	}
	
	
	//Checks if the input is an inverse trig or hyperbolic trig
	public static boolean isinversetrigorhyp(String trigorhyp)
	{
		return trigorhyp.equals(Validity.arcsin) || trigorhyp.equals(Validity.arccos) || trigorhyp.equals(Validity.arctan) || trigorhyp.equals(Validity.arcsinh) || trigorhyp.equals(Validity.arccosh) || trigorhyp.equals(Validity.arctanh);
	}
	
	//Checks if the input is a cosecant or secant trig or hyperbolic trig
	public static boolean isreciptrigorhyp(String trigorhyp)
	{
		return trigorhyp.equals(Validity.cosec) || trigorhyp.equals(Validity.sec) || trigorhyp.equals(Validity.cot) || trigorhyp.equals(Validity.cosech) || trigorhyp.equals(Validity.sech) || trigorhyp.equals(Validity.coth);
	}
	
	//Checks if the input is an inverse cosecant or secant trig or hyperbolic trig
	public static boolean isinversereciptrigorhyp(String trigorhyp)
	{
		return trigorhyp.equals(Validity.arccosec) || trigorhyp.equals(Validity.arcsec) || trigorhyp.equals(Validity.arccot) || trigorhyp.equals(Validity.arccosech) || trigorhyp.equals(Validity.arcsech) || trigorhyp.equals(Validity.arccoth);
	}
	
	//checks if a value is a constant
	public static boolean isConstant(String constant)
	{
		// Combines the extra, logic and complex constant sets with the infinities, e, pi, ANS, the
		// physical-constant tokens and i.
		return isExtraConstant(constant) || isLogicConstant(constant) || isComplexConstant(constant) || constant.equals(Validity.InfPos) || constant.equals(Validity.InfNeg) || constant.equals(Validity.e) || constant.equals(Validity.pi) || constant.equals(Validity.ANS) || constant.equals(Validity.c) || constant.equals(Validity.G) || constant.equals(Validity.h) || constant.equals(Validity.hbar) || constant.equals(Validity.charge) || constant.equals(Validity.k) || constant.equals(Validity.R) || constant.equals(Validity.NA) || constant.equals(Validity.mu0) || constant.equals(Validity.epsilon0) || constant.equals(Validity.ke) || constant.equals(Validity.F) || constant.equals(Validity.u) || constant.equals(Validity.me) || constant.equals(Validity.mp) || constant.equals(Validity.mn) || constant.equals(Validity.sigma) || constant.equals(Validity.b) || constant.equals(Validity.Rinfinity) || constant.equals(Validity.muB) || constant.equals(Validity.g) || constant.equals(Validity.Z0) || constant.equals(Validity.phi0) || constant.equals(Validity.a0) || constant.equals(Validity.alpha) || constant.equals(Validity.muN) || constant.equals(Validity.M1) || constant.equals(Validity.M2) || constant.equals(Validity.M3) || constant.equals(Validity.M4) || constant.equals(Validity.M5)|| constant.equals(Validity.i);
	}
	
	//checks if a value is an extra constant
	public static boolean isExtraConstant(String extraConstant)
	{
		// ran with no suffix is a constant, while ranint, ranB, ranN and ranU are extra functions
		// and ranP and ranE are checked in isFunction.
		return extraConstant.equals(Validity.ran) || extraConstant.equals(Validity.M1) || extraConstant.equals(Validity.M2) || extraConstant.equals(Validity.M3) || extraConstant.equals(Validity.M4) || extraConstant.equals(Validity.M5);
	}
	
	//checks if a value is a logical constant
	public static boolean isLogicConstant(String logicalConstant)
	{
		return  logicalConstant.equals(Validity.L1) || logicalConstant.equals(Validity.L2) || logicalConstant.equals(Validity.L3) || logicalConstant.equals(Validity.L4) || logicalConstant.equals(Validity.L5);
	}
	
	//checks if a value is a complex constant
	public static boolean isComplexConstant(String complexConstant)
	{
		return  complexConstant.equals(Validity.z1) || complexConstant.equals(Validity.z2) || complexConstant.equals(Validity.z3) || complexConstant.equals(Validity.z4) || complexConstant.equals(Validity.z5);
	}
	
	//checks if a value is a double using Double.parseDouble()
	public static boolean isQuickDouble(String number)
	{
		// Relies on Double.parseDouble throwing. Catching Exception covers both
		// NumberFormatException and the NullPointerException that null gives, so null returns
		// false. No spacer or comma handling is done, so "1,5" is false here. parseDouble also
		// accepts forms such as "NaN", "Infinity", "1e3" and surrounding whitespace.
		try
		{
			Double.parseDouble(number);
		}
		catch(Exception e)
		{
			return false;
		}
		return true;
	}
	
	//checks if the input is a double using characters
	public static boolean isDouble(String number)
	{
		//remove spacers
		for(int i = 0; i < number.length(); i++)
		{
			// Each spacer found is cut out by rebuilding the string around index i.
			if(isSpacer(number.substring(i, i+1)))
				number=number.substring(0,i)+number.substring(i+1,number.length());
		}
		
		//change commas to decimals
		for(int i = 0; i < number.length(); i++)
		{
			// Every comma becomes a dot. For example, "1,5" becomes "1.5" and passes, while
			// "1,234.5" becomes "1.234.5" and fails.
			if(number.charAt(i)==',')
				number=number.substring(0,i)+"."+number.substring(i+1,number.length());
		}
		
		//see if double
		try
		{
			// A null input never reaches this try, because number.length() in the first loop
			// throws NullPointerException first.
			Double.parseDouble(number);
		}
		catch(Exception e)
		{
			return false;
		}
		return true;
	}
	
	//checks if the input is a number using characters
	public static boolean isNumber(String number)
	{
		//remove spacers
		for(int i = 0; i < number.length(); i++)
		{
			if(isSpacer(number.substring(i, i + 1)))
				number=number.substring(0,i)+number.substring(i+1,number.length());
		}
		// A lone "-" would pass the first-character test below with no further characters to
		// check, so it is rejected explicitly here.
		if(number.equals("-"))
			return false;
		// An empty string, or one left empty after spacers are removed, throws
		// StringIndexOutOfBoundsException from substring(0, 1). The first character must be '-' or
		// an isDigit character other than '.'.
		if((isDigit(number.substring(0, 1))&&number.charAt(0)!='.')||number.charAt(0)=='-')
		{
			for(int i = 1; i < number.length(); i++)
			{
				// Later characters must be isDigit characters other than '.', so a second '-'
				// fails. Because isDigit also accepts ',' and A–F, "-12", "1,5" and "FF" return
				// true, while "1.5" returns false.
				if(!isDigit(number.substring(i, i + 1))||number.charAt(i)=='.')
					return false;
			}
			return true;
		}
		return false;
	}
	
	//checks if the input is a complex number
	public static boolean isComplex(String complex)
	{
		// Only the first character is checked, so "(" followed by anything counts. An empty string
		// throws from substring(0, 1).
		if(complex.substring(0,1).equals("("))
			return true;
		return false;
	}
	
	//checks if the input is a bracket
	public static boolean isBracket(String bracket)
	{
		// Uses the same text as the bo and bc constants.
		return bracket.equals("(") || bracket.equals(")");
	}
	
	//checks if the input is valid
	public static boolean isValid(String valid)
	{
		// isDouble runs first, so numeric text with spacers or commas is accepted before any token
		// set is consulted. Constant tokens are not among the kinds tested. A null argument throws
		// from isDouble before any other check.
		return isDouble(valid)|| isFunction(valid) || isOperator(valid) || isOperatorFunction(valid) || isBracket(valid) || valid.equals(Validity.delimiter);
	}
	
	/***************Functions that check characters*********************/
	
	//checks if the input is a valid digit
	public static boolean isDigit(String digit)
	{
		// Expects a one-character string. It accepts decimal digits, '.', ',' and uppercase A–F,
		// while lowercase a–f and multi-character input such as "12" return false.
		return digit.equals("0") || digit.equals("1") || digit.equals("2") || digit.equals("3") || digit.equals("4") || digit.equals("5") || digit.equals("6") || digit.equals("7") || digit.equals("8") || digit.equals("9") || digit.equals(".") || digit.equals(",") || digit.equals("A") || digit.equals("B") || digit.equals("C") || digit.equals("D") || digit.equals("E") || digit.equals("F");
	}
	
	//checks if the input is a valid character of a pasted number
	public static boolean isPasteDigit(String digit)
	{
		// Accepts every character of a plain or E-notation number; for example, each character of
		// "1.5E-3" passes. ',' and lowercase 'e' do not.
		return digit.equals("0") || digit.equals("1") || digit.equals("2") || digit.equals("3") || digit.equals("4") || digit.equals("5") || digit.equals("6") || digit.equals("7") || digit.equals("8") || digit.equals("9") || digit.equals(".") || digit.equals("E") || digit.equals("+") || digit.equals("-");
	}
	
	//checks if the input is a valid character of a pasted logic value
	public static boolean isPasteLogic(String digit)
	{
		// Accepts only the sixteen uppercase hexadecimal digit characters, with no sign, '.' or
		// ','.
		return digit.equals("0") || digit.equals("1") || digit.equals("2") || digit.equals("3") || digit.equals("4") || digit.equals("5") || digit.equals("6") || digit.equals("7") || digit.equals("8") || digit.equals("9") || digit.equals("A") || digit.equals("B") || digit.equals("C") || digit.equals("D") || digit.equals("E") || digit.equals("F");
	}
	
	//checks if the input is a spacer
	public static boolean isSpacer(String spacer)
	{
		// isDouble and isNumber delete characters that match any of these three spacer constants
		// before testing the rest.
		return spacer.equals(Validity.spacer) || spacer.equals(Validity.spacerComma) || spacer.equals(Validity.spacerDot);
	}
	
	/**
	 * Uses BigInteger's radix parser as the test. It accepts an optional leading '-' or '+'
	 * followed by base-2 digits and throws for empty text or any other character: "101" and "-101"
	 * are true, "102" is false. Null makes the constructor throw NullPointerException, which the
	 * catch also turns into false, and there is no length limit.
	 */
	public static boolean isBinary(String binary)
	{
		try
		{
			new BigInteger(binary, 2);
		}
		catch(Exception e)
		{
			return false;
		}
		return true;
	}	
	/**
	 * Same test in base 8: "17" is true, "18" is false.
	 */
	public static boolean isOctal(String octal)
	{
		try
		{
			new BigInteger(octal, 8);
		}
		catch(Exception e)
		{
			return false;
		}
		return true;
	}
	
	/**
	 * Accepts base-10 integers only: "-42" is true, while "1.5" and "1,5" are false.
	 */
	public static boolean isDecimal(String decimal)
	{
		try
		{
			new BigInteger(decimal, 10);
		}
		catch(Exception e)
		{
			return false;
		}
		return true;
	}	
	/**
	 * Same test in base 16. Letters may be either case, so "ff" and "FF" are both true, unlike
	 * isDigit and isPasteLogic, which accept only uppercase.
	 */
	public static boolean isHexadecimal(String hexadecimal)
	{
		try
		{
			new BigInteger(hexadecimal, 16);
		}
		catch(Exception e)
		{
			return false;
		}
		return true;
	}
	
	/**
	 * True when MainActivity.phoneLanguage exactly equals one of eight three-letter ISO 639-2
	 * codes, with both listed forms for French (fra, fre) and German (deu, ger). The match is
	 * case-sensitive, and a null phoneLanguage throws NullPointerException.
	 */
	public static boolean language()
	{
		return MainActivity.phoneLanguage.equals("spa") || MainActivity.phoneLanguage.equals("por") || MainActivity.phoneLanguage.equals("fra") || MainActivity.phoneLanguage.equals("fre") || MainActivity.phoneLanguage.equals("ita") || MainActivity.phoneLanguage.equals("deu") || MainActivity.phoneLanguage.equals("ger") || MainActivity.phoneLanguage.equals("rus");
	}
	
	/**
	 * The only public constant; the rest are package-private. Apart from P, n, e, percent,
	 * factorial, delimiter and the brackets, the tokens are non-ASCII single characters, many from
	 * the Unicode private-use range, so they cannot be mistaken for digits.
	 */
	public static final String fraction="\u231F";
	static final String root="\u221A";
	static final String minus="\u2212";
	
	/**
	 * Code points do not follow declaration order (mitom comes after mtoft in value), so always
	 * compare against the named constant rather than a computed code.
	 */
	static final String intom="\uE967";
	static final String mtoin="\uE968";
	static final String mitom="\uE96D";
	static final String mtoft="\uE96A";
	static final String fttom="\uE969";
	static final String ydtom="\uE96B";
	static final String mtoyd="\uE96C";
	static final String mtomi="\uE96E";
	static final String nmtom="\uE96F";
	static final String mtonm="\uE970";
	static final String mtoau="\uE972";
	static final String autom="\uE971";
	static final String pctom="\uE973";
	static final String mtopc="\uE974";
	static final String actom2="\uE975";
	static final String m2toac="\uE976";
	static final String ltogal="\uE978";
	static final String galtol="\uE977";
	static final String ltogalus="\uE97A";
	static final String galustol="\uE979";
	static final String m3tol="\uE97B";
	static final String ltom3="\uE97C";
	static final String mphtomps="\uE97D";
	static final String mpstokph="\uE980";
	static final String mpstomph="\uE97E";
	static final String kphtomps="\uE97F";
	static final String oztokg="\uE981";
	static final String kgtooz="\uE982";
	static final String kgtolb="\uE984";
	static final String lbtokg="\uE983";
	static final String mmHgtoPa="\uE985";
	static final String PatommHg="\uE986";
	static final String psitoPa="\uE987";
	static final String atmtoPa="\uE989";
	static final String Patopsi="\uE988";
	static final String Patoatm="\uE98A";
	static final String eVtoJ="\uE98B";
	static final String JtoeV="\uE98C";
	static final String caltoJ="\uE98D";
	static final String Jtocal="\uE98E";
	static final String Wtohp="\uE990";
	static final String hptoW="\uE98F";
	static final String CtoF="\uE992";
	static final String FtoC="\uE991";
	static final String KtoC="\uE993";
	static final String CtoK="\uE994";
	/**
	 * ASCII "%", an operator function.
	 */
	static final String percent="%";
	static final String sin="\uE874";
	static final String cos="\uE875";
	static final String tan="\uE876";
	static final String arcsin="\uE877";
	static final String arccos="\uE878";
	static final String arctan="\uE879";
	static final String sinh="\uE87A";
	static final String cosh="\uE87B";
	static final String arcsinh="\uE87D";
	static final String arccosh="\uE87E";
	static final String arctanh="\uE87F";
	static final String cosec="\uE884";
	static final String sec="\uE885";
	static final String cot="\uE886";
	static final String arccosec="\uE887";
	static final String arcsec="\uE888";
	static final String arccot="\uE889";
	static final String cosech="\uE88A";
	static final String sech="\uE88B";
	static final String coth="\uE88C";
	static final String arccosech="\uE88D";
	static final String arcsech="\uE88E";
	static final String arccoth="\uE88F";
	static final String and="\uE89A";
	static final String or="\uE89B";
	static final String xor="\uE89C";
	static final String nand="\uE89D";
	static final String nor="\uE89E";
	static final String xnor="\uE89F";
	/**
	 * ASCII "P" counts as an operator, while PN through PG are extra functions.
	 */
	static final String P="P";
	static final String PN="\uE896";
	static final String PinvN="\uE899";
	static final String PB="\uE897";
	static final String PP="\uE898";
	static final String Pt="\uE908";
	static final String PF="\uE909";
	static final String Px="\uE90A";
	static final String PE="\uE916";
	static final String PG="\uE917";
	/**
	 * Differs from the ASCII letter "C" that isDigit accepts, and it is accepted by isOperator.
	 */
	static final String C="\uE8A1";
	/**
	 * Constants M1–M5 are accepted by both isExtraConstant and isConstant.
	 */
	static final String M1="\uE8BA";
	static final String M2="\uE8BB";
	static final String M3="\uE8BC";
	static final String M4="\uE8BD";
	static final String M5="\uE8BE";
	static final String sumx="\uE8C0";
	static final String sumx2="\uE8C1";
	static final String sigmax="\uE8C2";
	static final String sx="\uE8C3";
	/**
	 * Plain ASCII "n", a stat function.
	 */
	static final String n="n";
	static final String c="\uE8C5";
	static final String G="\uE8C6";
	static final String h="\uE8C7";
	static final String hbar="\uE8C8";
	static final String charge="\uE8C9";
	static final String k="\uE8CA";
	static final String F="\uE8D0";
	static final String conjugate="\uE8A6";
	static final String arg="\uE8A5";
	static final String Re="\uE91E";
	static final String Im="\uE91F";
	/**
	 * Counted by isOperator.
	 */
	static final String angle="\u2220";
	static final String alpha="\uE8DD";
	static final String a0="\uE8DC";
	static final String Rinfinity="\uE8D7";
	static final String muB="\uE8D8";
	static final String muN="\uE8DE";
	static final String ke="\uE8CF";
	static final String epsilon0="\uE8CE";
	static final String mu0="\uE8CD";
	/**
	 * Lowercase ASCII "e", a constant; isDigit and isPasteDigit accept only uppercase "E", so they
	 * never overlap with this token.
	 */
	static final String e="e";
	/**
	 * Both infinities are constants.
	 */
	static final String InfPos="\u221E";
	static final String InfNeg="\uE91C";
	static final String ANS="\uE882";
	static final String mean="\uE8BF";
	static final String tanh="\uE87C";
	static final String Z0="\uE8DA";
	static final String phi0="\uE8DB";
	/**
	 * Same text as the literals in isBracket.
	 */
	static final String bo="(";
	static final String bc=")";
	/**
	 * isValid accepts this delimiter as a token of its own.
	 */
	static final String delimiter=";";
	static final String dms="\uE865\uE866\uE867";
	
	/**
	 * Complex constants z1–z5 are matched by isComplexConstant.
	 */
	static final String z1="\uE926";
	static final String z2="\uE927";
	static final String z3="\uE928";
	static final String z4="\uE929";
	static final String z5="\uE92A";
	
	/**
	 * i is a constant, while i2 through i9 are operator functions.
	 */
	static final String i="\uE8A7";
	static final String i2="\u00B2";
	static final String i3="\u00B3";
	static final String i4="\u2074";
	static final String i5="\u2075";
	static final String i6="\u2076";
	static final String i7="\u2077";
	static final String i8="\u2078";
	static final String i9="\u2079";
	
	/**
	 * These numbered roots and the plain root are functions.
	 */
	static final String root3="\uE8AB";
	static final String root4="\uE8AC";
	static final String root5="\uE8AD";
	static final String root6="\uE8AE";
	static final String root7="\uE8AF";
	static final String root8="\uE8B0";
	static final String root9="\uE8B1";
	
	/**
	 * These numbered logs, plus ln and log, are functions.
	 */
	static final String log2="\uE8B2";
	static final String log3="\uE8B3";
	static final String log4="\uE8B4";
	static final String log5="\uE8B5";
	static final String log6="\uE8B6";
	static final String log7="\uE8B7";
	static final String log8="\uE8B8";
	static final String log9="\uE8B9";
	
	/**
	 * Only ran is a constant; the other ran-prefixed tokens are functions.
	 */
	static final String ranint="\uE891";
	static final String ranN="\uE893";
	static final String ran="\uE890";
	static final String ranB="\uE892";
	static final String ranE="\uE91B";
	static final String ranU="\uE895";
	static final String ranP="\uE894";

	
	static final String R="\uE8CB";
	static final String NA="\uE8CC";
	static final String sigma="\uE8D5";
	static final String b="\uE8D6";
	static final String mp="\uE8D3";
	static final String u="\uE8D1";
	static final String me="\uE8D2";
	static final String mn="\uE8D4";
	static final String g="\uE8D9";
	/**
	 * Logic constants L1–L5 are matched by isLogicConstant.
	 */
	static final String L1="\uE941";
	static final String L2="\uE942";
	static final String L3="\uE943";
	static final String L4="\uE944";
	static final String L5="\uE945";
	/**
	 * ASCII "!", an operator function.
	 */
	static final String factorial="!";
	static final String degree="\u00B0";
	static final String minute="\u2019";
	static final String second="\u201D";
	/**
	 * Operator functions through isLogicOperatorFunction.
	 */
	static final String hexadecimal="\uE8E4";
	static final String binary="\uE8E2";
	static final String octal="\uE8E5";
	static final String decimal="\uE8E3";
	static final String radian="\uE8E1";
	static final String gradian="\uE8E0";
	/**
	 * Both count as operator functions.
	 */
	static final String iminus2="\uE924";
	static final String iminus1="\uE8AA";
	/**
	 * Extra functions, via isExtraFunction.
	 */
	static final String gcd="\uE905";
	static final String lcm="\uE906";
	static final String log="\uE881";
	static final String ln="\uE880";
	static final String abs="\uE883";
	/**
	 * Accepted as operators next to ASCII "/" and "*".
	 */
	static final String divide="\u00F7";
	static final String multiply="\u00D7";
	static final String pi="\u03C0";
	static final String not="\uE8A0";
	/**
	 * Removed by isDouble and isNumber before the digits are examined.
	 */
	static final String spacer="\u2009";
	static final String spacerComma="\uE921";
	static final String spacerDot="\uE922";
	
}
