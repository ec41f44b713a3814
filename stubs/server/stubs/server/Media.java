// Stand-in for the app's backend (local test server): media bytes made in code.
// Images are solid-colour PNGs drawn here; videos are a tiny placeholder MP4 header (not playable).
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Media {
    private Media() {}

    /** Parses "#RRGGBB" or "RRGGBB"; anything else gives a grey. */
    static int rgb(String hex) {
        if (hex == null) return 0x9E9E9E;
        String h = hex.startsWith("#") ? hex.substring(1) : hex;
        try { return h.length() == 6 ? Integer.parseInt(h, 16) : 0x9E9E9E; } catch (NumberFormatException e) { return 0x9E9E9E; }
    }

    /** A colour picked from any text, so the same key always gives the same colour. */
    static String colorFor(String key) {
        int h = key == null ? 0 : key.hashCode();
        int r = 64 + ((h >>> 16) & 0x7F), g = 64 + ((h >>> 8) & 0x7F), b = 64 + (h & 0x7F);
        return String.format("%02X%02X%02X", r, g, b);
    }

    /** A w x h PNG filled with one colour (RGB, 8 bits, no alpha). Sizes are clamped to 1..1080. */
    static byte[] png(int rgb, int w, int h) {
        w = Math.max(1, Math.min(1080, w));
        h = Math.max(1, Math.min(1080, h));
        try {
            byte[] row = new byte[1 + 3 * w];
            for (int x = 0; x < w; x++) {
                row[1 + 3 * x] = (byte) (rgb >> 16);
                row[2 + 3 * x] = (byte) (rgb >> 8);
                row[3 + 3 * x] = (byte) rgb;
            }
            Deflater d = new Deflater(Deflater.BEST_COMPRESSION);
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int y = 0; y < h; y++) {
                d.setInput(row);
                while (!d.needsInput()) { int n = d.deflate(buf); z.write(buf, 0, n); }
            }
            d.finish();
            while (!d.finished()) { int n = d.deflate(buf); z.write(buf, 0, n); }
            d.end();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream o = new DataOutputStream(out);
            o.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream ih = new DataOutputStream(ihdr);
            ih.writeInt(w); ih.writeInt(h); ih.write(new byte[]{8, 2, 0, 0, 0});
            chunk(o, "IHDR", ihdr.toByteArray());
            chunk(o, "IDAT", z.toByteArray());
            chunk(o, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream o, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        o.writeInt(data.length);
        o.write(t);
        o.write(data);
        CRC32 c = new CRC32();
        c.update(t);
        c.update(data);
        o.writeInt((int) c.getValue());
    }

    /** Placeholder "video": an ftyp box and an empty free box, enough for a download or a type sniff. */
    static byte[] video() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            DataOutputStream o = new DataOutputStream(out);
            o.writeInt(24); o.writeBytes("ftyp"); o.writeBytes("isom"); o.writeInt(512); o.writeBytes("isom"); o.writeBytes("mp41");
            o.writeInt(8); o.writeBytes("free");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
