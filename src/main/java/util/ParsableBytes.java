package util;

/**
 * Bytes read from a position, big-endian.
 */
public class ParsableBytes {
    public byte[] data;
    private int position;

    public ParsableBytes(int length) {
        data = new byte[length];
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void skipBytes(int count) {
        position += count;
    }

    public int readUnsignedInt24() {
        return (readUnsignedByte() << 16) | (readUnsignedByte() << 8) | readUnsignedByte();
    }

    /** Four bytes of 7 bits each (ID3 sizes), most significant first. */
    public int readSynchSafeInt() {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            value = (value << 7) | (readUnsignedByte() & 0x7F);
        }
        return value;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }
}
