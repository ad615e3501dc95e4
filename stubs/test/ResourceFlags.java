// Stand-in for AppCompat's resource-wrapping flag that ResourceCheckedContextWrapper reads.
package test;

public abstract class ResourceFlags {
    public static int flag;
}
