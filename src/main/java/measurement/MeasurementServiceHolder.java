package measurement;

/** The binding's callback side; it points back to its connection. */
public class MeasurementServiceHolder {
    public final MeasurementServiceConnection connection;

    public MeasurementServiceHolder(MeasurementServiceConnection connection) {
        this.connection = connection;
    }
}
