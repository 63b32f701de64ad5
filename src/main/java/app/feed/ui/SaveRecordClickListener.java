/*
 * On confirm, lets the form update its records through saveRecord and copies a non-empty note into
 * the pending entry. It then saves both on the IO scheduler, with the result delivered on the main
 * thread. The subscription is added to the FeedLoader's disposables, and both outcomes close the
 * activity.
 */
package app.feed.ui;

import android.text.TextUtils;
import android.view.View;

import babycare.app.data.model.DailyRecord;
import babycare.app.data.model.DetailRecord;

import java.util.Objects;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class SaveRecordClickListener implements View.OnClickListener
{
  public final FeedBaseFragment owner;

  public SaveRecordClickListener(FeedBaseFragment owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view)
  {
    FeedBaseFragment owner = this.owner;
    // A false return stops here, and nothing is saved.
    if (owner.saveRecord())
    {
      String hint = owner.noteEdit.getText().toString();
      // An empty note leaves any earlier hint in summary untouched.
      if (!TextUtils.isEmpty(hint))
      {
        owner.summary.hint = hint;
      }

      FeedLoader p = (FeedLoader) owner.presenter;
      DetailRecord detail = owner.summary;
      DailyRecord dailyRecord = owner.dailyRecord;
      Objects.requireNonNull(p);
      // With no pending entry, nothing is saved and the form stays open.
      if (detail != null)
      {
        Callable<DetailRecord> callable = new SaveRecordCallable(detail, dailyRecord);
        Disposable subscription = Observable.fromCallable(callable)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                new SaveFinishConsumer(owner),
                new SaveErrorFinishConsumer(owner));
        p.disposables.add(subscription);
      }
    }
  }
}
