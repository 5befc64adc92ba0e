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
    @BindView
    EditText etContent;
    @BindView
    FrameLayout bannerView;
    @BindView
    QMUITopBarLayout topBar;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {
        topBar.s("意见反馈");
        topBar.m().setOnClickListener(this::onBackClick);
    }

    @OnClick
    public void onViewClick(View view) {
        if (view.getId() == R.id.btnSubmit) {
            // Submitting only shows a toast, clears the text and closes the screen.
            Toast.makeText(mActivity, "提交成功", Toast.LENGTH_SHORT).show();
            etContent.setText("");
            finish();
        }
    }

    private void onBackClick(View view) {
        finish();
    }

}
