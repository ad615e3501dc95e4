// Stand-in for the transition a fragment's exiting view runs under (AndroidX fragment/transition), as FragmentOverlayTransition names it.
package test;

public class Fragment extends Transition {
}
