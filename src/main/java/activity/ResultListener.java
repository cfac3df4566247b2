package activity;

/** Receives an activity result (an ActivityResult). */
public interface ResultListener {
    void onActivityResult(Object value);
}
