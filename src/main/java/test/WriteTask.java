/*
 * Runs a queued job that calls the connection writer's writeData with the stream id and the
 * unacknowledged byte count. An IOException is handed to the connection's fail method instead of
 * being thrown, so execute returns Empty.INSTANCE in both cases.
 */
package test;

import java.io.IOException;

public final class WriteTask extends BaseTask implements Executable {
    public final Connection connection;
    public final long unacknowledgedBytesRead;
    public final int streamId;

    public WriteTask(Connection connection, int streamId, long unacknowledgedBytesRead) {
        super(0);
        this.connection = connection;
        this.streamId = streamId;
        this.unacknowledgedBytesRead = unacknowledgedBytesRead;
    }

    @Override // test.Executable
    public final Object execute() {
        try {
            this.connection.writer.writeData(this.streamId, this.unacknowledgedBytesRead);
            return Empty.INSTANCE;
        } catch (IOException e) {
            this.connection.fail(e);
            return Empty.INSTANCE;
        }
    }
}
