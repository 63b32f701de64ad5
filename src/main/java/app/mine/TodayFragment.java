/*
 * Shows today's feeding summary. FeedLoader is the presenter: initData and onVisibleAgain ask it
 * for records with this fragment as the LoadListener. onLoaded then either fills the rows bound in
 * initViews or shows the empty layout. lazyLoad shows a modal policy dialog whose cancel button
 * finishes the host activity and whose accept button only dismisses the dialog.
 */
package app.mine;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.base.BaseFragment;
import app.base.BasePresenter;
import babycare.app.data.model.DailyRecord;
import app.feed.ui.FeedLoader;

import com.example.shell2app.widget.TodayCountTitle;
import com.sample.xbvideo.R;

import sample.widget.SideTextView;

public class TodayFragment extends BaseFragment
        implements FeedLoader.LoadListener
{
    public TextView changeCountText;
    public SideTextView todayLeftText;
    public SideTextView todayRightText;
    public SideTextView humanMilkText;
    public SideTextView milkText;
    public SideTextView defecateText;
    public TodayCountTitle titleView;

    public View emptyView;
    public View dataContainer;

    /**
     * initData and onVisibleAgain cast the presenter back to FeedLoader, so it must stay a
     * FeedLoader.
     */
    @Override
    public BasePresenter createPresenter() {
        return new FeedLoader();
    }

    @Override
    public void lazyLoad() {
        // The host activity is used for both the dialog and the inflater, so this must run while
        // the fragment is attached. Each call builds and shows a new dialog.
        FragmentActivity fragmentActivity = getActivity();
        Dialog dialog = new Dialog(fragmentActivity);
        View view = LayoutInflater.from(fragmentActivity).
                inflate(R.layout.setting_policy_dialog,null);
        dialog.setContentView(view);
        // Neither back nor an outside touch closes the dialog, so its two buttons are the only
        // ways out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Set after setContentView, so the dialog fills the screen width and its height follows
        // its content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.findViewById(R.id.st_policy_cancel)
                .setOnClickListener(new FinishClickListener(fragmentActivity));
        dialog.findViewById(R.id.st_policy_ok)
                .setOnClickListener(new DismissClickListener(dialog));
        WebView webView= dialog.findViewById(R.id.st_policy_dia_web);
        // Loads the policy page from the app's bundled assets folder.
        webView.loadUrl("file:///android_asset/policy.html");

        webView.getSettings().setLayoutAlgorithm( WebSettings.LayoutAlgorithm.SINGLE_COLUMN );
        // 页面自适应手机屏幕
        webView.getSettings().setLoadWithOverviewMode( true );
        webView.getSettings().setSupportZoom( false );
        webView.getSettings().setUseWideViewPort( false );

        webView.getSettings().setBuiltInZoomControls( true );

        webView.getSettings().setJavaScriptEnabled(true);

        // Links inside the policy page open in this same WebView.
        webView.setWebViewClient(new PolicyWebViewClient());

        dialog.show();

    }

    /**
     * Refetches each time the fragment becomes visible again, so the summary is refreshed without
     * recreating the fragment.
     */
    @Override
    public void onVisibleAgain() {
        ((FeedLoader)presenter).fetchRecords(this);
    }

    @Override
    public void onLoaded(DailyRecord record) {
        // A null record, or one marked isNew, shows the empty layout; otherwise every row is
        // filled. For example, left 12 and motherMilk 90 display as "12分钟" and "90毫升".
        if (record != null && !record.isNew) {
            emptyView.setVisibility(View.GONE);
            dataContainer.setVisibility(View.VISIBLE);
            todayLeftText.setRightText(record.left + "分钟");
            todayRightText.setRightText(record.right+ "分钟");
            humanMilkText.setRightText(record.motherMilk + "毫升");
            milkText.setRightText(record.milk + "毫升");
            defecateText.setRightText(record.poopCount + "次");
            // The three title counts are plain numbers without units; peeCount goes to
            // changeCountText.
            titleView.firstCountText.setText(String.valueOf(record.breastTotal));
            titleView.secondCountText.setText(String.valueOf(record.milkTotal));
            titleView.thirdCountText.setText(String.valueOf(record.count));
            changeCountText.setText(String.valueOf(record.peeCount));

        }else {
            //显示空布局
            emptyView.setVisibility(View.VISIBLE);

            dataContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the first fetch; onLoaded receives the result through the LoadListener callback.
     */
    @Override
    public void initData() {
        FeedLoader feedLoader = (FeedLoader) presenter;
        feedLoader.fetchRecords(this);
    }

    /**
     * The view fields must be bound here before any onLoaded call, or that call would throw.
     */
    @Override
    public void initViews() {
        //获得布局
        emptyView = findView(R.id.td_empty );
        // onLoaded toggles these two between GONE and VISIBLE, so exactly one of them shows after
        // each load.
        dataContainer = findView(R.id.td_data_container);

        // These casts assume the layout declares these ids with the cast view types; any other
        // type throws ClassCastException.
        todayLeftText = (SideTextView) findView(R.id.st_today_left );
        todayRightText = (SideTextView) findView(R.id.st_today_right);
        humanMilkText = (SideTextView) findView(R.id.st_today_human_milk);
        milkText = (SideTextView) findView(R.id.st_today_milk);

        titleView = (TodayCountTitle) findView(R.id.st_today_title1);


        changeCountText = (TextView) findView(R.id.st_today_change_count);
        defecateText = (SideTextView) findView(R.id.st_defecate);

        // The detail link opens today's date in DetailActivity.
        findView(R.id.tv_today_detail)
                .setOnClickListener(new DetailClickListener(this));

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_today;
    }
}
