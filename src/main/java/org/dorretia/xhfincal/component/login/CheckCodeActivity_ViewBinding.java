/*
 * Connects `CheckCodeActivity` to its layout through ButterKnife. The constructor looks up each
 * required view by id, assigns the activity's view fields, and forwards clicks and
 * after-text-changed events to the activity's annotated methods. It keeps its own references to
 * the views that carry listeners so that `unbind` can detach them and null every field in the
 * activity.
 */
package org.dorretia.xhfincal.component.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.widget.verification.VerificationCodeEditText;

public class CheckCodeActivity_ViewBinding implements Unbinder {
  private CheckCodeActivity target;

  private View ivBackView;

  private TextWatcher verificationCodeTextWatcher;

  private View verificationCodeView;

  private View tvRetryGetCodeView;

  private View tvQuestionView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   */
  public CheckCodeActivity_ViewBinding(CheckCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckCodeActivity_ViewBinding(final CheckCodeActivity target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` throws if the id is absent from the layout. The description string names
    // the field and method that depended on it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onIvBackClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap on back or on
    // resend reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onIvBackClicked();
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.verification_code, "field 'verificationCode' and method 'onVerCodeChanged'");
    target.verificationCode = Utils.castView(view, R.id.verification_code, "field 'verificationCode'", VerificationCodeEditText.class);
    verificationCodeView = view;
    // Only `afterTextChanged` forwards to the activity; the other two callbacks are intentionally
    // empty.
    verificationCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onVerCodeChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(verificationCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_retry_get_code, "field 'tvRetryGetCode' and method 'onTvRetryGetCodeClicked'");
    target.tvRetryGetCode = Utils.castView(view, R.id.tv_retry_get_code, "field 'tvRetryGetCode'", TextView.class);
    tvRetryGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTvRetryGetCodeClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBg1 = Utils.findRequiredViewAsType(source, R.id.iv_bg1, "field 'ivBg1'", ImageView.class);
    target.ivBg2 = Utils.findRequiredViewAsType(source, R.id.iv_bg2, "field 'ivBg2'", ImageView.class);
    target.tvDebugCode = Utils.findRequiredViewAsType(source, R.id.tv_debug_code, "field 'tvDebugCode'", TextView.class);
    // This view gets a click listener only; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_question, "method 'onTvQuestionClicked'");
    tvQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTvQuestionClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CheckCodeActivity target = this.target;
    // A second call throws, because `target` was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvPhone = null;
    target.verificationCode = null;
    target.tvRetryGetCode = null;
    target.tvTitle = null;
    target.ivBg1 = null;
    target.ivBg2 = null;
    target.tvDebugCode = null;

    // Detaching listeners and the text watcher stops these views from holding references back to
    // the activity after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ((TextView) verificationCodeView).removeTextChangedListener(verificationCodeTextWatcher);
    verificationCodeTextWatcher = null;
    verificationCodeView = null;
    tvRetryGetCodeView.setOnClickListener(null);
    tvRetryGetCodeView = null;
    tvQuestionView.setOnClickListener(null);
    tvQuestionView = null;
  }
}
