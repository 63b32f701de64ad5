/*
 * Vertical panel with two horizontally scrolling rows of text options built in code: category
 * values first, then region values. setRecord clears the old rows and choices and rebuilds both
 * from a HistoryRecord. Clicking an option marks only that option selected in its row, stores its
 * value in category or region, and reports both current values. The listener therefore always sees
 * the other row's choice as well.
 */
package com.ad.xxx.mainapp.widget.filter;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ad.xxx.mainapp.R;
import com.blankj.utilcode.util.ConvertUtils;

import app.data.history.HistoryRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter rows of a category page: its sub-categories and its regions, each row with "全部" first.
 * Picking an option tells the listener both current choices; "全部" is the empty string.
 */
public class FilterPanel extends LinearLayout {
    public static final String ALL = "全部";

    public FilterSelectListener listener;
    /**
     * An empty string means no filter. Both fields are reset to it whenever the rows are rebuilt.
     */
    public String category = "";
    public String region = "";

    public FilterPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnFilterSelectListener(FilterSelectListener listener) {
        this.listener = listener;
    }

    /** Builds the two rows from the category's filter lists. */
    public void setRecord(HistoryRecord record) {
        // Views and choices are reset together, so the fields match the new rows, where "全部"
        // starts selected.
        removeAllViews();
        category = "";
        region = "";
        addRow(record.categories, true);
        addRow(record.regions, false);
    }

    private void addRow(List<String> values, boolean isCategory) {
        List<String> options = new ArrayList<>();
        options.add(ALL);
        // A null list gives a row holding only "全部".
        if (values != null) {
            options.addAll(values);
        }
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        for (String option : options) {
            TextView view = new TextView(getContext());
            view.setText(option);
            view.setGravity(Gravity.CENTER);
            // 8dp converts to pixels once; the sides get the full padding and the top and bottom
            // get half of it.
            int padding = ConvertUtils.dp2px(8);
            view.setPadding(padding, padding / 2, padding, padding / 2);
            view.setBackgroundResource(R.drawable.filter_option_bg);
            view.setTextColor(Color.parseColor("#333333"));
            view.setSelected(ALL.equals(option));
            view.setOnClickListener(v -> {
                // Only this row's children are updated, so picking a region leaves the category
                // row's selection and the category field untouched.
                for (int i = 0; i < row.getChildCount(); i++) {
                    row.getChildAt(i).setSelected(row.getChildAt(i) == v);
                }
                // "全部" is stored as an empty string, so the listener never receives the label
                // itself.
                String value = ALL.equals(option) ? "" : option;
                if (isCategory) {
                    category = value;
                } else {
                    region = value;
                }
                // With no listener, a click still updates the selection and the fields.
                if (listener != null) {
                    listener.onFilterSelected(category, region);
                }
            });
            row.addView(view);
        }
        // Each row sits in its own horizontal scroll view, so a row wider than the screen can
        // scroll.
        HorizontalScrollView scrollView = new HorizontalScrollView(getContext());
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.addView(row);
        addView(scrollView);
    }

    public interface FilterSelectListener {
        void onFilterSelected(String category, String region);
    }
}
