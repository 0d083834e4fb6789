/*
 * Password change screen. initView attaches emoji filters to both fields and sends button clicks
 * through ChangePasswordClickListener to submit. submit checks the fields and sends the change
 * request, and ChangePasswordCallback then reports the outcome and closes the screen on success.
 */
package com.minerix.dvrecord.activity.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.base.BaseNewActivity;
import com.minerix.dvrecord.base.api.DvRecordApi;
import com.minerix.dvrecord.core.util.EmojiFilter;
import com.minerix.dvrecord.core.util.TopBarHelper;

public class ChangePasswordActivity extends BaseNewActivity {

  private EditText newPwd;
  private EditText confirmPwd;
  private View confirmButton;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_changepassword;
  }

  @Override
  protected void initView() {
    TopBarHelper.setupTopBar(this, R.id.changepassword_topbar, "修改密码");
    newPwd = findViewById(R.id.newPwd);
    confirmPwd = findViewById(R.id.confirmPwd);
    // Both fields get the filter, so a confirmation cannot differ only through filtered
    // characters.
    EmojiFilter.install(newPwd);
    EmojiFilter.install(confirmPwd);
    confirmButton = findViewById(R.id.btnConfirm);
    confirmButton.setOnClickListener(new ChangePasswordClickListener(this));
  }

  @Override
  protected void initListener() {
  }

  @Override
  protected void onInitFinished() {
  }

  /**
   * 修改密码
   */
  final void submit() {
    // Input is trimmed, so a field holding only spaces counts as empty.
    String newPassword = newPwd.getText().toString().trim();
    String confirmPassword = confirmPwd.getText().toString().trim();
    // The empty check runs before the match check. For example, "" and "abc" gives the
    // enter-password toast, while "abc" and "abd" gives the mismatch toast.
    if (!TextUtils.isEmpty(newPassword) && !TextUtils.isEmpty(confirmPassword)) {
      if (!TextUtils.equals(newPassword, confirmPassword)) {
        ToastUtils.showShort("两次输入的密码不一致");
      } else {
        // At this point both strings are equal, so the new password is passed for both arguments.
        DvRecordApi.changePowerKey(newPassword, newPassword, new ChangePasswordCallback(this));
      }
    } else {
      ToastUtils.showShort("请输入密码");
    }
  }

}
