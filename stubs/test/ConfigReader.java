// Stand-in for Firebase Analytics' measurement configuration reader (same thing as MeasurementConfig under another name).
package test;

public class ConfigReader extends MeasurementConfig {
}
