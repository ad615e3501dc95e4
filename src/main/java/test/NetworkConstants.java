package test;

/**
 * Holds a single static ConverterWrapper, created at class load from 5 and
 * WebkitFactory.instance's converter.
 */
public abstract class NetworkConstants {
    public static final ConverterWrapper converter = new ConverterWrapper(5, WebkitFactory.instance.getWebkitToCompatConverter());
}
