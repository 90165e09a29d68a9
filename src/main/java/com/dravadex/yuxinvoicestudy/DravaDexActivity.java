/*
 * Base activity that both list screens extend; it adds nothing to AppCompatActivity.
 */
package com.dravadex.yuxinvoicestudy;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class DravaDexActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
