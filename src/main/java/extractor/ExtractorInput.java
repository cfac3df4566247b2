package extractor;

import java.io.EOFException;

/**
 * Media input over bytes that can be peeked ahead without being consumed.
 */
public class ExtractorInput {
    private final byte[] data;
    private int peekPosition;

    public ExtractorInput(byte[] data) {
        this.data = data;
    }

    /** Copies the next length bytes past the peek position and moves past them. */
    public void peekFully(byte[] target, int offset, int length) throws EOFException {
        int start = peekPosition;
        advancePeekPosition(length);
        System.arraycopy(data, start, target, offset, length);
    }

    /** Throws EOFException, leaving the position alone, when fewer than length bytes are left. */
    public void advancePeekPosition(int length) throws EOFException {
        if (peekPosition + length > data.length) {
            throw new EOFException();
        }
        peekPosition += length;
    }

    public void resetPeekPosition() {
        peekPosition = 0;
    }
}
