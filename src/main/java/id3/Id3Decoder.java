package id3;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import metadata.Metadata;
import util.ParsableBytes;

/**
 * Decodes one ID3v2.3 or v2.4 tag into the frames its predicate keeps.
 */
public class Id3Decoder {
    private final FramePredicate framePredicate;

    public Id3Decoder(FramePredicate framePredicate) {
        this.framePredicate = framePredicate;
    }

    /**
     * Reads the frames after the 10-byte header up to size bytes, stopping at padding (a zero
     * byte). Each frame has a 4-byte id, a size (synch-safe in version 4), 2 flag bytes, then its
     * body.
     */
    public Metadata decode(int size, byte[] data) {
        Metadata metadata = new Metadata();
        ParsableBytes tag = new ParsableBytes(0);
        tag.data = data;
        int position = 10;
        while (position + 10 <= size && data[position] != 0) {
            String frameId = new String(data, position, 4, StandardCharsets.ISO_8859_1);
            tag.setPosition(position + 4);
            int frameSize = data[3] == 4 ? tag.readSynchSafeInt() : tag.readUnsignedInt24() << 8 | tag.readUnsignedByte();
            int bodyStart = position + 10;
            position = bodyStart + frameSize;
            if (framePredicate.evaluate(frameId)) {
                metadata.frameIds.add(frameId);
                metadata.frameBodies.add(Arrays.copyOfRange(data, bodyStart, position));
            }
        }
        return metadata;
    }
}
