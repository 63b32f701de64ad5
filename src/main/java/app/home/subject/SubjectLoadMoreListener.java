/*
 * Handles the adapter's request for another page in a SubjectFragment.
 */
package app.home.subject;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class SubjectLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final SubjectFragment fragment;

    @Override
    public final void onLoadMoreRequested() {
        // Reads the presenter's last-used filters and writes them back unchanged, so the next page
        // uses the filters of the previous load.
        String str = ((SubjectPresenter) this.fragment.presenter).category;
        String str2 = ((SubjectPresenter) this.fragment.presenter).region;
        SubjectPresenter subjectPresenter = (SubjectPresenter) this.fragment.presenter;
        subjectPresenter.category = str;
        subjectPresenter.region = str2;
        // The next page, with the same filters.
        subjectPresenter.pageIndex++;
        // Results come back through the fragment's onPageLoaded or onError.
        subjectPresenter.loadSubjects(str, str2, this.fragment);
    }

    public SubjectLoadMoreListener(SubjectFragment fragment) {
        this.fragment = fragment;
    }
}
