/*
 * Shows the terms and privacy text in a dialog that the back key and outside taps cannot close.
 * Two ranges of the text are clickable and open Clause2Activity and ClauseActivity. Accepting
 * stores clause state 1 through SharedPreferencesUtils and dismisses the dialog, while rejecting
 * finishes the host activity. onCreateView builds the text and spans, and onResume sizes the
 * window to 75% of the display width and 60% of its height. show adds the fragment with a commit
 * that tolerates saved state.
 */
package com.dravadex.yuxinvoicestudy.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.dravadex.yuxinvoicestudy.Clause2Activity;
import com.dravadex.yuxinvoicestudy.ClauseActivity;
import com.dravadex.yuxinvoicestudy.R;
import com.dravadex.yuxinvoicestudy.DravaDexMainActivity;
import com.dravadex.yuxinvoicestudy.utils.SharedPreferencesUtils;

import java.util.Objects;
import java.util.Timer;

/**
 * 服务条款与隐私说明确认弹窗
 */
public class DisclaimerDialog extends DialogFragment {
    private static final String THIS_FILE = "DeviceScanDialog";
    private boolean changeDevice = false;
    private boolean isMainActivity = false;
    private Context context;
    private TextView tv;

    /**
     * A java.util.Timer starts a background thread when constructed, so onDestroy cancels it to
     * end that thread with the fragment.
     */
    private Timer scanHelpTimer = new Timer();

    /**
     * Attached to characters 42 to 48 of the text in onCreateView, so a tap there opens
     * Clause2Activity.
     */
    ClickableSpan clickableSpan = new ClickableSpan() {

        @Override
        public void onClick(View widget) {
            startActivity(new Intent(getContext(), Clause2Activity.class));
        }
    };


    /**
     * Attached to characters 49 to 55, so a tap there opens ClauseActivity.
     */
    ClickableSpan clickableSpan2 = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            startActivity(new Intent(getContext(), ClauseActivity.class));
        }
    };
    final SpannableStringBuilder style = new SpannableStringBuilder();
    private Button buttonAccept;
    private Button buttonReject;


    /**
     * The accept button saves through getContext(), so a dialog that the fragment manager
     * recreates without this call still stores the accepted state.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Takes no arguments; setContext and setIsMainActivity are called on the returned instance
     * afterwards.
     */
    public static DisclaimerDialog newInstance() {

        return new DisclaimerDialog();
    }

    public void setIsMainActivity(boolean isMainActivity) {
        this.isMainActivity = isMainActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_clause, container, false);
        ButterKnife.bind(this, view);
        // Paired with the setCancelable call in onCreateDialog, so only the two buttons can close
        // the dialog.
        setCancelable(false);
        changeDevice = false;
        tv = view.findViewById(R.id.tv);
        style.append("欢迎使用晨光乐学，我们非常重视您的个人信息和隐私说明，在您使用晨光乐学前，请仔细阅读《服务条款》和《隐私说明》，我们将严格按照经您同意的各项条款使用您的个人信息，以使为您提供更好的服务");
        final ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#0000FF"));
        // Offsets are UTF-16 indices into the appended text, end exclusive, and must match where
        // the first linked title sits. If the text changes, these indices and those of the second
        // span must be recomputed.
        style.setSpan(clickableSpan, 42, 48, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(blueSpan, 42, 48, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        style.setSpan(clickableSpan2, 49, 55, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")), 49, 55, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, taps on the text never reach the ClickableSpan onClick
        // methods.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(style);

        buttonAccept = view.findViewById(R.id.exit_btn);
        buttonAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is saved before dismissing, so it is stored even though the dialog
                // closes right after.
                SharedPreferencesUtils.saveClauseState(getContext(), 1);
                getDialog().dismiss();
            }
        });
        buttonReject = view.findViewById(R.id.exit_btn_1);
        // Rejecting finishes the host activity. The host must be DravaDexMainActivity, or the cast
        // throws ClassCastException.
        buttonReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DravaDexMainActivity) getActivity()).finish();
            }
        });
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public void onResume() {
        Window window;
        // On KitKat and later the dialog's own window is sized; requireNonNull throws
        // NullPointerException if no dialog exists. Earlier versions size the activity window
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window = Objects.requireNonNull(getDialog()).getWindow();
        } else {
            window = getActivity().getWindow();
        }

        Point size = new Point();
        window.getWindowManager().getDefaultDisplay().getSize(size);

        // For a 1080 by 1920 display this gives 810 by 1152 pixels, truncated to ints below.
        double width = size.x * 0.75;
        double height = size.y * 0.6;

        window.setLayout((int) width, (int) height);
        window.setGravity(Gravity.CENTER);
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the timer thread created with the field.
        scanHelpTimer.cancel();
    }


    @Override
    public void show(FragmentManager mgr, String tag) {
        // commitAllowingStateLoss does not throw IllegalStateException when showing after the host
        // has saved its state, but the dialog can then be missing when that state is restored.
        FragmentTransaction ft = mgr.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
