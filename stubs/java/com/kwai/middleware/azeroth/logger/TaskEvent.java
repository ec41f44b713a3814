// Stand-in for the Azeroth logger's a task (user action) event.
package com.kwai.middleware.azeroth.logger;

public class TaskEvent {
    public final CommonParams commonParams;
    public final String action;
    public final String params;
    public final String details;
    public final String sessionId;
    public final String type;
    public final String operationType;
    public final String status;
    public final String operationDirection;

    TaskEvent(Builder b) {
        commonParams = b.commonParams;
        action = b.action;
        params = b.params;
        details = b.details;
        sessionId = b.sessionId;
        type = b.type;
        operationType = b.operationType;
        status = b.status;
        operationDirection = b.operationDirection;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return "action=" + action + " " + "params=" + params + " " + "details=" + details + " " + "sessionId=" + sessionId + " " + "type=" + type + " " + "operationType=" + operationType + " " + "status=" + status + " " + "operationDirection=" + operationDirection;
    }

    public static class Builder {
        CommonParams commonParams;
        String action;
        String params;
        String details;
        String sessionId;
        String type;
        String operationType;
        String status;
        String operationDirection;

        public Builder commonParams(CommonParams commonParams) { this.commonParams = commonParams; return this; }

        public Builder action(String action) { this.action = action; return this; }

        public Builder params(String params) { this.params = params; return this; }

        public Builder details(String details) { this.details = details; return this; }

        public Builder sessionId(String sessionId) { this.sessionId = sessionId; return this; }

        public Builder type(String type) { this.type = type; return this; }

        public Builder operationType(String operationType) { this.operationType = operationType; return this; }

        public Builder status(String status) { this.status = status; return this; }

        public Builder operationDirection(String operationDirection) { this.operationDirection = operationDirection; return this; }

        public TaskEvent build() { return new TaskEvent(this); }
    }
}
