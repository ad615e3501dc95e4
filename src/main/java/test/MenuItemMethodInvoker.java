/*
 * Handles a menu item click by calling a stored method on a stored target through reflection,
 * passing the MenuItem as the only argument.
 */
package test;

import android.view.MenuItem;

import java.lang.reflect.Method;

public final class MenuItemMethodInvoker implements MenuItem.OnMenuItemClickListener {
    public static final Class[] menuItemParamTypes;
    public Method method;
    public Object target;

    static {
        menuItemParamTypes = new Class[]{MenuItem.class};
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        try {
            // A method returning primitive boolean decides the click result, and any other return
            // type counts as handled. Any failure, including one thrown by the method itself, is
            // rethrown wrapped in a RuntimeException.
            if (this.method.getReturnType() == Boolean.TYPE) {
                return ((Boolean) this.method.invoke(this.target, menuItem)).booleanValue();
            }
            this.method.invoke(this.target, menuItem);
            return true;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
