/*
 * Entry screen that settles permissions before moving on to LauncherActivity.
 */
package com.ixsavo.rcone.activty;

import android.content.Intent;

import com.ixsavo.rcone.R;
import com.ixsavo.rcone.base.BaseActivity;
import com.ixsavo.rcone.view.PermissionHelper;

public class StartActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_ui;
    }

    @Override
    protected void initData() {
        // The return value says whether a permission request was started. When it was, the
        // callback decides: a grant opens LauncherActivity and a denial just closes this screen.
        boolean requirePermission=PermissionHelper.checkAndRequest(this, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                Intent intent=new Intent(self,LauncherActivity.class);
                StartActivity.this.startActivity(intent);
                StartActivity.this.finish();
            }

            @Override
            public void onDenied() {
                StartActivity.this.finish();
            }
        });
        // False means no request is pending and no callback will come, so navigation happens here
        // instead. Finishing keeps this screen off the back stack.
        if(!requirePermission){
            Intent intent=new Intent(self,LauncherActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
