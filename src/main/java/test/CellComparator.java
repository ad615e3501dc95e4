package test;

import java.util.Comparator;

/**
 * Orders lists by kind: 6 PNR trips by journey time, 7 seat availability items by date,
 * 10 cells (Integer[] {dBm, mcc, mnc, area, cell id, pci, type}) strongest signal first,
 * 11 cells of the newest network type first, the strongest first within a type.
 */
public final class CellComparator implements Comparator {
    public final int kind;

    public CellComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.kind) {
            case 6:
                return ((TrainTicket) a).journeyTime.compareTo(((TrainTicket) b).journeyTime);
            case 7:
                return ((AvailabilityItem) a).date.compareTo(((AvailabilityItem) b).date);
            case 10:
                // Comparing b to a reverses the order, so a higher dBm sorts first; -70 comes
                // before -90.
                return Integer.compare(((Integer[]) b)[0], ((Integer[]) a)[0]);
            default:
                // Every kind other than 6, 7 and 10 lands here. It compares the type at index 6,
                // higher first, and equal types fall back to dBm, stronger first.
                int byType = Integer.compare(((Integer[]) b)[6], ((Integer[]) a)[6]);
                return byType != 0 ? byType : Integer.compare(((Integer[]) b)[0], ((Integer[]) a)[0]);
        }
    }
}
