/*
 * Shows one hymn's text, colored and styled from several preference files, alongside banner and
 * interstitial ads and a favorites toggle. onCreate sets night mode first, then colors the action
 * bar, bottom bar, text view and three playback icons, painting bitmaps when a stored icon value
 * does not load as a drawable. It then sets up ads, the speed seek bar and swipe handling, and
 * last reads the raw hymn text, putting color and bold spans on titles, refrain labels and digits.
 * onCreateOptionsMenu derives the hymn number from the class name, looks up its title, and wires
 * menu handlers that share favTagState, hymnTitle and interstitialAd. Swipes and the back key
 * leave for other activities.
 */
package com.dordevik.songsforworshippro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ogoti.sfwhymnal.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import helpers.ThemeHelper;
import helpers.SwipeListener;
import helpers.SwipeTouchListener;

/**
 * Implements SwipeListener so the SwipeTouchListener attached to the hymn text view can call back
 * into onLeftToRight and onRightToLeft.
 */
@SuppressWarnings("ALL")
public class HymnActivity extends AppCompatActivity implements SwipeListener{
    
    /**
     * Held so anonymous listeners can pass the activity as a Context or ad host without writing
     * HymnActivity.this.
     */
    Activity activity = this;
    /**
     * textSize comes from "last_val" in the "spinner_value" file and is passed to setTextSize,
     * which reads it as sp. adClickCount mirrors "adsclicked" in the "AdCounter" file and decides
     * whether the banner is requested.
     */
    int textSize, appColor, visibilityFlag = 1, adClickCount = 0;
    /**
     * favTagState is "white" while the current hymn is not a favorite and "pink" while it is. The
     * favorites click handler reads it to choose between add and remove, then flips it.
     */
    String hymnTitle,className,favTagState = "white";

    TextView hymnView;
    /**
     * Used for the dark-mode check and for reading and writing the favorites list. The favorites
     * click handler replaces it with an instance built on the application context.
     */
    ThemeHelper favorites;
    FloatingActionButton fab;
    /**
     * colorPrefs is the file named by prefsName and holds every color and icon choice.
     * defaultPrefs holds "seekbar_pos". adPrefs is the "AdCounter" file with the click count and
     * its expiry time.
     */
    public SharedPreferences defaultPrefs, colorPrefs, adPrefs;
    /**
     * Stays null until the load callback delivers an ad, and is set back to null if loading fails.
     * The ads menu item shows it only when it is non-null.
     */
    public InterstitialAd interstitialAd;
    AdView adView;
    public String prefsName = "color_value";
    /**
     * All highlighting spans are set on this builder, and it is handed to hymnView only at the
     * very end of onCreate.
     */
    SpannableStringBuilder hymnText;
    ArrayList<String> hymnNames;

    /**
     * Shared by the three create*Bitmap methods, and each call replaces both paints, so after any
     * call they hold that icon's colors.
     */
    Paint whitePaint,colorPaint;
    Bitmap playBitmap,pauseBitmap,stopBitmap;
    Canvas playCanvas,pauseCanvas,stopCanvas;
    int hymnNumber;

    /**
     * Each of these three click handlers only shows a "coming soon" toast.
     */
    public void Pause(View v){
        Toast.makeText(this, "coming soon", Toast.LENGTH_SHORT).show();
    }
    public void Play(View v){
        Toast.makeText(this, "coming soon", Toast.LENGTH_SHORT).show();
    }
    public void Stop(View v){
        Toast.makeText(this, "coming soon", Toast.LENGTH_SHORT).show();
    }


    /**
     * The stored "last_pausecolor" int is used directly as the ARGB color of the circle. onCreate
     * reaches this method only after that same stored value failed to load as a drawable.
     */
    public Bitmap createPauseBitmap() {
        int color = colorPrefs.getInt("last_pausecolor", R.drawable.pause);

        whitePaint = new Paint();
        whitePaint.setColor(Color.WHITE);
        colorPaint = new Paint();
        colorPaint.setColor(color);

        // create a bitmap for drawing into
        pauseBitmap = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);
        // draw into canvas
        pauseCanvas = new Canvas(pauseBitmap);

