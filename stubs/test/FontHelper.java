// Stand-in for AndroidX core FontRequestWorker's pending replies map, as FontLoader names it (same thing as PendingMap).
package test;

public class FontHelper extends PendingMap {
}
