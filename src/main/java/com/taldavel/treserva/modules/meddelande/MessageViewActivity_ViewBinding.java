/*
 * Connects MessageViewActivity's annotated fields and click handlers to the views of its layout,
 * in the form ButterKnife generates. The constructor looks up each id under the source view, casts
 * the view to the field's type and stores it. Five of those views also get a
 * DebouncingOnClickListener that forwards clicks to the activity's handler, and they are kept in
 * the view fields so unbind can reach them later. unbind undoes both steps and may run only once.
 */
package com.taldavel.treserva.modules.meddelande;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

public class MessageViewActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, and that null is how a second unbind call is
     * detected.
     */
    private MessageViewActivity target;

    /**
     * Views that received click listeners, held only so unbind can remove those listeners again.
     */
    private View view7f0a016a;
    private View view7f0a019b;
    private View view7f0a01fc;
    private View view7f0a01df;
    private View view7f0a01fd;

    /**
     * Searches under the window's decor view, so the content view must already be set; onCreate
     * calls ButterKnife.bind after setContentView, as this requires.
     */
    public MessageViewActivity_ViewBinding(MessageViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MessageViewActivity_ViewBinding(final MessageViewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // names the field in the message, so a layout change fails here and not later with a null
        // field.
        target.mLoader = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoader'", LinearLayout.class);
        // A view that is both a field and a click target is found once as a plain View, then cast
        // for the field and given the listener.
        view = Utils.findRequiredView(source, R.id.goback_icon, "field 'mBtnGoBack' and method 'goBack'");
        target.mBtnGoBack = Utils.castView(view, R.id.goback_icon, "field 'mBtnGoBack'", ImageView.class);
        view7f0a016a = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a quick
        // double tap calls goBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_header_actionbtn, "field 'mDeleteMessage' and method 'deleteMessage'");
        target.mDeleteMessage = Utils.castView(view, R.id.img_header_actionbtn, "field 'mDeleteMessage'", ImageView.class);
        view7f0a019b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteMessage(p0);
            }
        });
        target.mHeaderText = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'mHeaderText'", TextView.class);
        target.mTxtFromToToggleOne = Utils.findRequiredViewAsType(source, R.id.txt_from_to_toggle_one, "field 'mTxtFromToToggleOne'", TextView.class);
        target.mTxtFromToToggleTwo = Utils.findRequiredViewAsType(source, R.id.txt_from_to_toggle_two, "field 'mTxtFromToToggleTwo'", TextView.class);
        target.mTxtFromToToggleOneLabel = Utils.findRequiredViewAsType(source, R.id.txt_from_to_toggle_one_label, "field 'mTxtFromToToggleOneLabel'", TextView.class);
        target.mTxtFromToToggleTwoLabel = Utils.findRequiredViewAsType(source, R.id.txt_from_to_toggle_two_label, "field 'mTxtFromToToggleTwoLabel'", TextView.class);
        // The dividers are bound as plain View, so they need no cast.
        target.mViewDividerBelowFromTo = Utils.findRequiredView(source, R.id.view_divider_below_from_to, "field 'mViewDividerBelowFromTo'");
        target.mTxtMessageSubject = Utils.findRequiredViewAsType(source, R.id.txt_message_subject, "field 'mTxtMessageSubject'", TextView.class);
        target.mTxtNewUserMessageDateTime = Utils.findRequiredViewAsType(source, R.id.txt_new_user_date_time, "field 'mTxtNewUserMessageDateTime'", TextView.class);
        target.mTxtMessageUnsynced = Utils.findRequiredViewAsType(source, R.id.txt_message_unsynced, "field 'mTxtMessageUnsynced'", TextView.class);
        target.mViewDividerBelowNewUser = Utils.findRequiredView(source, R.id.view_divider_below_new_user, "field 'mViewDividerBelowNewUser'");
        target.mImgIsReplyRequested = Utils.findRequiredViewAsType(source, R.id.img_reply_requested, "field 'mImgIsReplyRequested'", ImageView.class);
        target.mTxtIsReplyRequested = Utils.findRequiredViewAsType(source, R.id.txt_reply_requested, "field 'mTxtIsReplyRequested'", TextView.class);
        target.mTxtMessageContent = Utils.findRequiredViewAsType(source, R.id.txt_message_content, "field 'mTxtMessageContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_reply, "field 'mReplyLayout' and method 'replyRecipient'");
        target.mReplyLayout = Utils.castView(view, R.id.layout_reply, "field 'mReplyLayout'", LinearLayout.class);
        view7f0a01fc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.replyRecipient(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_forward, "field 'mForwardLayout' and method 'recipientPage'");
        target.mForwardLayout = Utils.castView(view, R.id.layout_forward, "field 'mForwardLayout'", LinearLayout.class);
        view7f0a01df = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.recipientPage(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_reply_all, "field 'mReplyAllLayout' and method 'replyAllRecipients'");
        target.mReplyAllLayout = Utils.castView(view, R.id.layout_reply_all, "field 'mReplyAllLayout'", LinearLayout.class);
        view7f0a01fd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.replyAllRecipients(p0);
            }
        });
    }

    /**
     * The target is read and the field cleared before anything else, so a second call throws at
     * once and does not touch fields that were already cleared.
     */
    @Override
    public void unbind() {
        MessageViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoader = null;
        target.mBtnGoBack = null;
        target.mDeleteMessage = null;
        target.mHeaderText = null;
        target.mTxtFromToToggleOne = null;
        target.mTxtFromToToggleTwo = null;
        target.mTxtFromToToggleOneLabel = null;
        target.mTxtFromToToggleTwoLabel = null;
        target.mViewDividerBelowFromTo = null;
        target.mTxtMessageSubject = null;
        target.mTxtNewUserMessageDateTime = null;
        target.mTxtMessageUnsynced = null;
        target.mViewDividerBelowNewUser = null;
        target.mImgIsReplyRequested = null;
        target.mTxtIsReplyRequested = null;
        target.mTxtMessageContent = null;
        target.mReplyLayout = null;
        target.mForwardLayout = null;
        target.mReplyAllLayout = null;

        // Removing the listeners drops their references to the activity, whose handlers they call.
        view7f0a016a.setOnClickListener(null);
        view7f0a016a = null;
        view7f0a019b.setOnClickListener(null);
        view7f0a019b = null;
        view7f0a01fc.setOnClickListener(null);
        view7f0a01fc = null;
        view7f0a01df.setOnClickListener(null);
        view7f0a01df = null;
        view7f0a01fd.setOnClickListener(null);
        view7f0a01fd = null;
    }
}
