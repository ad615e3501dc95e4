// Stand-in for Kotlin's AbstractPlatformRandom (a Random that takes its values from getRandom()).
package test;

import java.util.Random;

public abstract class RandomSourceBase {

    public abstract Random getRandom();

    public int nextInt() {
        return getRandom().nextInt();
    }
}
