// Stand-in for test.StatusMessage's MethodToInvoke switch map; it is the same map as SettingsMethodMap.
package test;

public class StatusMethodMap extends SettingsMethodMap {
}
