/*
 * Activity base class that fixes the order in which subclass setup hooks run. It hides the soft
 * keyboard when a press lands outside the focused text field, and adds transitions when starting
 * or finishing activities. onCreate calls initBeforeContent before the layout is set. It then
 * calls initData, sets the status bar colour, and calls initView, onViewReady, onInitFinished and
 * initListener in that order. When stopped, the activity removes itself from the application's
 * activity list.
 */
package com.minerix.dvrecord.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.minerix.dvrecord.R;
import com.minerix.dvrecord.application.MyApplication;
import com.minerix.dvrecord.core.util.ActivityAnim;
import com.xt.common.WindowUtils;

public abstract class BaseNewActivity extends AppCompatActivity {

    /**
     * Returns true only when the view is an EditText and the point falls outside its window
     * bounds. Edges count as outside: with left 100 and width 200, right is 300, so a touch at x
     * 300 is outside. Any other view, or null, gives false.
     */
    public boolean isTouchOutsideEditText(View view, MotionEvent ev) {
        if (view != null && (view instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            return !(ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the press that starts a gesture checks for a blank touch. The keyboard is hidden
        // and onBlankTouched runs before the event is passed on through normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isTouchOutsideEditText(view, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                onBlankTouched();
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go straight to the window. If the window does not consume the event, or
        // throws, the activity's own onTouchEvent decides.
        try {
            if (getWindow().superDispatchTouchEvent(ev)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return onTouchEvent(ev);
    }


    protected void onBlankTouched() {

    }
    @Override
    public void finish() {
        super.finish();
        ActivityAnim.exitTransition(this);
    }

    public void enterPage() {
        ActivityAnim.clearTransition(this);
    }


    protected void onViewReady(Bundle savedInstanceState) {

    }

    protected void onInitFinished() {

    }

    protected void initData(Bundle savedInstanceState) {

    }

    abstract protected void initView();

    abstract protected void initListener();

    abstract protected int getLayoutId();

    /**
     * Returns a colour resource id, not a colour; onCreate resolves it with ContextCompat.getColor
     * for the status bar.
     */
    protected int getBackgroundColor() {
        return R.color.colorActivityBackound;
    }


    protected void initBeforeContent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBeforeContent();
        setContentView(getLayoutId());
        initData(savedInstanceState);

        WindowUtils.setStatusBarColor(this, ContextCompat.getColor(this,getBackgroundColor()), 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            WindowUtils.setLightStatusBar(this, false);
        }

        initView();
        onViewReady(savedInstanceState);
        onInitFinished();
        // An exception thrown while wiring listeners is printed and does not abort activity
        // creation.
        try {
            initListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (MyApplication.getInstance().activityList.contains(this)) {
            MyApplication.getInstance().activityList.remove(this);
        }
    }


    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        ActivityAnim.enterTransition(this);
        overridePendingTransition(R.anim.anim_enter, R.anim.anim_no);
    }

}
