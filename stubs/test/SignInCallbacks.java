// Stand-in for Play services' sign-in callbacks of a GoogleApiClient connection.
package test;

public class SignInCallbacks {
}
