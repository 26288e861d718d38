/*
 * Static math helpers for a calculator: sums and deviations over double arrays, real powers and
 * factorials, integer arithmetic held to MainActivity.logicBits bits, random draws, and interval
 * probabilities for the normal, binomial, Poisson, t, F, chi-square, exponential, geometric and
 * gamma distributions. The distribution methods build on shared special functions: Lanczos gamma
 * and lnGamma, beta and lnBeta, a hypergeometric series, Simpson integration and lnFact backed by
 * the Factorials table. Bad input gives NaN in some methods and Exception("matherror") in others.
 * The class keeps no state; the bit operations read MainActivity.logicBits on every call, and each
 * random method builds its own Random.
 */
package fenterio.scientificcalculatorproadfree;

import java.math.BigInteger;
import java.util.Random;

public class Functions {
    /**
     * An empty array gives 0.0 / 0 and so NaN.
     */
    public static double mean(double[] xs) {
        return sum(xs) / xs.length;
    }

    public static double sum(double[] xs) {
        double result = 0.0;
        for (double x : xs) {
            result += x;
        }
        return result;
    }

    public static double sumSquared(double[] xs) {
        double result = 0.0;
        for (double x : xs) {
            result += x * x;
        }
        return result;
    }

    public static double sigmax(double[] xs) {
        // Population deviation as sqrt(E[x²] - mean²). For {2,4}: 20/2 - 9 = 1, so the result is
        // 1.
        // Rounding can leave equal values a variance just below 0, which is taken as 0.
        return Math.sqrt(Math.max(0.0, (sumSquared(xs) / xs.length) - mean(xs) * mean(xs)));
    }

    /**
     * Sample deviation, got by scaling the population deviation by sqrt(n / (n - 1)); for {2,4}
     * that is sqrt(2) * 1 ≈ 1.414. With one value the factor is Infinity and sigmax is 0, so the
     * result is NaN.
     */
    public static double sx(double[] xs) {
        return Math.sqrt(xs.length / (xs.length - 1.0)) * sigmax(xs);
    }

    /**
     * Real power that also gives real odd roots of negative bases, e.g. power(-8, 1/3) = -2.
     */
    public static double power(double a, double x) {
        double result;
        // Whole exponents go straight to Math.pow, which already gives the right sign for a
        // negative base.
        if (a >= 0 || x % 1.0 == 0) {
            result = Math.pow(a, x);
        } else {
            double root = 0;
            double temp = 0;
            boolean b = false;
            // Looks for the smallest odd i from 3 to 9999 that makes i * x whole; for x = 1/3 that
            // is i = 3 with temp = 1. Even roots are never tried, so power(-4, 0.5) ends as NaN.
            for (int i = 3; i < 10000; i += 2) {
                temp = i * x;
                if (temp % 1.0 == 0) {
                    b = true;
                    root = i;
                    break;
                }
            }
            if (b) {
                result = -Math.pow(-a, 1.0 / root); //odd root of negative number has one real root
                // temp is whole here, so Math.pow keeps the sign of the negative root: (-2)^1 =
                // -2.
                result = Math.pow(result, temp);
            } else {
                result = Double.NaN;
            }
        }
        return result;
    }

    public static double factorial(double x) {
        // Inputs above 200 are clamped before the integer check, so 250.5 becomes 200.
        // BigInteger.doubleValue turns anything past the double range (from 171! on) into
        // Infinity.
        if (x > 200.0) x = 200.0;
        double result;
        if (x % 1.0 != 0.0 || x < 0) {
            result = Double.NaN;
        } else if (x == 0) {
            result = 1;
        } else {
            BigInteger fact = BigInteger.ONE;
            // Multiplies 2 through x; for x = 5 that is 2*3*4*5 = 120, and x = 1 skips the loop
            // and leaves 1.
            for (int i = 2; i < 0.5 + x; i++) {
                fact = fact.multiply(BigInteger.valueOf(i));
            }
            result = fact.doubleValue();
        }
        return result;
    }

