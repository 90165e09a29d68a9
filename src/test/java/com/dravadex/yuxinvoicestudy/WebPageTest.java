/*
 * Checks that WebActivity takes its title and page from the intent's "code" extra. Code 1 gives
 * its own title and a URL ending in fid=54. With no code, the activity falls back to the site home
 * title and URL.
 */
package com.dravadex.yuxinvoicestudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.dravadex.yuxinvoicestudy.utils.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Test
    public void codeLoadsItsPageAndTitle() {
        Activity page = open(new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("code", 1));
        assertEquals("新人七天学习", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertTrue(url(page).endsWith("fid=54"));
    }

    @Test
    public void missingCodeFallsBackToTheSiteHome() {
        Activity page = open(new Intent(RuntimeEnvironment.getApplication(), WebActivity.class));
        assertEquals("示例学堂网站", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals("http://www.study-forum.example", url(page));
    }

    private static Activity open(Intent intent) {
        // setup drives the activity through create, start and resume; idling afterwards runs any
        // work posted during those steps before the checks read the views.
        Activity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        AppHost.idle();
        return page;
    }

    private static String url(Activity page) {
        // The Robolectric shadow records the URL handed to the WebView, so the check needs no
        // network.
        return shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
    }
}
