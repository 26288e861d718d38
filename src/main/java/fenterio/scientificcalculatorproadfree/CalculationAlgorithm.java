/*
 * Evaluates a calculator expression, written as a string of single-character tokens, into a
 * MathObject. equationToStack strips spacers and checks every adjacent character pair, bracket
 * balance and argument separators, throwing position strings on error. It then splits the text
 * into a StringStack with the first token on top, rewriting signs and adding implicit
 * multiplication. calculateStack evaluates that stack by operator precedence with a value stack
 * and an operator stack, recursing into every bracket and function argument and using
 * operatorFunction for postfix operators. separatorCheck validates the ";" separators inside
 * multi-argument functions.
 */
package fenterio.scientificcalculatorproadfree;

import GarleFen.Decimal;
import GarleFen.ImaginaryNumber;
import GarleFen.MathObject;
import GarleFen.MyInteger;
import GarleFen.PIFraction;

import java.math.BigDecimal;

/**
 * Has only static methods and no fields. Each evaluation builds its own local stacks and reads
 * MainActivity.impMult and MathObject.doComplex as settings.
 */
public class CalculationAlgorithm {
    /**
     * Tokenizes and validates s, then evaluates the token stack. Any Exception from either stage
     * propagates to the caller unchanged, including the position strings thrown by
     * equationToStack.
     */
    public static MathObject calculateString(String s) throws Exception {
        return CalculationAlgorithm.calculateStack(CalculationAlgorithm.equationToStack(s));
    }

