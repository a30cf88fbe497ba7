/*
 * Static helpers for building strings, decrementing an int and copying a prefix of a fixed
 * sequence that runs from 1 to 18.
 */
package solver;

public abstract class ArrayUtils {
    public static final int[] sequence = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18};

    public static StringBuilder startBuilder(String string) {
        return new StringBuilder().append(string);
    }

    public static StringBuilder appendPair(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static int decrementChecked(int value) {
        if (value == 0) {
            // zero is rejected with a NullPointerException
            throw null;
        }
        return value - 1;
    }

    public static int[] copyPrefix(int length) {
        int[] result = new int[length];
        // Length must be 0 to 18: a larger value throws IndexOutOfBoundsException and a negative
        // one fails at allocation; copyPrefix(3) gives {1, 2, 3}.
        System.arraycopy(sequence, 0, result, 0, length);
        return result;
    }
}
