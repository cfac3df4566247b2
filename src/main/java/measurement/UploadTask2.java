package measurement;

/** Background upload queued on the service connection (kind 2). */
public class UploadTask2 extends ServiceTask {
    public UploadTask2(MeasurementServiceConnection connection, BundleSnapshot snapshot, int kind) {
        super(connection, snapshot, null, kind);
    }
}
