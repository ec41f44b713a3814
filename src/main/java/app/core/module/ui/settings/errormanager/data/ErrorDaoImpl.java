/*
 * Room-backed DAO for stored error records. Writes compile a statement, bind the values, run it
 * and close it in finally. Reads run a query and turn the cursor into ErrorData through read,
 * which closes the cursor. Paging sorts newest first by error time.
 */
package app.core.module.ui.settings.errormanager.data;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.error.data.ErrorDao;
import app.error.data.ErrorData;

import java.util.ArrayList;
import java.util.List;

/** ErrorDao over the `hlg-error-debug` table; every value is bound as a parameter. */
public class ErrorDaoImpl implements ErrorDao {
    private final RoomDatabase db;

    public ErrorDaoImpl(RoomDatabase db) {
        this.db = db;
    }

    @Override
    public void insert(ErrorData data) {
        // INSERT OR REPLACE makes a row with an existing errorId overwrite the old row instead of
        // failing.
        SupportSQLiteStatement st = db.compileStatement("INSERT OR REPLACE INTO `hlg-error-debug` (`errorId`,`errorTime`,`errorContent`) VALUES (?,?,?)");
        try {
            // Null fields are bound as SQL NULL, because the typed bind calls can't take a null
            // value.
            if (data.getErrorID() == null) st.bindNull(1); else st.bindLong(1, data.getErrorID());
            if (data.getErrorTime() == null) st.bindNull(2); else st.bindString(2, data.getErrorTime());
            if (data.getErrorContent() == null) st.bindNull(3); else st.bindString(3, data.getErrorContent());
            st.executeInsert();
        } finally {
            closeStatement(st);
        }
    }

    @Override
    public List<ErrorData> getPage(Integer from, Integer size) {
        // SQLite's LIMIT a, b skips a rows and returns b rows. For example, from 20 and size 10
        // give the 21st to 30th newest records.
        return read(db.query("SELECT * FROM `hlg-error-debug` ORDER BY errorTime DESC LIMIT ?, ?", new Object[]{from, size}));
    }

    @Override
    public List<ErrorData> getAll() {
        return read(db.query("SELECT * FROM `hlg-error-debug`", null));
    }

    @Override
    public void deleteAll() {
        SupportSQLiteStatement st = db.compileStatement("DELETE FROM `hlg-error-debug`");
        try {
            st.executeUpdateDelete();
        } finally {
            closeStatement(st);
        }
    }

    /**
     * Close failures are swallowed so they don't replace the result or an earlier exception.
     */
    private static void closeStatement(SupportSQLiteStatement st) {
        try {
            st.close();
        } catch (Exception ignored) {
        }
    }

    private static List<ErrorData> read(Cursor c) {
        List<ErrorData> list = new ArrayList<>();
        try {
            // Column indexes are looked up once by name, and a missing column throws before any
            // row is read.
            int id = c.getColumnIndexOrThrow("errorId"), time = c.getColumnIndexOrThrow("errorTime"), content = c.getColumnIndexOrThrow("errorContent");
            while (c.moveToNext()) {
                list.add(new ErrorData(c.isNull(id) ? null : c.getLong(id), c.getString(time), c.getString(content)));
            }
        } finally {
            c.close();
        }
        return list;
    }
}
