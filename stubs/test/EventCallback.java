// Stand-in for Firebase Analytics' event parcel passed along with a service call.
package test;

public class EventCallback implements Callback {
}