    /**
     * argument must hold tokens in written order with the first on top, as equationToStack and the
     * bracket splitting below produce. Values go onto ms and pending binary operators onto ss.
     * Each turn pops one incoming token and the top pending operator, then pushes, reduces or
     * restores them. A reduction pushes the incoming token back onto argument so it is compared
     * again with the next operator down, which takes the place of the inner loop of a usual
     * shunting-yard. On a normal return argument has been fully consumed.
     */
    public static MathObject calculateStack(StringStack argument) throws Exception {
        //fix negative numbers
        MathObjectStack ms = new MathObjectStack();
        StringStack ss = new StringStack();
        // At this stage a leading "-" is binary subtraction, because equationToStack turns "−"
        // into "-" and negation into "-1 *". A "0" is therefore put in front of it, so the bracket
        // content "−3" is evaluated as 0 - 3.
        String currentToken = argument.pop();
        if (currentToken.equals("-")) {
            argument.push(currentToken);
            argument.push("0");
        } else {
            argument.push(currentToken);
        }
        // Each turn reads one input token and peeks at the pending operator by popping it. Every
        // branch that does not consume the operator pushes it back.
        while (true) {
            String nextToken = argument.pop();
            String operator = ss.pop();
            // Input and pending operators are both exhausted, so the one value left on ms is the
            // result of this (sub-)expression.
            if (nextToken == null && operator == null) {
                return ms.pop();
            }
                // Input is exhausted but operators remain. The top operator is applied to the two
                // top values, with the right operand popped first. The loop repeats until ss is
                // empty, so the rest is folded from the most recently stacked operator downwards.
                if(nextToken==null){
                    //is last number
                    MathObject rhs = ms.pop();
                    MathObject lhs = ms.pop();
                    if (operator.equals("*")) ms.push(lhs.multiply(rhs));
                    if (operator.equals("^")) {
                        // 0^0 yields Decimal.NAN instead of calling power. Every other place in
                        // this method that applies "^" makes the same test.
                        if(lhs.isZero()&&rhs.isZero()) {
                            ms.push(Decimal.NAN);
                        }
                        else {
                            ms.push(lhs.power(rhs));
                        }
                    }
                    // "$", "*" and "×" all multiply. They differ only in how tightly they bind in
                    // the comparisons further down.
                    if (operator.equals("$")) ms.push(lhs.multiply(rhs));
                    if (operator.equals("∠")) ms.push(lhs.angle(rhs));
                    if (operator.equals("÷")) ms.push(lhs.divide(rhs));
                    if (operator.equals("×")) ms.push(lhs.multiply(rhs));
                    if (operator.equals("+")) ms.push(lhs.add(rhs));
                    if (operator.equals("-")) ms.push(lhs.subtract(rhs));
                    if (operator.equals("P")) ms.push(lhs.nPr(rhs));
                    if (operator.equals("\ue8a1")) {
                        ms.push(lhs.nCr(rhs));
                    }
                    if (operator.equals("\u231f")) {
                        String operator2 = ss.pop();
                        if(operator2==null){
                            ms.push(lhs.divide(rhs));
                        }
                        if(operator2!=null){
                            if (operator2.equals("\u231f")) {
                                MathObject wholePart = ms.pop();
                                if(wholePart.isNegative()){
                                    ms.push(wholePart.subtract(lhs.divide(rhs)));
                                }
                                else{
                                    ms.push(wholePart.add(lhs.divide(rhs)));
                                }
                            } else {
                                ss.push(operator2);
                                ms.push(lhs.divide(rhs));
                            }
                        }


                    }
                    continue;
                }
            // Operands are a number, a constant, "(" or a prefix function. The operator popped
            // above was only peeked at, so it is restored first.
            if ((!Validity.isOperatorFunction(nextToken)) && (!Validity.isOperator(nextToken))) {
                ss.push(operator);
                if (!nextToken.equals("(") && !Validity.isFunction(nextToken)) {
                    if (Validity.isConstant(nextToken)) {
                        //named constants, memories and the last answer
                        switch (nextToken) {
                            case "\u03c0":
                                ms.push(PIFraction.PI);
                                break;
                            case "\ue8a7":
                                ms.push(ImaginaryNumber.i);
                                break;
                            case "\ue8ba":
                                ms.push(Constants.M1);
                                break;
                            case "\ue8bb":
                                ms.push(Constants.M2);
                                break;
                            case "\ue8bc":
                                ms.push(Constants.M3);
                                break;
                            case "\ue8bd":
                                ms.push(Constants.M4);
                                break;
                            case "\ue8be":
                                ms.push(Constants.M5);
                                break;
                            case "\ue926":
                                ms.push(Constants.z1);
                                break;
                            case "\ue927":
                                ms.push(Constants.z2);
                                break;
                            case "\ue928":
                                ms.push(Constants.z3);
                                break;
                            case "\ue929":
                                ms.push(Constants.z4);
                                break;
                            case "\ue92a":
                                ms.push(Constants.z5);
                                break;
                            case "\ue882":
                                // The last-answer token reads the complex slot when
                                // MathObject.doComplex is set at evaluation time, and the plain
                                // slot otherwise.
                                if (MathObject.doComplex) {
                                    ms.push(Constants.complexAnswer);
                                } else {
                                    ms.push(Constants.answer);
                                }
                                break;
                            // BigDecimal cannot hold the infinities.
                            case "\u221e":
                                ms.push(Decimal.POS_INF);
                                break;
                            case "\ue91c":
                                ms.push(Decimal.NEG_INF);
                                break;
                            default:
                                // Any other constant is looked up through
                                // Constants.returnConstant. Its string must parse as a BigDecimal,
                                // or the constructor throws NumberFormatException.
                                ms.push(MathObject.valueOf(new BigDecimal(Constants.returnConstant(nextToken))));
                                break;
                        }
                        continue;
                    }
                    // Plain numbers go through BigDecimal. This includes the "-1" made from
                    // negation and exponent forms such as 1E-5, and a malformed token throws
                    // NumberFormatException.
                    ms.push(MathObject.valueOf(new BigDecimal(nextToken)));
                    continue;
                }
                    // A bracket or a prefix function. Its tokens up to the matching ")" are
                    // gathered into currentSubEquation with the last one on top. Inner brackets
                    // are kept and counted, so only the outer ")" ends the gathering.
                    StringStack subEquation = new StringStack();
                    StringStack currentSubEquation = new StringStack();
                    // A function token is followed by its "(", which is dropped here. Both cases
                    // then start depth at 1 with the bracket already consumed.
                    if (Validity.isFunction(nextToken)) {
                        currentToken = argument.pop();
                    }//skip the opening bracket
                    int depth = 1;
                    while (true) {
                        currentToken = argument.pop();
                        if (currentToken.equals(")")) {
                            depth = depth - 1;
                        }
                        if (currentToken.equals("(")) {
                            depth = depth + 1;
                        }
                        // depth reaches 0 only at the ")" that matches the opening bracket, and
                        // that ")" is dropped rather than kept. The loop relies on equationToStack
                        // having rejected unbalanced brackets beforehand.
                        if (depth == 0) {
                            break;
                        } else {
                            currentSubEquation.push(currentToken);
                        }
                    }
                    // mo starts as ZERO and stays so for a multi-argument function that no branch
                    // below handles. n counts the arguments split off for multi-argument functions
                    // and stays 0 otherwise.
                    MathObject mo = MyInteger.ZERO;
                    MathObjectStack arguments = new MathObjectStack();
                    int n = 0;
                    // Popping currentSubEquation into subEquation reverses it a second time,
                    // restoring the written order before the recursive call.
                    if (!Validity.isExtraFunction(nextToken)) {
                        while (true) {
                            currentToken = currentSubEquation.pop();
                            if (currentToken == null) {
                                break;
                            } else {
                                subEquation.push(currentToken);
                            }
                        }
                        // The content is evaluated by a recursive call with fresh stacks, so
                        // operators inside the bracket never mix with the ones pending outside it.
                        mo = calculateStack(subEquation);
                    } else {
                        // Tokens come off currentSubEquation last first, so the arguments are
                        // split from the right and brackets count the other way round. depth is 0
                        // after the loop above, so a ";" seen at depth 0 is a separator. The last
                        // argument is pushed onto arguments first and the first argument ends on
                        // top, so arguments.pop() yields the arguments in written order.
                        // subEquation, filled in reverse, again holds each argument with its first
                        // token on top.
                        while (true) {
                            currentToken = currentSubEquation.pop();
                            if (currentToken == null) {
                                // The tokens ran out, so subEquation holds the leftmost argument;
                                // it is evaluated and counted like the others.
                                arguments.push(calculateStack(subEquation));
                                n++;
                                break;
                            }
                            if (currentToken.equals(")")) {
                                depth++;
                            }//reverse
                            if (currentToken.equals("(")) {
                                depth--;
                            }
                            // Only a ";" at depth 0 ends an argument. The argument just gathered
                            // is the one to its right, and a fresh stack starts the next one.
                            if (currentToken.equals(";")) {
                                if (depth == 0) {
                                    arguments.push(calculateStack(subEquation));
                                    subEquation = new StringStack();
                                    n++;
                                }
                            }
                            // A ";" inside nested brackets stays in the argument text, so the
                            // recursive call splits it for the inner function that owns it.
                            if (!currentToken.equals(";")) {
                                subEquation.push(currentToken);
                            } else {
                                if (depth != 0) {
                                    subEquation.push(currentToken);
                                }
                            }
                        }
                    }
                    //apply the function
                    if (Validity.isinversereciptrigorhyp(nextToken)) {
                        mo = MyInteger.ONE.divide(mo);//reciprocal of inverse trig function takes the 1/x
                    }
                    // A plain "(" matches none of the token tests below, so mo stays the value of
                    // the bracket content. For a function, at most the matching test changes it.
                    if (nextToken.equals("√")) mo = mo.root();
                    if (nextToken.equals("\ue8ab")) mo = mo.rootn(MathObject.valueOf(3L));
                    if (nextToken.equals("\ue8ac")) mo = mo.rootn(MathObject.valueOf(4L));
                    if (nextToken.equals("\ue8ad")) mo = mo.rootn(MathObject.valueOf(5L));
                    if (nextToken.equals("\ue8ae")) mo = mo.rootn(MathObject.valueOf(6L));
                    if (nextToken.equals("\ue8af")) mo = mo.rootn(MathObject.valueOf(7L));
                    if (nextToken.equals("\ue8b0")) mo = mo.rootn(MathObject.valueOf(8L));
                    if (nextToken.equals("\ue8b1")) mo = mo.rootn(MathObject.valueOf(9L));
                    // Two tokens lead to each trigonometric or hyperbolic method here. Any
                    // difference between the two tokens can come only from the
                    // isinversereciptrigorhyp and isreciptrigorhyp checks around this block.
                    if ((nextToken.equals("\ue874")) || (nextToken.equals("\ue884"))) mo = mo.sin();
                    if ((nextToken.equals("\ue875")) || (nextToken.equals("\ue885"))) mo = mo.cos();
                    if ((nextToken.equals("\ue876")) || (nextToken.equals("\ue886"))) mo = mo.tan();
                    if ((nextToken.equals("\ue877")) || (nextToken.equals("\ue887"))) mo = mo.arcSin();
                    if ((nextToken.equals("\ue878")) || (nextToken.equals("\ue888"))) mo = mo.arcCos();
                    if ((nextToken.equals("\ue879")) || (nextToken.equals("\ue889"))) mo = mo.arcTan();
                    if ((nextToken.equals("\ue87a")) || (nextToken.equals("\ue88a"))) mo = mo.sinh();
                    if ((nextToken.equals("\ue87b")) || (nextToken.equals("\ue88b"))) mo = mo.cosh();
                    if ((nextToken.equals("\ue87c")) || (nextToken.equals("\ue88c"))) mo = mo.tanh();
                    if ((nextToken.equals("\ue87d")) || (nextToken.equals("\ue88d"))) mo = mo.arcSinh();
                    if ((nextToken.equals("\ue87e")) || (nextToken.equals("\ue88e"))) mo = mo.arcCosh();
                    if ((nextToken.equals("\ue87f")) || (nextToken.equals("\ue88f"))) mo = mo.arcTanh();
                    if (nextToken.equals("\ue880")) mo = mo.ln();
                    if (nextToken.equals("\ue881")) mo = mo.log();
                    if (nextToken.equals("\ue8b2")) mo = mo.logn(MathObject.valueOf(2L));
                    if (nextToken.equals("\ue8b3")) mo = mo.logn(MathObject.valueOf(3L));
                    if (nextToken.equals("\ue8b4")) mo = mo.logn(MathObject.valueOf(4L));
                    if (nextToken.equals("\ue8b5")) mo = mo.logn(MathObject.valueOf(5L));
                    if (nextToken.equals("\ue8b6")) mo = mo.logn(MathObject.valueOf(6L));
                    if (nextToken.equals("\ue8b7")) mo = mo.logn(MathObject.valueOf(7L));
                    if (nextToken.equals("\ue8b8")) mo = mo.logn(MathObject.valueOf(8L));
                    if (nextToken.equals("\ue8b9")) mo = mo.logn(MathObject.valueOf(9L));
                    if (nextToken.equals("\ue883")) mo = mo.abs();
                    if (nextToken.equals("\ue8a5")) mo = mo.arg();
                    if (nextToken.equals("\ue8a6")) mo = mo.conjugate();
                    if (nextToken.equals("\ue91e")) mo = mo.re();
                    if (nextToken.equals("\ue91f")) mo = mo.im();
                    if (nextToken.equals("\ue894")) mo = MathObject.valueOf(Functions.randompoisson(mo.toDouble()));
                    if (nextToken.equals("\ue91b")) mo = MathObject.valueOf(Functions.randomExponential(mo.toDouble()));
                    // With one argument a, gcd(a, a) is used. Otherwise the first two arguments
                    // are combined and each further one is folded into the running result. For
                    // 12;18;8, the code pops 12 and 18 first, then passes 8 with that result.
                    if (nextToken.equals("\ue905")) {
                        if (n == 1) {
                            MathObject a = arguments.pop();
                            mo = MathObject.valueOf(Functions.gcd(a.toDouble(), a.toDouble()));
                        } else {
                            mo = MathObject.valueOf(Functions.gcd(arguments.pop().toDouble(), arguments.pop().toDouble()));
                            for (int i = 2; i < n; i++) {
                                mo = MathObject.valueOf(Functions.gcd(arguments.pop().toDouble(), mo.toDouble()));
                            }
                        }
                    }
                    // Same folding scheme as the gcd branch, with Functions.lcm.
                    if (nextToken.equals("\ue906")) {
                        if (n == 1) {
                            MathObject a = arguments.pop();
                            mo = MathObject.valueOf(Functions.lcm(a.toDouble(), a.toDouble()));
                        } else {
                            mo = MathObject.valueOf(Functions.lcm(arguments.pop().toDouble(), arguments.pop().toDouble()));
                            for (int i = 2; i < n; i++) {
                                mo = MathObject.valueOf(Functions.lcm(arguments.pop().toDouble(), mo.toDouble()));
                            }
                        }
                    }
                    // arguments.pop() yields the first written argument first, so input holds the
                    // values in written order. The same copy loop feeds the sum, sum-of-squares
                    // and other statistics branches below.
                    if (nextToken.equals("\ue8bf")) {
                        double[] input = new double[n];
                        for (int i = 0; i < n; i++) {
                            input[i] = arguments.pop().toDouble();
                        }
                        mo = MathObject.valueOf(Functions.mean(input));
                    }
                    // The token "n" yields the argument count itself: three ";"-separated
                    // arguments give 3.
                    if (nextToken.equals("n")) {
                        mo = MathObject.valueOf(n);
                    }
                    if (nextToken.equals("\ue8c0")) {
                        double[] input = new double[n];
                        for (int i = 0; i < n; i++) {
                            input[i] = arguments.pop().toDouble();
                        }
                        mo = MathObject.valueOf(Functions.sum(input));
                    }
                    if (nextToken.equals("\ue8c1")) {
                        double[] input = new double[n];
                        for (int i = 0; i < n; i++) {
                            input[i] = arguments.pop().toDouble();
                        }
                        mo = MathObject.valueOf(Functions.sumSquared(input));
                    }
                    if (nextToken.equals("\ue8c2")) {
                        double[] input = new double[n];
                        for (int i = 0; i < n; i++) {
                            input[i] = arguments.pop().toDouble();
                        }
                        mo = MathObject.valueOf(Functions.sigmax(input));
                    }
                    if (nextToken.equals("\ue8c3")) {
                        double[] input = new double[n];
                        for (int i = 0; i < n; i++) {
                            input[i] = arguments.pop().toDouble();
                        }
                        mo = MathObject.valueOf(Functions.sx(input));
                    }

                    // Fixed-arity functions check n and throw "argumentserror" on any other count.
                    // Java evaluates call arguments from left to right, so the pops hand the
                    // values to Functions in written order.
                    if (nextToken.equals("\ue891")) {
                        if (n == 2) {
                            mo = MathObject.valueOf(Functions.randomint(arguments.pop().toDouble(), arguments.pop().toDouble()));
                        } else {
                            throw new Exception("argumentserror");
                        }
                    }
                    if (nextToken.equals("\ue892")) {
                        if (n == 2) {
                            mo = MathObject.valueOf(Functions.randomnbinomial(arguments.pop().toDouble(), arguments.pop().toDouble()));
                        } else {
                            throw new Exception("argumentserror");
                        }
                    }
                    if (nextToken.equals("\ue893")) {
                        if (n == 2) {
                            mo = MathObject.valueOf(Functions.randomnormal(arguments.pop().toDouble(), arguments.pop().toDouble()));
                        } else {
                            throw new Exception("argumentserror");
                        }
                    }
                    if (nextToken.equals("\ue895")) {
                        if (n == 2) {
                            mo = MathObject.valueOf(Functions.randomUniform(arguments.pop().toDouble(), arguments.pop().toDouble()));
                        } else {
                            throw new Exception("argumentserror");
                        }
                    }


                    // Four-argument distributions follow the same pattern: the count is checked,
                    // then the arguments are passed in written order.
                    if (nextToken.equals("\ue896")) {
                        if (n == 4) {
                            mo = MathObject.valueOf(Functions.normal(arguments.pop().toDouble(), arguments.pop().toDouble(), arguments.pop().toDouble(), arguments.pop().toDouble()));
                        } else {
                            throw new Exception("argumentserror");
                        }
                    }if (nextToken.equals("\ue899")) {
                        // Three-argument functions work the same way, with n required to be 3.
                        if (n == 3) {
                            mo = MathObject.valueOf(Functions.inverseNormal(arguments.pop().toDouble(), arguments.pop().toDouble(), arguments.pop().toDouble()));
                        } else {
                            throw new Exception("argumentserror");
                        }
                    }
                    if (nextToken.equals("\ue897")) {
                        if (n == 4) {
                            mo = MathObject.valueOf(Functions.binomial(arguments.pop().toDouble(), arguments.pop().toDouble(), arguments.pop().toDouble(), arguments.pop().toDouble()));
                        } else {
                            throw new Exception("argumentserror");
                        }
                    }if (nextToken.equals("\ue898")) {
                        if (n == 3) {
                            mo = MathObject.valueOf(Functions.poisson(arguments.pop().toDouble(), arguments.pop().toDouble(), arguments.pop().toDouble()));
                        } else {
                            throw new Exception("argumentserror");
                        }
                    }

                    if (nextToken.equals("\ue908")) {
                        if (n == 3) {
                            mo = MathObject.valueOf(Functions.tDistribution(arguments.pop().toDouble(), arguments.pop().toDouble(), arguments.pop().toDouble()));
                        } else {
                            throw new Exception("argumentserror");
                        }
                    }
                    if (nextToken.equals("\ue909")) {
                        if (n == 4) {
                            mo = MathObject.valueOf(Functions.Fdistribution(arguments.pop().toDouble(), arguments.pop().toDouble(), arguments.pop().toDouble(), arguments.pop().toDouble()));
                        } else {
                            throw new Exception("argumentserror");
                        }
                    }
                    if (nextToken.equals("\ue90a")) {
                        if (n == 3) {
                            mo = MathObject.valueOf(Functions.x2Distribution(arguments.pop().toDouble(), arguments.pop().toDouble(), arguments.pop().toDouble()));
                        } else {
                            throw new Exception("argumentserror");
                        }
                    }

                    if (nextToken.equals("\ue916")) {
                        if (n == 3) {
                            mo = MathObject.valueOf(Functions.exponentialDistribution(arguments.pop().toDouble(), arguments.pop().toDouble(), arguments.pop().toDouble()));
                        } else {
                            throw new Exception("argumentserror");
                        }
                    }if (nextToken.equals("\ue917")) {
                        if (n == 3) {
                            mo = MathObject.valueOf(Functions.geometricDistribution(arguments.pop().toDouble(), arguments.pop().toDouble(), arguments.pop().toDouble()));
                        } else {
                            throw new Exception("argumentserror");
                        }
                    }
                    // For tokens that Validity.isreciptrigorhyp accepts, the function result
                    // computed above is inverted, as 1 divided by it.
                    if (Validity.isreciptrigorhyp(nextToken)) {
                        mo = MyInteger.ONE.divide(mo);
                    }
                    // The function or bracket value is pushed as one operand, so the next turn
                    // compares operators around it as around a number.
                    ms.push(mo);
                    continue;
            }
            // A binary operator with nothing pending is simply stacked.
            if (operator == null && (!Validity.isOperatorFunction(nextToken))) {
                ss.push(nextToken);
                continue;
            }
            // Postfix operators apply at once to the top value on ms. A pending "*" is applied
            // first, so the postfix operator acts on the product of the top two values. This gives
            // a negated degree value its sign before a following ’ or ” tests isNegative. Any
            // other pending operator is restored after the postfix result is pushed.
            if (Validity.isOperatorFunction(nextToken)) {
                if(operator == null) {
                    operatorFunction(nextToken, ms, ms.pop());
                }
                else {
                    if(operator.equals("*")) {
                        MathObject temp = ms.pop();
                        operatorFunction(nextToken, ms, ms.pop().multiply(temp));
                    }
                    else{
                        operatorFunction(nextToken, ms, ms.pop());
                        ss.push(operator);
                    }
                }
            }
            if (nextToken.equals("*")) {
                // Two "*" in a row: the left one is applied first, then the incoming "*" is
                // compared again.
                if (operator.equals("*")) {
                    MathObject temp = ms.pop();
                    ms.push(ms.pop().multiply(temp));
                    argument.push(nextToken);
                }
                if ((operator.equals("∠")) || (operator.equals("÷")) || (operator.equals("×")) || (operator.equals("$")) || (operator.equals("+")) || (operator.equals("-")) || (operator.equals("^")) || (operator.equals("\u231f")) || (operator.equals("\ue8a1")) || (operator.equals("P"))) {
                    ss.push(operator);
                    ss.push(nextToken);
                }
            }
            if (nextToken.equals("\u231f")) {
                if (operator.equals("*")) {
                    MathObject temp = ms.pop();
                    ms.push(ms.pop().multiply(temp));
                    argument.push(nextToken);
                }
                if ((operator.equals("∠")) || (operator.equals("÷")) || (operator.equals("×")) || (operator.equals("$")) || (operator.equals("+")) || (operator.equals("-")) || (operator.equals("^")) || (operator.equals("\u231f")) || (operator.equals("\ue8a1")) || (operator.equals("P"))) {
                    ss.push(operator);
                    ss.push(nextToken);
                }
            }
            if (nextToken.equals("∠")) {
                if ((operator.equals("*")) || (operator.equals("\u231f")) || (operator.equals("∠"))) {
                    MathObject rhs = ms.pop();
                    MathObject lhs = ms.pop();
                    if (operator.equals("*")) ms.push(lhs.multiply(rhs));
                    if (operator.equals("∠")) ms.push(lhs.angle(rhs));
                    if (operator.equals("\u231f")) {
                        String operator2 = ss.pop();
                        if (operator2 == null) {
                            ms.push(lhs.divide(rhs));
                        }
                        if (operator2 != null) {
                            if (operator2.equals("\u231f")) {
                                MathObject wholePart = ms.pop();
                                if (wholePart.isNegative()) {
                                    ms.push(wholePart.subtract(lhs.divide(rhs)));
                                } else {
                                    ms.push(wholePart.add(lhs.divide(rhs)));
                                }
                            } else {
                                ss.push(operator2);
                                ms.push(lhs.divide(rhs));
                            }
                        }


                    }
                    // The pending operator has been consumed. "∠" goes back onto argument to be
                    // compared with the next pending operator on the following turn.
                    argument.push(nextToken);
                }
                if ((operator.equals("÷")) || (operator.equals("×")) || (operator.equals("$")) || (operator.equals("+")) || (operator.equals("-")) || (operator.equals("^")) || (operator.equals("\ue8a1")) || (operator.equals("P"))) {
                    ss.push(operator);
                    ss.push(nextToken);
                }
            }
            if ((nextToken.equals("\ue8a1")) || (nextToken.equals("P"))) {
                if ((operator.equals("*")) || (operator.equals("\u231f")) || (operator.equals("∠")) || (operator.equals("\ue8a1")) || (operator.equals("P"))) {
                    MathObject rhs = ms.pop();
                    MathObject lhs = ms.pop();
                    if (operator.equals("*")) ms.push(lhs.multiply(rhs));
                    if (operator.equals("∠")) ms.push(lhs.angle(rhs));
                    if (operator.equals("\ue8a1")) ms.push(lhs.nCr(rhs));
                    if (operator.equals("P")) ms.push(lhs.nPr(rhs));
                    if (operator.equals("\u231f")) {
                        String operator2 = ss.pop();
                        if (operator2 == null) {
                            ms.push(lhs.divide(rhs));
                        }
                        if (operator2 != null) {
                            if (operator2.equals("\u231f")) {
                                MathObject wholePart = ms.pop();
                                if (wholePart.isNegative()) {
                                    ms.push(wholePart.subtract(lhs.divide(rhs)));
                                } else {
                                    ms.push(wholePart.add(lhs.divide(rhs)));
                                }
                            } else {
                                ss.push(operator2);
                                ms.push(lhs.divide(rhs));
                            }
                        }
                    }
                    argument.push(nextToken);
                }
                if ((operator.equals("÷")) || (operator.equals("×")) || (operator.equals("$")) || (operator.equals("+")) || (operator.equals("-")) || (operator.equals("^"))) {
                    ss.push(operator);
                    ss.push(nextToken);
                }
            }
            // "^" reduces a pending "^", so powers group from the left: 2^3^2 is evaluated as
            // (2^3)^2 = 64.
            if (nextToken.equals("^")) {
                if ((operator.equals("^")) || (operator.equals("*")) || (operator.equals("\u231f")) || (operator.equals("∠")) || (operator.equals("\ue8a1")) || (operator.equals("P"))) {
                    MathObject rhs = ms.pop();
                    MathObject lhs = ms.pop();
                    if (operator.equals("^")) {
                        if(lhs.isZero()&&rhs.isZero()){
                            ms.push(Decimal.NAN);
                        }
                        else {
                            ms.push(lhs.power(rhs));
                        }
                    }
                    if (operator.equals("*")) ms.push(lhs.multiply(rhs));
                    if (operator.equals("∠")) ms.push(lhs.angle(rhs));
                    if (operator.equals("\ue8a1")) ms.push(lhs.nCr(rhs));
                    if (operator.equals("P")) ms.push(lhs.nPr(rhs));

                    if (operator.equals("\u231f")) {
                        String operator2 = ss.pop();
                        if (operator2 == null) {
                            ms.push(lhs.divide(rhs));
                        }
                        if (operator2 != null) {
                            if (operator2.equals("\u231f")) {
                                MathObject wholePart = ms.pop();
                                if (wholePart.isNegative()) {
                                    ms.push(wholePart.subtract(lhs.divide(rhs)));
                                } else {
                                    ms.push(wholePart.add(lhs.divide(rhs)));
                                }
                            } else {
                                ss.push(operator2);
                                ms.push(lhs.divide(rhs));
                            }
                        }
                    }
                    argument.push(nextToken);
                }
                if ((operator.equals("÷")) || (operator.equals("×")) || (operator.equals("$")) || (operator.equals("+")) || (operator.equals("-"))) {
                    ss.push(operator);
                    ss.push(nextToken);
                }
            }
            // "$", the implicit multiplication, binds tighter than "÷" and "×". With implicit
            // multiplication on, 6÷2(3) becomes 6 ÷ 2 $ 3: the "$" is stacked above "÷" and gives
            // 6, and 6÷6 = 1.
            if (nextToken.equals("$")) {
                if ((operator.equals("$")) || (operator.equals("^")) || (operator.equals("*")) || (operator.equals("\u231f")) || (operator.equals("∠")) || (operator.equals("\ue8a1")) || (operator.equals("P"))) {
                    MathObject rhs = ms.pop();
                    MathObject lhs = ms.pop();
                    if (operator.equals("^")) {
                        if(lhs.isZero()&&rhs.isZero()){
                            ms.push(Decimal.NAN);
                        }
                        else {
                            ms.push(lhs.power(rhs));
                        }                    }

                    if (operator.equals("*")) ms.push(lhs.multiply(rhs));
                    if (operator.equals("$")) ms.push(lhs.multiply(rhs));
                    if (operator.equals("∠")) ms.push(lhs.angle(rhs));
                    if (operator.equals("\ue8a1")) ms.push(lhs.nCr(rhs));
                    if (operator.equals("P")) ms.push(lhs.nPr(rhs));
                    if (operator.equals("\u231f")) {
                        String operator2 = ss.pop();
                        if (operator2 == null) {
                            ms.push(lhs.divide(rhs));
                        }
                        if (operator2 != null) {
                            if (operator2.equals("\u231f")) {
                                MathObject wholePart = ms.pop();
                                if (wholePart.isNegative()) {
                                    ms.push(wholePart.subtract(lhs.divide(rhs)));
                                } else {
                                    ms.push(wholePart.add(lhs.divide(rhs)));
                                }
                            } else {
                                ss.push(operator2);
                                ms.push(lhs.divide(rhs));
                            }
                        }
                    }
                    argument.push(nextToken);
                }
                if ((operator.equals("÷")) || (operator.equals("×")) || (operator.equals("+")) || (operator.equals("-"))) {
                    ss.push(operator);
                    ss.push(nextToken);
                }
            }
            // "÷" and "×" reduce each other, so 8÷4÷2 is (8÷4)÷2 = 1. They wait only above "+" and
            // "-".
            if ((nextToken.equals("÷")) || (nextToken.equals("×"))) {
                if ((operator.equals("÷")) || (operator.equals("×")) || (operator.equals("$")) || (operator.equals("^")) || (operator.equals("*")) || (operator.equals("\u231f")) || (operator.equals("∠")) || (operator.equals("\ue8a1")) || (operator.equals("P"))) {
                    MathObject rhs = ms.pop();
                    MathObject lhs = ms.pop();
                    if (operator.equals("^")) {
                        if(lhs.isZero()&&rhs.isZero()){
                            ms.push(Decimal.NAN);
                        }
                        else {
                            ms.push(lhs.power(rhs));
                        }                    }

                    if (operator.equals("÷")) ms.push(lhs.divide(rhs));
                    if (operator.equals("×") || (operator.equals("*"))) ms.push(lhs.multiply(rhs));
                    if(operator.equals("$")) ms.push(lhs.multiply(rhs));

                    if (operator.equals("∠")) ms.push(lhs.angle(rhs));
                    if (operator.equals("\ue8a1")) ms.push(lhs.nCr(rhs));
                    if (operator.equals("P")) ms.push(lhs.nPr(rhs));
                    if (operator.equals("\u231f")) {
                        String operator2 = ss.pop();
                        if (operator2 == null) {
                            ms.push(lhs.divide(rhs));
                        }
                        if (operator2 != null) {
                            if (operator2.equals("\u231f")) {
                                MathObject wholePart = ms.pop();
                                if (wholePart.isNegative()) {
                                    ms.push(wholePart.subtract(lhs.divide(rhs)));
                                } else {
                                    ms.push(wholePart.add(lhs.divide(rhs)));
                                }
                            } else {
                                ss.push(operator2);
                                ms.push(lhs.divide(rhs));
                            }
                        }
                    }
                    argument.push(nextToken);
                }
                if ((operator.equals("+")) || (operator.equals("-"))) {
                    ss.push(operator);
                    ss.push(nextToken);
                }
            }
            // Nothing binds looser than "+" and "-", so any pending operator is reduced first,
            // which makes 1-2+3 equal (1-2)+3 = 2. The pending operator is non-null here, because
            // the null case was handled earlier in the loop.
            if ((nextToken.equals("+")) || (nextToken.equals("-"))) {
                    MathObject rhs = ms.pop();
                    MathObject lhs = ms.pop();
                    if (operator.equals("^")) {
                        if(lhs.isZero() & rhs.isZero()){
                            ms.push(Decimal.NAN);
                        }
                        else {
                            ms.push(lhs.power(rhs));
                        }                    }

                    if (operator.equals("÷")) ms.push(lhs.divide(rhs));
                    if ((operator.equals("×")) || (operator.equals("*")) || (operator.equals("$"))) ms.push(lhs.multiply(rhs));

                    if (operator.equals("∠")) ms.push(lhs.angle(rhs));
                    if (operator.equals("+")) ms.push(lhs.add(rhs));
                    if (operator.equals("-")) ms.push(lhs.subtract(rhs));
                    if (operator.equals("\ue8a1")) ms.push(lhs.nCr(rhs));
                    if (operator.equals("P")) ms.push(lhs.nPr(rhs));
                    if (operator.equals("\u231f")) {
                        String operator2 = ss.pop();
                        if (operator2 == null) {
                            ms.push(lhs.divide(rhs));
                        }
                        if (operator2 != null) {
                            if (operator2.equals("\u231f")) {
                                MathObject wholePart = ms.pop();
                                if (wholePart.isNegative()) {
                                    ms.push(wholePart.subtract(lhs.divide(rhs)));
                                } else {
                                    ms.push(wholePart.add(lhs.divide(rhs)));
                                }
                            } else {
                                ss.push(operator2);
                                ms.push(lhs.divide(rhs));
                            }
                        }
                    }

                    argument.push(nextToken);
            }
        }
    }

