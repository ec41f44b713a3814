/*
 * Plain data model for a leak analysis report: run metadata, the leaking objects and classes
 * found, and reference chains that lead to them. Every value except sameLeakSize is held as a
 * String, and the nested types are package-private, so only code in this package can build their
 * instances.
 */
package kuaishou.perf.oom.analysis;

import java.util.List;

public class LeakModel {
    /**
     * Device, memory, thread and fd readings taken for one analysis, with the fd and thread
     * listings kept as string lists.
     */
    static class MetaData {
        public String manufacture;
        public String buildModel;
        public String sdkInt;
        public String extDetail;
        public String currentPage;
        public String time;
        public String jvmMax;
        public String jvmTotal;
        public String jvmFree;
        public String rss;
        public String pss;
        public String vss;
        public String usageSeconds;
        public String dumpReason;
        public String threadCount;
        public String fdCount;
        public List<String> fdList;
        public List<String> threadList;
        public String filterInstanceTime;
        public String findGCPathTime;
    }

    static class LeakObject {
        public String objectId;
        public String className;
        public String size;
        public String extDetail;
    }

    static class LeakClass {
        public String className;
        public String extDetail;
        public String objectCount;
        public String totalSize;
    }

    static class LeakTraceChain {
        /**
         * One reference on a trace path; tracePath keeps these as a list per chain.
         */
        static class LeakPathItem{
            public String referenceName;
            public String referenceType;
            public String declaredClassName;
            public String extDetail;
        }
        public String leakReason;
        public String gcRoot;
        public String shortDescription;
        public String detailDescription;
        public String labels;
        public String signature;
        public String leakObjectId;
        public int sameLeakSize;
        public String leakType;
        public List<LeakPathItem> tracePath;
    }

    public MetaData metaData;
    public List<LeakObject> leakObjects;
    public List<LeakClass> leakClasses;
    public List<LeakTraceChain> leakTraceChains;
}
