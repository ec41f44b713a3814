// Stand-in for the performance SDK's storage paths: its files go under the app's files directory.
package perf.app.storage.path;

import android.content.Context;

import java.io.File;

public final class StoragePaths {
    private StoragePaths() {}

    public static File getBaseDir() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return app.getFilesDir();
        } catch (Exception e) {
            return new File(System.getProperty("java.io.tmpdir"));
        }
    }
}
