/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2.RxPermissions, not served): asks for
 * runtime permissions through the activity and reports whether all were granted. Like the
 * library it works through a headless fragment, here with the ActivityResult API.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits true once if every permission is granted (asking for those that are not), else false. */
    public Observable<Boolean> request(String... permissions) {
        // With no permissions at all, this emits true here. RxPermissions throws
        // IllegalArgumentException for an empty request.
        boolean all = true;
        for (String permission : permissions) all &= isGranted(permission);
        if (all) return Observable.just(true);
        return Observable.defer(() -> {
            RequestFragment fragment = fragment();
            PublishSubject<Boolean> result = PublishSubject.create();
            fragment.pending = result;
            fragment.launcher.launch(permissions);
            return result.take(1);
        });
    }

    private RequestFragment fragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /** The headless fragment that owns the permission request. */
    public static class RequestFragment extends Fragment {
        PublishSubject<Boolean> pending;
        final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

        private void onResult(Map<String, Boolean> grants) {
            boolean all = !grants.isEmpty();
            for (Boolean granted : grants.values()) all &= Boolean.TRUE.equals(granted);
            PublishSubject<Boolean> subject = pending;
            pending = null;
            if (subject != null) subject.onNext(all);
        }
    }
}
