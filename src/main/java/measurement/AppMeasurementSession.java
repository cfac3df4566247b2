package measurement;

/** Session manager; DispatchTask kind 23 reads the session id through it. */
public class AppMeasurementSession extends Component {
    public AppMeasurementSession(AppMeasurementApp host) {
        super(host);
    }
}
