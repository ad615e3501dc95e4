// Stand-in for Play services' IAccountAccessor as AccountResolution compares it (same thing as IAccountAccessor).
package test;

public interface AccessorBinding extends IAccountAccessor {
}
