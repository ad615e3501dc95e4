// Stand-in for the holder of a RecyclerView that ViewTask's smooth-scroll case scrolls.
package test;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerHolder {
    public RecyclerView recyclerView;
}
