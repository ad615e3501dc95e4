package test;

import android.os.Bundle;

/**
 * Forwards connection events to helper, which must be set before the client connects.
 */
public final class ClientCallbacks implements ClientConnectionListener, ClientFailureListener {
   public ConnectionHelper helper;
   public final ClientOwner owner;
   public final boolean autoManage;

   public ClientCallbacks(ClientOwner owner, boolean autoManage) {
      this.owner = owner;
      this.autoManage = autoManage;
   }

   @Override
   public final void onConnected(Bundle connectionHint) {
      // Fails with this message when helper is still null.
      Guard.notNullWithMessage("Callbacks must be attached to a ClientConnectionHelper instance before connecting the client.", this.helper);
      this.helper.handleConnected(connectionHint);
   }

   @Override
   public final void onConnectionSuspended(int cause) {
      Guard.notNullWithMessage("Callbacks must be attached to a ClientConnectionHelper instance before connecting the client.", this.helper);
      this.helper.handleSuspended(cause);
   }

   @Override
   public final void onConnectionFailed(ConnectionOutcome result) {
      Guard.notNullWithMessage("Callbacks must be attached to a ClientConnectionHelper instance before connecting the client.", this.helper);
      // Failures also pass owner and autoManage on to the helper.
      this.helper.handleFailure(result, this.owner, this.autoManage);
   }
}
