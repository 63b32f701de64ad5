/*
 * Entry form for a single gram amount. It uses the same base-fragment flow as the milk and
 * breastfeeding forms. Unlike those forms, it checks one field only and keeps no derived total.
 */
package app.feed.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.sample.xbvideo.R;

import sample.widget.SideTextView;

/**
 * Feed entry screen for a single count that accumulates into the dailyRecord.
 */
public class OtherFeedFragment extends FeedBaseFragment {
    public EditText countEdit;

    @Override
    public boolean saveRecord() {
        String count = countEdit.getText().toString();
        // An empty field, or one that is not all digits, shows a toast and leaves the record
        // unchanged.
        if (TextUtils.isEmpty(count) || !TextUtils.isDigitsOnly(count)) {
            ToastUtils.showShort("请输入数据");
            return false;
        }
        // Only digits reach this point, but a value beyond the int range still makes parseInt
        // throw.
        int input = Integer.parseInt(count);
        // The entered amount goes into summary.gram but is added to dailyRecord.count. For
        // example, a count of 50 with input "20" becomes 70.
        summary.gram = input;
        dailyRecord.count = dailyRecord.count + input;
        return true;
    }

    @Override
    public View findConfirmView() {
        return findView(R.id.fo_confirm);
    }

    @Override
    public SideTextView findDateView() {
        return (SideTextView) findView(R.id.fo_date);
    }

    @Override
    public SideTextView findTimeView() {
        return (SideTextView) findView(R.id.fo_time);
    }

    @Override
    public void initViews() {
        super.initViews();
        SideTextView countView = (SideTextView) findView(R.id.fo_count);
        countEdit = SideTextView.createEditText(getContext());
        countEdit.setHint("克");
        // The arguments -1 and -2 give MATCH_PARENT width and WRAP_CONTENT height.
        countView.addContent(countEdit, -1, -2);
        SideTextView hintView = (SideTextView) findView(R.id.fo_hint);
        hintView.addContent(noteEdit, -1, -2);
    }

    @Override
    public int getRecordType() {
        return 3;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_other_feed;
    }
}
