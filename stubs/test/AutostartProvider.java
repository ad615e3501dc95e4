// Stand-in for the AutoStarter library's AutoStartPermissionHelper.getInstance().
package test;

public final class AutostartProvider {
    public static final AutostartChecker checker = new AutostartChecker();

    public static AutostartChecker getChecker() {
        return checker;
    }
}
