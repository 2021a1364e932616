/*
 * Connects MessageComposeActivity's annotated fields to views found by id under a source view. It
 * wires three clicks through DebouncingOnClickListener: the back icon to goBack, the header action
 * icon to sendMessage(View) and the add icon to addRecipient. unbind reverses this by clearing the
 * fields and the listeners, and it can run only once per instance.
 */
package com.taldavel.treserva.modules.meddelande;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

public class MessageComposeActivity_ViewBinding implements Unbinder {
  private MessageComposeActivity target;

  /**
   * Holds the back icon so unbind can detach its listener. The two fields below do the same for
   * the send icon and the add icon.
   */
  private View view2131362154;

  private View view2131362203;

  private View view2131362191;

  public MessageComposeActivity_ViewBinding(MessageComposeActivity target) {
    // Uses the window's decor view as the source, so the layout must already be set, as onCreate
    // does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public MessageComposeActivity_ViewBinding(final MessageComposeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType fail when the id is absent, and the quoted text
    // names the field and method in the error.
    view = Utils.findRequiredView(source, R.id.goback_icon, "field 'mBtnGoBack' and method 'goBack'");
    target.mBtnGoBack = Utils.castView(view, R.id.goback_icon, "field 'mBtnGoBack'", ImageView.class);
    view2131362154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_header_actionbtn, "field 'mBtnSendMsg' and method 'sendMessage'");
    target.mBtnSendMsg = Utils.castView(view, R.id.img_header_actionbtn, "field 'mBtnSendMsg'", ImageView.class);
    view2131362203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMessage(p0);
      }
    });
    target.mTxtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'mTxtHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_add_recipient, "field 'mImgAddRecipient' and method 'addRecipient'");
    target.mImgAddRecipient = Utils.castView(view, R.id.img_add_recipient, "field 'mImgAddRecipient'", ImageView.class);
    view2131362191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addRecipient(p0);
      }
    });
    target.mMsgSubject = Utils.findRequiredViewAsType(source, R.id.edit_msg_subject, "field 'mMsgSubject'", EditText.class);
    target.mReplyRequested = Utils.findRequiredViewAsType(source, R.id.switch_reply_requested, "field 'mReplyRequested'", Switch.class);
    target.mMsgContent = Utils.findRequiredViewAsType(source, R.id.edit_msg_content, "field 'mMsgContent'", EditText.class);
  }

  @Override
  public void unbind() {
    MessageComposeActivity target = this.target;
    // A second call finds target null and throws, so the bindings are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnGoBack = null;
    target.mBtnSendMsg = null;
    target.mTxtHeader = null;
    target.mImgAddRecipient = null;
    target.mMsgSubject = null;
    target.mReplyRequested = null;
    target.mMsgContent = null;

    // Listeners are detached as well as the fields nulled, because each listener holds a reference
    // back to the activity.
    view2131362154.setOnClickListener(null);
    view2131362154 = null;
    view2131362203.setOnClickListener(null);
    view2131362203 = null;
    view2131362191.setOnClickListener(null);
    view2131362191 = null;
  }
}