        // Centre (380,350) and radius 350 place the circle across x 30..730 and y 0..700, inside
        // the 800x800 bitmap.
        float cx = 380, cy = 350, ir = 350;

        pauseCanvas.drawCircle(cx, cy, ir, colorPaint);
        // Two white bars, each 120 px wide and 400 px tall, with a 140 px gap between them and
        // both inside the circle.
        pauseCanvas.drawRect(200, 140, 320, 540, whitePaint);
        pauseCanvas.drawRect(460, 140, 580, 540, whitePaint);

        return pauseBitmap;

    }
    /**
     * Uses the same circle geometry as the pause icon, then adds a filled white path, colored from
     * "last_playcolor".
     */
    public Bitmap createPlayBitmap(){

        int color = colorPrefs.getInt("last_playcolor", R.drawable.play);

        whitePaint = new Paint();
        whitePaint.setColor(Color.WHITE);
        colorPaint = new Paint();
        colorPaint.setColor(color);

        // create a bitmap for drawing into
        playBitmap = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);
        // draw into canvas
        playCanvas = new Canvas(playBitmap);

        float cx = 380, cy = 350, ir = 350;
        playCanvas.drawCircle(cx, cy, ir, colorPaint);


        // The white paint is switched to anti-aliased fill so the slanted edges of the path come
        // out smooth.
        whitePaint.setStrokeWidth(0F);
        whitePaint.setColor(Color.WHITE);
        whitePaint.setStyle(Paint.Style.FILL);
        whitePaint.setAntiAlias(true);

