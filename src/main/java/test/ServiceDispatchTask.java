/*
 * Runnable that sends a packet to a connected measurement service, either as a conditional user
 * property (mode 0) or as an event (mode 1). run reads the service's current connection. When
 * there is none, it drops the packet with an error log; otherwise it sends the packet and flushes
 * the service.
 */
package test;

import com.google.android.gms.common.internal.Preconditions;

public final class ServiceDispatchTask implements Runnable {
    public final ServiceConnector service;
    public final Packet packet;
    public final boolean trusted;
    public final Callback callback;
    /**
     * Set to 0 by the UserPropertyCallback constructor and 1 by the EventCallback one; run treats
     * any non-zero value as the event path.
     */
    public final int mode;

    public ServiceDispatchTask(final ServiceConnector service, final Packet packet, final boolean trusted, final UserPropertyCallback callback, final UserPropertyCallback unused) {
        mode = 0;
        this.packet = packet;
        this.trusted = trusted;
        this.callback = callback;
        this.service = service;
    }

    public ServiceDispatchTask(final ServiceConnector service, final Packet packet, final boolean trusted, final EventCallback callback) {
        mode = 1;
        this.packet = packet;
        this.trusted = trusted;
        this.callback = callback;
        this.service = service;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ServiceInterface connection = this.service.connection;
                // The connection is read when the task runs, so a disconnect between scheduling
                // and running discards the packet instead of holding it.
                if (connection == null) {
                    this.service.logger().error().log("Discarding data. Failed to send conditional user property to service");
                    return;
                }

                Preconditions.checkNotNull(this.packet);
                ServiceConnector connector = this.service;
                Packet propertyPacket = this.packet;
                UserPropertyCallback propertyCallback;
                // A trusted task sends no callback; only untrusted tasks pass theirs, cast back to
                // the type the matching constructor took.
                if (this.trusted) {
                    propertyCallback = null;
                } else {
                    propertyCallback = (UserPropertyCallback) this.callback;
                }

                connector.sendEvent(connection, propertyCallback, propertyPacket);
                // flush follows only a successful hand-off to sendEvent; the early return on a
                // missing connection skips it.
                this.service.flush();
                break;
            default:
                ServiceInterface eventConnection = this.service.connection;
                if (eventConnection == null) {
                    this.service.logger().error().log("Discarding data. Failed to send event to service");
                    return;
                }

                Preconditions.checkNotNull(this.packet);
                ServiceConnector eventConnector = this.service;
                Packet eventPacket = this.packet;
                EventCallback eventCallback;
                if (this.trusted) {
                    eventCallback = null;
                } else {
                    eventCallback = (EventCallback) this.callback;
                }

                eventConnector.sendEvent(eventConnection, eventCallback, eventPacket);
                this.service.flush();
        }
    }
}
