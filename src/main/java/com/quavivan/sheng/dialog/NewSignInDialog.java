/*
 * Builds and shows the daily sign-in reward dialog from a SignInModel. The constructor reads the
 * day count. builder inflates the layout, binds the fields, draws the day markers and reward text,
 * and creates the Dialog, and show then displays it. builder must run before setType,
 * setCancelable, setOnCancelListener or show, because those use dialog without a null check;
 * isShowing and dismiss do check it. The get button sends a reward request with the model's task
 * id, and tapping the leading part of the message opens a help page and cancels the dialog.
 */
package com.quavivan.sheng.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavivan.sheng.R;
import com.quavivan.sheng.UserManager;
import com.quavivan.sheng.activity.MainActivity;
import com.quavivan.sheng.activity.WebViewActivity;
import com.quavivan.sheng.request.SignInRewardRequest;
import com.quavivan.sheng.model.SignInModel;
import com.quavivan.sheng.util.DensityUtils;

public class NewSignInDialog {

    private Dialog dialog;
    private Display display;

    @Bind(R.id.ll_signin_bg)
    LinearLayout signinLl;

    @Bind(R.id.tv_reward)
    TextView mTvReward;

    @Bind(R.id.rl_day_1)
    LinearLayout rl_day_1;
    @Bind(R.id.rl_day_2)
    LinearLayout rl_day_2;
    @Bind(R.id.rl_day_3)
    LinearLayout rl_day_3;
    @Bind(R.id.rl_day_4)
    LinearLayout rl_day_4;
    @Bind(R.id.rl_day_5)
    LinearLayout rl_day_5;
    @Bind(R.id.rl_day_6)
    LinearLayout rl_day_6;
    @Bind(R.id.rl_day_7)
    LinearLayout rl_day_7;

    @Bind(R.id.iv_day_1)
    TextView mTvDay1;
    @Bind(R.id.iv_day_2)
    TextView mTvDay2;
    @Bind(R.id.iv_day_3)
    TextView mTvDay3;
    @Bind(R.id.iv_day_4)
    TextView mTvDay4;
    @Bind(R.id.iv_day_5)
    TextView mTvDay5;
    @Bind(R.id.iv_day_6)
    TextView mTvDay6;
    @Bind(R.id.iv_day_7)
    TextView mTvDay7;
    @Bind(R.id.layout_bg)
    RelativeLayout mLayoutBg;
    @Bind(R.id.tv_vip_desc)
    TextView vipDesc;

    private SignInModel model;
    /**
     * The sign-in day count taken from the model; the seven day markers are drawn only when it is
     * 7 or less.
     */
    private int currentDay;
    private MainActivity activity;


    public NewSignInDialog(MainActivity activity, SignInModel model) {
        this.model = model;
        currentDay = model.getCount();
        Log.d("current", currentDay + "");
        this.activity = activity;
        // The display is kept so builder can size the background relative to the screen width.
        this.display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    public NewSignInDialog builder() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_new_sign_in, null);
        // Binding has to come before initView, which reads the bound fields.
        ButterKnife.bind(this, view);
        initView();
        dialog = new Dialog(activity, R.style.DialogStyle);
        dialog.setContentView(view);

