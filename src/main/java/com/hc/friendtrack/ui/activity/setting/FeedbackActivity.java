/*
 * Collects feedback text, rejects blank input with a toast, and hands the rest to
 * HelpViewModel.feedback. The reply comes back through feedbackLiveData, which initViewModel
 * observes. On success the screen thanks the user and closes. Otherwise it shows the backend's
 * message and stays open, keeping the typed text so it can be sent again.
 */
package com.hc.friendtrack.ui.activity.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.hc.friendtrack.R;
import com.hc.friendtrack.base.BaseActivity;
import com.hc.friendtrack.ui.viewmodel.HelpViewModel;
import com.hc.friendtrack.utils.ToastUtils;

/** Writes feedback and sends it to the backend. */
public class FeedbackActivity extends BaseActivity<HelpViewModel> {
    private EditText etFeedback;

    @Override
    protected int layoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        etFeedback = findViewById(R.id.et_feedback);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            // Trimming first means input made only of spaces counts as empty and is never sent.
            String content = etFeedback.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showToast("请输入反馈内容");
                return;
            }
            viewModel.feedback(content);
        });
    }

    @Override
    protected void initViewModel() {
        viewModel.feedbackLiveData.observe(this, response -> {
            if (response.isSuccess()) {
                ToastUtils.showToast("感谢您的反馈");
                finish();
            } else {
                ToastUtils.showToast(response.getMessage());
            }
        });
    }

    @Override
    protected void initData() {
    }
}
