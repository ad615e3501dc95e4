// Stand-in for the animated view state that StartupTask's kind 13 animates back to 0 (library piece of unclear origin).
package test;

public abstract class AnimationHandle {
    public abstract void animateTo(int value);
}
