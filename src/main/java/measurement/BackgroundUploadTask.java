package measurement;

/** Background upload queued on the service connection (kind 2). */
public class BackgroundUploadTask extends ServiceTask {
    public BackgroundUploadTask(MeasurementServiceConnection connection, BundleSnapshot snapshot, int kind) {
        super(connection, snapshot, null, kind);
    }
}