        // The background is 85% of the display width, truncated; for example, a 1080px display
        // gives 918px.
        mLayoutBg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    private void initView() {
        // A count above 7 leaves all markers as the layout defines them.
        if (currentDay <= 7) {
            setDays();
        }
        String str = String.format("金币 + %d", model.getGold());
        // labelEnd is the index of the space just before '+'. For a reward of 50 the '+' sits at
        // index 3, so the label span covers indices 0 to 1 and the amount span covers " + 50".
        // Both spans are yellow.
        int labelEnd = str.indexOf("+") - 1;
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        ForegroundColorSpan labelSpan = new ForegroundColorSpan(Color.YELLOW);
        ForegroundColorSpan amountSpan = new ForegroundColorSpan(Color.YELLOW);
        builder.setSpan(labelSpan, 0, labelEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(amountSpan, labelEnd, str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mTvReward.setText(builder);
        // A value of 1 shows the message as plain text; any other value makes its leading part a
        // link, or hides the view when there is no message.
        if (model.getSignGoldAdded() == 1) {
            vipDesc.setVisibility(View.VISIBLE);
            vipDesc.setText(model.getSignMessage());
        } else {
            if (model.getSignMessage() != null) {
                vipDesc.setVisibility(View.VISIBLE);
                SpannableStringBuilder messageBuilder = new SpannableStringBuilder(model.getSignMessage());
                int linkEnd = model.getSignMessage().indexOf(",");
                if (linkEnd < 0) {
                    linkEnd = model.getSignMessage().length();
                }
                // LinkMovementMethod is what lets the TextClick span receive taps.
                vipDesc.setMovementMethod(LinkMovementMethod.getInstance());
                // Only the text before the first comma is clickable, or all of it without one.
                messageBuilder.setSpan(new TextClick(), 0, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                vipDesc.setText(messageBuilder);
            } else {
                vipDesc.setVisibility(View.GONE);
            }
        }
    }

    private void setDays() {
        setDayPoint(rl_day_1, mTvDay1, 1);
        setDayPoint(rl_day_2, mTvDay2, 2);
        setDayPoint(rl_day_3, mTvDay3, 3);
        setDayPoint(rl_day_4, mTvDay4, 4);
        setDayPoint(rl_day_5, mTvDay5, 5);
        setDayPoint(rl_day_6, mTvDay6, 6);
        setDayPoint(rl_day_7, mTvDay7, 7);
    }

    /**
     * Styles one day marker from currentDay. For currentDay 3: days 1 and 2 get the past
     * background with the text hidden, day 3 grows to 30dp with 20sp text and the current
     * background, and days 4 to 7 get the future background. Day 7 on its own day is enlarged but
     * keeps the layout's background.
     */
    private void setDayPoint(LinearLayout layout, TextView textView, int day) {
        if (day == 7 && currentDay != 7) {
            layout.setBackgroundResource(R.drawable.icon_sign_future);
        } else if (day == 7 && currentDay == 7) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
            // dp2px converts so the enlarged marker has the same physical size on every screen
            // density.
            layoutParams.height = DensityUtils.dp2px(activity, 30);
            layoutParams.width = DensityUtils.dp2px(activity, 30);
            layout.setLayoutParams(layoutParams);
            textView.setTextSize(20);
        } else {
            if (currentDay < day) {
                layout.setBackgroundResource(R.drawable.icon_sign_future);
            } else if (currentDay == day) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
                layoutParams.height = DensityUtils.dp2px(activity, 30);
                layoutParams.width = DensityUtils.dp2px(activity, 30);
                layout.setLayoutParams(layoutParams);
                textView.setTextSize(20);
                layout.setBackgroundResource(R.drawable.icon_sign_current);
            } else {
                layout.setBackgroundResource(R.drawable.icon_sign_past);
                textView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called through the binder's debounced listener; the request is sent, but the dialog is not
     * closed here.
     */
    @OnClick(R.id.btn_get)
    public void onClick() {
        //签到礼物领取请求
        new SignInRewardRequest(activity).send(model.getTaskId());
    }

    /**
     * Each setter returns this so calls can be chained after builder().
     */
    public NewSignInDialog setType(int windowType) {
        dialog.getWindow().setType(windowType);
        return this;
    }

    public NewSignInDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public NewSignInDialog setOnCancelListener(DialogInterface.OnCancelListener listener) {
        // A null listener is ignored, so any listener set earlier stays in place.
        if (listener != null) {
            dialog.setOnCancelListener(listener);
        }
        return this;
    }

    public boolean isShowing() {
        return dialog == null ? false : dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void show() {
        dialog.show();
    }

    /**
     * Click span placed over the start of the sign-in message, up to the first comma.
     */
    private class TextClick extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            // Opens the help page in WebViewActivity with the user's sex as a query parameter.
            WebViewActivity.launch(activity, "http://static.app.example/h5_mc/doc" + ".html?sex=" + UserManager.getUser().getSex(), "如何提升等级");
            // cancel rather than dismiss, so a listener set through setOnCancelListener also runs.
            dialog.cancel();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The link text is drawn in the white colour resource; of the two underline calls, the
            // later one decides, so no underline is drawn.
            ds.setColor(activity.getResources().getColor(R.color.white));
            ds.setUnderlineText(true);
            ds.setUnderlineText(false);
        }
    }
}
