/*
 * Makes every RxJava io() scheduler job run on the calling thread during each test and restores
 * the default schedulers afterwards, so subclasses only need to idle the main looper.
 */
package com.example.shell2app;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Robolectric tests whose RxJava io work runs inline; the main looper is idled by the tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class InlineIoTestBase {

    @Before
    public void runBackgroundWorkInline() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }
}
