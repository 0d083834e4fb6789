/*
 * Password login screen. Before the content is set it reads the "loginByInner" extra and registers
 * WifiNetworkCallback, which decides how the process binds to networks. initListener shows the
 * agreement and policy dialog, and initView wires the verification-login, register,
 * forgot-password and login controls. The startActivity override sends launches of
 * VerificationCodeLoginActivity through startActivityForResult, and a RESULT_OK from there
 * finishes this screen. Each finish also calls enterPage. onDestroy unregisters the network
 * callback.
 */
package com.minerix.dvrecord.activity.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.valratix.lib.policy.PolicyDialogFactory;
import com.valratix.lib.minerix.bean.AgreementPolicyDetailsConfig;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.application.MyApplication;
import com.minerix.dvrecord.base.BaseNewActivity;
import com.minerix.dvrecord.util.PasswordToggle;
import com.xt.common.AppCommonContextUtils;

public class LoginActivity extends BaseNewActivity {

  /**
   * Set from the "loginByInner" extra, and false when the extra is absent.
   */
  private boolean loginByInner = false;

  /**
   * Tags verification-screen launches so onActivityResult can recognise their results.
   */
  private final int requestCode = 1618;

  /**
   * These fields are package-private so LoginClickListener and WifiNetworkCallback can read them.
   */
  EditText phoneInput;
  EditText passwordInput;
  ConnectivityManager connectivityManager;
  private ConnectivityManager.NetworkCallback networkCallback;

  public static void start(Context context) {
    context.startActivity(new Intent(context, LoginActivity.class));
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_login;
  }

  @Override
  protected void initBeforeContent() {
    super.initBeforeContent();
    Intent intent = getIntent();
    loginByInner = intent.getBooleanExtra("loginByInner", false);
    bindToWifiNetwork();
  }

  private boolean initialized = true;

  /**
   * First clears any process network binding (bindProcessToNetwork on API 23 and up,
   * setProcessDefaultNetwork below), then registers for networks with cellular or Wi-Fi transport.
   * WifiNetworkCallback makes the later binding choices.
   */
  private void bindToWifiNetwork() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        connectivityManager.bindProcessToNetwork(null);
      } else {
        ConnectivityManager.setProcessDefaultNetwork(null);
      }
      // The callback is created once, so onDestroy unregisters the same instance that was
      // registered.
      if (networkCallback == null) {
        networkCallback = new WifiNetworkCallback(this);
      }
      NetworkRequest.Builder requestBuilder = new NetworkRequest.Builder();
      requestBuilder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
      NetworkRequest request = requestBuilder.build();
      connectivityManager.registerNetworkCallback(request, networkCallback);
    }
  }

  @Override
  protected void initListener() {
    // Both dialog configs use the activity background colour with white content text.
    int backgroundColor = this.getResources().getColor(R.color.colorActivityBackound);
    AgreementPolicyDetailsConfig userAgreementConfig = AgreementPolicyDetailsConfig.getDefaultUserAgreementConfig();
    AgreementPolicyDetailsConfig policyConfig = AgreementPolicyDetailsConfig.getDefaultPolicyConfig();
    userAgreementConfig.titleBarBgColor = backgroundColor;
    userAgreementConfig.contentBgColor = backgroundColor;
    userAgreementConfig.contentColor = Color.WHITE;
    policyConfig.titleBarBgColor = backgroundColor;
    policyConfig.contentBgColor = backgroundColor;
    policyConfig.contentColor = Color.WHITE;
    PolicyDialogFactory.createPolicyDialog(this, userAgreementConfig, policyConfig);
  }

  @Override
  protected void initView() {
    // 初始化工具类
    AppCommonContextUtils.init();

    ImageView eye;
    View verificationLogin, register, forgetPw, loginButton;
    verificationLogin = findViewById(R.id.textViewLoginRight);
    verificationLogin.setOnClickListener(new VerificationLoginClickListener(this));
    register = findViewById(R.id.textViewRegister);
    register.setOnClickListener(new RegisterClickListener(this));
    forgetPw = findViewById(R.id.textViewForgetPw);
    forgetPw.setOnClickListener(new ForgotPasswordClickListener(this));
    passwordInput = findViewById(R.id.editInputPw);
    eye = findViewById(R.id.imageViewEye);
    // Links the eye icon to the password field to toggle its visibility.
    new PasswordToggle(eye, passwordInput);
    phoneInput = findViewById(R.id.editInputPhone);
    loginButton = findViewById(R.id.buttonLogin);
    loginButton.setOnClickListener(new LoginClickListener(this));
  }

  @Override
  public void finish() {
    super.finish();
    enterPage();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The code must be 1618 and the result RESULT_OK. A cancelled verification screen leaves this
    // login screen open.
    if (requestCode == this.requestCode && resultCode == RESULT_OK) {
      finish();
    }
  }

  @Override
  public void onBackPressed() {
    // Back leaves the screen first and then shuts down the application's services.
    super.onBackPressed();
    MyApplication.shutdownServices();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Uses the same version gate as registration. Any exception thrown while unregistering is
    // printed rather than allowed to crash onDestroy.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      if (networkCallback != null) {
        try {
          connectivityManager.unregisterNetworkCallback(networkCallback);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

  @Override
  public void startActivity(Intent intent) {
    // Explicit intents to the verification screen are matched by class name. Intents with no
    // component fall through to a normal start.
    if (intent.getComponent() != null
            && VerificationCodeLoginActivity.class.getName().equals(intent.getComponent().getClassName())) {
      startActivityForResult(intent, requestCode);
    } else {
      super.startActivity(intent);
    }
  }

}
