// Stand-in for an animated drawable that DispatchTask's kind 9 restarts.
package test;

import android.graphics.drawable.Drawable;

public abstract class AnimatedDrawable extends Drawable {
    public boolean running;

    public void setRunning(boolean running) {
        this.running = running;
    }
}
