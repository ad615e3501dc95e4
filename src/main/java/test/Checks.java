package test;

import android.graphics.Typeface;

/**
 * The Kotlin-style checks that the inlined code calls: a null parameter or a null expression value
 * throws a NullPointerException naming it; equal compares two values that may be null.
 */
public class Checks {
    /**
     * All parameter checks share this message, so a failure names the parameter.
     */
    private static void parameter(String name, Object value) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }

    /**
     * All expression checks report the given text followed by "must not be null".
     */
    private static void expression(String expression, Object value) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void checkNotNullParameter(String name, Object value) {
        parameter(name, value);
    }

    public static void notNullParameter(String name, Object value) {
        parameter(name, value);
    }

    public static void parameterNotNull(String name, Object value) {
        parameter(name, value);
    }

    public static void checkParameterNotNull(String name, Object value) {
        parameter(name, value);
    }

    public static void checkNotNullParam(String name, Object value) {
        parameter(name, value);
    }

    public static void checkParameter(String name, Object value) {
        parameter(name, value);
    }

    public static void checkNotNullExpressionValue(String expression, Object value) {
        expression(expression, value);
    }

    public static void notNullValue(String expression, Object value) {
        expression(expression, value);
    }

    public static void expressionNotNull(String expression, Object value) {
        expression(expression, value);
    }

    public static void checkValueNotNull(String expression, Object value) {
        expression(expression, value);
    }

    public static void checkNotNull(String name, Object value) {
        expression(name, value);
    }

    public static void requireNonNull(String name, Object value) {
        expression(name, value);
    }

    /**
     * This variant has no name, so the exception carries no message.
     */
    public static void requireNonNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /**
     * Two nulls are equal, and null never equals a non-null value.
     */
    public static boolean equal(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /** Guava's Hashing.smear of an object's hash code, as its hash sets spread it. */
    public static int hash(Object object) {
        // A null object hashes as 0, which still smears to 0. The long products are cut back to
        // int, keeping the low 32 bits.
        int hashCode = object == null ? 0 : object.hashCode();
        return (int) (Integer.rotateLeft((int) (hashCode * 0xcc9e2d51L), 15) * 0x1b873593L);
    }

    /**
     * The value is returned so it can be checked inline. Null and empty both throw.
     */
    public static String checkNotEmpty(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    /** Font request callbacks (AndroidX core's FontRequestCallback, kept under this name): none by default. */
    public void onTypefaceRetrieved(Typeface typeface) {
    }

    public void onRetrievalFailed(int reason) {
    }

    /**
     * A false condition throws IllegalStateException with the given message.
     */
    public static void checkCondition(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * jsoup's NodeTraversor.traverse, kept here: visits node and everything under it depth
     * first, telling the visitor on entering (appendNode) and on leaving (appendLineBreak) each one.
     */
    public static void traverse(TreeVisitor visitor, TreeNode node) {
        // The root is reported at depth 0, and its children start at depth 1.
        visitor.appendNode(node, 0);
        traverseChildren(visitor, (Node) node, 1);
        visitor.appendLineBreak(node, 0);
    }

    private static void traverseChildren(TreeVisitor visitor, Node parent, int depth) {
        // Each child is entered, walked and left before its next sibling, so the visitor sees
        // proper nesting.
        java.util.List children = parent.childNodesList();
        for (int i = 0; i < children.size(); i++) {
            Node child = (Node) children.get(i);
            visitor.appendNode(child, depth);
            traverseChildren(visitor, child, depth + 1);
            visitor.appendLineBreak(child, depth);
        }
    }

    /** Kotlin's Int.toDuration(unit), kept here: the length in nanoseconds. */
    public static long toDuration(int value, TimeUnitKind unit) {
        return unit.unit.toNanos(value);
    }

    /** A firebase-sessions Dagger factory kept under this name: supplies the application context (none here). */
    public static final ConstantProvider defaultProvider = new ConstantProvider(null);
}
