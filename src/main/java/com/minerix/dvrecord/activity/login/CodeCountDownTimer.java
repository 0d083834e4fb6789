package com.minerix.dvrecord.activity.login;

import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.minerix.dvrecord.R;

/**
 * Makes a TextView unclickable and shows the remaining seconds, then restores its text when the
 * timer ends.
 */
public class CodeCountDownTimer extends CountDownTimer {

      private TextView textView;
      private final String originalText;

      /**
       * CountDownTimer类：
       * Schedule a countdown until a time in the future,
       * with regular notifications on intervals along the way.
       *
       * @param millisInFuture The number of millis in the future
       *                       from the call to {@link #start()} until the countdown is done and {@link #onFinish()}
       *                       is called.
       * @param countDownInterval The interval along the way to receive {@link #onTick(long)} callbacks.
       */
      public CodeCountDownTimer(TextView textView, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

            // Captured once here, so onFinish restores the label as it was at construction,
            // trimmed.
            originalText = textView.getText().toString().trim();
            this.textView = textView;
      }


      private void setSpanColor(int start, int end, int color) {
            SpannableString spannableString = new SpannableString(textView.getText().toString());
            ForegroundColorSpan span = new ForegroundColorSpan(color);
            spannableString.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
      }

      @Override
      public void onFinish() {
            textView.setText(originalText);
            textView.setClickable(true);
      }

      @Override
      public void onTick(long millisUntilFinished) {
            textView.setClickable(false);
            // Whole seconds by integer division, e.g. 59999 ms shows "重新发送(59)".
            textView.setText("重新发送(" + millisUntilFinished / 1000 + ")");
            // Recolors the whole text on each tick, because setText with a plain string drops the
            // previous span.
            setSpanColor(0, textView.length(), ContextCompat.getColor(textView.getContext(), R.color.textcolor_13));
      }
}
