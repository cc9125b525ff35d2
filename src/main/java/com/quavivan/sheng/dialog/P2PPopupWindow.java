/*
 * Popup menu for a one-to-one voice call, shown below an anchor view, with recharge, report and
 * end-conversation buttons. The constructor inflates the consumer layout or the serve layout,
 * registers itself as the click listener, applies the price switch and creates the PopupWindow.
 * showVoiceChatPopup fills in the price and balance from a heartbeat, then positions the popup.
 * Each click performs its action and then dismisses the popup. setEnableSpeaker flips a static
 * speaker flag shared with RoomVoiceChatFragment and passes it to the audio engine.
 */
package com.quavivan.sheng.dialog;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.quavivan.sheng.R;
import com.quavivan.sheng.UserManager;
import com.quavivan.sheng.audio.engine.AudioEngineManager;
import com.quavivan.sheng.activity.RechargeActivity;
import com.quavivan.sheng.activity.fragment.RoomVoiceChatFragment;
import com.quavivan.sheng.activity.p2p.P2PActivity;
import com.quavivan.sheng.request.UserReportRequest;
import com.quavivan.sheng.dialog.city.CitycodeUtil;
import com.quavivan.sheng.dialog.room.RoomReportDialog;
import com.quavivan.sheng.model.p2p.HeartBeatModel;
import com.quavivan.sheng.util.ScreenUtil;

import java.text.MessageFormat;

public class P2PPopupWindow implements View.OnClickListener {

    private View view;
    private PopupWindow popup;
    /**
     * text_balance and text_price are set only for the consumer layout and stay null for the serve
     * layout, which showVoiceChatPopup checks.
     */
    private TextView text_balance;
    private TextView text_price;
    /**
     * Recomputed on every show from a fresh measure of the content view.
     */
    private int popupWidth;
    private int popupHeight;
    private LinearLayout rl_customer_price;
    private TextView btn_recharge;
    P2PActivity activity;
    // 1 hides the price and recharge views
    private int priceSwitch = 1;
    private View text_recharge;

