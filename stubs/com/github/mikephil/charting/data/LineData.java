/*
 * Stand-in for MPAndroidChart's LineData (com.github.PhilJay:MPAndroidChart, served only by JitPack).
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * The lines of one LineChart and the value range they span together.
 */
public class LineData {
    private final List<ILineDataSet> mDataSets;
    private float mXMin = Float.MAX_VALUE;
    private float mXMax = -Float.MAX_VALUE;
    private float mYMin = Float.MAX_VALUE;
    private float mYMax = -Float.MAX_VALUE;

    /**
     * The range is fixed here; the library's LineData recomputes it in notifyDataChanged, which
     * this stub lacks, so points added later are not counted.
     */
    public LineData(List<ILineDataSet> dataSets) {
        mDataSets = dataSets;
        for (ILineDataSet set : dataSets) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            mXMin = Math.min(mXMin, set.getXMin());
            mXMax = Math.max(mXMax, set.getXMax());
            mYMin = Math.min(mYMin, set.getYMin());
            mYMax = Math.max(mYMax, set.getYMax());
        }
    }

    public List<ILineDataSet> getDataSets() {
        return mDataSets;
    }

    /** Points over all lines. */
    public int getEntryCount() {
        int count = 0;
        for (ILineDataSet set : mDataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    public float getXMin() {
        return mXMin;
    }

    public float getXMax() {
        return mXMax;
    }

    public float getYMin() {
        return mYMin;
    }

    public float getYMax() {
        return mYMax;
    }
}
