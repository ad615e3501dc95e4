/*
 * Builds a seat map for one train coach inside a LinearLayout from a raw XML resource. The
 * resource is read into a string and parsed with jsoup's XML parser, and each child of the first
 * Coach element becomes a text row, a row of seats and gaps, or a spacer. Passengers whose
 * currentCoach equals the coach name are matched to seats by berth: their seats are tinted green
 * and open a HistoryClickListener, while other seats get a SubTypeClickListener. Once the rows are
 * added, a ScrollToSeatTask is posted with the index of the first row holding a matched seat.
 */
package test;

import androidx.collection.ArrayMap;
import android.app.Activity;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.textview.MaterialTextView;
import com.norratra.trackmytrain.R;

import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.jsoup.select.Elements;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class CoachLayouts {
    /**
     * Maps seat-type codes from a seat's type attribute to display labels; codes not in the map
     * are shown unchanged, so "SL" displays as S.Lower and an unknown "X" stays X.
     */
    public static final ArrayMap seatTypeNames;

    static {
        ArrayMap map = new ArrayMap(0);
        map.put("W", "Window");
        map.put("A", "Aisle");
        map.put("M", "Middle");
        map.put("L", "Lower");
        map.put("U", "Upper");
        map.put("SL", "S.Lower");
        map.put("SU", "S.Upper");
        map.put("SM", "S.Middle");
        seatTypeNames = map;
    }

    /**
     * Catches any exception from populateCoach and only prints its stack trace, so the caller
     * never receives a failure and the container keeps whatever rows were added before it.
     */
    public static void buildCoachView(Activity activity, LinearLayout container, int coachResId, List passengers, String coachName) {
        try {
            populateCoach(activity, container, coachResId, passengers, coachName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs an activity with a ScrollView of id vert and a raw resource holding a Coach element;
     * passengers may be null or empty, and then no seat is highlighted.
     */
    public static void populateCoach(Activity activity, LinearLayout container, int coachResId, List passengers, String coachName) {
        container.setVisibility(View.VISIBLE);
        ScrollView scrollView = (ScrollView) activity.findViewById(R.id.vert);

        // Filter passengers for this coach
        TrainUtils.logMessage("selected seats: " + passengers);
        List passengersInCoach = new ArrayList();
        if (passengers != null && passengers.size() != 0) {
            for (int index = 0; index < passengers.size(); index++) {
                Passenger p = (Passenger) passengers.get(index);
                // Exact, case-sensitive match on the coach name; only these passengers are
                // considered when seats are matched below.
                if (p.currentCoach.equals(coachName)) {
                    passengersInCoach.add(p);
                }
            }
        }

        TrainUtils.logMessage("selected seats: " + passengersInCoach);

        // Clearing first makes a second call for another coach replace the previous map instead of
        // appending to it.
        container.removeAllViews();

        float density = activity.getResources().getDisplayMetrics().density;
        // 4 dp converted to pixels and truncated, e.g. density 2.0 gives 8 px and density 1.5
        // gives 6 px.
        int margin = (int) (4.0f * density);

        // One params object is shared by every text row and seat row added to the container: full
        // width, wrapped height, 4 dp side margins.
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        itemParams.leftMargin = margin;
        itemParams.rightMargin = margin;

        // Read XML
        InputStream inputStream = activity.getResources().openRawResource(coachResId);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        try {
            while (true) {
                int bytesRead = inputStream.read(buffer);
                if (bytesRead == -1) {
                    break;
                } else {
                    outputStream.write(buffer, 0, bytesRead);
                }
            }
            outputStream.close();
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // ByteArrayOutputStream.toString decodes the bytes with the platform default charset.
        String xmlString = outputStream.toString();

        // Parse XML
        Parser parser = Parser.xmlParser();
        // Coach elements are collected in document order and only the first one is laid out.
        Elements coachSelection = parser.parseInput(xmlString, "").getElementsByTag("Coach");

        Element coachElement = null;
        if (!coachSelection.isEmpty()) {
            coachElement = (Element) coachSelection.get(0);
        }

        // Only direct children of the Coach element are walked; a tag other than Toilet, Entry,
        // Text, Row or RowGap adds no view and does not advance itemCount.
        List nodes = coachElement.children();
        Iterator it = nodes.iterator();
        boolean selectedSeatFound = false;
        // itemCount equals the number of views added to the container so far, so when a matched
        // seat is found it is the child index its row will take; selectedSeatPosition stays 0 when
        // no seat matches.
        int selectedSeatPosition = 0;
        int itemCount = 0;
        while (it.hasNext()) {
            Element node = (Element) it.next();
            String nodeName = node.tagName();
            TrainUtils.logMessage(nodeName);

            if (nodeName.equals("Toilet") || nodeName.equals("Entry") || nodeName.equals("Text")) {
                View textRow = activity.getLayoutInflater().inflate(R.layout.coach_rowitem_text, null);
                TextView textLeft = (MaterialTextView) textRow.findViewById(R.id.lefttxt);
                TextView textRight = (MaterialTextView) textRow.findViewById(R.id.righttxt);
                TextView textCenter = (MaterialTextView) textRow.findViewById(R.id.centertxt);

                if (nodeName.equals("Toilet")) {
                    textLeft.setText("    " + activity.getString(R.string.toilet));
                    // Only the presence of shower is tested, so any value, even an empty one,
                    // shows the shower label on the right.
                    if (node.hasAttr("shower")) {
                        textRight.setText(activity.getString(R.string.shower) + "   ");
                    } else {
                        textRight.setText(activity.getString(R.string.toilet) + "   ");
                    }
                }
                if (nodeName.equals("Entry")) {
                    textLeft.setText(activity.getString(R.string.entry));
                    textRight.setText(activity.getString(R.string.entry));
                }
                if (nodeName.equals("Text")) {
                    // The name attribute is rendered as HTML, so markup in the layout file styles
                    // the centered text.
                    textCenter.setText(Html.fromHtml(node.attr("name")));
                }

                container.addView(textRow, itemParams);
                itemCount++;
            }

            // A Row becomes one horizontal layout whose Seat and Gap children sit side by side;
            // other child tags are skipped.
            if (nodeName.equals("Row")) {
                LinearLayout rowLayout = new LinearLayout(activity);
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);

                List<Element> seats = node.children();
                for (Element seat : seats) {
                    if (seat.tagName().equals("Seat")) {
                        View seatItem = activity.getLayoutInflater().inflate(R.layout.coach_rowitem_seat, null);

                        TextView typeLabel = (MaterialTextView) seatItem.findViewById(R.id.type);
                        MaterialTextView nameLabel = (MaterialTextView) seatItem.findViewById(R.id.name);
                        ImageView seatImage = (ImageView) seatItem.findViewById(R.id.seatview);

                        String seatValue = seat.attr("value");
                        nameLabel.setText(seatValue);

                        String seatTypeRaw = seat.attr("type");
                        String seatDisplayType = seatTypeNames.containsKey(seatTypeRaw) ? (String) seatTypeNames.get(seatTypeRaw) : seatTypeRaw;

                        // A reversed seat has its image turned 180 degrees and shows its type in
                        // the typerev view instead of the type view.
                        if (seat.attr("direction").equals("reverse")) {
                            seatImage.setRotation(180.0f);
                            typeLabel = (MaterialTextView) seatItem.findViewById(R.id.typerev);
                        }
                        // A right-facing seat turns the whole item 90 degrees and its name back by
                        // -90 so the seat number stays upright, lifted by 2 dp.
                        if (seat.attr("direction").equals("right")) {
                            nameLabel.setTranslationY(-2.0f * density);
                            seatItem.setRotation(90.0f);
                            nameLabel.setRotation(-90.0f);
                        }

                        typeLabel.setText(seatDisplayType);

                        String seatName = seat.attr("value");

                        // The first passenger in this coach whose currentBerth equals the seat
                        // value wins; later passengers on the same berth are ignored and a null
                        // berth never matches.
                        Passenger matchingPassenger = null;
                        Iterator pIt = passengersInCoach.iterator();
                        while (true) {
                            if (!pIt.hasNext()) {
                                break;
                            }
                            Passenger candidate = (Passenger) pIt.next();
                            if (candidate.currentBerth != null && candidate.currentBerth.equals(seatName)) {
                                matchingPassenger = candidate;
                                break;
                            }
                        }

                        if (matchingPassenger != null) {
                            seatImage.setColorFilter(ContextCompat.getColor(activity, R.color.green));
                            seatImage.setOnClickListener(new HistoryClickListener(matchingPassenger, seatImage, activity));
                            // Only the first matched seat sets the scroll target; later matches in
                            // other rows do not move it.
                            if (!selectedSeatFound) {
                                selectedSeatPosition = itemCount;
                                selectedSeatFound = true;
                            }
                        } else {
                            seatImage.setOnClickListener(new SubTypeClickListener(seatImage, activity));
                        }

                        rowLayout.addView(seatItem);
                    }

                    if (seat.tagName().equals("Gap")) {
                        View spaceView = new View(activity);
                        // Zero width with weight 1 makes the gaps in a row share its leftover
                        // width equally.
                        LinearLayout.LayoutParams spaceParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);

                        // A named gap shows its text in place of the blank view, keeping the
                        // weight and adding 7.5 dp top and 10 dp left margins.
                        if (seat.hasAttr("name")) {
                            MaterialTextView blockText = new MaterialTextView(activity, null);
                            blockText.setText(seat.attr("name"));
                            blockText.setTextColor(activity.getResources().getColor(R.color.black));
                            blockText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);

                            spaceParams.topMargin = (int) (7.5d * density);
                            spaceParams.leftMargin = (int) (10.0f * density);
                            spaceParams.gravity = Gravity.CENTER;

                            rowLayout.addView(blockText, spaceParams);
                        } else {
                            rowLayout.addView(spaceView, spaceParams);
                        }
                    }
                }

                container.addView(rowLayout, itemParams);
                itemCount++;
            }

            if (!nodeName.equals("RowGap")) {
                continue;
            }

            LinearLayout gapLayout = new LinearLayout(activity);
            if (node.hasAttr("name")) {
                MaterialTextView gapLabel = new MaterialTextView(activity, null);
                gapLabel.setText(node.attr("name"));
                gapLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                gapLabel.setTextColor(activity.getResources().getColor(R.color.black));
                gapLabel.setSingleLine(true);

                gapLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                LinearLayout.LayoutParams gapTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                gapTextParams.leftMargin = (int) (14.0f * density);
                gapTextParams.topMargin = (int) (2.0f * density);
                gapTextParams.bottomMargin = (int) (2.0f * density);
                gapTextParams.gravity = Gravity.CENTER;

                gapLayout.addView(gapLabel, gapTextParams);
            } else {
                gapLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) (22.0f * density)));
            }

            container.addView(gapLayout);
            itemCount++;
        }

        // View.post queues the task on the UI thread to run after this method returns, rather than
        // while the new rows are not yet laid out.
        scrollView.post(new ScrollToSeatTask(selectedSeatPosition, container, scrollView));
    }
}
