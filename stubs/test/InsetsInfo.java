// Stand-in for AndroidX core's WindowInsetsCompat as CoordinatorBehavior names it (same thing as InsetsState).
package test;

public class InsetsInfo extends InsetsState {
}
