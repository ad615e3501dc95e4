package test;

import com.google.zxing.common.BitMatrix;

/**
 * The modules of a QR code: get(x, y) is true for a dark module.
 */
public final class QrBitMatrix {
    public final BitMatrix matrix;
    public final int width;
    public final int height;

    public QrBitMatrix(BitMatrix matrix) {
        this.matrix = matrix;
        // Width and height are read once here.
        this.width = matrix.getWidth();
        this.height = matrix.getHeight();
    }

    /**
     * x is the column and y the row, as in BitMatrix.
     */
    public final boolean get(int x, int y) {
        return matrix.get(x, y);
    }
}
