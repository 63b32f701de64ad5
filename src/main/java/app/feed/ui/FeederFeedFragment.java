/*
 * Entry form for a milk feeding with two millilitre fields, one for breast milk and one for other
 * milk, placed in SideTextView rows. The base fragment supplies dailyRecord, summary and noteEdit,
 * and it finds the confirm, date and time views through the overrides below. saveRecord adds this
 * entry to the day's running totals.
 */
package app.feed.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.sample.xbvideo.R;

import sample.widget.SideTextView;

public class FeederFeedFragment extends FeedBaseFragment {
    public EditText motherMilkEdit;
    public SideTextView motherMilkView;
    public EditText milkEdit;
    public SideTextView milkView;

    @Override
    public boolean saveRecord() {
        String motherMilk = motherMilkEdit.getText().toString();
        String milk = milkEdit.getText().toString();
        // At least one field must be filled, or the user gets a toast and nothing is saved.
        if (TextUtils.isEmpty(motherMilk) && TextUtils.isEmpty(milk)) {
            ToastUtils.showShort("请输入数据");
            return false;
        }

        // Each filled, all-digit field sets the summary to this entry's amount and adds it to the
        // daily total. For example, with a stored motherMilk of 120 and milk of 60, entering "30"
        // and leaving milk empty gives motherMilk 150 and milkTotal 210. A digit string too large
        // for an int makes parseInt throw.
        if (!TextUtils.isEmpty(motherMilk) && TextUtils.isDigitsOnly(motherMilk)) {
            int input = Integer.parseInt(motherMilk);
            summary.motherMilk = input;
            dailyRecord.motherMilk = dailyRecord.motherMilk + input;
        }

        if (!TextUtils.isEmpty(milk) && TextUtils.isDigitsOnly(milk)) {
            int input = Integer.parseInt(milk);
            summary.milk = input;
            dailyRecord.milk = dailyRecord.milk + input;
        }
        // The combined total is recomputed from both fields on every save, not just the one that
        // changed.
        dailyRecord.milkTotal = dailyRecord.motherMilk + dailyRecord.milk;
        return true;
    }

    @Override
    public View findConfirmView() {
        return findView(R.id.ff_confirm);
    }

    @Override
    public SideTextView findDateView() {
        return (SideTextView) findView(R.id.ff_date);
    }

    @Override
    public SideTextView findTimeView() {
        return (SideTextView) findView(R.id.ff_time);
    }

    @Override
    public void initViews() {
        // super.initViews runs before any field is built or attached here.
        super.initViews();
        motherMilkView = (SideTextView) findView(R.id.ff_mother_milk);
        milkView = (SideTextView) findView(R.id.ff_milk);
        motherMilkEdit = SideTextView.createEditText(getContext());
        motherMilkEdit.setHint("毫升");
        // The -1 and -2 arguments are the values of MATCH_PARENT and WRAP_CONTENT, so the field
        // fills the row's width and wraps its height.
        motherMilkView.addContent(motherMilkEdit, -1, -2);
        milkEdit = SideTextView.createEditText(getContext());
        milkEdit.setHint("毫升");
        milkView.addContent(milkEdit, -1, -2);
        SideTextView hintView = (SideTextView) findView(R.id.ff_hint);
        // The shared note field from the base fragment is attached under the hint row.
        hintView.addContent(noteEdit, -1, -2);
    }

    @Override
    public int getRecordType() {
        return 2;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_feeder_feed;
    }
}
