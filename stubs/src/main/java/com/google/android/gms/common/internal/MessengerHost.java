// Stand-in for Play services' messenger service: it keeps the ids of the requests it gets.
package com.google.android.gms.common.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import java.util.ArrayList;
import java.util.List;

public final class MessengerHost extends Handler {
    public final List<Integer> requestIds = new ArrayList<>();
    public final Messenger messenger = new Messenger(this);

    public MessengerHost() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message message) {
        requestIds.add(message.arg1);
    }
}
