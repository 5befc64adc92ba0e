/*
 * Shows a feedback form with a submit button bound by FeedbackActivity_ViewBinding. Submitting
 * shows a success toast, clears the text and closes the screen. The shown code does not send the
 * text anywhere.
 */
package com.ixsavo.rcone.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.ixsavo.rcone.R;
import com.ixsavo.rcone.ad.BaseAdActivity;

public class FeedbackActivity extends BaseAdActivity {
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {
        topBar.setTitle("意见反馈");
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
    }

    @OnClick
    public void onViewClick(View view) {
        // Only the submit id is acted on, and the binding attaches this method to that one button.
        if (view.getId() == R.id.btnSubmit) {
            Toast.makeText(self, "提交成功", Toast.LENGTH_SHORT).show();
            etContent.setText("");
            finish();
        }
    }

    private void onBackClick(View view) {
        finish();
    }

}