    public static long multiply(long x, long y) {
        // BigInteger keeps the product exact before it is reduced, and mod is never negative: with
        // logicBits = 8, 20 * 20 = 400 gives 144 and -1 * 1 gives 255.
        return (BigInteger.valueOf(x).multiply(BigInteger.valueOf(y))).mod(BigInteger.valueOf(1L << MainActivity.logicBits)).longValue();
    }

    public static long power(long base, long exponent) { //modular power within logicBits
        // For a negative exponent modPow must invert the base, which throws ArithmeticException
        // for an even base.
        return (BigInteger.valueOf(base).modPow(BigInteger.valueOf(exponent), BigInteger.valueOf(1L << MainActivity.logicBits))).longValue();
    }

    public static long not(long x) {
        // XOR with the mask of logicBits ones flips only the low bits: with 8 bits, 5 becomes 250;
        // bits above the mask are left as they are.
        return x ^ ((1L << MainActivity.logicBits) - 1);
    }

    /**
     * Uniform random integer in [x, y], both ends included; the bounds keep both ends whole and
     * within long.
     */
    public static double randomint(double x, double y) {
        double result;
        if (x % 1.0 != 0 || y % 1.0 != 0 || x < -999999999999999.0 || x > 999999999999999.0 || y < -999999999999999.0 || y > 999999999999999.0) {
            result = Double.NaN;
        } else {
            long X = (long) x;
            // Y is the exclusive upper end, so y < x leaves Y <= X and gives NaN.
            long Y = (long) y + 1;
            if (Y <= X) {
                result = Double.NaN;
            } else {
                Random rand = new Random();
                long rand64 = rand.nextLong() << 1 >>> 1; //non-negative random long
                // n counts the possible results: x = 1, y = 6 gives X = 1, Y = 7, n = 6 and
                // results 1 to 6.
                long n = Y - X;
                result = X + rand64 % n;
                // reject values from the incomplete last block to avoid modulo bias
                while (rand64 - rand64 % n + (n - 1) < 0) {
                    rand64 = rand.nextLong() << 1 >>> 1;
                    result = X + rand64 % n;
                }
            }
        }
        return result;
    }

    /**
     * Random number of successes in x trials of probability y. Above 10000 trials a rounded normal
     * draw with mean np and variance np(1 - p) takes the place of counting.
     */
    public static double randomnbinomial(double x, double y) {
        double result;
        if (x % 1.0 != 0 || x < 0.0 || y < 0.0 || y > 1.0) {
            result = Double.NaN;
        } else if (x > 10000) {
            double mean = x * y;
            double variance = mean * (1.0 - y);
            result = randomnormal(mean, variance);
            result = Math.round(result);
        } else {
            int trials = (int) x;
            Random rand = new Random();
            double p = y;
            int counter = 0;
            for (int i = 0; i < trials; i++) {
                // nextDouble lies in [0, 1), so p = 0 never counts a success and p = 1 counts
                // every trial.
                if (rand.nextDouble() < p) {
                    counter++;
                }
            }
            result = counter;
        }
        return result;
    }

    public static double randomnormal(double mean, double variance) {
        double result;
        if (variance < 0) result = Double.NaN;
        else {
            double std = Math.sqrt(variance);
            Random rand = new Random();
            result = rand.nextGaussian() * std + mean;
        }
        return result;
    }

    /**
     * Multiplies uniforms until the product falls to e^-d, with the product scaled by e^d instead.
     * e^d is folded in only when the product drops below e, and in steps of at most e^500 so that
     * the factor stays in double range. d is set to -1 after the last step so no more factors are
     * added. For d = 0 the first uniform ends the loop, and the count of 1 is decremented to 0.
     */
    public static double randompoisson(double d) { //multiplication method, exp(d) applied in chunks of 500; normal approximation for d > 10000
        double result;
        if (d < 0) result = Double.NaN;
        else if (d > 10000) {
            result = randomnormal(d, d); //compute normal with mean=d, variance=d;
            result = Math.round(result);
        } else {
            Random rand = new Random();
            result = 0;
            double prod = 1;
            double test = 1;
            do {
                result++;
                test = rand.nextDouble();
                prod *= test;
                if (prod < Math.E && d > 0) {
                    if (d > 500) {
                        prod *= Math.pow(Math.E, 500);
                        d -= 500;
                    } else {
                        prod *= Math.pow(Math.E, d);
                        d = -1;
                    }
                }
            } while (prod > 1);
            result--;
        }
        return result;
    }

