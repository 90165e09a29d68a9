/*
 * Shows a non-cancellable agreement dialog whose notice text carries two clickable, blue titles,
 * each opening its own clause screen. Accepting saves clause state 1 through
 * SharedPreferencesUtils and closes only the dialog. Rejecting finishes the host activity instead.
 * Each time the fragment resumes, its window is sized to a fraction of the display and centered.
 * Showing goes through a fragment transaction that tolerates an already-saved host state.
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
import android.view.Display;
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

public class DeviceScanDialog extends DialogFragment {
    private final static String THIS_FILE = "DeviceScanDialog";

    private Button buttonAccept;
    private Button buttonReject;

    private boolean changeDevice = false;
    private boolean isMainActivity = false;
    private Timer scanHelpTimer = new Timer();
    private TextView tv;
    private Context context;

    /**
     * Placed over the first title range, this span starts Clause2Activity from the fragment's
     * context.
     */
    ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(getContext(), Clause2Activity.class);
            startActivity(intent);
        }
    };
    /**
     * Placed over the second title range, this span opens ClauseActivity.
     */
    ClickableSpan clickableSpan2 = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(getContext(), ClauseActivity.class);
            startActivity(intent);
        }
    };
    /**
     * The notice text and its spans live in this per-instance builder; the reference is final but
     * its contents are appended and styled in onCreateView.
     */
    final SpannableStringBuilder style = new SpannableStringBuilder();

    /**
     * Accept saves the clause state through getContext(), so a dialog recreated without this call
     * still stores it.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public DeviceScanDialog() {

    }

    public static DeviceScanDialog newInstance() {
        return new DeviceScanDialog();
    }

    public void setIsMainActivity(boolean isMain) {
        isMainActivity = isMain;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_clause, container, false);
        ButterKnife.bind(this, view);

        // Blocking back presses and outside taps here works alongside onCreateDialog, which also
        // marks the dialog itself non-cancellable, so the user must pick a button.
        setCancelable(false);

        changeDevice = false;
        tv = view.findViewById(R.id.tv);
        style.append("欢迎使用贞明育心，我们非常重视您的个人信息和隐私说明，在您使用贞明育心前，请仔细阅读《服务条款》和《隐私说明》，我们将严格按照经您同意的各项条款使用您的个人信息，以使为您提供更好的服务");

        // Make the two bracketed titles clickable and blue
        ForegroundColorSpan mColorSpan = new ForegroundColorSpan(Color.parseColor("#0000FF"));
        // The bounds are character offsets into the appended text, start inclusive and end
        // exclusive, so 42 to 48 covers six characters; if the wording changes, these numbers must
        // move with the titles.
        style.setSpan(clickableSpan, 42, 48, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(mColorSpan, 42, 48, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(clickableSpan2, 49, 55, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")), 49, 55, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would show the colored spans but never pass taps
        // to their onClick.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(style);

        buttonAccept = view.findViewById(R.id.exit_btn);
        buttonAccept.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The stored 1 marks the clause as accepted; dismiss then closes just the dialog
                // and leaves the host activity running.
                SharedPreferencesUtils.saveClauseState(getContext(),1);
                getDialog().dismiss();
            }
        });
        // Rejecting closes the whole host, which must be a DravaDexMainActivity or the cast fails.
        buttonReject = view.findViewById(R.id.exit_btn_1);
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
        // On KitKat and newer, the dialog's own window is resized, and requireNonNull throws if no
        // dialog exists; older versions resize the activity window instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window = Objects.requireNonNull(getDialog()).getWindow();
        } else {
            window = getActivity().getWindow();
        }
        Point size = new Point();
        Display display = window.getWindowManager().getDefaultDisplay();
        display.getSize(size);
        // For example, a 1080 by 1920 display gives 810 by 1152, with the int cast dropping any
        // fraction.
        int width = (int) (size.x * 0.75);
        int height = (int) (size.y * 0.6);
        window.setLayout(width, height);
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
        // Cancelling the timer discards any scheduled tasks and ends its thread once the fragment
        // is gone.
        scanHelpTimer.cancel();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // commitAllowingStateLoss lets the dialog be added even after the host has saved its
        // state, at the cost that this addition may be lost if that state is later restored.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
