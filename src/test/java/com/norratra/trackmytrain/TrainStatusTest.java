package com.norratra.trackmytrain;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class TrainStatusTest {

    private Context context;

    @Before
    public void installDatabase() throws Exception {
        context = RuntimeEnvironment.getApplication();
        Screen.firstStart();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 2L << 30;
        memory.availMem = 1L << 30;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
    }

    private TrainStatusActivity open(String trno) {
        Intent intent = new Intent(context, TrainStatusActivity.class).putExtra("trno", trno);
        return Robolectric.buildActivity(TrainStatusActivity.class, intent).setup().get();
    }

    @Test
    public void explore() throws Exception {
        TrainStatusActivity activity = open("12951");
        RecyclerView rows = activity.findViewById(R.id.rec);
        Screen.settle(() -> rows.getChildCount() > 0);
        MaterialTextView delay = activity.findViewById(R.id.delayval);
        Screen.settle(() -> delay.getText().length() > 0);
        Screen.settle(() -> false);
        System.out.println("SCREEN>>\n" + Screen.text(activity.getWindow().getDecorView()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null) System.out.println("DIALOG>>\n" + Screen.text(dialog.getWindow().getDecorView()));
    }
}
