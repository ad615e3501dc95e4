// Stand-in for Firebase Analytics' conditional user-property parcel passed along with a service call.
package test;

public class UserPropertyCallback implements Callback {
}
