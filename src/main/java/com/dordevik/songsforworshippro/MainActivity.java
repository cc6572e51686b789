package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ogoti.sfwhymnal.R;

/**
 * The start screen. It has two ways in: the hymn list (popupSearch) and the sheet-music list
 * (Sheetmusic_activity). The hymn screens come back here when they are left.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Neither button finishes this screen, so it stays on the back stack beneath the list it
        // opens.
        findViewById(R.id.btn_hymns).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, popupSearch.class));
            }
        });

        findViewById(R.id.btn_sheet_music).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, Sheetmusic_activity.class));
            }
        });
    }
}