    /**
     * The caller passes the operand already popped from ms, and the result is pushed back onto ms.
     * The minute and second marks also pop the value beneath it. Each token test is independent,
     * and a token matching none pushes nothing.
     */
    private static void operatorFunction(String operatorFunction, MathObjectStack ms, MathObject mo) {//applies a postfix operator function to mo
        if (Validity.isConversion(operatorFunction)) {
            ms.push(MathObject.valueOf(Conversion.conversion(operatorFunction, mo.toDouble())));
        }
        if (operatorFunction.equals("\ue8aa")) ms.push(MyInteger.ONE.divide(mo));
        if (operatorFunction.equals("\ue924")) ms.push(MyInteger.ONE.divide(mo.multiply(mo)));
        if (operatorFunction.equals("\u00b2")) ms.push(mo.multiply(mo));
        if (operatorFunction.equals("!")) ms.push(mo.factorial());
        if (operatorFunction.equals("%")) ms.push(mo.divide(MathObject.valueOf(100L)));
        if (operatorFunction.equals("³")) ms.push(mo.power(MathObject.valueOf(3L)));
        if (operatorFunction.equals("\u2074")) ms.push(mo.power(MathObject.valueOf(4L)));
        if (operatorFunction.equals("\u2075")) ms.push(mo.power(MathObject.valueOf(5L)));
        if (operatorFunction.equals("\u2076")) ms.push(mo.power(MathObject.valueOf(6L)));
        if (operatorFunction.equals("\u2077")) ms.push(mo.power(MathObject.valueOf(7L)));
        if (operatorFunction.equals("\u2078")) ms.push(mo.power(MathObject.valueOf(8L)));
        if (operatorFunction.equals("\u2079")) ms.push(mo.power(MathObject.valueOf(9L)));
        if (operatorFunction.equals("°")) ms.push(mo.degree());
        if (operatorFunction.equals("\ue8e1")) ms.push(mo.radian());
        if (operatorFunction.equals("\ue8e0")) ms.push(mo.gradian());
        // The minute mark converts mo with minute() and merges it with the value beneath, as left
        // by "°" in 30°15’. That value is degree(30), so the result is degree(30) + minute(15).
        // When the value beneath is negative the minutes are subtracted, so -30°15’ keeps both
        // parts on the same side of zero. If popping throws, zero is used.
        if (operatorFunction.equals("’")) {
            mo = mo.minute();
            MathObject pops = MyInteger.ZERO;
            try{
                pops = ms.pop();
            }catch(Exception e){

            }
            if(!pops.isNegative()){
                ms.push(pops.add(mo));
            }
            else{
                ms.push(pops.subtract(mo));
            }
        }
        // The second mark works like the minute mark, using second() and the value beneath it.
        if (operatorFunction.equals("”")) {
            MathObject seconds = mo.second();
            MathObject pops = MyInteger.ZERO;
            try{
                pops = ms.pop();
            }catch(Exception e){

            }
            if(!pops.isNegative()){
                ms.push(pops.add(seconds));
            }
            else{
                ms.push(pops.subtract(seconds));
            }
        }

    }

