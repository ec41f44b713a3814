// Stand-in for the performance-monitor SDK's crash attachments: files added to the next crash report of a kind,
// kept in memory (no report is uploaded here).
package app.perf;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import kuaishou.perf.sdk.crash.CrashType;

public final class CrashAttachments {
    public static final class Attachment {
        public final CrashType type;
        public final String name;
        public final byte[] data;

        Attachment(CrashType type, String name, byte[] data) {
            this.type = type;
            this.name = name;
            this.data = data;
        }
    }

    private static final List<Attachment> ATTACHMENTS = new ArrayList<>();

    private CrashAttachments() {
    }

    public static synchronized void add(CrashType type, String name, InputStream stream) {
        try {
            ATTACHMENTS.add(new Attachment(type, name, stream.readAllBytes()));
        } catch (IOException ignored) {
            // an unreadable attachment is left out of the report
        }
    }

    public static synchronized List<Attachment> get() {
        return new ArrayList<>(ATTACHMENTS);
    }
}