    /**
     * Inverse transform: -ln(1 - p) / x with p uniform. x = 0 gives Infinity, or NaN when p is 0.
     */
    public static double randomExponential(double x) throws Exception {
        if (x < 0) throw new Exception("matherror");
        Random rand = new Random();
        double p = rand.nextDouble();
        if (p == 1) p = 0.999999999999999;
        return Math.log(1 - p) / (-x);
    }

    /**
     * Uniform value in [x, y); x == y returns x.
     */
    public static double randomUniform(double x, double y) {
        double result;
        if (x < -99999999999999.0 || x > 99999999999999.0 || y < -99999999999999.0 || y > 99999999999999.0 || x > y) {
            result = Double.NaN;
        } else {
            Random rand = new Random();
            double r = rand.nextDouble();

            result = (y - x) * r + x;
        }
        return result;
    }

    /**
     * P(a <= X <= b) for a normal with the given variance, found by standardizing both bounds;
     * mean 0, variance 1 and [-1.96, 1.96] give about 0.95. a == b gives the density at a instead.
     */
    public static double normal(double mean, double variance, double a, double b) {
        double result;
        if (a > b || variance <= 0.0) {
            result = Double.NaN;
        } else if (a == b) {
            result = 1.0 / Math.sqrt(variance) * standardNormalPdf((a - mean) / Math.sqrt(variance));
        } else {
            result = standardNormal((a - mean) / Math.sqrt(variance), (b - mean) / Math.sqrt(variance));
        }
        return result;
    }

    // Simpson's rule over [a, b]
    public static double standardNormal(double a, double b) {
        // Bounds are clamped to ±40, which also turns infinite bounds into finite ones; the
        // density beyond that underflows to 0.
        a = (a < -40) ? -40 : a;
        a = (a > 40) ? 40 : a;
        b = (b < -40) ? -40 : b;
        b = (b > 40) ? 40 : b;
        // Simpson needs an even step count; the weights run 1, 4, 2, 4, ..., 4, 1. With a > b, dx
        // is negative and so is the result.
        int n = 2000;
        double dx = (b - a) / n;
        double result = Math.pow(Math.E, (-0.5) * a * a);
        for (int i = 1; i < n; i++) {
            if (i % 2 == 1) {
                result += 4 * Math.pow(Math.E, (-0.5) * (a + i * dx) * (a + i * dx));
            }
            if (i % 2 == 0) {
                result += 2 * Math.pow(Math.E, (-0.5) * (a + i * dx) * (a + i * dx));
            }
        }
        result += Math.pow(Math.E, (-0.5) * b * b);
        // Applies the density constant 1/sqrt(2π) and Simpson's dx/3 once, after the weighted sum.
        result = result * (1 / Math.sqrt(2 * Math.PI)) * (dx / 3.0);
        return result;
    }

    public static double standardNormalPdf(double x) {
        return (1.0 / Math.sqrt(2 * Math.PI)) * Math.exp(-(x * x) / 2.0);
    }

    /**
     * variance 0 returns the mean; p = 0 and p = 1 are answered before the search, which cannot
     * reach an infinite result.
     */
    public static double inverseNormal(double mean, double variance, double p) {
        double result;
        if (variance < 0 || p < 0 || p > 1) {
            result = Double.NaN;
        } else if (p == 0) {
            result = Double.NEGATIVE_INFINITY;
        } else if (p == 1) {
            result = Double.POSITIVE_INFINITY;
        } else {
            double Z = inverseStandardNormal(p);
            result = Z * Math.sqrt(variance) + mean;
        }
        return result;
    }