// play button
        Point point1_draw = new Point(260, 160);
        Point point2_draw = new Point(260, 520);
        Point point3_draw = new Point(570, 350);

        Path path = new Path();
        // With EVEN_ODD, areas that the path encloses an even number of times are left unfilled.
        path.setFillType(Path.FillType.EVEN_ODD);

        // Each lineTo continues from the path's current point, and close() joins the last point
        // back to the path's start.
        path.lineTo(point1_draw.x, point1_draw.y);
        path.lineTo(point2_draw.x, point2_draw.y);
        path.lineTo(point3_draw.x, point3_draw.y);
        path.close();
        playCanvas.drawPath(path, whitePaint);

        return playBitmap;

    }
    /**
     * The same circle as the other icons, with a white 400x400 square from (180,160) to (580,560),
     * colored from "last_stopcolor".
     */
    public Bitmap createStopBitmap(){
        int color = colorPrefs.getInt("last_stopcolor", R.drawable.stop);

        whitePaint = new Paint();
        whitePaint.setColor(Color.WHITE);
        colorPaint = new Paint();
        colorPaint.setColor(color);

        // create a bitmap for drawing into
        stopBitmap = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);
        // draw into canvas
        stopCanvas = new Canvas(stopBitmap);

        float cx = 380, cy = 350, ir = 350;
        stopCanvas.drawCircle(cx, cy, ir, colorPaint);

        stopCanvas.drawRect(180, 160, 580, 560, whitePaint);

        return stopBitmap;
    }
    /**
     * Copies the raw resource one byte at a time into memory, and toString decodes the bytes with
     * the platform default charset. If an IOException occurs, the stack trace is printed and the
     * bytes read so far are returned. An empty resource yields "". onCreate calls this 14 times,
     * and since every read returns the same text, match offsets from each fresh read line up with
     * hymnText.
     */
    public CharSequence readHymnText() {

        InputStream inputStream = getResources().openRawResource(R.raw.hymn1);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            int i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return byteArrayOutputStream.toString();
    }
    @Override
    public void onBackPressed() {
        // When this ad SDK call returns true, the back press counts as handled and nothing after
        // it runs.
        if (com.chartboost.sdk.Chartboost.onBackPressed())
            return;
        // super finishes this activity. REORDER_TO_FRONT then brings an existing MainActivity to
        // the top of the task instead of creating another one.
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivityIfNeeded(intent, 0);
        // Uses the same slide-left/slide-right animation pair as onLeftToRight, so both ways back
        // to the main screen look alike.
        overridePendingTransition( R.anim.slide_in_left, R.anim.slide_out_right);
       
    }
    /**
     * Order matters here: night mode goes before super.onCreate, the layout before any
     * findViewById, and the span work last so hymnView receives finished text.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
       
        favorites = new ThemeHelper(HymnActivity.this);
        // Night mode is set before super.onCreate so the activity is built in the chosen mode.
        if (favorites.isDarkMode()){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.hymns2);

        colorPrefs = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        int defaultColor1 = getResources().getColor(R.color.colorPrimary);
        // Every preference color below falls back to a resource or theme color when its key is
        // absent.
        appColor = colorPrefs.getInt("last_appcolor", defaultColor1);

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(appColor));
        int defaultTextColor = Color.WHITE;
        int textColor = colorPrefs.getInt("last_apptextcolor", defaultTextColor);

        // Recolors the existing title by laying one span over its full length. The title text
        // itself is unchanged.
        String title = getSupportActionBar().getTitle().toString();
        Spannable spannable = new SpannableString(title);
        spannable.setSpan(new ForegroundColorSpan(textColor), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(spannable);

        LinearLayout LL = findViewById(R.id.ll);

        // "last_bottombar" may hold a drawable resource id or a plain color int.
        // ContextCompat.getDrawable throws for an int that is not a resource id, and the catch
        // then uses the value as a color. With no stored value, the blue_oran2 drawable is used.
        int defaultLL = R.drawable.blue_oran2;
        int LLColor = colorPrefs.getInt("last_bottombar", defaultLL);
        try {
            LL.setBackground(ContextCompat.getDrawable(this, LLColor));
        } catch (Exception e) {
            LL.setBackgroundColor(LLColor);
        }
        hymnView = (TextView) findViewById(R.id.tv4);

        // With resolveRefs true, typedValue.data holds the resolved color for a color attribute.
        // The same TypedValue is reused for the text color attribute, which overwrites it.
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = getTheme();
        theme.resolveAttribute(R.attr.backgroundcolor, typedValue, true);
        @ColorInt int defaultBackgroundcolor = typedValue.data;
        int tvBackgroundColor = colorPrefs.getInt("last_backgroundcolor", defaultBackgroundcolor);
        hymnView.setBackgroundColor(tvBackgroundColor);

        theme.resolveAttribute(R.attr.textcolor, typedValue, true);
        @ColorInt int defaulttextcolor = typedValue.data;
        int tvtextcolor = colorPrefs.getInt("last_hymntextcolor", defaulttextcolor);
        hymnView.setTextColor(tvtextcolor);
        ImageView playImage = (ImageView) findViewById(R.id.imageView3);
        ImageView pauseImage = (ImageView) findViewById(R.id.imageView4);
        ImageView stopImage = (ImageView) findViewById(R.id.imageView5);

        // The icons use the same id-or-color scheme as the bottom bar. If any of the three
        // getDrawable calls throws, all three icons are replaced by painted bitmaps, including any
        // already set.
        int defaultPlayColor = R.drawable.play;
        int playColor = colorPrefs.getInt("last_playcolor", defaultPlayColor);
        int defaultPausecolor = R.drawable.pause;
        int pausecolor = colorPrefs.getInt("last_pausecolor", defaultPausecolor);
        int defaultStopcolor = R.drawable.stop;
        int stopcolor = colorPrefs.getInt("last_stopcolor", defaultStopcolor);
        try {
            playImage.setImageDrawable(ContextCompat.getDrawable(this, playColor));
            pauseImage.setImageDrawable(ContextCompat.getDrawable(this, pausecolor));
            stopImage.setImageDrawable(ContextCompat.getDrawable(this, stopcolor));
        } catch (Exception e) {
            playImage.setImageBitmap(createPlayBitmap());
            pauseImage.setImageBitmap(createPauseBitmap());
            stopImage.setImageBitmap(createStopBitmap());
        }
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);

        // The completion callback only logs each adapter's name, description and latency. Nothing
        // else waits on it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                @SuppressLint("UnsafeOptInUsageError")
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    @SuppressLint("UnsafeOptInUsageError") AdapterStatus status = statusMap.get(adapterClass);
                    @SuppressLint("DefaultLocale") String statusDescription = String.format(
                            "Adapter name: %s, Description: %s, Latency: %d", adapterClass, status.getDescription(), status.getLatency());
                    Log.d("MyApp", statusDescription);
                }
            }
        });
        MobileAds.setAppVolume(0.5f);
        String adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
        AdRequest adRequest = new AdRequest.Builder().build();

        // interstitial ad
        InterstitialAd.load(this, adUnitId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;
                        Log.i("TAG", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i("TAG", loadAdError.getMessage());
                        interstitialAd = null;
                    }
                });

        SeekBar seekBar = (SeekBar) findViewById(R.id.seekbar);
        // The seek bar starts hidden, and only the fab's click handler shows it.
        seekBar.setVisibility(View.GONE);
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        int defaultSeekbarPos = 10;
        int seekbarpos = defaultPrefs.getInt("seekbar_pos", defaultSeekbarPos);

        seekBar.setProgress(seekbarpos);
        fab = findViewById(R.id.fab);

        // The fab gets the alternate icon whenever the saved position differs from the default of
        // 10.
        fab.setImageResource(seekbarpos != defaultSeekbarPos ? R.drawable.speed_gradient_vig : R.drawable.speed_gradient);

        fab.setOnClickListener(new View.OnClickListener() {
            // clickcount starts at 1, so the first tap makes it 2 (even) and shows the bar, the
            // second makes it 3 and hides it, and so on.
            int clickcount = 1;

            @Override
            public void onClick(View view) {
                clickcount++;
                if (clickcount % 2 == 0) {
                    seekBar.setVisibility(View.VISIBLE);
                } else {
                    seekBar.setVisibility(View.GONE);
                }
            }
        });
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor1 = defaultPrefs.edit();
        // Writes back the value just read, so after the first launch the key exists and holds 10.
        editor1.putInt("seekbar_pos", seekbarpos);
        editor1.apply();

        adView = findViewById(R.id.adView);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        // The banner stays hidden until onAdLoaded makes it visible.
        adView.setVisibility(View.GONE);
        adPrefs = getSharedPreferences("AdCounter", Context.MODE_PRIVATE);
        adClickCount = adPrefs.getInt("adsclicked", 0);

        long currentMillis = System.currentTimeMillis();
        long adExpiredDate = adPrefs.getLong("ExpiredDate", -1);

        // A missing "ExpiredDate" reads as -1, so a fresh install always counts as expired.
        // Clearing the prefs resets the stored click count, and this launch's count with it.
        @SuppressLint("UnsafeOptInUsageError")
        boolean expired = adExpiredDate < currentMillis;
        if (expired) {
            adPrefs.edit().clear().apply();
            adClickCount = 0;
        }
        // The banner is requested 1000 ms later, and only while the click count in the current
        // window is 4 or less. At 5 or more, no request is made until ExpiredDate passes and the
        // prefs are cleared.
        if (adClickCount <= 4)
            adView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adView.loadAd(adRequest1);
                }
            }, 1000);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                // Each click increments the count, hides the banner and moves the expiry to 24
                // hours (1440 minutes) after this click. For example, after a fifth click stores
                // 5, launches within 24 hours of that click skip the banner; a later launch clears
                // the file and the count restarts at 0.
                super.onAdClicked();
                adClickCount++;
                adView.setVisibility(View.GONE);

                SharedPreferences.Editor editor = adPrefs.edit();
                editor.putInt("adsclicked", adClickCount);
                editor.putLong("ExpiredDate", System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(1440));

                editor.apply();
            }

            @Override
            public void onAdClosed() {
                adView.setVisibility(View.GONE);
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });
        // Swipes on the hymn text are reported to this activity's onLeftToRight and onRightToLeft.
        SwipeTouchListener swipeTouchListener = new SwipeTouchListener(HymnActivity.this, this);
        hymnView = (TextView) findViewById(R.id.tv4);
        SharedPreferences sp = getSharedPreferences("spinner_value", Context.MODE_PRIVATE);
        int defaultValue = 19;
        // Defaults to 19 when no size has been saved.
        textSize = sp.getInt("last_val", defaultValue);
        hymnView.setTextSize(textSize);
        hymnView.setOnTouchListener(swipeTouchListener);
        // hymnText comes from one read, and every Matcher below runs on a fresh read of the same
        // text, so their offsets index straight into hymnText.
        hymnText = new SpannableStringBuilder(readHymnText());
        int defaultTitleColor = getResources().getColor(R.color.texttitlecolor);

        // A stored "last_titletextcolor" wins over the resource default texttitlecolor.
        int titleColor = colorPrefs.getInt("last_titletextcolor", defaultTitleColor);
        // A case-insensitive literal match, so "001 - praise to the lord" covers offsets 0..24
        // whatever its case. Each match gets a theme color span, bold, then a titleColor span over
        // the same range, and the titleColor span is added last.
        Matcher strStart = Pattern.compile("001 - praise to the lord", Pattern.CASE_INSENSITIVE).matcher(readHymnText());
        while (strStart.find()) {
            if (favorites.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), strStart.start(), strStart.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), strStart.start(), strStart.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), strStart.start(), strStart.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            try {
                hymnText.setSpan(new ForegroundColorSpan(titleColor), strStart.start(), strStart.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }

        // "Refrain" also matches inside every "Refrain:", so those labels get spans from this loop
        // and the next. The next loop's range is one character longer and covers the colon.
        Matcher strRefrain = Pattern.compile("Refrain", Pattern.CASE_INSENSITIVE).matcher(readHymnText());
        while (strRefrain.find()) {
            if (favorites.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), strRefrain.start(), strRefrain.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {

                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), strRefrain.start(), strRefrain.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), strRefrain.start(), strRefrain.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            try {
                hymnText.setSpan(new ForegroundColorSpan(titleColor), strRefrain.start(), strRefrain.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        Matcher strRefrain1 = Pattern.compile("Refrain:", Pattern.CASE_INSENSITIVE).matcher(readHymnText());
        while (strRefrain1.find()) {
            if (favorites.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), strRefrain1.start(), strRefrain1.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), strRefrain1.start(), strRefrain1.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), strRefrain1.start(), strRefrain1.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                hymnText.setSpan(new ForegroundColorSpan(titleColor), strRefrain1.start(), strRefrain1.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        // Each single-digit pattern matches that digit wherever it appears, in verse numbers and
        // inside the title's "001" alike. Digits get color spans only, with no bold.
        Matcher str1 = Pattern.compile("1", Pattern.CASE_INSENSITIVE).matcher(readHymnText());
        // Every match gets the theme color span first, then the titleColor span over the same
        // range, just as in the title and refrain loops.
        while (str1.find()) {
            if (favorites.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), str1.start(), str1.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), str1.start(), str1.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            try {
                hymnText.setSpan(new ForegroundColorSpan(titleColor), str1.start(), str1.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        Matcher str2 = Pattern.compile("2", Pattern.CASE_INSENSITIVE).matcher(readHymnText());
        while (str2.find()) {
            if (favorites.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), str2.start(), str2.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), str2.start(), str2.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            try {
                hymnText.setSpan(new ForegroundColorSpan(titleColor), str2.start(), str2.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        Matcher str3 = Pattern.compile("3", Pattern.CASE_INSENSITIVE).matcher(readHymnText());
        while (str3.find()) {
            if (favorites.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), str3.start(), str3.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), str3.start(), str3.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            try {
                hymnText.setSpan(new ForegroundColorSpan(titleColor), str3.start(), str3.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }

        Matcher str4 = Pattern.compile("4", Pattern.CASE_INSENSITIVE).matcher(readHymnText());
        while (str4.find()) {
            if (favorites.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), str4.start(), str4.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), str4.start(), str4.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            try {
                hymnText.setSpan(new ForegroundColorSpan(titleColor), str4.start(), str4.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        Matcher str5 = Pattern.compile("5", Pattern.CASE_INSENSITIVE).matcher(readHymnText());
        while (str5.find()) {
            if (favorites.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), str5.start(), str5.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), str5.start(), str5.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            try {
                hymnText.setSpan(new ForegroundColorSpan(titleColor), str5.start(), str5.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        Matcher str6 = Pattern.compile("6", Pattern.CASE_INSENSITIVE).matcher(readHymnText());
        while (str6.find()) {
            if (favorites.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), str6.start(), str6.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), str6.start(), str6.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            try {
                hymnText.setSpan(new ForegroundColorSpan(titleColor), str6.start(), str6.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        Matcher str7 = Pattern.compile("7", Pattern.CASE_INSENSITIVE).matcher(readHymnText());
        while (str7.find()) {
            if (favorites.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), str7.start(), str7.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), str7.start(), str7.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            try {
                hymnText.setSpan(new ForegroundColorSpan(titleColor), str7.start(), str7.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        Matcher str8 = Pattern.compile("8", Pattern.CASE_INSENSITIVE).matcher(readHymnText());
        while (str8.find()) {
            if (favorites.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), str8.start(), str8.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), str8.start(), str8.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            try {
                hymnText.setSpan(new ForegroundColorSpan(titleColor), str8.start(), str8.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        Matcher str9 = Pattern.compile("9", Pattern.CASE_INSENSITIVE).matcher(readHymnText());
        while (str9.find()) {
            if (favorites.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), str9.start(), str9.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), str9.start(), str9.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            try {
                hymnText.setSpan(new ForegroundColorSpan(titleColor), str9.start(), str9.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        // "10" is matched as a two-character sequence. In "110", the search skips "11" and finds
        // "10" at offsets 1..3, whose "1" was already colored by the "1" loop.
        Matcher str10 = Pattern.compile("10", Pattern.CASE_INSENSITIVE).matcher(readHymnText());
        while (str10.find()) {
            if (favorites.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), str10.start(), str10.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), str10.start(), str10.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            try {
                hymnText.setSpan(new ForegroundColorSpan(titleColor), str10.start(), str10.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }


        // The text view receives the builder with every span applied.
        hymnView.setText(hymnText);
    }

    /**
     * Runs after onCreate, so colorPrefs, fab and favorites are already set when these handlers
     * use them.
     */
    @SuppressLint({"NonConstantResourceId", "LongLogTag"})
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.hymns, menu);

        // the hymn number is taken from the digits of the class name
        className = getClass().getName();
        // Every digit in the fully qualified class name is joined and parsed. For example, a class
        // name ending in "Hymn12" gives 12, and one ending in "Hymn891a" gives 891.
        hymnNumber = Integer.parseInt(className.replaceAll("[^0-9]", ""));

        hymnNames = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.array_hymn)));
        // from 891 on, the list holds an extra entry for 891a
        if (hymnNumber > 890) {
            if (hymnNumber == 891) {
                if (className.contains("891a")) {
                    hymnTitle = hymnNames.get(hymnNumber);
                } else {
                    hymnTitle = hymnNames.get(hymnNumber - 1);
                }
            } else {
                hymnTitle = hymnNames.get(hymnNumber);
            }
        } else {
            hymnTitle = hymnNames.get(hymnNumber - 1);
        }

        // The saved favorites list decides the starting icon and favTagState, matched by title
        // string.
        final MenuItem favTag = menu.findItem(R.id.favorites_tag);
        // get list of favorites
        ArrayList<String> favHymns = favorites.getFavorites(activity);
        // If the favorites list is null, favTagState keeps its "white" start and the icon is left
        // unchanged, so the first tap adds the hymn.
        if (favHymns != null) {
            if (favHymns.contains(hymnTitle)) {
                favTag.setIcon(R.drawable.favorite);
                favTagState = "pink";
            } else {
                favTagState = "white";
                favTag.setIcon(R.drawable.favorite_not_tagged);
            }
        }

        // A stored "last_favcolor" overrides the default tint for the favorites icon.
        int defaultFavColor = Color.parseColor("#6D0D6D");
        final int favColor = colorPrefs.getInt("last_favcolor", defaultFavColor);
        Drawable icon = favTag.getIcon();
        if (icon != null) {
            // mutate gives this icon its own state, so the color filter does not spread to other
            // drawables loaded from the same resource.
            icon.mutate();
            icon.setColorFilter(favColor, PorterDuff.Mode.SRC_ATOP);
        }

        // Toggles the fab, and with it access to the speed seek bar, then shows the interstitial
        // if one has loaded.
        menu.findItem(R.id.ads_item).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (fab.getVisibility() == View.VISIBLE) {
                    fab.setVisibility(View.GONE);
                } else {
                    fab.setVisibility(View.VISIBLE);
                }
                if (interstitialAd != null) {
                    interstitialAd.show(activity);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
                // Returning false leaves the click unconsumed, so normal menu item handling still
                // runs.
                return false;
            }
        });

        menu.findItem(R.id.favorites).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                Intent intent = new Intent(getApplicationContext(), Favorites.class);
                startActivity(intent);
                return true;
            }
        });
        menu.findItem(R.id.action_search).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                Intent intent = new Intent(getApplicationContext(), popupSearch.class);
                startActivity(intent);
                return true;
            }
        });
        menu.findItem(R.id.action_settings).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                Intent intent = new Intent(getApplicationContext(), Settings.class);
                // Settings receives the simple name of the runtime class of this activity.
                intent.putExtra("ActivityName", activity.getClass().getSimpleName());
                startActivity(intent);
                return true;
            }
        });
        // Uses favTagState to add or remove hymnTitle from the favorites, then updates the icon,
        // the state and a toast to match.
        favTag.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {

                // The map is created fresh on each click, so the lookup returns the value put on
                // the previous line and leaves favTagState as it was.
                Map<MenuItem, String> map = new HashMap<>();
                map.put(menuItem, favTagState);
                favTagState = map.get(menuItem);
                favorites = new ThemeHelper(getApplicationContext());
                if (favTagState != null && favTagState.equalsIgnoreCase("white")) {
                    favorites.addFavorite(activity, hymnTitle);
                    Toast.makeText(activity, hymnTitle + "\n" + getResources().getString(R.string.add_favr), Toast.LENGTH_SHORT).show();
                    favTagState = "pink";
                    map.put(menuItem, "pink");
                    menuItem.setIcon(R.drawable.favorite);
                    // setIcon loads a new drawable, so the tint has to be applied again after
                    // every swap.
                    menuItem.getIcon().setColorFilter(favColor, PorterDuff.Mode.SRC_ATOP);
                } else {
                    favorites.removeFavorite(activity, hymnTitle);
                    menuItem.setIcon(R.drawable.favorite_not_tagged);
                    menuItem.getIcon().setColorFilter(favColor, PorterDuff.Mode.SRC_ATOP);
                    Toast.makeText(getApplicationContext(), hymnTitle + "\n" + activity.getResources().getString(R.string.remove_favr), Toast.LENGTH_SHORT).show();
                    favTagState = "white";
                    map.put(menuItem, "white");
                }
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);

    }

    /**
     * finish removes this activity, so repeated swipes do not pile hymn screens onto the back
     * stack.
     */
    @Override
    public void onLeftToRight(View v) {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);

        finish();
        Log.i("TAG", "Left to Right");

        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {

        // A right-to-left swipe always opens Hymn2, with the opposite slide animation to the swipe
        // back to the main screen.
        Intent intent = new Intent(this, Hymn2.class);
        startActivity(intent);

        finish();
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
