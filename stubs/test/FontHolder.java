// Stand-in for AppCompat's text helper font holder: keeps the target waiting for a font (a PendingFont).
package test;

public class FontHolder {
    public final Object target;

    public FontHolder(Object target) {
        this.target = target;
    }
}
