/*
 * Drives PlayerController, ViewController and related media types with hand-built collaborators,
 * using Robolectric's main looper clock to control timing. Tests of delayed work call idle to
 * advance that clock and run due messages, so a message posted with a delay stays pending until
 * enough time has passed. ViewController is built through several constructors, each wrapping a
 * different collaborator, and each test checks one of these roles: loading across sources, segment
 * lookup, track preparation, ID3 peeking, event forwarding, listener removal and protobuf field
 * encoding.
 */
package media;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import app.dispatch.TaskRunnable;
import app.dispatch2.ViewController;
import audio.AudioEventDispatcher;
import audio.AudioRenderer;
import bandwidth.ListenerHolder;
import com.google.android.gms.internal.measurement.AbstractMessageLite;
import com.google.android.gms.internal.measurement.CodedOutputStream;
import com.google.android.gms.internal.measurement.Schema;
import dash.SegmentSource;
import events.ListenerRef;
import extractor.ExtractorInput;
import id3.FramePredicate;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import metadata.Metadata;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import player.PlayerController;
import relay.RelayTarget;
import source.SampleSource;
import source.TrackGroup;
import source.TrackGroupArray;
import tracks.BatchCallback;
import tracks.TrackBatch;
import tracks.TrackHolder;

@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {
    /**
     * Advances the main looper's clock by ms and runs every message that falls due; idle(0) runs
     * only what is already due.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void playingPlayerRepostsPollAfter500AndReportsMoves() {
        PlayerController c = new PlayerController();
        c.player = new PlayerInstance();
        c.player.playbackState = 3;
        c.player.playing = true;
        c.player.currentPosition = 40;
        c.handler = new Handler(Looper.getMainLooper());
        // The first poll runs at once on the test thread and reads 40; later polls come from the
        // handler.
        new TaskRunnable(15, c).run();
        assertEquals(40, c.lastPosition);
        c.player.currentPosition = 90;
        // The move to 90 is not seen at 499 ms but is seen at 500, so the next poll is posted 500
        // ms after the previous one.
        idle(499);
        assertEquals(40, c.lastPosition);
        idle(1);
        assertEquals(90, c.lastPosition);
        // With state 4 the poll at 1000 ms still reads 7, but no poll follows it: position 8 is
        // never seen in the next 5000 ms.
        c.player.playbackState = 4;
        c.player.currentPosition = 7;
        idle(500);
        assertEquals(7, c.lastPosition);
        c.player.currentPosition = 8;
        idle(5000);
        assertEquals(7, c.lastPosition);
    }

    /**
     * Gives the holder one position for both next-load and buffered, and wraps the given groups.
     */
    private static TrackHolder holder(long positionUs, TrackGroup... groups) {
        TrackHolder h = new TrackHolder();
        h.nextLoadPositionUs = h.bufferedPositionUs = positionUs;
        h.trackGroups = new TrackGroupArray(groups);
        return h;
    }

    @Test
    public void compositeLoadsSourcesAtTheEarliestPosition() {
        // b's Long.MIN_VALUE is not taken as the minimum, so both reported positions are c's 3000
        // rather than b's value or a's 5000.
        TrackHolder a = holder(5000), b = holder(Long.MIN_VALUE), c = holder(3000);
        ViewController vc = new ViewController(0, new SampleSource[] {a, b, c});
        assertEquals(3000, vc.getNextLoadPositionUs());
        assertEquals(3000, vc.getBufferedPositionUs());
        // Loading to 4000 starts only c, the source at the earliest position; a and b stay idle,
        // and the composite reports that it is loading.
        assertTrue(vc.continueLoading(4000));
        assertTrue(c.loading);
        assertFalse(a.loading || b.loading);
        assertTrue(vc.isLoading());
    }

    @Test
    public void singleSegmentCoversThePeriod() {
        SegmentSource s = new SegmentSource();
        ViewController vc = new ViewController(s);
        // The single source serves as the only segment: index 0 returns it, the count is 1, the
        // duration from 0 to 9 is the full 9, and segment 0 starts at time 0.
        assertSame(s, vc.getSegmentUrl(0));
        assertEquals(1, vc.getSegmentCount(9));
        assertEquals(9, vc.getDurationUs(0, 9));
        assertEquals(0, vc.getTimeUs(0));
    }

    @Test
    public void lastPreparedHolderJoinsGroupsInOrder() {
        TrackGroup g = new TrackGroup();
        TrackBatch batch = new TrackBatch();
        batch.callback = new BatchCallback();
        // With two holders pending, the first onPrepared only counts down, and the callback fires
        // on the second.
        batch.pendingPrepareCount = 2;
        batch.holders = new TrackHolder[] {holder(0, new TrackGroup(), g), holder(0, new TrackGroup(), new TrackGroup(), new TrackGroup())};
        ViewController vc = new ViewController(batch);
        vc.onPrepared();
        assertNull(batch.callback.prepared);
        vc.onPrepared();
        assertSame(batch, batch.callback.prepared);
        // 2 plus 3 groups give 5, and g, the second group of the first holder, lands at index 1,
        // so groups are joined holder by holder in order.
        assertEquals(5, batch.trackGroups.length);
        assertSame(g, batch.trackGroups.get(1));
        vc.onContinueLoadingRequested(batch.holders[0]);
        assertEquals(1, batch.callback.loadRequests);
    }

    @Test
    public void peeksTwoId3TagsAndDecodesTheFirst() throws Exception {
        // Each frame is a four-character id, a four-byte size, two flag bytes and the body: TIT2
        // with hi takes 12 bytes and TPE1 with x takes 11, 23 in all.
        byte[] frames = "TIT2\0\0\0\2\0\0hiTPE1\0\0\0\1\0\0x".getBytes("ISO-8859-1");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int i = 0; i < 2; i++) {
            // A ten-byte ID3v2.4 header whose last size byte holds the 23 frame bytes.
            bytes.write(new byte[] {'I', 'D', '3', 4, 0, 0, 0, 0, 0, (byte) frames.length});
            bytes.write(frames);
        }
        // A byte after both tags, read back at the end.
        bytes.write(7);
        ExtractorInput input = new ExtractorInput(bytes.toByteArray());
        // Only frames the TIT2 predicate accepts are kept, and only from the first tag, though the
        // second tag also holds a TIT2.
        Metadata m = new ViewController(21).peekId3Data(input, new FramePredicate("TIT2"));
        assertEquals(Arrays.asList("TIT2"), m.frameIds);
        assertArrayEquals("hi".getBytes(), m.frameBodies.get(0));
        byte[] next = new byte[1];
        // Reading 7 here shows that the peek position has moved past both tags.
        input.peekFully(next, 0, 1);
        assertEquals(7, next[0]);
    }

    @Test
    public void audioSinkErrorIsPostedToTheDispatcher() {
        AudioRenderer r = new AudioRenderer();
        r.eventDispatcher = new AudioEventDispatcher();
        r.eventDispatcher.handler = new Handler(Looper.getMainLooper());
        Exception e = new Exception();
        new ViewController(r).onAudioSinkError(e);
        // The error is posted to the dispatcher's handler, so nothing is set until the looper runs
        // due messages.
        assertNull(r.eventDispatcher.sinkError);
        idle(0);
        assertSame(e, r.eventDispatcher.sinkError);
    }

    private static ListenerHolder registered(ListenerRef ref) {
        ListenerHolder h = new ListenerHolder();
        h.listener = ref;
        return h;
    }

    @Test
    public void removesAndReleasesEveryHolderOfTheListener() {
        ListenerRef a = new ListenerRef();
        ListenerHolder h1 = registered(a), h2 = registered(new ListenerRef()), h3 = registered(a);
        ViewController vc = new ViewController(26);
        ((List<ListenerHolder>) vc.target).addAll(Arrays.asList(h1, h2, h3));
        vc.removeListener(a);
        assertEquals(Arrays.asList(h2), vc.target);
        assertTrue(h1.released && h3.released && !h2.released);
    }

    @Test
    public void relaysEventsAndCompletion() {
        RelayTarget t = new RelayTarget();
        ViewController vc = new ViewController(0, t);
        vc.onEvent(7);
        vc.onComplete();
        assertEquals(Arrays.asList(7), t.events);
        assertTrue(t.completed);
    }

    @Test
    public void measurementWriterEncodesZigzagAndMessages() {
        byte[] out = new byte[7];
        ViewController w = new ViewController(new CodedOutputStream(out));
        // Zigzag maps -2 to 3, and field 1 with the varint wire type gives tag 8, so the bytes are
        // 8, 3.
        w.encodeSInt64(-2, 1);
        // Field 2, length-delimited, gives tag 18, then length 2 and the body 8, 1; the seventh
        // byte stays 0.
        w.encodeMessage(2, new Schema(), new AbstractMessageLite(new byte[] {8, 1}));
        assertArrayEquals(new byte[] {8, 3, 18, 2, 8, 1, 0}, out);
        assertEquals(1, w.fieldOrder());
    }

    @Test
    public void preferencesWriterKeepsNanBits() throws Exception {
        byte[] out = new byte[9];
        // The double is a NaN with its lowest payload bit set; tag 9 is field 1 with the 64-bit
        // wire type, and the bits follow in little-endian order, so the payload byte 1 comes first
        // and 0xf8, 0x7f come last.
        new ViewController(new androidx.datastore.preferences.protobuf.CodedOutputStream(out)).writeDouble(1, Double.longBitsToDouble(0x7ff8000000000001L));
        assertArrayEquals(new byte[] {9, 1, 0, 0, 0, 0, 0, (byte) 0xf8, 0x7f}, out);
    }
}
