/*
 * Input whose last byte is '.' loses that byte and has 5 subtracted from every other byte,
 * wrapping within byte range, so 3 becomes -2; other input passes through unchanged.
 */
package app.codec;

public class Codec {
    public static byte[] decodeIfMarked(byte[] val) {
        if (!hasMarker(val)) {
            return val;
        }
        return shiftAll(val);
    }

    public static byte[] shiftAll(byte[] val) {
        byte[] shifted = new byte[val.length - 1];

        for (int i = 0; i < shifted.length; i++) {
            shifted[i] = shiftByte(val[i]);
        }

        return shifted;
    }

    public static boolean hasMarker(byte[] encoded) {
        String marker = "";

        for (int i = 0; i < 1; i++) {
            // An empty array throws here, since it reads index -1.
            marker += (char) encoded[encoded.length - 1 + i];
        }

        return marker.equals(".");
    }

    public static byte shiftByte(byte val) {
        return (byte) (val - 5);
    }
}
