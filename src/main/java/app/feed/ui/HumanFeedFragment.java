/*
 * Entry form for a breastfeeding session, with minute fields for the left side and the right side.
 * It follows the same pattern as the other feed fragments: the base fragment drives the flow and
 * saveRecord folds this entry into dailyRecord and summary.
 */
package app.feed.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.sample.xbvideo.R;

import sample.widget.SideTextView;

public class HumanFeedFragment extends FeedBaseFragment {
    public EditText leftEdit;
    public EditText rightEdit;

    @Override
    public boolean saveRecord() {
        String left = leftEdit.getText().toString();
        String right = rightEdit.getText().toString();
        // Leaving both sides empty shows a toast and returns false, so no save happens.
        if (TextUtils.isEmpty(left) && TextUtils.isEmpty(right)) {
            ToastUtils.showShort("请输入数据");
            return false;
        }

        // Each filled, all-digit side overwrites its summary value and adds to the day's running
        // total. For example, a stored left of 10 and right of 5 with input "8" on the left gives
        // left 18. An over-long digit string makes parseInt throw.
        if (!TextUtils.isEmpty(left) && TextUtils.isDigitsOnly(left)) {
            int input = Integer.parseInt(left);
            summary.left = input;
            dailyRecord.left = dailyRecord.left + input;
        }

        if (!TextUtils.isEmpty(right) && TextUtils.isDigitsOnly(right)) {
            int input = Integer.parseInt(right);
            summary.right = input;
            dailyRecord.right = dailyRecord.right + input;
        }
        // breastTotal is recomputed from both sides on every save. In the example above it becomes
        // 23.
        dailyRecord.breastTotal = dailyRecord.left + dailyRecord.right;
        return true;
    }

    @Override
    public View findConfirmView() {
        return findView(R.id.hf_confirm);
    }

    @Override
    public SideTextView findDateView() {
        return (SideTextView) findView(R.id.hf_date);
    }

    @Override
    public SideTextView findTimeView() {
        return (SideTextView) findView(R.id.hf_time);
    }

    @Override
    public void initViews() {
        super.initViews();
        SideTextView leftView = (SideTextView) findView(R.id.hf_left);
        leftEdit = SideTextView.createEditText(getContext());
        leftEdit.setHint("分钟");
        // The -1 and -2 arguments mean MATCH_PARENT width and WRAP_CONTENT height.
        leftView.addContent(leftEdit, -1, -2);
        SideTextView rightView = (SideTextView) findView(R.id.hf_right);
        rightEdit = SideTextView.createEditText(getContext());
        rightEdit.setHint("分钟");
        rightView.addContent(rightEdit, -1, -2);
        SideTextView hintView = (SideTextView) findView(R.id.hf_hint);
        // The base fragment's note field is placed in the hint row.
        hintView.addContent(noteEdit, -1, -2);
    }

    @Override
    public int getRecordType() {
        return 1;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_human_feed;
    }
}
