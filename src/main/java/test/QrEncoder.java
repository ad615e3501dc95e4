package test;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;

/**
 * QR codes of texts (ZXing), one module per pixel with the standard quiet zone.
 */
public final class QrEncoder {
    public static QrBitMatrix encode(String text) throws WriterException {
        HashMap<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 so text outside Latin-1 is encoded as it is.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Width and height 0 give the smallest size: one pixel per module plus the quiet zone.
        return new QrBitMatrix(new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0, hints));
    }

    /**
     * Like kotlinx.coroutines' handleCoroutineException: hands the exception
     * to the current thread's uncaught-exception handler.
     */
    public static void handleCoroutineException(Throwable exception, CoroutineContext context) {
        // Runs on the caller's thread; context is not read.
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }
}
