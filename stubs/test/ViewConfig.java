// Stand-in for AndroidX fragment's Fragment.AnimationInfo: a fragment's transition settings.
package test;

public class ViewConfig {
}
