package test;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.norratra.trackmytrain.RailmadadComplaintActivity;
import com.norratra.trackmytrain.TrainInfoActivity;
import com.norratra.trackmytrain.TrainSearchActivity;
import com.norratra.trackmytrain.TrainStatusActivity;

/**
 * Click on a row or field, by kind:
 * 4 a train suggestion of the complaint screen ("12345   Name"): its number goes into the train box;
 * 5 the complaint sub-type picker: opens its list;
 * 6 the Wikipedia button of the train info screen: opens the link;
 * 7 a train suggestion and 8 a history row of the train search screen: open that train's running
 * status;
 * 9 a train of the trains-between-stations list: opens its running status;
 * -1 (built from a coach seat without a passenger): says that the berth has nobody of this booking.
 */
public final class SubTypeClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;
    public final Object value;

    public SubTypeClickListener(Object owner, int kind, Object value) {
        this.owner = owner;
        this.kind = kind;
        this.value = value;
    }

    /**
     * Kind -1 matches no case, so a click always reaches the toast in the default branch.
     */
    public SubTypeClickListener(View seat, Activity activity) {
        this.owner = activity;
        this.kind = -1;
        this.value = seat;
    }

    /** The number of a "12345   Name" row, whatever spaces surround it. */
    public static String numberOf(String row) {
        // For example "  12345   Name" gives "12345". A row with no space is returned whole,
        // trimmed.
        return row.trim().split(" ")[0];
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 4: {
                // For kind 4 the owner must be a TrainSuggestionAdapter whose activity is the
                // complaint screen.
                RailmadadComplaintActivity activity = (RailmadadComplaintActivity) ((TrainSuggestionAdapter) owner).activity;
                activity.trainInput.setText(numberOf((String) value));
                // The list is dismissed and focus cleared only once the number is in the box.
                activity.trainInput.dismissDropDown();
                activity.trainInput.clearFocus();
                return;
            }
            case 5:
                ((MaterialAutoCompleteTextView) value).showDropDown();
                return;
            case 6:
                ((TrainInfoActivity) owner).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) value)));
                return;
            case 7:
            case 8: {
                // For kind 7 the owner is the suggestion adapter; for kind 8 it is the search
                // screen itself.
                Activity activity = kind == 7 ? ((TrainSuggestionAdapter) owner).activity : (TrainSearchActivity) owner;
                Intent intent = new Intent(activity, TrainStatusActivity.class);
                // Only the number goes into "trno"; the name part is dropped.
                intent.putExtra("trno", numberOf((String) value));
                activity.startActivity(intent);
                return;
            }
            case 9: {
                Activity activity = ((StationListAdapter) owner).activity;
                Intent intent = new Intent(activity, TrainStatusActivity.class);
                intent.putExtra("trno", ((TrainSearchItem) value).trainNo);
                activity.startActivity(intent);
                return;
            }
            default:
                // Every kind not listed, -1 included, lands here, and the owner must then be an
                // Activity.
                TrainUtils.showToast((Activity) owner, "No passenger of this booking on this berth");
        }
    }
}
