/*
 * Connects ActivityAddDialogFragment to its layout. It assigns the dialog's twelve view fields
 * from the source view and attaches debouncing click listeners: the add button calls
 * onBtnAddClicked, and both the cancel button and the close icon call onBtnCancelClicked.
 * findRequiredView and findRequiredViewAsType fail if an id is missing or has the wrong type.
 * unbind clears every field and detaches the three listeners, and a second call to unbind throws.
 */
package org.dorretia.xhfincal.component.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.widget.CommonEditText;

public class ActivityAddDialogFragment_ViewBinding implements Unbinder {
  private ActivityAddDialogFragment target;

  /**
   * These click views are kept so that unbind can later detach their listeners.
   */
  private View btnAddView;
  private View btnCancelView;
  private View ivCloseView;

  public ActivityAddDialogFragment_ViewBinding(ActivityAddDialogFragment target) {
    // Searches from the window's decor view, so it works only after the dialog's content view is
    // set, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityAddDialogFragment_ViewBinding(final ActivityAddDialogFragment target, View source) {
    this.target = target;

    View view;
    target.cetName = Utils.findRequiredViewAsType(source, R.id.cet_name, "field 'cetName'", CommonEditText.class);
    target.cetMobile = Utils.findRequiredViewAsType(source, R.id.cet_mobile, "field 'cetMobile'", CommonEditText.class);
    target.cetCompany = Utils.findRequiredViewAsType(source, R.id.cet_company, "field 'cetCompany'", CommonEditText.class);
    target.cetPost = Utils.findRequiredViewAsType(source, R.id.cet_post, "field 'cetPost'", CommonEditText.class);
    target.cetProfession = Utils.findRequiredViewAsType(source, R.id.cet_profession, "field 'cetProfession'", CommonEditText.class);
    target.cetRemark = Utils.findRequiredViewAsType(source, R.id.cet_remark, "field 'cetRemark'", CommonEditText.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.llSexRoot = Utils.findRequiredViewAsType(source, R.id.ll_sex_root, "field 'llSexRoot'", LinearLayout.class);
    target.tvSexNotNull = Utils.findRequiredViewAsType(source, R.id.tv_sex_notnull, "field 'tvSexNotNull'", TextView.class);
    target.tvSexLeft = Utils.findRequiredViewAsType(source, R.id.tv_sex_left, "field 'tvSexLeft'", TextView.class);
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
    target.rbSexMale = Utils.findRequiredViewAsType(source, R.id.rb_sex_male, "field 'rbSexMale'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onBtnAddClicked'");
    btnAddView = view;
    // DebouncingOnClickListener ignores taps that land together, which keeps a fast double tap on
    // add from starting two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnAddClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onBtnCancelClicked'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCancelClicked();
      }
    });
    // The close icon shares the cancel handler, so both simply dismiss the dialog.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onBtnCancelClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCancelClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityAddDialogFragment target = this.target;
    // The target is cleared before the fields are, so a repeated unbind is caught here instead of
    // reaching the already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cetName = null;
    target.cetMobile = null;
    target.cetCompany = null;
    target.cetPost = null;
    target.cetProfession = null;
    target.cetRemark = null;
    target.llRoot = null;
    target.llSexRoot = null;
    target.tvSexNotNull = null;
    target.tvSexLeft = null;
    target.rgSex = null;
    target.rbSexMale = null;

    // Removing the listeners stops the click views from holding references back to the dialog
    // after unbinding.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
