// Stand-in for the web-view SDK's debug kit: keeps the answered bridge calls of a page (shown by its debug panel).
package com.kwai.yoda.tool;

import java.util.ArrayList;
import java.util.List;

public class YodaDebugKit {
    private final List<SuccessBridgeRecord> records = new ArrayList<>();

    public synchronized void addBridgeRecord(SuccessBridgeRecord record) {
        records.add(record);
    }

    public synchronized List<SuccessBridgeRecord> getBridgeRecords() {
        return new ArrayList<>(records);
    }

    public static class SuccessBridgeRecord {
        public final String namespace;
        public final String command;
        public final String params;
        public final String result;

        public SuccessBridgeRecord(String namespace, String command, String params, String result) {
            this.namespace = namespace;
            this.command = command;
            this.params = params;
            this.result = result;
        }
    }
}
