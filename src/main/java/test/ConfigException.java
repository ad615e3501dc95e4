/*
 * Unchecked exception that carries only a message string, with no cause.
 */
package test;

public final class ConfigException extends RuntimeException {
    public ConfigException(String message) {
        super(message);
    }
}
