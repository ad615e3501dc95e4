/*
 * Shows sectioned train search results as adapter rows: each section gets a header row, a blank
 * ghost row, then one row per train unless the section is collapsed. buildLayout turns sections
 * and collapsedSections into per-section start/length records plus a position-to-section lookup
 * array. countItems, getItemViewType, sectionIndexOf and onBindViewHolder build that layout on
 * first use, and rebuild it only when sectionLayouts is null. So after sections or
 * collapsedSections change, sectionLayouts has to be nulled before the adapter is asked again.
 * View types 0, 1 and 2 select header, ghost and train holders, and binding a train row fills its
 * times, number, name, duration, status and run-day strip.
 */
package test;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.textview.MaterialTextView;
import com.norratra.trackmytrain.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class StationListAdapter extends AdapterBase {
    public Activity activity;
    /**
     * SectionData entries in display order, each carrying a title, a subtitle and a list of
     * TrainSearchItem rows.
     */
    public ArrayList sections;
    /**
     * One Section per entry of sections, holding its first adapter position and its row count
     * including the two header rows; null means the layout must be rebuilt.
     */
    public ArrayList sectionLayouts;
    /**
     * Boolean flags keyed by section index; a section with no key counts as expanded.
     */
    public HashMap collapsedSections;
    // maps each adapter position to the index of the section it belongs to
    public int[] sectionIndexLookupMap;
    /**
     * Total number of adapter rows, valid only after buildLayout has run.
     */
    public int totalCount;

    /**
     * Maps a position to view type 0 (header), 1 (ghost) or 2 (train) by its offset from its
     * section's start. With sections of 3 and 0 trains, position 3 has offset 3 in section 0 and
     * so is type 2.
     */
    @Override
    public final int getItemViewType(int adapterPosition) {
        int viewTypePriority;
        if (this.sectionLayouts == null) {
            this.buildLayout();
        }

        if (adapterPosition < 0) {
            throw new IndexOutOfBoundsException(StringUtils.surround(adapterPosition, "adapterPosition (", ") cannot be < 0"));
        } else if (adapterPosition >= this.countItems()) {
            throw new IndexOutOfBoundsException(StringUtils.surroundBuilder(adapterPosition, "adapterPosition (", ")  cannot be > getItemCount() (")
                    .append(this.countItems()).append(")").toString());
        } else {
            int sectionIndex = this.sectionIndexOf(adapterPosition);
            Section section = (Section)this.sectionLayouts.get(sectionIndex);
            int offsetWithinSection = adapterPosition - section.start;
            // In a section with a header, offset 0 is the header, offset 1 the ghost row and every
            // later offset a train.
            if (section.hasHeader) {
                if (offsetWithinSection == 0) {
                    viewTypePriority = 0;
                } else if (offsetWithinSection == 1) {
                    viewTypePriority = 1;
                } else {
                    viewTypePriority = 2;
                }
            } else {
                viewTypePriority = 2;
            }

            // Masks to the low 8 bits; values 0 to 2 pass through unchanged, and
            // onCreateViewHolder and onBindViewHolder apply the same mask.
            return 255 & viewTypePriority;
        }
    }

    /**
     * Header and train rows are inflated once here and their child views cached in the holder, so
     * binding only sets text; the ghost row is an empty View built in code.
     */
    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        StationViewHolder holder;
        switch (255 & viewType) {
            case 0:
                View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.trainlistitem_header, parent,  false);
                HeaderViewHolder headerHolder = new HeaderViewHolder(headerView);
                holder = headerHolder;
                headerHolder.titleView = headerView.findViewById(R.id.tsc);
                headerHolder.subtitleView = headerView.findViewById(R.id.tds);
                return holder;
            case 1:
                View ghostView = new View(parent.getContext());
                holder = new GhostViewHolder(ghostView);
                return holder;
            case 2:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.trainlistitem, parent,  false);
                TextViewHolder itemHolder = new TextViewHolder(itemView);
                holder = itemHolder;
                itemHolder.containerView = itemView;
                itemHolder.titleView = itemView.findViewById(R.id.trname);
                itemHolder.statusView = itemView.findViewById(R.id.trno);
                itemHolder.subtitleView = itemView.findViewById(R.id.tarr);
                itemHolder.dateView = itemView.findViewById(R.id.tdep);
                itemHolder.locationView = itemView.findViewById(R.id.tdays);
                itemHolder.detailView = itemView.findViewById(R.id.tvalid);
                itemHolder.durationView = itemView.findViewById(R.id.ttime);
                return holder;
            // Type 3 yields no holder; getItemViewType never returns it, and binding such a holder
            // reports it and throws.
            case 3:
                holder = null;
                return holder;
            default:
                // Any type above 3 is rejected here.
                throw new IndexOutOfBoundsException(StringUtils.surround(viewType, "unrecognized viewType: ", " does not correspond to TYPE_ITEM, TYPE_HEADER or TYPE_FOOTER"));
        }
    }

    /**
     * Fills a holder for a position, looking up its section first; the section object is read only
     * by the header branch.
     */
    @Override
    public final void onBindViewHolder(ViewHolderBase holder, int adapterPosition) {
        // Every holder onCreateViewHolder returns is a StationViewHolder subtype, so this cast
        // holds for them.
        StationViewHolder stationViewHolder = (StationViewHolder)holder;
        int sectionIndex = this.sectionIndexOf(adapterPosition);
        SectionData section = (SectionData)this.sections.get(sectionIndex);
        // Tags the row's view with its own holder under the sectioning_adapter key.
        stationViewHolder.itemView.setTag(R.id.sectioning_adapter_tag_key_view_viewholder, stationViewHolder);
        int viewType = stationViewHolder.viewType & 255;
        switch (viewType) {
            case 3:
                StringUtils.reportInvalidHolder(stationViewHolder);
                // throw null raises a NullPointerException after the invalid holder has been
                // reported.
                throw null;
            // The ghost row has nothing to bind.
            case 1:
                break;
            case 2:
                TextViewHolder textViewHolder = (TextViewHolder)stationViewHolder;
                if (this.sectionLayouts == null) {
                    this.buildLayout();
                }

                if (sectionIndex < 0) {
                    throw new IndexOutOfBoundsException(StringUtils.surround(sectionIndex, "sectionIndex ", " < 0"));
                }

                if (sectionIndex >= this.sectionLayouts.size()) {
                    throw new IndexOutOfBoundsException(StringUtils.surroundBuilder(sectionIndex, "sectionIndex ", " >= sections.size (")
                            .append(this.sectionLayouts.size()).append(")").toString());
                }

                Section layout = (Section)this.sectionLayouts.get(sectionIndex);
                // Offset of the position within its section, before the header rows are skipped.
                int itemIndex = adapterPosition - layout.start;
                if (itemIndex > layout.length) {
                    String message = "adapterPosition: " + adapterPosition + " is beyond sectionIndex: " + sectionIndex + " length: " + layout.length;
                    throw new IndexOutOfBoundsException(message);
                }

                // skip the header and ghost header rows of the section
                if (layout.hasHeader) {
                    itemIndex += -2;
                }

                // For position 3 in a section starting at 0, the offset 3 minus the two header
                // rows picks train index 1.
                TrainSearchItem item = (TrainSearchItem)((SectionData)this.sections.get(sectionIndex)).items.get(itemIndex);
                String departureTime = TrainUtils.formatTime12Hour(item.departure);
                textViewHolder.dateView.setText(departureTime);
                String arrivalTime = TrainUtils.formatTime12Hour(item.arrival);
                textViewHolder.subtitleView.setText(arrivalTime);
                textViewHolder.statusView.setText(item.trainNo);
                textViewHolder.titleView.setText(item.trainName);
                long timeDiff = item.timeDiff;
                // Splits the span into day, hour and minute parts. For 93,780,000 ms, toMinutes
                // gives 1563 % 60 = 3, toHours gives 26 % 24 = 2 and toDays gives 1, so the text
                // becomes "1 d 2 h 3 m".
                int minutes = (int)TimeUnit.MILLISECONDS.toMinutes(timeDiff) % 60;
                int hours = (int)TimeUnit.MILLISECONDS.toHours(timeDiff) % 24;
                int days = (int)TimeUnit.MILLISECONDS.toDays(timeDiff);
                // Zero parts are left out, so a zero span shows an empty string and exactly two
                // hours shows "2 h " with a trailing space.
                String duration = "";
                if (minutes > 0) {
                    duration = minutes + " m";
                }

                if (hours > 0) {
                    duration = hours + " h " + duration;
                }

                if (days > 0) {
                    duration = days + " d " + duration;
                }

                textViewHolder.durationView.setText(duration);
                // A cancelled row is shown bold in red, whatever the recycled view last had.
                boolean isCancelled = item.cancelled;

                MaterialTextView destView = textViewHolder.detailView;
                if (isCancelled) {
                    destView.setText("Cancelled");
                    destView.setTypeface(Typeface.DEFAULT_BOLD);
                    destView.setTextColor(destView.getContext().getColor(R.color.newred));
                } else {
                    // Resets the style so a recycled row that last showed a cancelled train loses
                    // its bold red.
                    destView.setTypeface(null, Typeface.NORMAL);
                    destView.setTextColor(0xFF888888);
                    // Turns a validity such as "Valid Between A and B" into "A and B".
                    destView.setText(item.validity.replaceAll("Valid", "Runs").replaceAll("Runs Between ", ""));
                }

                int green = Color.parseColor("#008000");
                String runDays = item.runDays;
                TextView daysView = textViewHolder.locationView;
                // "-" is grey like a train that runs on some days only, whatever the recycled view
                // last had.
                if (runDays == null) {
                    daysView.setText("-");
                    daysView.setTextColor(Color.parseColor("#AAA9AD"));

                } else if (runDays.equals("1111111")) {
                    daysView.setText("Daily");
                    daysView.setTextColor(green);
                } else {
                    int grey = Color.parseColor("#AAA9AD");

                    daysView.setTextColor(grey);
                    // one '1'/'0' flag per weekday, Monday first; shown starting with Sunday
                    char[] chars = item.runDays.toCharArray();
                    // Indexes into the flag string: index 6 (Sunday) first, then 0 to 5, so
                    // "1000001" shows S and M in green and the rest in grey. runDays needs at
                    // least seven characters, or the lookup throws.
                    List dayList = Arrays.asList(new Integer[]{6, 0, 1, 2, 3, 4, 5});
                    daysView.setText("");

                    // Each pass matches exactly one of the seven blocks below and appends that
                    // day's letter; "Sa" comes last and so has no trailing space.
                    for (Integer day : (List<Integer>) dayList) {
                        if (day.intValue() == 6) {
                            if (chars[day.intValue()] == '1') {
                                daysView.append(TrainUtils.colorText(green, "S "));
                            } else {
                                daysView.append(TrainUtils.colorText(grey, "S "));
                            }
                        }
                        if (day.intValue() == 0) {
                            if (chars[day.intValue()] == '1') {
                                daysView.append(TrainUtils.colorText(green, "M "));
                            } else {
                                daysView.append(TrainUtils.colorText(grey, "M "));
                            }
                        }
                        if (day.intValue() == 1) {
                            if (chars[day.intValue()] == '1') {
                                daysView.append(TrainUtils.colorText(green, "T "));
                            } else {
                                daysView.append(TrainUtils.colorText(grey, "T "));
                            }
                        }
                        if (day.intValue() == 2) {
                            if (chars[day.intValue()] == '1') {
                                daysView.append(TrainUtils.colorText(green, "W "));
                            } else {
                                daysView.append(TrainUtils.colorText(grey, "W "));
                            }
                        }
                        if (day.intValue() == 3) {
                            if (chars[day.intValue()] == '1') {
                                daysView.append(TrainUtils.colorText(green, "Th "));
                            } else {
                                daysView.append(TrainUtils.colorText(grey, "Th "));
                            }
                        }
                        if (day.intValue() == 4) {
                            if (chars[day.intValue()] == '1') {
                                daysView.append(TrainUtils.colorText(green, "F "));
                            } else {
                                daysView.append(TrainUtils.colorText(grey, "F "));
                            }
                        }
                        if (day.intValue() == 5) {
                            if (chars[day.intValue()] == '1') {
                                daysView.append(TrainUtils.colorText(green, "Sa"));
                            } else {
                                daysView.append(TrainUtils.colorText(grey, "Sa"));
                            }
                        }

                    }
                }
                // setOnClickListener replaces the previous listener, so a recycled row reacts with
                // the item it now shows.
                textViewHolder.containerView.setOnClickListener((new SubTypeClickListener(this, 9, item)));
                break;
            // Header rows show the section's title and subtitle.
            case 0:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder)stationViewHolder;

                String title = section.title;

                headerViewHolder.titleView.setText(title);
                headerViewHolder.subtitleView.setText(section.subtitle);
                break;
            default:
                throw new IllegalArgumentException(StringUtils.surround(viewType, "unrecognized viewType: ", " does not correspond to TYPE_ITEM, TYPE_HEADER, TYPE_GHOST_HEADER or TYPE_FOOTER"));
        }

    }

    /**
     * Lays out every section from position 0 in order, then fills the lookup array. With sections
     * of 3 and 0 trains, none collapsed, section 0 gets start 0 and length 5 and section 1 gets
     * start 5 and length 2. That makes totalCount 7 and the lookup [0,0,0,0,0,1,1].
     */
    public final void buildLayout() {
        this.sectionLayouts = new ArrayList();
        int adapterPosition = 0;
        ArrayList sectionList = this.sections;
        int sectionCount = sectionList.size();

        for (int sectionIndex = 0; sectionIndex < sectionCount; sectionIndex++) {
            Section layout = new Section();
            layout.start = adapterPosition;
            // Every section gets a header, so even an empty or collapsed section takes two rows.
            layout.hasHeader = true;
            HashMap collapsed = this.collapsedSections;
            // A collapsed section keeps only its header and ghost rows.
            boolean isCollapsed = collapsed.containsKey(sectionIndex) ? (Boolean) collapsed.get(sectionIndex) : false;
            if (isCollapsed) {
                layout.length = 0;
            } else {
                layout.length = ((SectionData)this.sections.get(sectionIndex)).items.size();
            }

            // room for the header and the ghost header rows
            if (layout.hasHeader) {
                layout.length += 2;
            }

            this.sectionLayouts.add(layout);
            // The next section starts right after this one's last row.
            adapterPosition += layout.length;
        }

        this.totalCount = adapterPosition;
        // The array is sized to totalCount, and the second loop writes each section's index over
        // its own range of positions.
        this.sectionIndexLookupMap = new int[adapterPosition];
        int layoutPosition = 0;
        int layoutCount = sectionList.size();

        for (int sectionIndex = 0; sectionIndex < layoutCount; sectionIndex++) {
            Section sectionLayout = (Section) this.sectionLayouts.get(sectionIndex);
            int i = 0;

            for (int length = sectionLayout.length; i < length; i++) {
                this.sectionIndexLookupMap[layoutPosition + i] = sectionIndex;
            }

            layoutPosition += sectionLayout.length;
        }

    }

    /**
     * Same result as getItemViewType, which already applies the mask.
     */
    public final int viewTypeAt(int adapterPosition) {
        return 255 & this.getItemViewType(adapterPosition);
    }

    /**
     * Returns the section holding a position from the lookup array, or -1 for any position when
     * the adapter has no rows.
     */
    public final int sectionIndexOf(int adapterPosition) {
        if (this.sectionLayouts == null) {
            this.buildLayout();
        }

        if (this.countItems() == 0) {
            return -1;
        } else if (adapterPosition >= 0 && adapterPosition < this.countItems()) {
            return this.sectionIndexLookupMap[adapterPosition];
        } else {
            // A position outside 0 to countItems()-1 in a non-empty adapter is rejected.
            throw new IndexOutOfBoundsException(StringUtils.surround(adapterPosition, "adapterPosition ", " is not in range of items represented by adapter"));
        }
    }

    /**
     * Row count including two header rows per section, building the layout first if it is missing.
     */
    @Override
    public final int countItems() {
        if (this.sectionLayouts == null) {
            this.buildLayout();
        }

        return this.totalCount;
    }

}
