package measurement;

/** Links an event bundle change (DispatchTask kind 20) to its controller. */
public class UploadTask {
    public final MeasurementController controller;

    public UploadTask(MeasurementController controller) {
        this.controller = controller;
    }
}
