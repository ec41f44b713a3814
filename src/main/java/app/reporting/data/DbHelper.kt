/*
 * Holds one Room database, opened with a WCDB helper factory, and moves rows through it. insert
 * stores new rows, reportSaveData reads all rows and hands them to Reporter, and the list methods
 * update or delete rows by id. Each suspend method opens the database through initialize if it is
 * still null, so callers need no set-up order. initialize also starts one IO loop, kept in job,
 * that resends stored data every 10 seconds.
 */
package app.reporting.data

import android.content.Context
import androidx.room.Room
import app.reporting.ReportManager
import app.reporting.util.Logger
import app.base.ConnectivityChecker
import com.pelnovik.tristana.data.TristanaDatabase
import com.tencent.wcdb.room.db.WCDBOpenHelperFactory
import kotlinx.coroutines.*

internal object DbHelper {
    private var database: TristanaDatabase? = null
    private var job: Job? = null

    // Synchronized so that concurrent first calls from the suspend methods build the database and
    // start the loop only once. Later calls do nothing.
    @Synchronized
    fun initialize(context: Context) {
        if (database == null) {
            val factory = WCDBOpenHelperFactory().asyncCheckpointEnabled(true)
            val builder = Room.databaseBuilder(
                context,
                TristanaDatabase::class.java,
                "tristana-db",
            )
            builder.openHelperFactory(factory)
            database = builder.build()
            // The loop first clears the reporting flag of every stored row, then sends stored data
            // every 10 seconds until cancelled.
            job = GlobalScope.launch(Dispatchers.IO) {
                flushAllReport(context)
                while (isActive) {
                    ReportManager.sendStockData(context)
                    delay(10 * 1000L)  // 等待10秒后再继续执行下一次循环
                }
            }
        }

    }


    // Does nothing when the database is not open, the device is offline or no rows are stored.
    // Otherwise the rows go to flushReporting before Reporter.reportList. The reportList callback
    // starts another sendStockData round, so each finished batch leads straight to the next one,
    // besides the 10-second loop.
    fun reportSaveData(context: Context) {
        GlobalScope.launch(Dispatchers.IO) {
            val db = database ?: return@launch
            //查看当前网络情况
            if (!ConnectivityChecker.isConnected(context)) {
                Logger.log("网络异常，停止发送数据")
                return@launch
            }
            val tristanaList = db.tristanaDao().getAll()
            if (tristanaList.isEmpty()) {
                Logger.log("暂无存量数据")
                return@launch
            }
            flushReporting(tristanaList, context)
            Reporter.reportList(tristanaList, context) {
                Logger.log("继续发送存量数据")
                ReportManager.sendStockData(context)
            }
        }
    }

    suspend fun flushAllReport(context: Context) {
        withContext(Dispatchers.IO) {
            if (database == null) {
                initialize(context)
            }
            // Reads every stored row with getAll and passes all their ids to markReported. A row
            // with a null tristanaId throws.
            database?.tristanaDao()?.let { dao -> dao.markReported(dao.getAll().map { it.tristanaId!! }) }
        }
    }

    internal suspend fun insert(key: String, extra: Map<String, Any>, reportSuccessType: Int, context: Context) {
        withContext(Dispatchers.IO) {
            if (database == null) {
                initialize(context)
            }
            val tristanaModel = TristanaModel(key = key, extra = extra, isReporting = false, reportSuccessType = reportSuccessType)
            database?.tristanaDao()?.insert(tristanaModel)
        }
    }

    internal suspend fun cancelReportingList(tristanaList: List<TristanaModel>, context: Context) {
        withContext(Dispatchers.IO) {
            if (database == null) {
                initialize(context)
            }
            // Clears the rows' reporting flag by id, so they are sent again. A row with a null
            // tristanaId throws before anything is changed.
            database?.tristanaDao()?.markReported(tristanaList.map { it.tristanaId!! })
        }
    }

    internal suspend fun deleteList(tristanaList: List<TristanaModel>, context: Context) {
        withContext(Dispatchers.IO) {
            if (database == null) {
                initialize(context)
            }
            // Deletes the rows by id. A null id throws.
            database?.tristanaDao()?.delete(tristanaList.map { it.tristanaId!! })
        }
    }

    // Makes the same call as cancelReportingList, but on the rows just read, so they reach
    // markReported before reportList gets them.
    internal suspend fun flushReporting(tristanaList: List<TristanaModel>, context: Context) {
        withContext(Dispatchers.IO) {
            if (database == null) {
                initialize(context)
            }
            database?.tristanaDao()?.markReported(tristanaList.map { it.tristanaId!! })
        }
    }

}
