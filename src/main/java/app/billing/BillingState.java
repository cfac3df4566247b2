/*
 * Plays one of several roles selected by the int type its constructor sets, reusing payload and
 * flag for each. As a key-set builder (type 3), it collects keys in a SparseBooleanArray until
 * build freezes it. As a key-event callback (type 6), it reports once into a PendingKeyEvent. As a
 * completion latch, it succeeds once until released. As a logger (type 0), it sends billing
 * messages through a transport. Only toString reads the type, to print type 4 as a label and
 * value.
 */
package app.billing;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;

import callbacks.ScheduleCallback;
import checks.Checks;
import com.google.android.gms.internal.play_billing.BillingHelper;
import com.google.android.gms.internal.play_billing.BillingLogMessage;
import common.Defaults;
import common.Flags;
import destinations.Destinations;
import encoders.PayloadEncoder;
import events.Encoding;
import events.LogEvent;
import events.Priority;
import input.HandlerHolder;
import transport.EventTransport;
import transport.LoggingRuntime;

public final class BillingState {
   /**
    * Only toString reads this; other methods assume the payload matches the role the caller set
    * up.
    */
   public int type;
   /**
    * One-way guard for every role; once set, build, addKey, onHandled and tryComplete refuse or
    * skip until release clears it.
    */
   public boolean flag;
   public Object payload;

   public BillingState() {
      this.type = 2;
      this.payload = Defaults.VALUE;
   }

   /**
    * Requires a SparseBooleanArray payload (type 3) and fails checkState once build has run.
    */
   public final void addKey(int key) {
      Checks.checkState(!this.flag);
      ((SparseBooleanArray)this.payload).append(key, true);
   }

   /**
    * Freezes the builder, so a second build or later addKey fails checkState.
    */
   public final Flags build() {
      Checks.checkState(!this.flag);
      this.flag = true;
      return new Flags((SparseBooleanArray)this.payload);
   }

   /**
    * Shares the monitor with tryComplete, so the next tryComplete can succeed again.
    */
   public final synchronized void release() {
      this.flag = false;
   }

   public final void onHandled(boolean handled) {
      if (this.flag) {
         throw new IllegalStateException("The onKeyEventHandledCallback should be called exactly once.");
      } else {
         // Set before counting, so a second call throws without changing the count; with two
         // pending responses, the second call reaches zero and redispatches only if neither call
         // passed true.
         this.flag = true;
         ((PendingKeyEvent)this.payload).pendingResponses--;
         ((PendingKeyEvent)this.payload).handled |= handled;
         // Once every response is in and none handled the event, pass it on.
         if (((PendingKeyEvent)this.payload).pendingResponses == 0 && !((PendingKeyEvent)this.payload).handled) {
            ((HandlerHolder)((PendingKeyEvent)this.payload).target).redispatch((KeyEvent)((PendingKeyEvent)this.payload).event);
         }
      }
   }

   /**
    * Only the first caller after construction or release gets true; notifyAll wakes threads
    * waiting on this object.
    */
   public final synchronized boolean tryComplete() {
      if (this.flag) {
         return false;
      } else {
         this.flag = true;
         this.notifyAll();
         return true;
      }
   }

   public final void logEvent(BillingLogMessage message) {
      String logMessage;
      if (this.flag) {
         logMessage = "Skipping logging since initialization failed.";
      } else {
         logMessage = "logging failed.";
         try {
            EventTransport transport = (EventTransport)this.payload;
            // Payload is the transport built by the Context constructor.
            LogEvent event = new LogEvent(message, Priority.DEFAULT, null);
            transport.send(event, new ScheduleCallback(4));
            return;
         } catch (Throwable e) {
            // A failed send is logged below.
         }
      }

      BillingHelper.logWarn("BillingLogger", logMessage);
   }

   @Override
   public final String toString() {
      if (this.type != 4) {
         return super.toString();
      } else {
         String text = (String)this.payload;
         boolean value = this.flag;
         // Capacity covers the braces plus up to five characters for "true" or "false"; text "abc"
         // with flag true gives "{abc}true".
         int length = String.valueOf(text).length();
         StringBuilder builder = new StringBuilder(length + 7);
         builder.append("{");
         builder.append(text);
         builder.append("}");
         builder.append(value);
         return builder.toString();
      }
   }

   public BillingState(int type) {
      this.type = type;
      // Types 2 and 3 start with their default payloads.
      switch(type) {
      case 2:
         this.payload = Defaults.VALUE;
         return;
      case 3:
         this.payload = new SparseBooleanArray();
         return;
      // Other types keep a null payload.
      default:
      }
   }

   public BillingState(PendingKeyEvent pendingEvent) {
      this.type = 6;
      this.payload = pendingEvent;
      this.flag = false;
   }

   /**
    * The int is ignored; this behaves like the single-argument constructor.
    */
   public BillingState(PendingKeyEvent pendingEvent, int unused) {
      this(pendingEvent);
   }

   public BillingState(Comparable payload, boolean flag, int type) {
      this.type = type;
      this.payload = payload;
      this.flag = flag;
   }

   public BillingState(Context context) {
      this.type = 0;

      try {
         LoggingRuntime.initialize(context);
         // Any failure in runtime setup or transport creation lands in the catch below.
         this.payload = LoggingRuntime.getInstance().newFactory(Destinations.BACKEND).getTransport("PLAY_BILLING_LIBRARY", new Encoding("proto"), new PayloadEncoder(17));
      } catch (Throwable e) {
         // Initialization failed; logging is skipped from now on.
         this.flag = true;
      }
   }
}
