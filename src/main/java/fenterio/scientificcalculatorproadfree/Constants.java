/*
 * Holds fixed numeric constants and the shared mutable slots M1–M5, z1–z5, L1–L5, answer and
 * complexAnswer, which other classes write and read; the complex dialog, for one, stores into
 * z1–z5. returnConstant turns a button label into the text of its value: numeric entries go
 * through Double.toString, L entries come back as stored strings, and the answer entry picks
 * complexAnswer or answer by MathObject.doComplex. All members are static, so every screen shares
 * one copy per process.
 */
package fenterio.scientificcalculatorproadfree;

import GarleFen.MathObject;

import java.util.Random;

public class Constants {

    /**
     * Dividing by a double zero gives IEEE infinities instead of throwing, so these hold +∞ and −∞
     * and print as "Infinity" and "-Infinity".
     */
    public static final double InfPos = 1/0d;
    public static final double InfNeg = -1/0d;

    public static final double pi = 3.141592653589793;
    public static final double e = 2.718281828459045;
    public static final double c = 2.99792458E08;
    public static final double G = 6.67408e-11;
    public static final double h = 6.62607004e-34;
    public static final double hbar = 1.0545718e-34;
    public static final double charge = 1.602176565e-19;
    public static final double k = 1.3806488e-23;
    public static final double R = 8.3144621;
    public static final double NA = 6.02214129E23;
    public static final double mu0 = 1.256637061e-06;
    public static final double epsilon0 = 8.854187817e-12;
    public static final double ke = 8.987551787E09;
    public static final double F = 96485.3365;
    public static final double u = 1.660538921e-27;
    public static final double me = 9.10938291e-31;
    public static final double mp = 1.672621777e-27;
    public static final double mn = 1.67492747e-27;
    public static final double sigma = 5.670373e-08;
    public static final double b = 0.0028977721;
    public static final double Rinfinity = 1.0973731568539E07;
    public static final double muB = 9.27400968e-24;
    public static final double g = 9.80665;
    public static final double Z0 = 376.730313461;
    public static final double phi0 = 2.067833758e-15;
    public static final double a0 = 5.2917721092e-11;
    public static final double alpha = 0.0072973525698;
    public static final double muN = 5.05078353e-27;
    public static MathObject M1;
    public static MathObject M2;
    public static MathObject M3;
    public static MathObject M4;
    public static MathObject M5;
    public static MathObject z1;
    public static MathObject z2;
    public static MathObject z3;
    public static MathObject z4;
    public static MathObject z5;
    /**
     * returnConstant reads complexAnswer while MathObject.doComplex is true and answer otherwise.
     */
    public static MathObject answer;
    public static MathObject complexAnswer;
    /**
     * These are kept as strings and returned as they are, so they may hold text that is not a
     * number; one that was never set comes back as null.
     */
    public static String L1;
    public static String L2;
    public static String L3;
    public static String L4;
    public static String L5;





    /**
     * The label is compared with every key in turn; the keys are all distinct, so at most one
     * branch matches. For example "e" yields Double.toString(2.718281828459045) =
     * "2.718281828459045", and large values switch to exponent form, so 2.99792458E08 becomes
     * "2.99792458E8".
     */
    public static String returnConstant(String bt) {

        // a starts at zero, so a label that matches no key returns "0.0".
        double a = 0;

        if (bt.equals("e")) {
            a = e;
        }
        if (bt.equals("π")) {
            a = pi;
        }
        if (bt.equals("\ue8c5")) {
            a = c;
        }
        if (bt.equals("\ue8c6")) {
            a = G;
        }
        if (bt.equals("\ue8c7")) {
            a = h;
        }
        if (bt.equals("\ue8c8")) {
            a = hbar;
        }
        if (bt.equals("\ue8c9")) {
            a = charge;
        }
        if (bt.equals("\ue8ca")) {
            a = k;
        }
        if (bt.equals("\ue8cb")) {
            a = R;
        }
        if (bt.equals("\ue8cc")) {
            a = NA;
        }
        if (bt.equals("\ue8cd")) {
            a = mu0;
        }
        if (bt.equals("\ue8ce")) {
            a = epsilon0;
        }
        if (bt.equals("\ue8cf")) {
            a = ke;
        }
        if (bt.equals("\ue8d0")) {
            a = F;
        }
        if (bt.equals("\ue8d1")) {
            a = u;
        }
        if (bt.equals("\ue8d2")) {
            a = me;
        }
        if (bt.equals("\ue8d3")) {
            a = mp;
        }
        if (bt.equals("\ue8d4")) {
            a = mn;
        }
        if (bt.equals("\ue8d5")) {
            a = sigma;
        }
        if (bt.equals("\ue8d6")) {
            a = b;
        }
        if (bt.equals("\ue8d7")) {
            a = Rinfinity;
        }
        if (bt.equals("\ue8d8")) {
            a = muB;
        }
        if (bt.equals("\ue8d9")) {
            a = g;
        }
        if (bt.equals("\ue8da")) {
            a = Z0;
        }
        if (bt.equals("\ue8db")) {
            a = phi0;
        }
        if (bt.equals("\ue8dc")) {
            a = a0;
        }
        if (bt.equals("\ue8dd")) {
            a = alpha;
        }
        if (bt.equals("\ue8de")) {
            a = muN;
        }
        if (bt.equals("\ue8ba")) {
            a = M1.toDouble();
        }
        if (bt.equals("\ue8bb")) {
            a = M2.toDouble();
        }
        if (bt.equals("\ue8bc")) {
            a = M3.toDouble();
        }
        if (bt.equals("\ue8bd")) {
            a = M4.toDouble();
        }
        if (bt.equals("\ue8be")) {
            a = M5.toDouble();
        }
        // These return at once and skip Double.toString, so the stored text passes through
        // unchanged.
        if (bt.equals("\ue941")) {
            return L1;
        }
        if (bt.equals("\ue942")) {
            return L2;
        }
        if (bt.equals("\ue943")) {
            return L3;
        }
        if (bt.equals("\ue944")) {
            return L4;
        }
        if (bt.equals("\ue945")) {
            return L5;
        }
        if (bt.equals("\ue882")) {
            // Complex mode reads the complex answer; otherwise the real answer is read.
            if (MathObject.doComplex) {
                a = complexAnswer.toDouble();
            } else {
                a = answer.toDouble();
            }
        }
        if (bt.equals("\ue926")) {
            a = z1.toDouble();
        }
        if (bt.equals("\ue927")) {
            a = z2.toDouble();
        }
        if (bt.equals("\ue928")) {
            a = z3.toDouble();
        }
        if (bt.equals("\ue929")) {
            a = z4.toDouble();
        }
        if (bt.equals("\ue92a")) {
            a = z5.toDouble();
        }
        if (bt.equals("\u221e")) {
            a = InfPos;
        }
        if (bt.equals("\ue91c")) {
            a = InfNeg;
        }
        if (bt.equals("\ue890")) {
            // A new Random yields a value in [0, 1) on each call.
            a = new Random().nextDouble();
        }

        // Formats whatever a holds; the two infinity entries give "Infinity" or "-Infinity".
        return Double.toString(a);
    }


}
