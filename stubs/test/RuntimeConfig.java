// Stand-in for Firebase Analytics' measurement start-up configuration (config version and init parameters).
package test;

public class RuntimeConfig {

    public final long configVersion;
    public final InitParams initParams;

    public RuntimeConfig(long configVersion, InitParams initParams) {
        this.configVersion = configVersion;
        this.initParams = initParams;
    }
}
