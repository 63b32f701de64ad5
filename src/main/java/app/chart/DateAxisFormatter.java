/*
 * Formats X-axis values, which are record timestamps read as milliseconds since the epoch, as
 * year-month-day labels.
 */
package app.chart;

import com.github.mikephil.charting.formatter.ValueFormatter;

import app.log.AppLogger;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 折线图-横轴时间（格式化 时间戳）
 */
public class DateAxisFormatter extends ValueFormatter {
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public String getFormattedValue(float value) {
        long time = (long) value;
        // Logs the raw float and the truncated long each time a label is formatted.
        AppLogger.debug("value:"+value+",time:"+time);
        return dateFormat.format(new Date(time));
    }
}
