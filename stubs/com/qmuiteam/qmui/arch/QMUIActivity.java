/*
 * Stand-in for QMUIActivity, the activity base of QMUI's arch module (com.qmuiteam:arch, not
 * served here). The app's BaseActivity extends it and only overrides AppCompatActivity methods,
 * so it is a plain AppCompatActivity.
 */
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

public abstract class QMUIActivity extends AppCompatActivity {
}
