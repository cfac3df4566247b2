package measurement;

import java.util.HashMap;

/** Snapshot of stored values by key, handed to service tasks and bundle operations. */
public class BundleSnapshot extends HashMap<String, Object> {
}