    // bisection on the standard normal CDF
    public static double inverseStandardNormal(double p) {
        if (p < 0 || p > 1) {
            throw new ArithmeticException("not a valid probablility");
        }
        // x is the upper end of the search and y the lower, starting at [-10, 10]; each pass
        // halves the range around the CDF value from -10 to m.
        double x = 10;
        double y = -10;

        while (true) {
            double m = (x + y) / 2.0;
            double r = standardNormal(-10, m);
            double diff = r - p;
            if (diff < 1E-7 && diff > -1E-7)
                return Math.round(m * 10000.0) / 10000.0;
            if (r < p) y = m;
            if (r > p) x = (x + y) / 2.0;
        }
    }

    /**
     * P(min <= successes <= max) for a binomial with the given trials and probability.
     */
    public static double binomial(double trials, double probability, double min, double max) {
        double result;
        if (trials % 1.0 != 0 || min % 1.0 != 0 || max % 1.0 != 0 || min > max || probability < 0 || probability > 1 || min < 0 || max > trials) {
            result = Double.NaN;
        } else if (probability == 0.0) {
            result = (min <= 0 && max >= 0) ? 1 : 0;
        } else if (probability == 1.0) {
            result = (min <= trials && max >= trials) ? 1 : 0;
        } else if (max - min > 10000.0 || trials > 1000000000.0) {
            double mean = probability * trials;
            double variance = mean * (1 - probability);
            result = normal(mean, variance, min - 0.5, max + 0.5);
        } else {
            result = 0;

            for (int i = (int) min; i < max + 1.0; i++) {
                // ln C(n, i) from log factorials, so large counts don't overflow: for n = 10, p =
                // 0.5 and i = 5 the term is 252 / 1024 ≈ 0.246.
                double logNchooseR = lnFact((int) trials) - lnFact((int)(trials - i)) - lnFact(i);
                result += Math.exp(logNchooseR + Math.log(probability) * i + (trials - i) * Math.log(1 - probability));
            }
        }
        return result;
    }

    /**
     * P(min <= X <= max) for a Poisson with the given mean; mean 0 puts all mass on 0.
     */
    public static double poisson(double mean, double min, double max) throws Exception {
        // Replaced before the integer check, which infinity would fail.
        if (max == Double.POSITIVE_INFINITY) {
            max = Double.MAX_VALUE;
        }
        if (mean < 0 || min > max || (min % 1.0) != 0 || (max % 1.0) != 0 || min < 0 || max < 0) {
            throw new Exception("matherror");
        } else if (mean == 0)
            return (min <= 0 && max >= 0) ? 1 : 0;

        double result = 0;

        if (mean == 0) return 0;
        // The exact CDF difference is used unless the mean is above 1e9, or above 10000 together
        // with a range wider than 10000; those cases use a normal with continuity correction.
        if (!(mean > 10000 && max - min > 10000.0) && !(mean > 1000000000)) {

            double lower = 0;
            // Subtracts P(X <= min - 1) so that min itself is counted.
            if (min != 0) lower = poissonCdf(mean, min - 1);
            double upper = poissonCdf(mean, max);
            result = upper - lower;
        } else {
            result = normal(mean, mean, min - 0.5, max + 0.5);
        }
        return result;
    }

    /**
     * Sums the Poisson pmf from 0 to x in log space. Terms up to the smaller of x and the mean are
     * always added. Past that the pmf falls, so a term that underflows to 0 stops the loop and the
     * result is taken as 1; the final clamp keeps rounding from going past 1.
     */
    private static double poissonCdf(double mean, double x) {
        double result = 0.0;
        int start = ((mean > x) ? (int) x : (int) mean);
        double temp;
        for (int i = 0; i < start + 1; i++) {
            temp = i * Math.log(mean) - mean - lnFact(i);
            result += Math.exp(temp);

        }
        for (int i = start + 1; i < x + 1.0; i++) {
            temp = i * Math.log(mean) - mean - lnFact(i);
            temp = Math.exp(temp);
            if (temp == 0) {
                result = 1.0;
                break;
            }
            result += temp;
        }
        if (result > 1) result = 1;
        return result;
    }

