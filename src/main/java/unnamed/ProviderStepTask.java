/*
 * Two-step upload task selected by state. State 0 opens the connection's output stream once and
 * then schedules a state 1 task on the upload executor. State 1 asks the provider to read into the
 * sink's buffer and then posts a DispatchRunnable to the sink's executor.
 */
package unnamed;

import java.io.IOException;
import java.nio.channels.Channels;

public final class ProviderStepTask implements CheckedTask {
    public final UploadSink context;
    public final int state;

    public ProviderStepTask(UploadSink context, int state) {
        this.state = state;
        this.context = context;
    }

    @Override
    public final void runChecked() throws IOException {
        switch (this.state) {
            case 0: {
                // State 0 needs the OutputStreamUploadSink subtype; any other sink fails this
                // cast.
                OutputStreamUploadSink networkTask = (OutputStreamUploadSink) this.context;

                // The connection is opened and the channel built only on the first run; later runs
                // reuse the channel. statusDetail is set to 10 before connecting and to 12 after.
                if (networkTask.channel == null) {
                    networkTask.request.statusDetail = 10;
                    networkTask.connection.setDoOutput(true);
                    networkTask.connection.connect();
                    networkTask.request.statusDetail = 12;
                    networkTask.outputStream = networkTask.connection.getOutputStream();
                    networkTask.channel = Channels.newChannel(networkTask.outputStream);
                }
                // sinkState goes back to 0 before the read step is scheduled.
                networkTask.sinkState.set(0);
                networkTask.runOnUploadExecutor(new ProviderStepTask(networkTask, 1), "readFromProvider");
                break;
            }
            default: {
                UploadSink sink = this.context;

                // The provider gets the sink itself along with the buffer to fill.
                sink.provider.read(sink, sink.buffer);

                sink.executor.execute(new DispatchRunnable(sink, 13));
                break;
            }
        }
    }
}
