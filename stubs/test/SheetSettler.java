// Stand-in for Material BottomSheetBehavior's StateSettlingTracker: the sheet behaviour and the state it settles to.
package test;

public abstract class SheetSettler {
    public Object sheet;
    public int state;
    public boolean pending;

    public abstract void settle(int state);
}