    /**
     * P(t1 <= T <= t2) for a Student t with v degrees of freedom. The CDF comes from the
     * regularized incomplete beta at v/(t² + v) with shapes v/2 and 1/2, mirrored for negative t.
     * For v = 1 and t = 1, betaDist gives 0.5, so the CDF is 0.75. Infinite bounds map to 0 or 1,
     * and v above 1e7 uses the standard normal.
     */
    public static double tDistribution(double v, double t1, double t2) throws Exception {
        if (v <= 0 || t1 > t2) {
            throw new Exception("matherror");
        }

        if (t1 == t2) return tPDF(t1, v);
        if (v > 10000000) return standardNormal(t1, t2);
        double lower = 0.0;
        double upper = 0.0;
        if (!Double.isInfinite(t1)) {
            if (t1 == 0.0) lower = 0.5;
            if (t1 > 0.0) lower = 1 - 0.5 * betaDist((v / (t1 * t1 + v)), v / 2.0, 0.5);
            if (t1 < 0.0) lower = 0.5 * betaDist((v / (t1 * t1 + v)), v / 2.0, 0.5);
        }
        if (!Double.isInfinite(t2)) {
            if (t2 == 0.0) upper = 0.5;
            if (t2 > 0.0) upper = 1 - 0.5 * betaDist((v / (t2 * t2 + v)), v / 2.0, 0.5);
            if (t2 < 0.0) upper = 0.5 * betaDist((v / (t2 * t2 + v)), v / 2.0, 0.5);
        }
        if (t1 == Double.NEGATIVE_INFINITY) lower = 0.0;
        else if (t1 == Double.POSITIVE_INFINITY) lower = 1.0;
        if (t2 == Double.NEGATIVE_INFINITY) upper = 0.0;
        else if (t2 == Double.POSITIVE_INFINITY) upper = 1.0;

        return upper - lower;
    }

    public static double tPDF(double x, double v) {
        // The density is built in log space, so large gamma values don't overflow.
        double result = lnGamma(v * 0.5 + 0.5) - Math.log(Math.PI * v) * 0.5 - lnGamma(v / 2.0)
                - (v * 0.5 + 0.5) * Math.log(x / v * x + 1.0);
        result = Math.exp(result);
        return result;
    }

    public static double Fdistribution(double v1, double v2, double x, double y) throws Exception {
        if (v1 <= 0 || v2 <= 0 || x > y) {
            throw new Exception("matherror");
        }
        if (x < 0) x = 0;
        if(y<0) y = 0;
        if(x == y) return Fpdf(v1,v2,x);
        double lower = 0.0;
        double upper = 1.0;
        if (x != Double.POSITIVE_INFINITY) {
            lower = betaDist((x * v1) / (x * v1 + v2), v1 / 2.0, v2 / 2.0);
        } else lower = 1.0;
        if (y != Double.POSITIVE_INFINITY) {
            upper = betaDist((y * v1) / (y * v1 + v2), v1 / 2.0, v2 / 2.0);
        }
        return upper - lower;
    }

    public static double Fpdf(double v1, double v2, double x) {
        double result = (v1 * 0.5) * Math.log(v1 / v2) + (0.5 * v1 - 1.0) * Math.log(x)
                - (0.5 * v1 + 0.5 * v2) * Math.log(v1 / v2 * x + 1.0) - lnBeta(v1 / 2.0, v2 / 2.0);
        return Math.exp(result);
    }

    /**
     * P(x1 <= χ² <= x2) with whole v, as the regularized lower gamma P(v/2, x/2); v = 2 and x = 2
     * give 1 - e^-1 ≈ 0.632.
     */
    public static double x2Distribution(double v, double x1, double x2) throws Exception {
        if (v <= 0 || v % 1.0 != 0 || x1 > x2) {
            throw new Exception("matherror");
        }
        if(x1<0)x1=0;
        if(x2<0)x2=0;
        if(x1==x2) return x2pdf(v, x1);
        double lower = (x1 == Double.POSITIVE_INFINITY) ? 1.0 : ((x1 == 0.0) ? 0.0 : gammaDist(v / 2.0, 1.0, x1 / 2.0));
        double upper = (x2 == Double.POSITIVE_INFINITY) ? 1.0 : ((x2 == 0.0) ? 0.0 : gammaDist(v / 2.0, 1.0, x2 / 2.0));
        return upper - lower;
    }