    /**
     * is_consumer chooses which layout is inflated and which views are looked up.
     */
    public P2PPopupWindow(P2PActivity activity, boolean is_consumer) {
        // view and popup start as null, so the null checks below always inflate a layout and
        // create a popup for each instance.
        popup = null;
        view = null;
        popupWidth = 0;
        popupHeight = 0;
        this.activity = activity;
        if (is_consumer) {
            if (view == null) {
                view = LayoutInflater.from(activity).inflate(R.layout.dialog_voice_chat_consumer, null);
                view.findViewById(R.id.btn_recharge).setOnClickListener(this);
                view.findViewById(R.id.btn_report).setOnClickListener(this);
                view.findViewById(R.id.btn_end_conversation).setOnClickListener(this);
                text_price = (TextView) view.findViewById(R.id.text_price);
                text_balance = (TextView) view.findViewById(R.id.text_balance);
                rl_customer_price = (LinearLayout) view.findViewById(R.id.rl_customer_price);
                btn_recharge = (TextView) view.findViewById(R.id.btn_recharge);
                text_recharge = view.findViewById(R.id.text_recharge);

                // priceSwitch starts at 1 and nothing in this class changes it, so this branch
                // hides the price row, the recharge button and its label.
                if (priceSwitch == 1) {
                    rl_customer_price.setVisibility(View.GONE);
                    btn_recharge.setVisibility(View.GONE);
                    text_recharge.setVisibility(View.GONE);
                } else {
                    rl_customer_price.setVisibility(View.VISIBLE);
                    btn_recharge.setVisibility(View.VISIBLE);
                    text_recharge.setVisibility(View.VISIBLE);

                }


            }
        } else {
            if (view == null) {
                view = LayoutInflater.from(activity).inflate(R.layout.dialog_voice_chat_serve, null);
                view.findViewById(R.id.btn_report).setOnClickListener(this);
                view.findViewById(R.id.btn_end_conversation).setOnClickListener(this);
                // The serve layout also carries a recharge button, which gets the same listener
                // and the same visibility rule.
                view.findViewById(R.id.btn_recharge).setOnClickListener(this);
                btn_recharge = (TextView) view.findViewById(R.id.btn_recharge);
                text_recharge = view.findViewById(R.id.text_recharge);

                if (priceSwitch == 1) {
                    btn_recharge.setVisibility(View.GONE);
                    text_recharge.setVisibility(View.GONE);
                } else {
                    btn_recharge.setVisibility(View.VISIBLE);
                    text_recharge.setVisibility(View.VISIBLE);
                }
                if (CitycodeUtil.model != null){
                }

            }
        }
        if (popup == null) {
            // The popup is 189dp wide with content height, and focusable, so it receives key
            // events and touches while open.
            popup = new PopupWindow(this.view, ScreenUtil.dip2px(activity, 189), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // A background drawable is set so that, with outside touch enabled, a tap outside the
            // popup dismisses it on older platform versions.
            popup.setBackgroundDrawable(new BitmapDrawable());
            popup.setOutsideTouchable(true);
            popup.setTouchable(true);
            popup.setAnimationStyle(R.style.popup_up_to_down);
        }
    }

    public void showVoiceChatPopup(View parent, HeartBeatModel heartBeat) {
        int location[] = new int[2];
        // With a null heartbeat, or with the serve layout, the text keeps whatever it showed
        // before.
        if (heartBeat != null && text_price != null && text_balance != null) {
            text_price.setText(MessageFormat.format("{0}金币/分钟", heartBeat.getPrice()));
            text_balance.setText(MessageFormat.format("剩余{0}金币", heartBeat.getLeftGold()));
        }
        // measure(0, 0) passes UNSPECIFIED specs, giving the content's natural size, which is used
        // to centre the popup.
        view.measure(0, 0);
        popupWidth = view.getMeasuredWidth();
        popupHeight = view.getMeasuredHeight();
        parent.getLocationOnScreen(location);
        if (!popup.isShowing()) {
            // The popup is centred under the anchor. For example, an anchor at x 100 that is 80px
            // wide, with a 120px popup, gives x = 100 + 40 - 60 = 80 and y = anchor top + anchor
            // height. Calling this while the popup is showing only updates the text.
            popup.showAtLocation(parent, Gravity.NO_GRAVITY,
                    (location[0] + parent.getWidth() / 2) - popupWidth / 2,
                    location[1] + parent.getHeight());
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.btn_recharge:
                v.getContext().startActivity(new Intent(v.getContext(), RechargeActivity.class));
                break;
            case R.id.btn_report:
                RoomReportDialog roomReportDialog = new RoomReportDialog(v.getContext(), "举报", new RoomReportDialog.OnReportListener() {
                    @Override
                    public void report(String reason) {
                        // A report is sent only when there is a current call with both users
                        // present.
                        if (UserManager.currentCall != null && UserManager.currentCall.getToUser() != null && UserManager.currentCall.getFromUser() != null) {
                            // The reported user is the other party: if the current user is the
                            // call's from-user, the to-user is reported, otherwise the from-user.
                            // For example, with me as user 5 on a call from 5 to 9, user 9 is
                            // reported.
                            new UserReportRequest(activity).send(reason, UserManager.getUser().getUserId() == UserManager.currentCall.getFromUser().getUserId() ? UserManager.currentCall.getToUser().getUserId() : UserManager.currentCall.getFromUser().getUserId());
                        }
                    }

                    @Override
                    public void error(String message) {
                        // Errors from the report dialog are shown as a short toast.
                        Toast.makeText(v.getContext(), message, Toast.LENGTH_SHORT).show();
                    }
                });
                roomReportDialog.showDialog();
                break;
            case R.id.btn_end_conversation:
                activity.endConversation(v.getContext());
                break;
        }
        // Runs after every click, including ids not matched above, so the menu closes whichever
        // button was pressed.
        popup.dismiss();
    }

    /**
     * Toggles the speakerphone.
     */
    public void setEnableSpeaker() {
        // The flag is static, so the toggled value is shared with RoomVoiceChatFragment before it
        // is applied to the audio engine.
        RoomVoiceChatFragment.speakerEnabled = !RoomVoiceChatFragment.speakerEnabled;
        AudioEngineManager.getInstance().setSpeakerEnabled(RoomVoiceChatFragment.speakerEnabled);
    }
}
