package com.fenmenix.mycall.app.activity.randomcall;

import android.os.CountDownTimer;
import android.view.View;

import com.zenrimex.lemon.Mtc;

/**
 * Answer countdown: on finish it hangs up if the call was still unanswered and the answer view is
 * showing.
 */
class CallCountDownListener extends CountDownTimer {
    final RandomCallActivity activity;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and
     *                          {@link #onFinish()} is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    CallCountDownListener(RandomCallActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // When the call has been answered, finishing only resets the progress bar.
        if (!activity.talkingFlag) {
            // 接听倒计时结束
            final boolean showingAnswerLayout = activity.answerLayout
                    .getVisibility() == View.VISIBLE;
            if (showingAnswerLayout && !activity.isFinishing()) {
                // Only a session this side placed (calling "0") is ended here; onTermed runs
                // either way to reset the screen.
                if (activity.matchedUser != null && "0".equals(activity.matchedUser.getCalling())) {
                    Mtc.Mtc_SessTerm(
                            activity.sessionId, 0,
                            "挂断");
                }
                activity.onTermed(activity.sessionId,
                        0);
            }
        }
        activity.matchProgressBar.setProgress(0);
    }

    @Override
    public void onTick(long ms) {
        // The remaining milliseconds are narrowed to int for the progress bar.
        activity.matchCountdownMs = (int) ms;
        activity.matchProgressBar.setProgress(activity.matchCountdownMs);
        if (activity.matchCountdownMs <= 0) {
            activity.answerCountdown.cancel();
        }
    }
}