    public static double x2pdf(double v, double x) {
        double result = (v * 0.5 - 1.0) * Math.log(x) - x * 0.5 - v * 0.5 * Math.log(2.0) - lnGamma(v / 2.0);
        return Math.exp(result);
    }

    /**
     * Interval probability from the CDF 1 - e^(-r x); r = 1 over [0, 1] gives ≈ 0.632, and an
     * infinite y gives an upper value of 1.
     */
    public static double exponentialDistribution(double r, double x, double y) throws Exception {
        if (r < 0 || x > y) {
            throw new Exception("matherror");
        }
        if (x < 0) x = 0;
        if (y < 0) y = 0;
        if (x == y) return exponentialDistributionPdf(r, x);
        double upper = 1 - Math.exp(-r * y);
        double lower = 1 - Math.exp(-r * x);
        return upper - lower;
    }

    public static double exponentialDistributionPdf(double r, double x) {
        if (x == Double.POSITIVE_INFINITY) return 0.0;
        if (x < 0) return 0.0;
        // Log form, so r = 0 gives exp(-Infinity) = 0.
        return Math.exp(Math.log(r) - r * x);
    }

    /**
     * Probability that the trial holding the first success falls in [a, b]. A negative b returns 0
     * before any check. Infinite bounds become Double.MAX_VALUE so that the whole-number test
     * passes. p = 0.5 over [1, 2] gives 0.75 - 0 = 0.75.
     */
    public static double geometricDistribution(double p, double a, double b) throws Exception {
        if (a < 0) a = 0;
        if (b < 0) return 0;
        if (a == Double.POSITIVE_INFINITY) a = Double.MAX_VALUE;
        if (b == Double.POSITIVE_INFINITY) b = Double.MAX_VALUE;
        if (p < 0 || p > 1 || a % 1.0 != 0 || a < 0 || b % 1.0 != 0 || b < 0 || b < a) {
            throw new Exception("matherror");
        }
        double lower = 0.0;
        if (a != 0) lower = geometricDistributionCdf(p, a - 1.0);
        double upper = geometricDistributionCdf(p, b);
        return upper - lower;
    }

    public static double geometricDistributionCdf(double p, double x) {
        return 1.0 - Math.pow(1.0 - p, x);
    }

    /**
     * Regularized lower incomplete gamma P(alpha, beta x), i.e. the gamma CDF with rate beta. Once
     * x is past the mean alpha/beta and the density is tiny, the CDF is taken as 1.
     */
    public static double gammaDist(double alpha, double beta, double x) throws Exception {
        if (alpha > 1000000) throw new Exception("gammadistalphatohigh");
        if (x == 0) return 0.0;
        double f = gammaDistPdf(alpha, beta, x);
        if (f < 1.6026E-14 && x * beta > alpha) return 1;

        double result = lnLowerIncGamma(alpha, beta * x) - lnGamma(alpha);
        result = Math.exp(result);

        if (result > 1) result = 1;

        return result;
    }

    public static double gammaDistPdf(double alpha, double beta, double x) {
        // Rate form beta^alpha x^(alpha-1) e^(-beta x) / Γ(alpha), worked out in logs.
        return Math.exp(Math.log(beta) * alpha + (alpha - 1.0) * Math.log(x) - x * beta - lnGamma(alpha));
    }

    public static double lnLowerIncGamma(double x, double y) {
        double result = 0.0;
        if (y == 0.0) return 0.0;
        for (int n = 0; n < 10000; n++) {
            // Term n is y^n Γ(x) / Γ(x + n + 1); 10000 of them are summed whatever their size, and
            // the outside factor y^x e^-y is added back in logs.
            result += Math.exp(Math.log(y) * n + lnGamma(x) - lnGamma(n + x + 1.0));
        }
        return x * Math.log(y) - y + Math.log(result);
    }

