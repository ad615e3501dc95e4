// Stand-in for AndroidX fragment's Fragment as a special-effects operation reads it: its animation settings.
package test;

public class OwnerView {
    public ViewConfig config;
}
