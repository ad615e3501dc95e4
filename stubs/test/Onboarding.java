// Stand-in for the owner object ClickListenerWrapper checks before rebinding its view holder.
package test;

public class Onboarding {
}
