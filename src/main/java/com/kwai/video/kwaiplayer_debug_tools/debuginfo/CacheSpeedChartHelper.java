/*
 * Draws a live cache-speed line chart and grows both of its axes as samples arrive. Each
 * appendSpeed call first widens the time axis and then raises the speed axis if needed. Both
 * refreshes rescale the values already stored so they fit the new maxima, and they replace the
 * chart's axis labels. The call then stores the new value and hands a newly built line list to the
 * chart. All methods share the axis maxima, the recorded total time and the value list, so they
 * assume calls from a single thread.
 */
package com.kwai.video.kwaiplayer_debug_tools.debuginfo;

import android.content.res.Resources;
import android.graphics.Color;

import com.beiing.leafchart.LeafLineChart;
import com.kwai.video.kwaiplayer_debug_tools.R;

import e.f.a.a.a_2;
import e.f.a.a.b_2;
import e.f.a.a.d_2;
import e.f.a.a.e_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CacheSpeedChartHelper {
    /**
     * Speed-axis ceilings in KB, in ascending order; the first one at least as large as a new peak
     * sample is chosen.
     */
    public final static int[] Y_AXIS_MAX_LEVELS = new int[]{
            256, 512, 1024, 2048, 5 * 1024, 10 * 1024, 20 * 1024
    };

    public final Resources mResources;
    public final LeafLineChart mCacheSpeedChart;

    /**
     * Starts at 2 s and only ever grows, as checkNeedRefreshXAxis sets it.
     */
    public float mXAxisMaxTimeLengthSec = 2;     // 单位秒
    /**
     * Grows by the report interval on each appended sample, so it counts samples times interval
     * and not wall-clock time.
     */
    public long mTotalRecordTimeLengthMs;
    public long mReportIntervalMs = 300;

    public int mYAxisMaxSpeedKB = 100;
    public List<e_2> mPointValues = new ArrayList<e_2>();

    /**
     * Records the highest sample seen; the code shown here never reads it.
     */
    public int mCurMaxSpeedSampleKB = 0;

    public CacheSpeedChartHelper(Resources resources, LeafLineChart chart) {
        this.mResources = resources;
        this.mCacheSpeedChart = chart;
        this.init();
    }

    /**
     * The axes are refreshed before the value is built, so it is divided by the already-updated
     * maxima.
     */
    public void appendSpeed(int speedKB) {
        checkNeedRefreshXAxis();
        checkNeedRefreshYAxis(speedKB);

        int size = this.mPointValues.size();

        // x and y are stored as fractions of the current axis maximum
        e_2 point = new e_2();
        // The sample's elapsed seconds come from its list index; for example, index 4 at 300 ms
        // gives 1.2 s, and on a 2 s axis that becomes 0.6.
        point.e(size * 1.0f * mReportIntervalMs / 1000);
        point.e(point.e() * 1 / mXAxisMaxTimeLengthSec);
        point.f(speedKB * 1.0f / this.mYAxisMaxSpeedKB);
        this.mPointValues.add(point);

        mTotalRecordTimeLengthMs += mReportIntervalMs;

        this.mCacheSpeedChart.setChartData(this.toLineList(this.mPointValues));
        this.mCacheSpeedChart.h();
    }

    public void setReportIntervalMs(long intervalMs) {
        this.mReportIntervalMs = intervalMs;
    }

    private void checkNeedRefreshXAxis() {
        float xAxisMaxTimeSec = mXAxisMaxTimeLengthSec;
        // Widens the axis once the next sample would pass its end; for example, with total 1800
        // ms, interval 300 ms and max 2 s, 2100 > 2000 turns it into 4 s and scales stored values
        // by 2/4.
        if ((mTotalRecordTimeLengthMs + mReportIntervalMs) > (xAxisMaxTimeSec * 1000)) {
            float newXAxisMaxTimeLengthSec;
            if (xAxisMaxTimeSec < 15) {
                newXAxisMaxTimeLengthSec = xAxisMaxTimeSec * 2;
            } else if (xAxisMaxTimeSec < 30) {
                newXAxisMaxTimeLengthSec = xAxisMaxTimeSec + 10;
            } else {
                newXAxisMaxTimeLengthSec = xAxisMaxTimeSec + 30;
            }
            // Total seconds use integer division; the loop adds 30 s steps until the axis comes
            // within 30 s of the recorded time.
            while ((newXAxisMaxTimeLengthSec + 30) < (mTotalRecordTimeLengthMs / 1000)) {
                newXAxisMaxTimeLengthSec += 30;
            }

            for (e_2 point : this.mPointValues) {
                point.e(point.e() * xAxisMaxTimeSec / newXAxisMaxTimeLengthSec);
            }

            mXAxisMaxTimeLengthSec = newXAxisMaxTimeLengthSec;
            this.mCacheSpeedChart.setAxisX(getAxisX());
        }
    }

    private void checkNeedRefreshYAxis(int speedSampleKB) {
        int maxSpeedKB = this.mCurMaxSpeedSampleKB;
        if (maxSpeedKB < speedSampleKB) {
            this.mCurMaxSpeedSampleKB = speedSampleKB;
        }

        // For example, a 700 KB sample on a 100 KB axis picks 1024, and stored values are scaled
        // by 100/1024.
        if (this.mYAxisMaxSpeedKB < speedSampleKB) {
            int newYAxisSpeedKB = 0;
            for (int axisMaxValue : Y_AXIS_MAX_LEVELS) {
                if (speedSampleKB <= axisMaxValue) {
                    newYAxisSpeedKB = axisMaxValue;
                    break;
                }
            }
            // Samples above every level fall back to the top ceiling, so their fraction is greater
            // than 1.
            newYAxisSpeedKB = newYAxisSpeedKB == 0 ? 20 * 1024 : newYAxisSpeedKB;

            int previousAxisYMax = this.mYAxisMaxSpeedKB;
            this.mYAxisMaxSpeedKB = newYAxisSpeedKB;

            // This is false when the axis already sits at the top ceiling, and it then skips a
            // pointless rescale.
            if (previousAxisYMax < newYAxisSpeedKB) {
                for (e_2 point : this.mPointValues) {
                    point.f(point.f() * previousAxisYMax / newYAxisSpeedKB);
                }
                this.mCacheSpeedChart.setAxisY(getAxisY());
            }
        }
    }

    private a_2 getAxisX() {
        // Six labels at even fifths of the time axis, such as 0.0 to 4.0 s in 0.8 s steps for a 4
        // s axis.
        float step = mXAxisMaxTimeLengthSec / 5;
        List<b_2> axisValues = new ArrayList<>();
        for (int i = 0; i <= 5; ++i) {
            b_2 value = new b_2();
            value.a(String.format(Locale.US, "%3.1f秒", step * i));
            axisValues.add(value);
        }
        a_2 axis = new a_2(axisValues);
        axis.a(mResources.getColor(R.color.text_orange));
        axis.b(mResources.getColor(R.color.text_white));
        axis.a(false);
        return axis;
    }

    private a_2 getAxisY() {
        List<b_2> axisValues = new ArrayList<>();
        for (int i = 0; i <= 5; ++i) {
            b_2 value = new b_2();
            // Integer division truncates the labels; for example, 1024 gives 0, 204, 409, 614, 819
            // and 1024.
            value.a((mYAxisMaxSpeedKB * i / 5) + " kbps");
            axisValues.add(value);
        }
        a_2 axis = new a_2(axisValues);
        axis.a(mResources.getColor(R.color.text_orange));
        axis.b(mResources.getColor(R.color.text_white));
        axis.a(false);
        axis.b(true);
        return axis;
    }

    private void init() {
        this.mCacheSpeedChart.setAxisX(this.getAxisX());
        this.mCacheSpeedChart.setAxisY(this.getAxisY());
    }

    private List<d_2> toLineList(List<e_2> list) {
        // The same stored list is wrapped in a new line each time, so later rescaling changes
        // values the chart already holds.
        d_2 line = new d_2(list);
        line.c(Color.parseColor("#33B5E5"));
        line.a(1.0f);
        line.d(Color.YELLOW);
        line.b(true);
        line.e(0);
        line.c(true);
        line.b(Color.parseColor("#33B5E5"));
        line.a(true);
        line.a(Color.parseColor("#33B5E5"));
        List<d_2> lines = new ArrayList<>();
        lines.clear();
        lines.add(line);
        return lines;
    }
}
