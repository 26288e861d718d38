package fenterio.scientificcalculatorproadfree;

import java.math.BigInteger;

/**
 * Lookup tables. setUp must run before any read; until then the BigInteger entries are null and
 * the double entries are 0.
 */
public class Factorials {

    public static double[] lnfactorial = new double[201];
    public static BigInteger[] factorial = new BigInteger[201];
    public static double[] factorialQuick = new double[201];
    public static BigInteger[] doubleFactorial = new BigInteger[321];

    public static void setUp() {//sets up arrays of factorials
        BigInteger temp = BigInteger.ONE;
        lnfactorial[0] = 0;
        factorial[0] = BigInteger.ONE;
        factorialQuick[0] = 1;
        doubleFactorial[0] = BigInteger.ONE;
        for (int i = 1; i < factorial.length; i++) {
            temp = temp.multiply(BigInteger.valueOf(i));
            factorial[i] = temp;
            // 171! and above exceed the double range, so those factorialQuick entries are
            // Infinity, and their lnfactorial entries add ln i to the one before.
            factorialQuick[i] = factorial[i].doubleValue();
            lnfactorial[i] = Double.isInfinite(factorialQuick[i]) ? lnfactorial[i - 1] + Math.log(i) : Math.log(factorialQuick[i]);
        }
        temp = BigInteger.ONE;
        // Odd slots hold 1·3·5·…·i and even slots 2·4·…·i. Examples: doubleFactorial[7] = 105,
        // doubleFactorial[8] = 384.
        for (int i = 1; i < doubleFactorial.length; i += 2) {
            temp = temp.multiply(BigInteger.valueOf(i));
            doubleFactorial[i] = temp;
        }
        temp = BigInteger.ONE;
        for (int i = 2; i < doubleFactorial.length; i += 2) {
            temp = temp.multiply(BigInteger.valueOf(i));
            doubleFactorial[i] = temp;
        }
    }
}
