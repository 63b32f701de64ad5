/*
 * Stand-in for MPAndroidChart's LineChart (com.github.PhilJay:MPAndroidChart, served only by JitPack):
 * a plain view that draws its LineData without touch, zoom or animation.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Draws the left value axis, the x axis with labels from its value formatter, each data set as a
 * polyline in its colour with circles and values at the points, a legend and the description.
 */
public class LineChart extends View {
    private static final String NO_DATA_TEXT = "No chart data available.";

    private final Description mDescription = new Description();
    private final XAxis mXAxis = new XAxis();
    /**
     * Only this left axis exists and is drawn. The library's chart also draws a right axis, with
     * its own labels, unless that axis is disabled.
     */
    private final YAxis mAxisLeft = new YAxis();
    private LineData mData;
    private boolean mDrawGridBackground;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mContent = new RectF();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Description getDescription() {
        return mDescription;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setData(LineData data) {
        mData = data;
    }

    public LineData getData() {
        return mData;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float pad = 5 * density;
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextSize(10 * density);
        if (mData == null || mData.getEntryCount() == 0) {
            // The no-data text is drawn in black here, while the library draws it in an
            // orange-yellow by default.
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(NO_DATA_TEXT, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float baselineShift = textHeight / 2 - fm.descent;

        // Axis ranges: an empty range is widened by one each way; y gets 10% room at the top, and
        // at the bottom too unless its minimum is fixed.
        float xMin = mData.getXMin();
        float xMax = mData.getXMax();
        if (xMax == xMin) {
            xMin -= 1;
            xMax += 1;
        }
        float yMin = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : mData.getYMin();
        float yMax = Math.max(mData.getYMax(), yMin);
        if (yMax == yMin) {
            yMax += 1;
            if (!mAxisLeft.isAxisMinCustom()) {
                yMin -= 1;
            }
        }
        float yRange = yMax - yMin;
        yMax += yRange * 0.1f;
        if (!mAxisLeft.isAxisMinCustom()) {
            yMin -= yRange * 0.1f;
        }

        // Labels and the room they need around the content area.
        ValueFormatter xFormatter = mXAxis.getValueFormatter();
        ValueFormatter yFormatter = mAxisLeft.getValueFormatter();
        float[] xValues = mXAxis.computeLabelValues(xMin, xMax);
        float[] yValues = mAxisLeft.computeLabelValues(yMin, yMax);
        String[] xLabels = new String[xValues.length];
        float xLabelWidth = 0;
        for (int i = 0; i < xValues.length; i++) {
            xLabels[i] = xFormatter.getAxisLabel(xValues[i], mXAxis);
            xLabelWidth = Math.max(xLabelWidth, mTextPaint.measureText(xLabels[i]));
        }
        String[] yLabels = new String[yValues.length];
        float yLabelWidth = 0;
        for (int i = 0; i < yValues.length; i++) {
            yLabels[i] = yFormatter.getAxisLabel(yValues[i], mAxisLeft);
            yLabelWidth = Math.max(yLabelWidth, mTextPaint.measureText(yLabels[i]));
        }
        double angle = Math.toRadians(mXAxis.getLabelRotationAngle());
        float rotatedWidth = (float) (Math.abs(xLabelWidth * Math.cos(angle)) + Math.abs(textHeight * Math.sin(angle)));
        float rotatedHeight = (float) (Math.abs(xLabelWidth * Math.sin(angle)) + Math.abs(textHeight * Math.cos(angle)));
        float legendHeight = textHeight + 2 * pad;
        boolean xAtBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float xLabelRoom = rotatedHeight + 2 * pad;
        mContent.set(Math.max(yLabelWidth + 2 * pad, rotatedWidth / 2 + pad),
                xAtBottom ? 3 * pad : xLabelRoom,
                getWidth() - Math.max(3 * pad, rotatedWidth / 2 + pad),
                getHeight() - legendHeight - (xAtBottom ? xLabelRoom : pad));
        if (mContent.width() <= 0 || mContent.height() <= 0) {
            return;
        }
        if (mDrawGridBackground) {
            mFillPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mFillPaint);
        }

        // y axis
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(density);
        mLinePaint.setColor(Color.GRAY);
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < yValues.length; i++) {
            float y = toPixelY(yValues[i], yMin, yMax);
            if (mAxisLeft.isDrawGridLinesEnabled()) {
                canvas.drawLine(mContent.left, y, mContent.right, y, mLinePaint);
            }
            canvas.drawText(yLabels[i], mContent.left - pad, y + baselineShift, mTextPaint);
        }
        if (mAxisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(mContent.left, mContent.top, mContent.left, mContent.bottom, mLinePaint);
        }

        // x axis
        float axisY = xAtBottom ? mContent.bottom : mContent.top;
        float labelCenterY = xAtBottom ? axisY + pad + rotatedHeight / 2 : axisY - pad - rotatedHeight / 2;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < xValues.length; i++) {
            float x = toPixelX(xValues[i], xMin, xMax);
            if (mXAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mLinePaint);
            }
            canvas.save();
            canvas.rotate(mXAxis.getLabelRotationAngle(), x, labelCenterY);
            canvas.drawText(xLabels[i], x, labelCenterY + baselineShift, mTextPaint);
            canvas.restore();
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(mContent.left, axisY, mContent.right, axisY, mLinePaint);
        }

        // data sets: line, circles, values
        for (ILineDataSet set : mData.getDataSets()) {
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = toPixelX(e.getX(), xMin, xMax);
                float y = toPixelY(e.getY(), yMin, yMax);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            mLinePaint.setColor(set.getColor());
            mLinePaint.setStrokeWidth(set.getLineWidth() * density);
            canvas.drawPath(path, mLinePaint);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = toPixelX(e.getX(), xMin, xMax);
                float y = toPixelY(e.getY(), yMin, yMax);
                float radius = set.getCircleRadius() * density;
                mFillPaint.setColor(set.getCircleColor(i));
                // Each point is a plain filled circle. The library's data set by default also
                // draws a smaller white hole inside each circle.
                canvas.drawCircle(x, y, radius, mFillPaint);
                canvas.drawText(yFormatter.getFormattedValue(e.getY()), x, y - radius - fm.descent, mTextPaint);
            }
        }

        // legend: a colour square and the label of each data set, in a row along the bottom
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float legendX = pad;
        float legendY = getHeight() - pad - textHeight / 2;
        for (ILineDataSet set : mData.getDataSets()) {
            mFillPaint.setColor(set.getColor());
            canvas.drawRect(legendX, legendY - textHeight / 3, legendX + textHeight * 2 / 3, legendY + textHeight / 3, mFillPaint);
            legendX += textHeight * 2 / 3 + pad;
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, legendX, legendY + baselineShift, mTextPaint);
            legendX += mTextPaint.measureText(label) + 2 * pad;
        }

        if (mDescription.isEnabled()) {
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - pad, getHeight() - pad - fm.descent, mTextPaint);
        }
    }

    private float toPixelX(float x, float min, float max) {
        return mContent.left + (x - min) / (max - min) * mContent.width();
    }

    private float toPixelY(float y, float min, float max) {
        return mContent.bottom - (y - min) / (max - min) * mContent.height();
    }
}
