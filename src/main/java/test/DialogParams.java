package test;

/**
 * Another name some callers use for AlertParams.
 */
public class DialogParams extends AlertParams {
}
