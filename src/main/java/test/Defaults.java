/*
 * Exposes StyleKey.DEFAULT and StyleValue.DEFAULT as constants, assigned once when the class is
 * initialized.
 */
package test;

public abstract class Defaults {
    public static final StyleKey DEFAULT_TYPE;
    public static final StyleValue DEFAULT_STYLE;

    static {
        DEFAULT_TYPE = StyleKey.DEFAULT;
        DEFAULT_STYLE = StyleValue.DEFAULT;
    }
}
