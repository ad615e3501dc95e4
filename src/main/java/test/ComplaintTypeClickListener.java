package test;

import androidx.collection.ArrayMap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.norratra.trackmytrain.RailmadadComplaintActivity;

import java.util.ArrayList;

/**
 * The complaint type picker: a tap opens the list of types; choosing one sets typeIndex (its place
 * in names), and fills the sub type picker with that type's sub types, clearing the sub type
 * chosen before. Choosing a sub type sets subTypeIndex.
 */
public final class ComplaintTypeClickListener implements View.OnClickListener, AdapterView.OnItemClickListener {
    public final RailmadadComplaintActivity activity;
    public final ArrayList names;
    public final MaterialAutoCompleteTextView typeView;
    public final MaterialAutoCompleteTextView subTypeView;

    public ComplaintTypeClickListener(RailmadadComplaintActivity activity, ArrayList names,
                                      MaterialAutoCompleteTextView typeView, MaterialAutoCompleteTextView subTypeView) {
        this.activity = activity;
        this.names = names;
        this.typeView = typeView;
        this.subTypeView = subTypeView;
    }

    @Override
    public final void onClick(View v) {
        // The adapter and listener are set on the first tap only and reused after that.
        if (typeView.getAdapter() == null) {
            typeView.setAdapter(new ArrayAdapter(activity.self, android.R.layout.simple_spinner_item, names));
            typeView.setOnItemClickListener(this);
        }
        typeView.showDropDown();
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.typeIndex = position;
        // A new type clears the sub type, since the old index belonged to another list; -1 means
        // nothing is chosen.
        activity.subTypeIndex = -1;
        subTypeView.setText("");
        // names must hold the keys of complaintTypes for this lookup to find the type's id.
        Object typeId = RailmadadComplaintActivity.complaintTypes.get(names.get(position));
        ArrayList subNames = new ArrayList(((ArrayMap) RailmadadComplaintActivity.complaintSubTypes.get(typeId)).keySet());
        subTypeView.setAdapter(new ArrayAdapter(activity.self, android.R.layout.simple_spinner_item, subNames));
        // Each type gets a fresh listener, which records only the position in the current sub type
        // list.
        subTypeView.setOnItemClickListener(new SubTypeChoice(activity));
    }

    /** A sub type chosen from the list. */
    public static final class SubTypeChoice implements AdapterView.OnItemClickListener {
        public final RailmadadComplaintActivity activity;

        public SubTypeChoice(RailmadadComplaintActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes the list built for the type chosen last.
            activity.subTypeIndex = position;
        }
    }
}
