// Stand-in for the log SDK's config (called by its short names): the product name and the log directory; a(int) sets
// the level mask, e() is recorded as set. Nothing is written by the SDK here: logs go to the platform log.
package e.s.p;

public class u {
    public final String productName;
    public final String logDir;
    public int levelMask;
    public boolean eSet;

    public u(String productName, String logDir) {
        this.productName = productName;
        this.logDir = logDir;
    }

    public u a(int levelMask) {
        this.levelMask = levelMask;
        return this;
    }

    public u e() {
        eSet = true;
        return this;
    }
}
