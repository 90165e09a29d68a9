/*
 * Checks the main screen's first start: four pager pages with the remote page showing, and a terms
 * dialog found by the tag DisclaimerDialog. Accepting saves clause state 1, so the next start
 * shows no dialog. The links in its text open the two document screens, and rejecting finishes the
 * activity with the state left at 0. The last test recreates the activity first, so exactly one
 * dialog must remain and accept.
 */
package com.dravadex.yuxinvoicestudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dravadex.yuxinvoicestudy.ui.DisclaimerDialog;
import com.dravadex.yuxinvoicestudy.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void firstStartShowsPagesAndTermsAcceptedOnce() {
        // With no clause state saved, start(false) opens the terms dialog.
        DravaDexMainActivity activity = AppHost.start(false).get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(activity.findViewById(R.id.iv_rcf_01).isShown());

        DisclaimerDialog dialog = (DisclaimerDialog) activity.getSupportFragmentManager().findFragmentByTag("DisclaimerDialog");
        dialog.getDialog().findViewById(R.id.exit_btn).performClick();
        AppHost.idle();
        assertEquals(1, SharedPreferencesUtils.getClauseState(activity));

        DravaDexMainActivity again = AppHost.start(false).get();
        assertNull(again.getSupportFragmentManager().findFragmentByTag("DisclaimerDialog"));
    }

    @Test
    public void termsLinksOpenTheDocumentsAndRejectClosesTheApp() {
        DravaDexMainActivity activity = AppHost.start(false).get();
        DisclaimerDialog dialog = (DisclaimerDialog) activity.getSupportFragmentManager().findFragmentByTag("DisclaimerDialog");
        TextView tv = dialog.getDialog().findViewById(R.id.tv);
        // Span 0 opens Clause2Activity and span 1 opens ClauseActivity; each started intent is
        // built into its activity only to read the title.
        ClickableSpan[] links = ((Spanned) tv.getText()).getSpans(0, tv.length(), ClickableSpan.class);
        links[0].onClick(tv);
        assertEquals("服务条款", Robolectric.buildActivity(Clause2Activity.class, shadowOf(activity).getNextStartedActivity()).setup().get().getSupportActionBar().getTitle());
        links[1].onClick(tv);
        assertEquals("隐私说明", Robolectric.buildActivity(ClauseActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get().getSupportActionBar().getTitle());

        dialog.getDialog().findViewById(R.id.exit_btn_1).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(0, SharedPreferencesUtils.getClauseState(activity));
    }

    @Test
    public void recreatedScreenShowsItsPagesAndOneTermsDialogThatAccepts() {
        ActivityController<DravaDexMainActivity> controller = AppHost.start(false);
        // After recreation the pages must still show, with a single dialog that accepting removes.
        controller.recreate();
        AppHost.idle();
        DravaDexMainActivity activity = controller.get();
        assertTrue(activity.findViewById(R.id.iv_rcf_01).isShown());

        DisclaimerDialog dialog = (DisclaimerDialog) activity.getSupportFragmentManager().findFragmentByTag("DisclaimerDialog");
        dialog.getDialog().findViewById(R.id.exit_btn).performClick();
        AppHost.idle();
        assertEquals(1, SharedPreferencesUtils.getClauseState(activity));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("DisclaimerDialog"));
    }
}
