package measurement;

import accounts.DefaultClock;

/** Session manager; DispatchTask kind 23 reads the session id through it. */
public class AppMeasurementSession extends Component {
    private final DefaultClock clock = new DefaultClock();

    public AppMeasurementSession(AppMeasurementApp host) {
        super(host);
    }

    public DefaultClock getClock() {
        return clock;
    }
}
