package test;

public abstract class ConnectionHandler {
   public static final DefaultListener DEFAULT_LISTENER = new DefaultListener();

   /**
    * Default configure hook only checks that both arguments are non-null.
    */
   public void onConfigure(Connection connection, ConfigSettings settings) {
      Checks.parameterNotNull("connection", connection);
      Checks.parameterNotNull("settings", settings);
   }

   public abstract void onEvent(ConnectionEvent event);
}