    /**
     * Regularized incomplete beta I_x(a, b). The cases where a or b is 1 have closed forms.
     */
    public static double betaDist(double x, double a, double b) {
        if (a <= 0 || b <= 0) return Double.NaN;
        if (x >= 1) return 1.0;
        if (x <= 0) return 0.0;
        if (a == 1.0 && b == 1.0) return x;
        else if (b == 1.0) return Math.pow(x, a);
        else if (a == 1.0) return 1.0 - Math.pow(1.0 - x, b);
        double result;
        // A shape below 1 makes the integrand unbounded at an end, so a hypergeometric form is
        // used instead of Simpson. b ≥ 1 with a < 1 goes through the symmetry I_x(a, b) = 1 -
        // I_(1-x)(b, a).
        if(a<1.0||b<1.0){
            if(b<1){
                result = (Math.pow(x,a)/a)*hyperGeometric(a,1.0-b,a+1.0,x)/beta(a,b);
            }else{
                result = 1.0-(Math.pow(1.0-x,b)/b)*hyperGeometric(b,1.0-a,b+1.0,1.0-x)/beta(b,a);
            }
            if(result>1)result=1;
            if(result<0)result=0;
            return result;
        }
        // Simpson's rule over [0, x]
        int n = 2000;
        // Here a > 1 and b > 1, so the density is 0 at the left end and that Simpson term is left
        // out of the sum.
        double dx = (x - 0) / n;
        result = 0;
        double result1 = -lnBeta(a, b);
        for (int i = 1; i < n; i++) {
            double lnF;
            if (i % 2 == 1) {
                lnF = result1 + (a - 1.0) * Math.log(0 + i * dx) + (b - 1.0) * Math.log(1 - i * dx);
                result += Math.exp(lnF)*4;
            }
            if (i % 2 == 0) {
                lnF = result1 + (a - 1.0) * Math.log(0 + i * dx) + (b - 1.0) * Math.log(1 - i * dx);
                result += Math.exp(lnF)*2;
            }

        }
        double lnF;
        lnF = result1 + (a - 1.0) * Math.log(x) + (b - 1.0) * Math.log(1 - x);
        result += Math.exp(lnF);

        result *= (dx/3.0);
        return result;
    }

    /**
     * Gauss hypergeometric series 2F1(a, b; c; z). For z > 0.5 a linear transformation to 1 - z is
     * used so that the series converges faster.
     */
    public static double hyperGeometric(double a, double b, double c, double z) {
        double result;
        if(z>0.5){
            result = (Math.exp(lnGamma(c)-lnGamma(c-b))*(gamma(c-a-b)/gamma(c-a)))*hyperGeometric(a,b,a+b+1.0-c,1.0-z)
                    +(Math.exp(lnGamma(c)-lnGamma(a))*(gamma(a+b-c)/gamma(b))*Math.pow((1.0-z),c-a-b)*hyperGeometric(c-a,c-b,c+1.0-a-b,1.0-z));
            return result;
        }
        // Terms are built in logs from the ratio (a+k)(b+k)z / ((k+1)(c+k)), so a, b and z must be
        // positive; otherwise Math.log yields NaN. The sum stops after 50 terms plus the leading
        // 1.
        double nextTerm = Math.log(a)+Math.log(b)+Math.log(z)-Math.log(1)-Math.log(c);
        result = Math.exp(nextTerm)+1.0;
        double n = 1.0;
        for(int i = 1; i<50;i++){
            n += 1.0;
            a+=1.0;
            b+=1.0;
            c+=1.0;
            nextTerm = nextTerm + Math.log(a)+Math.log(b)+Math.log(z)-Math.log(n)-Math.log(c);
            result += Math.exp(nextTerm);
        }
        return result;
    }

