// Stand-in for the switch map a generated protobuf-lite message keeps over MethodToInvoke: INDEX[ordinal] is the
// case of its dispatch (1 new instance, 2 new builder, 3 message info, 4 default instance, 5 parser,
// 6 memoized initialized, 7 set memoized).
package test;

public class SettingsMethodMap {
    public static final int[] INDEX = {6, 7, 3, 1, 2, 4, 5};
}
