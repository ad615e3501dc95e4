// Stand-in for AndroidX webkit's WebkitToCompatConverter: holds the WebView APK's converter.
package test;

public final class ConverterWrapper {
    public final int kind;
    public final Object converter;

    public ConverterWrapper(int kind, Object converter) {
        this.kind = kind;
        this.converter = converter;
    }
}
