package measurement;

import android.os.RemoteException;

/** The measurement service as the connection sees it when sending the current screen. */
public interface ScreenSink {
    void sendScreen(long timestamp, String name, String className, String packageName) throws RemoteException;
}
