package com.dordevik.songsforworshippro;

/**
 * The sheet-music list. It is the sheet search screen under the name that the sheet screens go
 * back to.
 */
public class Sheetmusic_activity extends popupSheetSearch {}