    /**
     * Returns the tokens in written order with the first on top, ready for calculateStack. Errors
     * are thrown as Exceptions. The message is either a position in the spacer-free text, as a
     * decimal string, or one of "unopenedbracket" and "unclosedbracket".
     */
    public static StringStack equationToStack(String s) throws Exception {
        // Spacers are cut out one at a time, and i steps back so the character shifted into
        // position i is also tested. Every later error position therefore counts in the text
        // without spacers.
        for (int i = 0; i < s.length(); i++) {
            if (Validity.isSpacer(s.substring(i, i + 1))) {
                s = s.substring(0, i) + s.substring(i + 1, s.length());
                i--;
            }
        }
        if (s.length() > 0) {//position 1 start error
            if (((Validity.isOperatorFunction(s.substring(0, 1))) || (Validity.isOperator(s.substring(0, 1)))) && (((s.charAt(0) != '+') && (s.charAt(0) != '-') && (s.charAt(0) != '−')))) {
                throw new Exception("1");//can only start with function bracket, constants, number, '-', '+'
            }
            if (s.charAt(0) == ')') {
                throw new Exception("unopenedbracket");//can't start with close bracket
            }//adds . on comma
            if (s.charAt(0) == ',') {
                s = "." + s.substring(1, s.length());
            }
        }
        int bracketDepth = 0;
        // Index 0 is never a following character in the pair loop, so an opening bracket there is
        // counted up front. s must be non-empty here: charAt(0) throws
        // StringIndexOutOfBoundsException on an empty string, including one left empty by spacer
        // removal.
        if (s.charAt(0) == '(') {
            bracketDepth = 1;
        }
        int fractionMarks = 0;
        // A ',' at i + 1 is replaced by '.' before the pair is read. From here on a decimal comma
        // is handled exactly like a point.
        for (int i = 0; i < s.length() - 1; i++) {
            if (s.charAt(i + 1) == ',') {
                s = s.substring(0, i + 1) + "." + s.substring(i + 2, s.length());
            }
            // Every check below looks at an adjacent pair, current and following, and rejects a
            // following character that may not come after current. The reported position is i + 1,
            // the index of following. The loop stops one short of the end because each step reads
            // index i + 1.
            String current = s.substring(i, i + 1);
            String following = s.substring(i + 1, i + 2);
            //check for valid structure of the equation.

            if (following.equals(")")) {
                bracketDepth = bracketDepth - 1;
            }
            if (following.equals("(")) {
                bracketDepth = bracketDepth + 1;
            }
            if (following.equals("\u231f")) {
                fractionMarks = fractionMarks + 1;
            } //limits the number of \u231f separators within one term
            if ((Validity.isOperator(following)) && (!following.equals("\u231f")) && (!current.equals("E"))) {
                fractionMarks = 0;
            }
            if (fractionMarks > 2) {
                throw new Exception(Integer.toString(i + 1));
            }
            if (current.equals("E")) {//normalise a minus sign after the exponent E
                if (following.equals("−")) {
                    s = s.substring(0, i + 1) + "-" + s.substring(i + 2, s.length());
                    following = "-";
                }
            }
            // After an operator only a digit, a function, "(", a constant or a "+" or "-" sign may
            // follow. For example, "2×)" is rejected at the ")".
            if ((Validity.isOperator(current)) && (!Validity.isDigit(following)) && (!Validity.isFunction(following)) && (!following.equals("("))&&(!Validity.isConstant(following))&&(!following.equals("+"))&&(!following.equals("-"))) {
                throw new Exception(Integer.toString(i + 1));
            }
            // A digit may be followed by another digit, a function, ";", an operator, a postfix
            // operator, a bracket, a constant or "E".
            if ((Validity.isDigit(current)) && (!Validity.isFunction(following)) && (!Validity.isDigit(following)) && (!following.equals(";")) && (!Validity.isOperator(following)) && (!Validity.isOperatorFunction(following)) && (!Validity.isBracket(following)) && (!Validity.isConstant(following)) && (!following.equals("E"))) {
                throw new Exception(Integer.toString(i + 1));
            }
            // "E" needs a digit or a "+" or "-" sign after it; a '.' there is refused explicitly.
            if (current.equals("E")) {
                if ((following.equals(".")) || (((!Validity.isDigit(following)) && (!following.equals("+")) && (!following.equals("-"))))) {
                    throw new Exception(Integer.toString(i + 1));
                }
            }
            // After ";" comes the start of the next argument, which may also open with any of the
            // three sign characters.
            if ((current.equals(";")) && (!Validity.isDigit(following)) && (!Validity.isFunction(following)) && (!following.equals("(")) && (!Validity.isConstant(following)) && (!following.equals("+")) && (!following.equals("-")) && (!following.equals("−"))) {
                throw new Exception(Integer.toString(i + 1));
            }
            // Every function character must be followed directly by "(". calculateStack drops that
            // token, and the separator scans start at i + 2, both relying on this rule.
            if ((Validity.isFunction(current)) && (!following.equals("("))) {
                throw new Exception(Integer.toString(i + 1));
            }
            // A postfix operator that is not a conversion may be followed by a conversion but not
            // by a second non-conversion postfix operator. Operands, operators, brackets and ";"
            // are all accepted.
            if ((Validity.isOperatorFunction(current)) && (!Validity.isConversion(current)) && (!Validity.isConversion(following)) && (!Validity.isFunction(following)) && (!Validity.isOperator(following))  && (!Validity.isBracket(following))  && (!following.equals(";"))  && (!Validity.isConstant(following))  && (!Validity.isDigit(following))) {
                throw new Exception(Integer.toString(i + 1));
            }
            // A conversion may be followed by any postfix operator as well as by operands,
            // operators, brackets and ";".
            if ((Validity.isConversion(current)) && (!Validity.isOperatorFunction(following)) && (!Validity.isFunction(following)) && (!Validity.isOperator(following)) && (!Validity.isBracket(following)) && (!following.equals(";"))  && (!Validity.isConstant(following))  && (!Validity.isDigit(following))) {
                throw new Exception(Integer.toString(i + 1));
            }
            // An opening bracket must start an operand: a sign, a digit, a function, another "("
            // or a constant. This rule refuses "()".
            if ((current.equals("("))&&(!following.equals("-"))&&(!following.equals("+"))&&(!following.equals("−"))&&(!Validity.isDigit(following))&&(!Validity.isFunction(following))&&(!following.equals("("))&&(!Validity.isConstant(following))) {
                throw new Exception(Integer.toString(i + 1));
            }
            // After ")" a digit, constant, function or "(" is accepted. The second pass joins such
            // pairs with implicit multiplication.
            if ((current.equals(")"))&&(!Validity.isFunction(following))&&(!Validity.isOperator(following))&&(!Validity.isOperatorFunction(following))&&(!Validity.isBracket(following))&&(!following.equals(";"))&&(!Validity.isDigit(following))&&(!Validity.isConstant(following))) {
                throw new Exception(Integer.toString(i + 1));
            }
            if ((Validity.isConstant(current)) && (!Validity.isFunction(following)) && (!Validity.isDigit(following)) && (!Validity.isConstant(following)) && (!Validity.isOperator(following)) && (!Validity.isOperatorFunction(following)) && (!Validity.isBracket(following)) && (!following.equals(";"))) {
                throw new Exception(Integer.toString(i + 1));
            }
            // A ")" that closes more than was opened drives the depth below zero at exactly that
            // point, so the error is raised before the scan goes on.
            if (bracketDepth < 0) {
                throw new Exception("unopenedbracket");
            }
        }
        if (bracketDepth > 0) {
            throw new Exception("unclosedbracket");
        }
        // Outside multi-argument functions, a ";" is refused wherever it appears, with its index
        // as the error position. Each multi-argument function is skipped whole once separatorCheck
        // accepts its argument text: i is set to the closing bracket, and i++ resumes after it.
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == ';') {
                throw new Exception(Integer.toString(i));
            }
            try {
                if ((Validity.isExtraFunction(s.substring(i, i + 1)))) {
                    // j and k start after the function character and its "(", which the pair
                    // checks above already require. argumentDepth counts open brackets from 1 and
                    // reaches 0 at the matching ")".
                    int j = i + 2;
                    int k = i + 2;
                    int argumentDepth = 1;//start of argument, end of argument, brackets
                    while (true) {
                        if (s.charAt(j) == '(') {
                            argumentDepth = argumentDepth + 1;
                        }
                        if (s.charAt(j) == ')') {
                            argumentDepth = argumentDepth - 1;
                        }
                        if (argumentDepth == 0) {
                            separatorCheck(s.substring(k, j));
                            i = j;
                            break;
                        }
                        j = j + 1;
                    }
                }
            } catch (Exception e) {
                // Positions from separatorCheck are relative to the argument text. That text
                // starts two characters after the function character at i, past the function and
                // its "(", so i + 2 is added to give a position in s.
                throw new Exception(Integer.toString(i + 2 + Integer.parseInt(e.getMessage())));
            }
        }
        // Scans right to left so that pushing each token leaves the first written token on top.
        // interval counts the characters of the number being built to the right of pos, and a
        // symbol flushes that number before itself. For "12+3", "3" is pushed when "+" is reached,
        // then "+", and "12" is pushed at pos 0, giving 12, +, 3 from the top.
        int pos = s.length() - 1;//position is 0 based therefore length-1 will be the last.
        int interval = 0;
        StringStack ss = new StringStack();
        while (pos > -1) {
            if ((Validity.isOperator(s.substring(pos, pos + 1))) || (Validity.isOperatorFunction(s.substring(pos, pos + 1))) || (Validity.isConstant(s.substring(pos, pos + 1))) || (Validity.isFunction(s.substring(pos, pos + 1))) || (s.charAt(pos) == '(') || (s.charAt(pos) == ')') || (s.charAt(pos) == ';')) {
                String symbol = Character.toString(s.charAt(pos));
                // '/' is accepted as typed and stored as "÷", the division operator token
                // calculateStack applies.
                if (symbol.equals("/")) {
                    symbol = "÷";
                }
                // A sign directly after 'E' belongs to a number such as 1E-5, so it only extends
                // interval instead of becoming a token.
                if ((s.charAt(pos) == '+') || (s.charAt(pos) == '-')) {
                    if ((pos > 0) && (s.charAt(pos - 1) == 'E')) {//sign belongs to an exponent
                        interval++;
                    } else {
                        if (interval == 0) {
                            ss.push(symbol);
                        } else {
                            // numberEnd is one past the pending number's last index. In "12+3" at
                            // pos 2, an interval of 1 gives substring(3, 4) = "3". A number that
                            // isQuickDouble rejects reports numberEnd as its position.
                            int numberEnd = interval + pos + 1;
                            ss.push(s.substring(pos + 1, numberEnd));
                            if (!Validity.isQuickDouble(s.substring(pos + 1, numberEnd))) {
                                throw new Exception(Integer.toString(numberEnd));//insert error position.
                            }
                            ss.push(symbol);
                        }
                        interval = 0;
                    }
                } else {
                    if (interval == 0) {
                        ss.push(symbol);
                    } else {
                        int numberEnd = interval + pos + 1;
                        ss.push(s.substring(pos + 1, numberEnd));
                        if (!Validity.isQuickDouble(s.substring(pos + 1, numberEnd))) {
                            throw new Exception(Integer.toString(numberEnd));//insert error position.
                        }
                        ss.push(symbol);
                    }
                    interval = 0;
                }
            } else {
                interval = interval + 1;
                // At index 0 no symbol remains to flush the number, so it is pushed here. The
                // error position is interval, which equals numberEnd because pos is 0.
                if (pos == 0) {
                    int numberEnd = interval + pos;
                    ss.push(s.substring(pos, numberEnd));
                    if (!Validity.isQuickDouble(s.substring(pos, numberEnd))) {
                        throw new Exception(Integer.toString(interval));//insert error position.
                    }
                }
            }
            pos = pos - 1;
        }
        // Second pass, left to right with one token of lookahead (currentToken, nextToken). It
        // rewrites signs and inserts implicit multiplication. invertedss receives the result
        // reversed, and it is turned back at the end.
        StringStack invertedss = new StringStack();
        // A leading "+" is rewritten as 1 * with "*" pushed back for the next turn, so +5 becomes
        // 1 * 5.
        String currentToken = ss.pop();
        if (currentToken.equals("+")) {
            ss.push("*");
            currentToken = "1";
        }
        while (true) {
            if (currentToken != null) {
                String nextToken = ss.pop();
                // The last token is emitted as it is, apart from turning "−" into the binary "-";
                // no multiplication can follow it.
                if (nextToken == null) {
                    if (currentToken.equals("−")) {
                        currentToken = "-";
                    }
                    invertedss.push(currentToken);
                    break;
                }
                // A "-" here is negation: it is emitted as the number -1 followed by the tightly
                // binding "*", so -4 becomes -1 * 4. Binary subtraction arrives as "−" and becomes
                // "-" only after this test, so this test does not catch it.
                if (currentToken.equals("-")) {
                    invertedss.push("-1");
                    currentToken = "*";
                }
                // After a token that cannot end an operand, such as an operator, a function or
                // "(", a "+" is unary and becomes 1 * in the same way. After a number, constant,
                // ")" or postfix operator it stays addition.
                if ((!Validity.isQuickDouble(currentToken)) && (!Validity.isConstant(currentToken)) && !currentToken.equals(")")&& (!Validity.isOperatorFunction(currentToken))) {
                    if (nextToken.equals("+")) {
                        ss.push("*");
                        nextToken = "1";
                    }
            }
                if(currentToken.equals("−")){
                    currentToken = "-";
                }
                // keepSeparate is reset for every pair, so the exception it makes covers only the
                // pair just examined.
                int keepSeparate = 0;
                // keepSeparate stops implicit multiplication between a "°" or "’" and the number
                // after it, when that number is followed by "’" or "”". This way 30°15’ stays as
                // separate values that operatorFunction adds together instead of multiplying.
                if(currentToken.equals("°")||currentToken.equals("’")){
                    // thirdToken is only peeked at: it is pushed straight back so the main loop
                    // still reads it in order.
                    if(Validity.isQuickDouble(nextToken)){
                        String thirdToken = ss.pop();
                        if(thirdToken!=null) {
                            if (thirdToken.equals("’") || thirdToken.equals("”")) {
                                keepSeparate = 1;
                            }
                            ss.push(thirdToken);
                        }
                    }
                }
                // The end of an operand followed by the start of one, or by a negation "-", gets a
                // multiplication, as in 2π, 3(4) or 2 followed by -3. The displaced token goes
                // back onto ss. With MainActivity.impMult set the inserted token is "$", which
                // binds tighter than "÷" and "×", so 6÷2(3) gives 1. Otherwise it is "×", which
                // gives (6÷2)×3 = 9.
                if(MainActivity.impMult) {
                    if (((Validity.isQuickDouble(currentToken)) || (Validity.isConstant(currentToken))|| (Validity.isOperatorFunction(currentToken)) || currentToken.equals(")")) && (keepSeparate == 0) && ((Validity.isQuickDouble(nextToken)) || (Validity.isFunction(nextToken)) || (nextToken.equals("(")) || (Validity.isConstant(nextToken)) || (nextToken.equals("-")))) {
                        ss.push(nextToken);
                        nextToken = "$";
                    }
                }
                else{
                    if (((Validity.isQuickDouble(currentToken)) || (Validity.isConstant(currentToken))|| (Validity.isOperatorFunction(currentToken)) || currentToken.equals(")")) && (keepSeparate == 0) && ((Validity.isQuickDouble(nextToken)) || (Validity.isFunction(nextToken)) || (nextToken.equals("(")) || (Validity.isConstant(nextToken)) || (nextToken.equals("-")))) {
                        ss.push(nextToken);
                        nextToken = "×";
                }
                }
                invertedss.push(currentToken);
                currentToken = nextToken;
            } else {
                break;
            }
        }
        //reverse the tokens back into ss
        while (true) {
            String token = invertedss.pop();
            if (token == null) {
                return ss;
            }
            ss.push(token);
        }
    }

    /**
     * Checks the argument text of one multi-argument function. A ";" is allowed only at bracket
     * depth 0 of this text, where it separates arguments. One inside plain nested brackets throws
     * its index within s. Nested multi-argument functions are checked recursively and then
     * skipped, as in equationToStack.
     */
    private static void separatorCheck(String s) throws Exception {
        int bracketDepth = 0;
        // bracketDepth counts plain brackets only. The brackets of a nested function are jumped
        // over when i is set to j, so they never reach these tests.
        for(int i=0;i<s.length();i++){
            if (s.charAt(i) == '(') {
                bracketDepth = bracketDepth + 1;
            }
            if (s.charAt(i) == ')') {
                bracketDepth = bracketDepth - 1;
            }
            if(s.charAt(i)==';'&&bracketDepth>0){
                throw new Exception(Integer.toString(i));
            }
            try {
                if ((Validity.isExtraFunction(s.substring(i, i + 1)))) {
                    int j = i + 2;
                    int k = i + 2;
                    int argumentDepth = 1;//start of argument, end of argument, brackets
                    while (true) {
                        if (s.charAt(j) == '(') {
                            argumentDepth = argumentDepth + 1;
                        }
                        if (s.charAt(j) == ')') {
                            argumentDepth = argumentDepth - 1;
                        }
                        if (argumentDepth == 0) {
                            separatorCheck(s.substring(k, j));
                            i = j;
                            break;
                        }
                        j = j + 1;
                    }
                }
            } catch (Exception e) {
                // i still holds the nested function's index when the inner call throws, because i
                // = j comes after the call. Its position, relative to the argument text starting
                // at i + 2, is shifted into this text's coordinates.
                throw new Exception(Integer.toString(i + 2 + Integer.parseInt(e.getMessage())));
            }
        }
    }
}
