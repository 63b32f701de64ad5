/*
 * Renders detail sections: header rows show their header as plain text, and content rows show an
 * HH:mm time on the left of a SideTextView with a summary on the right that depends on the
 * record's type.
 */
package com.example.shell2app.tab.detail;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sample.xbvideo.R;

import babycare.app.data.model.DetailRecord;

import java.util.List;

import sample.widget.SideTextView;

public class DetailAdapter extends BaseSectionQuickAdapter<DetailSection<DetailRecord>,BaseViewHolder> {

    public DetailAdapter(List<DetailSection<DetailRecord>> data) {
        super(R.layout.widget_detail_content, R.layout.widget_detail_title,data);
    }

    @Override
    public void convert(BaseViewHolder helper, DetailSection<DetailRecord> item) {
        DetailRecord t = item.t;
        SideTextView view = (SideTextView) helper.itemView;
        final int hour = t.hour;
        final int minute = t.minute;
        String timeText;
        // Hour and minute are padded to two digits: hour 7 and minute 5 give 07:05, and hour 13
        // and minute 45 give 13:45.
        if (hour < 10){
            timeText = "0" + t.hour;
        }else {
            timeText = String.valueOf(hour);
        }
        timeText += ":";
        if (minute < 10){
            timeText += "0" + t.minute;
        }else {
            timeText += minute;
        }
        view.setLeftText(timeText);

        String rightText;
        // Types 1 to 4 build their summary from different record fields; any other type returns
        // before setRightText, so the right text is not touched.
        switch (t.type){
            case 1:
                rightText = "左边" + t.left + "分钟" + " " + "右边" + t.right + "分钟";
                break;
            case 2:
                rightText = "母乳" + t.motherMilk + "毫升" + " " + "奶粉" + t.milk + "毫升";
                break;
            case 3:
                rightText = "米糊" + t.gram + "克";
                break;
            case 4:
                StringBuilder builder = new StringBuilder();
                // The two flags add their phrases independently: with only enabled set, the text
                // starts with a space, and with neither set, it is empty.
                if (t.checked){
                    builder.append("有小便");
                }
                if (t.enabled){
                    builder.append(" ");
                    builder.append("有大便");
                }
                rightText = builder.toString();
                break;
            default:
                return;
        }
        view.setRightText(rightText);
    }

    @Override
    public void convertHead(BaseViewHolder helper, DetailSection<DetailRecord> item) {
        TextView view = (TextView) helper.itemView;
        view.setText(item.header);
    }
}
