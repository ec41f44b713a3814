// Stand-in for the camera engine's pipeline config: the number of sub-pipelines.
package com.kwai.camerasdk.models;

public class DaenerysConfig {
    public final int subPipelineCount;

    DaenerysConfig(int subPipelineCount) {
        this.subPipelineCount = subPipelineCount;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private int mSubPipelineCount;

        public Builder setSubPipelineCount(int count) {
            mSubPipelineCount = count;
            return this;
        }

        public DaenerysConfig build() {
            return new DaenerysConfig(mSubPipelineCount);
        }
    }
}
