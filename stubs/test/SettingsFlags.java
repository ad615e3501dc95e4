// Stand-in for a Firebase Analytics generated flags interface (the store SettingsFlagsHolder supplies).
package test;

public interface SettingsFlags {
}
