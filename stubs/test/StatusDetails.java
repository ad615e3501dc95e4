// Stand-in for the generated protobuf-lite message held in test.StatusMessage's nested field.
package test;

public class StatusDetails {
}