    public static double beta(double a, double b) {
        if (a <= 0 || b <= 0) return Double.NaN;
        return Math.exp(lnGamma(a) + lnGamma(b) - lnGamma(a + b));
    }

    public static double lnBeta(double a, double b) {
        return lnGamma(a) + lnGamma(b) - lnGamma(a + b);
    }

    /**
     * For x < 0.5 the reflection Γ(x) = π / (sin(πx) Γ(1-x)) is used; Γ(-0.5) ≈ -3.545.
     */
    public static double gamma(double x) { //Lanczos approximation, NaN for negative integers
        double result;
        if (x < 0 && x % 1.0 == 0) result = Double.NaN;
        else {
            double c[] = {0.99999999999980993, 676.5203681218851, -1259.1392167224028,
                    771.32342877765313, -176.61502916214059, 12.507343278686905,
                    -0.13857109526572012, 9.9843695780195716e-6, 1.5056327351493116e-7};

            if (x < 0.5) {
                result = Math.PI / (Math.sin(x * Math.PI) * gamma(1 - x));
            } else {
                x -= 1;
                double a = c[0];
                // After x -= 1, t is x + 7.5, since c.length - 1.5 = 7.5; gamma(5) works out to
                // 24.
                double t = c.length + x - 1.5;
                for (int i = 1; i < c.length; i++) a += c[i] / (i + x);

                result = Math.sqrt(2 * Math.PI) * Math.pow(t, x + 0.5) * Math.exp(-t) * a;
            }
        }
        return result;
    }

    public static double lnGamma(double x) { //Lanczos approximation, NaN for negative integers
        double result;
        if (x < 0 && x % 1.0 == 0) result = Double.NaN;
        else {
            double c[] = {0.99999999999980993, 676.5203681218851, -1259.1392167224028,
                    771.32342877765313, -176.61502916214059, 12.507343278686905,
                    -0.13857109526572012, 9.9843695780195716e-6, 1.5056327351493116e-7};

            if (x < 0.5) {
                // The log of a negative sine is NaN, so lnGamma is NaN wherever Γ is negative,
                // e.g. at x = -0.5.
                result = Math.log(Math.PI) - Math.log(Math.sin(Math.PI * x)) - lnGamma(1 - x);
            } else {
                x -= 1;
                double a = c[0];
                double t = c.length + x - 1.5;
                for (int i = 1; i < c.length; i++) a += c[i] / (i + x);

                result = Math.log(Math.sqrt(2 * Math.PI)) + (x + 0.5) * Math.log(t) - t + Math.log(a);
            }
        }
        return result;
    }

    public static double lcm(double x, double y) throws Exception {
        // Takes positive whole numbers only and divides by the gcd before multiplying: lcm(4, 6) =
        // 4/2 * 6 = 12.
        if (x < 1 || x % 1.0 != 0 || y < 1 || y % 1.0 != 0) throw new Exception("matherror");
        if(x>y){double f = x; x=y; y=f;}
        return (x/gcdAlg(x,y))*y;
    }

    public static double gcd(double m, double n) throws Exception {
        if (m < 1 || m % 1.0 != 0 || n < 1 || n % 1.0 != 0) throw new Exception("matherror");
        if(m>n){double f = m; m=n; n=f;}
        return gcdAlg(m,n);
    }

    /**
     * Euclid's algorithm by recursion on remainders: gcdAlg(12, 18) leads to gcdAlg(6, 12), which
     * returns 6.
     */
    private static double gcdAlg(double m, double n){
        double rem = n % m;
        return rem==0?m:gcdAlg(rem,m);
    }

    // table lookup for small values, Stirling series otherwise
    private static double lnFact(int i) {
        // Indices up to 64 read Factorials.lnfactorial. Above that, Stirling's series for ln Γ(z)
        // with z = i + 1 is used, which is why i + 1 appears in every term.
        if(i<=64) return Factorials.lnfactorial[i];
        else return (i+0.5)*Math.log(i+1)-(i+1)+0.5*Math.log(2*Math.PI)+1/(12*(double)(i+1))-1/(360*Math.pow(i+1,3));
    }

}
