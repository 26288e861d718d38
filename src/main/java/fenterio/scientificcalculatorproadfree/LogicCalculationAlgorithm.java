package fenterio.scientificcalculatorproadfree;

import java.math.BigInteger;

/**
 * Evaluates logic-mode equations on unsigned integers of MainActivity.logicBits bits. Numbers are
 * read in the base of MainActivity.HDOB unless a base mark follows them. Every result is reduced
 * modulo 2^logicBits, so it is never negative. Errors are thrown with the messages eqbuttonpress
 * maps: a character index, "unopenedbracket", "unclosedbracket", "matherror" or "argumentserror".
 */
public class LogicCalculationAlgorithm {

    /**
     * Returns the result as a decimal string. previousAnswer, also decimal, is the value of ANS.
     */
    public static String calculateString(String s, String previousAnswer) throws Exception {
        long mask = (1L << MainActivity.logicBits) - 1;
        LongStack values = new LongStack();
        StringStack operators = new StringStack();
        // An operand (number, constant, "(", not or a sign) is expected at the start and after
        // each operator; an operator or ")" after each operand.
        boolean operand = true;
        int i = 0;
        while (i < s.length()) {
            String t = s.substring(i, i + 1);
            if (operand) {
                if (Validity.isDigit(t)) {
                    int j = i;
                    while (j < s.length() && Validity.isDigit(s.substring(j, j + 1))) {
                        j++;
                    }
                    String number = s.substring(i, j);
                    int base = MainActivity.HDOB;
                    // A base mark right after the digits gives their base, e.g. 1010 then the
                    // binary mark is 10.
                    if (j < s.length() && Validity.isLogicOperatorFunction(s.substring(j, j + 1))) {
                        base = baseOf(s.substring(j, j + 1));
                        j++;
                    }
                    int radix = 16;
                    boolean valid = Validity.isHexadecimal(number);
                    if (base == MainActivity.DEC) {
                        radix = 10;
                        valid = Validity.isDecimal(number);
                    }
                    if (base == MainActivity.OCT) {
                        radix = 8;
                        valid = Validity.isOctal(number);
                    }
                    if (base == MainActivity.BIN) {
                        radix = 2;
                        valid = Validity.isBinary(number);
                    }
                    if (!valid) {
                        throw new Exception(Integer.toString(j));
                    }
                    values.push(new BigInteger(number, radix).mod(BigInteger.ONE.shiftLeft(MainActivity.logicBits)).longValue());
                    operand = false;
                    i = j;
                    continue;
                }
                if (t.equals(Validity.ANS)) {
                    values.push(Long.parseLong(previousAnswer) & mask);
                    operand = false;
                } else if (Validity.isLogicConstant(t)) {
                    values.push(Long.parseLong(Constants.returnConstant(t)) & mask);
                    operand = false;
                } else if (t.equals("(")) {
                    operators.push(t);
                } else if (Validity.isLogicFunction(t)) {
                    // not is always typed with its "(", and it is applied when that bracket closes.
                    if (i + 2 < s.length() && s.charAt(i + 2) == ')') {
                        throw new Exception("argumentserror");
                    }
                    operators.push(t);
                    operators.push("(");
                    i++;
                } else if (t.equals("-") || t.equals(Validity.minus)) {
                    // A minus where a value is expected negates it.
                    operators.push("-");
                } else if (!t.equals("+")) {
                    throw new Exception(Integer.toString(i));
                }
            } else {
                if (t.equals(")")) {
                    while (true) {
                        String operator = operators.pop();
                        if (operator == null) {
                            throw new Exception("unopenedbracket");
                        }
                        if (operator.equals("(")) {
                            break;
                        }
                        apply(operator, values, mask);
                    }
                    String function = operators.pop();
                    if (function != null && Validity.isLogicFunction(function)) {
                        values.push(Functions.not(values.pop()));
                    } else {
                        operators.push(function);
                    }
                } else if (precedence(t) > 0 && !t.equals("-")) {
                    while (true) {
                        String operator = operators.pop();
                        if (operator == null || operator.equals("(") || precedence(operator) < precedence(t)) {
                            operators.push(operator);
                            break;
                        }
                        apply(operator, values, mask);
                    }
                    operators.push(t);
                    operand = true;
                } else {
                    throw new Exception(Integer.toString(i));
                }
            }
            i++;
        }
        if (operand) {
            throw new Exception(Integer.toString(s.length()));
        }
        while (true) {
            String operator = operators.pop();
            if (operator == null) {
                break;
            }
            if (operator.equals("(")) {
                throw new Exception("unclosedbracket");
            }
            apply(operator, values, mask);
        }
        return Long.toString(values.pop());
    }

    /**
     * The base mark tokens as values of MainActivity.HDOB.
     */
    private static int baseOf(String mark) {
        switch (mark) {
            case Validity.binary: return MainActivity.BIN;
            case Validity.octal: return MainActivity.OCT;
            case Validity.decimal: return MainActivity.DEC;
            default: return MainActivity.HEX;
        }
    }

    /**
     * Binding strength of the binary operators, as in C: × ÷ above + −, above and, above xor,
     * above or. The negating "-" binds tightest. Anything else gives 0.
     */
    private static int precedence(String operator) {
        switch (operator) {
            case "-": return 6;
            case Validity.multiply: case Validity.divide: case "/": return 5;
            case "+": case Validity.minus: return 4;
            case Validity.and: case Validity.nand: return 3;
            case Validity.xor: case Validity.xnor: return 2;
            case Validity.or: case Validity.nor: return 1;
            default: return 0;
        }
    }

    private static void apply(String operator, LongStack values, long mask) throws Exception {
        long b = values.pop();
        if (operator.equals("-")) {
            values.push(-b & mask);
            return;
        }
        long a = values.pop();
        switch (operator) {
            case Validity.multiply: values.push(Functions.multiply(a, b)); break;
            case Validity.divide: case "/":
                if (b == 0) {
                    throw new Exception("matherror");
                }
                values.push(a / b);
                break;
            case "+": values.push((a + b) & mask); break;
            case Validity.minus: values.push((a - b) & mask); break;
            case Validity.and: values.push(a & b); break;
            case Validity.nand: values.push(Functions.not(a & b)); break;
            case Validity.xor: values.push(a ^ b); break;
            case Validity.xnor: values.push(Functions.not(a ^ b)); break;
            case Validity.or: values.push(a | b); break;
            case Validity.nor: values.push(Functions.not(a | b)); break;
        }
    }
}
