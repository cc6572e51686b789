package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ogoti.sfwhymnal.R;

import helpers.ThemeHelper;

/**
 * Sets what the screens read when they open: night mode and text alignment (ThemeHelper), the
 * text size ("spinner_value") and the colours ("color_value"). Leaving it reopens the screen named
 * in the "ActivityName" extra, so that screen is drawn again with the new values.
 */
public class Settings extends AppCompatActivity {

    // The colour keys, in the order of the labels in R.array.color_targets.
    static final String[] COLOR_KEYS = {"last_appcolor", "last_apptextcolor", "last_bottombar",
            "last_backgroundcolor", "last_hymntextcolor", "last_titletextcolor", "last_playcolor",
            "last_pausecolor", "last_stopcolor", "last_favcolor"};

    /**
     * Created in onCreate and used by the night-mode and alignment listeners.
     */
    ThemeHelper themeHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        themeHelper = new ThemeHelper(this);

        // Night mode; the screens apply it when they are next created.
        Switch nightMode = (Switch) findViewById(R.id.sw_night_mode);
        // The switch is set before its listener exists, so showing the stored value writes nothing
        // back.
        nightMode.setChecked(themeHelper.isDarkMode());
        nightMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                themeHelper.setDarkMode(isChecked);
            }
        });

        // Alignment of the hymn text. The current choice is checked before the listener is set.
        RadioGroup alignment = (RadioGroup) findViewById(R.id.rg_alignment);
        // When none of the four checks holds, no button is checked.
        if (themeHelper.isLeftAligned()) alignment.check(R.id.rb_left);
        else if (themeHelper.isCentered()) alignment.check(R.id.rb_center);
        else if (themeHelper.isJustified()) alignment.check(R.id.rb_justify);
        else if (themeHelper.isRightAligned()) alignment.check(R.id.rb_right);
        alignment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids other than the four buttons leave the stored alignment unchanged.
                if (checkedId == R.id.rb_left) themeHelper.setAlignment(ThemeHelper.LEFT);
                else if (checkedId == R.id.rb_center) themeHelper.setAlignment(ThemeHelper.CENTER);
                else if (checkedId == R.id.rb_justify) themeHelper.setAlignment(ThemeHelper.JUSTIFY);
                else if (checkedId == R.id.rb_right) themeHelper.setAlignment(ThemeHelper.RIGHT);
            }
        });

        // Text size in sp, read by the screens as "last_val" with a default of 19. The bar's
        // progress is the size less 10.
        final SharedPreferences sizePrefs = getSharedPreferences("spinner_value", MODE_PRIVATE);
        final TextView sizeLabel = (TextView) findViewById(R.id.tv_text_size);
        SeekBar sizeBar = (SeekBar) findViewById(R.id.sb_text_size);
        // With the default of 19, the bar starts at progress 9; progress 0 stands for size 10.
        int size = sizePrefs.getInt("last_val", 19);
        sizeLabel.setText(getString(R.string.settings_text_size) + ": " + size);
        // Set before the listener is attached, so the first display does not write the size.
        sizeBar.setProgress(size - 10);
        sizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Saves on every change, including ones not made by the user, since fromUser is
                // not checked.
                sizePrefs.edit().putInt("last_val", progress + 10).apply();
                sizeLabel.setText(getString(R.string.settings_text_size) + ": " + (progress + 10));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Colours: a tap on a colour saves it, as a plain colour int, for the part chosen in the
        // spinner.
        final SharedPreferences colorPrefs = getSharedPreferences("color_value", MODE_PRIVATE);
        final Spinner colorTarget = (Spinner) findViewById(R.id.sp_color_target);
        ViewGroup colors = (ViewGroup) findViewById(R.id.ll_colors);
        View.OnClickListener colorClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each colour view's tag must be a colour string that Color.parseColor accepts,
                // such as "#FF0000"; any other value throws here.
                int color = Color.parseColor(view.getTag().toString());
                // The spinner position indexes COLOR_KEYS, so the spinner must list exactly as
                // many entries as COLOR_KEYS, in the same order.
                colorPrefs.edit().putInt(COLOR_KEYS[colorTarget.getSelectedItemPosition()], color).apply();
            }
        };
        // Only direct children of the colour layout get the listener; nested views are not
        // reached.
        for (int i = 0; i < colors.getChildCount(); i++) {
            colors.getChildAt(i).setOnClickListener(colorClick);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            reopenCaller();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The superclass call finishes this screen first, and reopenCaller then starts the caller.
        super.onBackPressed();
        reopenCaller();
    }

    /**
     * Reopens the screen named in "ActivityName", or MainActivity when there is none or it is
     * unknown, and closes this one. CLEAR_TOP replaces the caller's old instance, so it is created
     * again with the new settings.
     */
    void reopenCaller() {
        Class<?> caller = MainActivity.class;
        String name = getIntent().getStringExtra("ActivityName");
        if (name != null) {
            try {
                // The extra must be a simple class name in this package; an unknown name leaves
                // MainActivity as the target.
                caller = Class.forName("com.dordevik.songsforworshippro." + name);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent(this, caller);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
