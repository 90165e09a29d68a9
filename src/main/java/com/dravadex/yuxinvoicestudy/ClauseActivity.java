/*
 * Shows one clause document with the toolbar set as the action bar and its up arrow closing the
 * screen; Clause2Activity inherits all of this unchanged.
 */
package com.dravadex.yuxinvoicestudy;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

/**
 * 隐私说明. Shows the document's title, the activity's label, on its toolbar.
 */
public class ClauseActivity extends DravaDexActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clause);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null only because setSupportActionBar ran just before; the
        // arrow's clicks go to the listener below.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
