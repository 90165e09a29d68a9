/*
 * Connects the fragment's tv1016 and tv1015 views to clearLocalDb and sendSyncMusicCollect through
 * debouncing click listeners. unbind removes both listeners and drops every reference.
 * findRequiredView fails if either id is missing from the source view.
 */
package com.dravadex.yuxinvoicestudy.ui.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yuxinvoicestudy.R;

public class CollectFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the bindings as already cleared.
     */
    private CollectFragment target;

    private View clearLocalDbView;
    private View sendSyncView;

    @UiThread
    public CollectFragment_ViewBinding(CollectFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv1016, "method 'clearLocalDb'");
        clearLocalDbView = view;
        // The debouncing listener ignores a repeat tap that comes in before the current click is
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearLocalDb();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv1015, "method 'sendSyncMusicCollect'");
        sendSyncView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendSyncMusicCollect();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // A second call to unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        clearLocalDbView.setOnClickListener(null);
        clearLocalDbView = null;
        sendSyncView.setOnClickListener(null);
        sendSyncView = null;
    }
}
