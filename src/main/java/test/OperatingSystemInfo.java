/*
 * Immutable value describing an operating system: a platform code, version, build version and
 * jailbroken flag. It has value-based equals, hashCode and toString.
 */
package test;

public final class OperatingSystemInfo extends SystemInfoBase {
    public final int platform;
    public final String version;
    public final String buildVersion;
    public final boolean jailbroken;

    public OperatingSystemInfo(int platform, String version, String buildVersion, boolean jailbroken) {
        this.platform = platform;
        this.version = version;
        this.buildVersion = buildVersion;
        this.jailbroken = jailbroken;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares all four fields. version and buildVersion are dereferenced, so they are
        // expected to be non-null.
        if (obj instanceof SystemInfoBase) {
            OperatingSystemInfo that = (OperatingSystemInfo) obj;
            return this.platform == that.platform
                    && this.version.equals(that.version)
                    && this.buildVersion.equals(that.buildVersion)
                    && this.jailbroken == that.jailbroken;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in with XOR and the multiplier 1000003. The boolean contributes
        // 1231 or 1237, the values Boolean.hashCode uses for true and false.
        int h = ((this.platform ^ 1000003) * 1000003 ^ this.version.hashCode()) * 1000003 ^ this.buildVersion.hashCode();
        return (h * 1000003) ^ (this.jailbroken ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "OperatingSystem{" +
                "platform=" + platform +
                ", version=" + version +
                ", buildVersion=" + buildVersion +
                ", jailbroken=" + jailbroken +
                "}";
    }
}
