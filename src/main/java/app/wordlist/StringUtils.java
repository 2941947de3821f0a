/*
 * Builds strings by plain concatenation; concatWithInts("a", 1, "b", 2) returns "a1b2", and
 * concatStrings joins its three arguments in order.
 */
package app.wordlist;

public final class StringUtils {
    public static String concatWithInts(String first, int firstNumber, String second, int secondNumber) {
        StringBuilder sb = new StringBuilder(first);
        sb.append(firstNumber);
        sb.append(second);
        sb.append(secondNumber);
        return sb.toString();
    }

    public static String concatStrings(String first, String second, String third) {
        return first + second + third;
    }
}
