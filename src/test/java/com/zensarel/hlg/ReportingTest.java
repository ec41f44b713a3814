package com.zensarel.hlg;

import static org.junit.Assert.assertTrue;

import app.reporting.ReportManager;
import app.reporting.data.TristanaModel;
import com.pelnovik.tristana.data.TristanaDatabase;
import com.zensarel.hlg.host.AppDriver;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's reports are stored first and sent in rounds; a round that fails keeps them for the next. */
@RunWith(RobolectricTestRunner.class)
public class ReportingTest {
    @Test
    public void aReportWhoseUploadFailsStaysStored() throws Exception {
        AppDriver driver = new AppDriver();
        ReportManager.INSTANCE.sendLog("report_kept", Collections.singletonMap("n", 1), driver.app());
        driver.waitFor(1000);
        // a round of sending: the upload fails (the report client is never given a server here)
        ReportManager.INSTANCE.sendStockData(driver.app());
        driver.waitFor(2000);
        java.lang.reflect.Field database = Class.forName("app.reporting.data.DbHelper").getDeclaredField("database");
        database.setAccessible(true);
        List<TristanaModel> rows = ((TristanaDatabase) database.get(null)).tristanaDao().getAll();
        assertTrue(rows.toString(), rows.stream().anyMatch(row -> row.getKey().equals("report_kept")));
    }
}
