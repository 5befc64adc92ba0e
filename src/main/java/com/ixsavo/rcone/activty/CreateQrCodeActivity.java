/*
 * Builds a QR code bitmap from the text typed into an input field and shows it in an image view,
 * with a live character counter and two ad containers. initData wires up the back button, a text
 * watcher that refreshes the counter, and the create button. The button's click goes through the
 * static generateQrCode bridge into createQrCode. Every view lookup goes through findCachedView,
 * which keeps findViewById results in viewCache. qrBitmap holds the result of the latest attempt
 * that reached the encoder.
 */
package com.ixsavo.rcone.activty;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.ixsavo.rcone.R;
import com.ixsavo.rcone.ViewIds;
import com.ixsavo.rcone.ad.BaseAdActivity;
import com.king.zxing.util.CodeUtils;

import java.util.HashMap;

/**
 * 创建二维码
 */
public final class CreateQrCodeActivity extends BaseAdActivity {

    /**
     * Created lazily on first lookup. It maps view ids, boxed to Integer keys, to their View.
     */
    private HashMap viewCache;

    private Bitmap qrBitmap;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_qr_code;
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initData() {
        ((QMUITopBarLayout) findCachedView(ViewIds.topBar)).setTitle("创建二维码");
        ((QMUITopBarLayout) findCachedView(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });
        EditText editText = (EditText) findCachedView(ViewIds.etQrCode);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Rebuilds the counter from the field's current length, so 12 characters gives
                // "12/150". The 150 is fixed text here.
                TextView textView = (TextView) findCachedView(ViewIds.tvQrCodeLength);
                StringBuilder sb = new StringBuilder();
                EditText input = (EditText) findCachedView(ViewIds.etQrCode);
                sb.append(input.length());
                sb.append("/150");
                textView.setText(sb.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        ((Button) findCachedView(ViewIds.btnCreate)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                generateQrCode(CreateQrCodeActivity.this, true);
            }
        });
        showAds((FrameLayout) findCachedView(ViewIds.firstAdContainer),
                (FrameLayout) findCachedView(ViewIds.secondAdContainer));
    }

    /**
     * Static bridge that lets the anonymous click listener reach the private createQrCode.
     * showResult decides whether the result is shown.
     */
    public static final boolean generateQrCode(CreateQrCodeActivity createQrCodeActivity, boolean showResult) {
        return createQrCodeActivity.createQrCode(showResult);
    }

    private final boolean createQrCode(boolean showResult) {
        EditText editText = (EditText) findCachedView(ViewIds.etQrCode);
        String text = editText.getText().toString();
        // Empty text stops here with a toast, and qrBitmap and the image view stay unchanged.
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this, "请输入文本信息！", Toast.LENGTH_LONG).show();
            return false;
        }
        ImageView imageView = (ImageView) findCachedView(ViewIds.ivQrCode);
        // The image view's current height in pixels is used as the bitmap side, so the code is
        // sized to the view as laid out at click time.
        this.qrBitmap = CodeUtils.createQRCode(text, imageView.getHeight());
        if (this.qrBitmap != null) {
            // When showResult is false the bitmap is only kept in qrBitmap, but success is still
            // reported as true.
            if (showResult) {
                ((ImageView) findCachedView(ViewIds.ivQrCode)).setImageBitmap(this.qrBitmap);
            }
            return true;
        }
        // Reached when the encoder returned null, which also leaves qrBitmap null.
        Toast.makeText(this, "创建失败！", Toast.LENGTH_LONG).show();
        return false;
    }

    /**
     * Looks a view up once and returns the stored instance afterwards. A null result is stored
     * too, but get then returns null, so that id is looked up again next time.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view != null) {
            return view;
        }
        View found = findViewById(id);
        this.viewCache.put(id, found);
        return found;
    }
}
