/*
 * Component contract that declares one accessor returning a Config.
 */
package test;

public interface ConfigProvider extends Component {

  Config getConfig();
}
