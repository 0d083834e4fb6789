/*
 * One screen that serves code login, registration and password reset, chosen by the
 * "intentExtraNameRegisterType" extra. initView shows or hides the password and license groups,
 * moves guideView's top constraint, and sets the title, button text and click listener. A sent
 * code reaches startCountdown through CountdownCodeRequester, which runs an Rx one-second interval
 * on the main thread. The active flag and disposeTimer in onDestroy stop the countdown from
 * outliving the screen. Login results go to VerificationResultObserver, which forwards them to
 * resultHandler.
 */
package com.minerix.dvrecord.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.minerix.dvrecord.R;
import com.minerix.dvrecord.base.BaseNewActivity;
import com.minerix.dvrecord.base.net.LoginRequest;
import com.minerix.dvrecord.common.topbar.view.MyTopBar;
import com.minerix.dvrecord.core.util.TopBarHelper;
import com.minerix.dvrecord.login.LoginHelper;
import com.minerix.dvrecord.util.FormValidator;
import com.minerix.dvrecord.util.PasswordToggle;
import com.xt.common.lifecycle.SimpleObserver;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class VerificationCodeLoginActivity extends BaseNewActivity {

  /**
   * Shared with CountdownObserver and reset to zero each time a countdown starts.
   */
  AtomicInteger countdownTicks = new AtomicInteger();
  private String registerType;

  EditText phoneInput;
  EditText passwordInput;
  EditText checkCodeInput;
  TextView getCodeView;
  private TextView licenseView;

  private View guideView;
  private Group licenseGroup;
  private Button registerButton;

  /**
   * Holds the current interval subscription and is replaced on each start.
   */
  Disposable disposable;

  /**
   * Created at field initialisation, so it exists before any click can submit.
   */
  private androidx.lifecycle.Observer<LoginRequest> resultObserver = new VerificationResultObserver(this);

  private CodeRequestHelper codeRequester = new CountdownCodeRequester(this);

  /**
   * Null until initListener runs, which is why VerificationResultObserver checks it.
   */
  SimpleObserver<LoginRequest> resultHandler;

  /**
   * True from initBeforeContent until onDestroy. It stops a send-success arriving after
   * destruction from starting a timer.
   */
  boolean active = false;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_verification_code_login;
  }

  /**
   * Does nothing when no countdown has been started.
   */
  private void disposeTimer() {
    if (disposable != null) {
      disposable.dispose();
    }
  }

  final void startCountdown() {
    if (!active) {
      return;
    }
    // Resets the ticks, disables the button and shows "60s". Observable.interval then emits 0, 1,
    // 2, and so on, once a second, delivered on the main thread.
    countdownTicks.set(0);
    getCodeView.setEnabled(false);
    getCodeView.setText("60s");
    disposable = Observable.interval(1L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new CountdownObserver(this));
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    active = false;
    disposeTimer();
  }

  /**
   * Phone and code are validated first, and the code is then sent as the password argument with
   * login type "15".
   */
  final void submitLogin() {
    if (FormValidator.validatePhone(phoneInput) && FormValidator.validateVerificationCode(checkCodeInput)) {
      String phone = phoneInput.getText().toString().trim();
      String password = checkCodeInput.getText().toString().trim();
      LoginHelper.requestLogin(phone, password, "15", "")
              .observe(this, resultObserver);
    }
  }

  /**
   * Makes the button usable again so the user can request a new code.
   */
  final void onCountdownFinished() {
    getCodeView.setEnabled(true);
    getCodeView.setText("重发验证码");
  }

  @Override
  protected void initBeforeContent() {
    // The flag is set before the base setup runs.
    active = true;
    super.initBeforeContent();
  }

  @Override
  protected void initListener() {
    // Built here from LoginHelper, so login results get the shared handling.
    resultHandler = LoginHelper.createLoginObserver(this);
  }

  @Override
  protected void initView() {
    MyTopBar topBar;
    View passwordGroup;

    topBar = TopBarHelper.setupTopBar(this, "");
    phoneInput = findViewById(R.id.editInputPhone);
    passwordGroup = findViewById(R.id.groupPw);

    guideView = findViewById(R.id.guideView2);
    registerButton = findViewById(R.id.buttonRegister);
    checkCodeInput = findViewById(R.id.editInputCheckCode);
    getCodeView = findViewById(R.id.textViewGetCheckCode);
    licenseGroup = findViewById(R.id.groupLicense);
    licenseView = findViewById(R.id.textViewLicense2);
    getCodeView.setOnClickListener(new SendCodeClickListener(this));
    // If the extra is missing, TextUtils.equals treats null as matching none of the types. The
    // first branch is then entered but does nothing, so the layout stays as inflated and the
    // button gets no listener.
    registerType = getIntent().getStringExtra("intentExtraNameRegisterType");
    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) guideView.getLayoutParams();
    if (!TextUtils.equals(registerType, "注册") && !TextUtils.equals(registerType, "忘记密码")) {
      if (TextUtils.equals(registerType, "验证码登录")) {
        // 验证码登录界面
        licenseGroup.setVisibility(View.GONE);
        passwordGroup.setVisibility(View.GONE);
        // With the password hidden, the guide sits below the code input line.
        params.topToBottom = R.id.line_input_check_code;
        topBar.setTitle("验证码登录");
        registerButton.setText("登录");
        registerButton.setOnClickListener(new CodeLoginClickListener(this));
      }
    } else {
      // 注册或者忘记密码
      passwordGroup.setVisibility(View.VISIBLE);
      // The guide sits below the password line because the password field is visible.
      params.topToBottom = R.id.line_input_pw;
      String returnValue, loginType;
      if (TextUtils.equals(registerType, "注册")) {
        // This comes from the "return" extra set by startForRegister, and is null when the screen
        // was opened through startWithType.
        returnValue = getIntent().getStringExtra("return");
        loginType = "15";
        topBar.setTitle("注册");
        registerButton.setText("注册");
        licenseGroup.setVisibility(View.VISIBLE);
        licenseView.setOnClickListener(new LicenseClickListener(this));
      } else {
        // Forgot password sends login type "25" and an empty return value.
        returnValue = "";
        // Forgot password sends login type "25" and an empty return value.
        loginType = "25";
        topBar.setTitle("忘记密码");
        registerButton.setText("确定");
        licenseGroup.setVisibility(View.GONE);
      }
      // The chosen type and return value are fixed into the listener when the screen is set up.
      registerButton.setOnClickListener(new SubmitClickListener(this, loginType, returnValue));
    }
    // The params are set again so the changed constraint takes effect.
    guideView.setLayoutParams(params);
    // The toggle is attached in every flow, even when the password group is hidden.
    passwordInput = findViewById(R.id.editInputPw);
    ImageView eye = findViewById(R.id.imageViewEye);
    new PasswordToggle(eye, passwordInput);
  }

  /**
   * When called from LoginActivity, that activity's startActivity override turns this into a
   * for-result launch.
   */
  public static void startWithType(Activity activity, String loginType) {
    Intent intent = new Intent(activity, VerificationCodeLoginActivity.class);
    intent.putExtra("intentExtraNameRegisterType", loginType);
    activity.startActivity(intent);
  }

  /**
   * Opens registration carrying the login response's return value under "return".
   */
  public static void startForRegister(Activity activity, LoginRequest loginRequest) {
    Intent intent = new Intent(activity, VerificationCodeLoginActivity.class);
    intent.putExtra("intentExtraNameRegisterType", "注册");
    intent.putExtra("return", loginRequest.getReturnValue());
    activity.startActivity(intent);
  }

  /**
   * A null view means SendCodeCallback skips its own timer, so the countdown comes only from
   * onSendSuccess.
   */
  void requestSmsCode(String phone) {
    codeRequester.sendCode(this, phone, null);
  }

}
