/*
 * Stand-in for the activity base of QMUI's arch module (com.qmuiteam:arch, not served here),
 * kept under its short build-time name `com.qmuiteam.qmui.arch.b`. The app's BaseActivity extends
 * it and only overrides AppCompatActivity methods, so it is a plain AppCompatActivity.
 */
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

public abstract class b extends AppCompatActivity {
}
