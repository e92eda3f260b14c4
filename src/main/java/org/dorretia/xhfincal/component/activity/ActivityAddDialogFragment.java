/*
 * Registration dialog for an activity. The constructor parses the activity config JSON. onCreate
 * inflates the layout and binds the views, then initView shows or hides each fixed field according
 * to that config and appends one CommonEditText per extra field, recording the keys of required
 * fields in needFlags. When the user taps add, getParams gathers the entered values by key,
 * checkParams rejects the form if any required value is empty, and setAddNet checks the mobile
 * format, builds an AddActivityBean and sends it. A successful send posts AddActivitySuccessEvent
 * and dismisses the dialog; cancel and close dismiss it without sending.
 */
package org.dorretia.xhfincal.component.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dorretia.basecore.utils.FontUtils;
import org.dorretia.lib.util.common.RegexUtils;
import org.dorretia.lib.util.system.ToastUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.event.AddActivitySuccessEvent;
import org.dorretia.xhfincal.component.model.BaseResult;
import org.dorretia.xhfincal.component.model.beans.activity.ActivityDetailResult;
import org.dorretia.xhfincal.component.model.beans.activity.AddActivityBean;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.MyObserver;
import org.dorretia.xhfincal.utils.JsonTools;
import org.dorretia.xhfincal.widget.CommonEditText;
import org.greenrobot.eventbus.EventBus;

public class ActivityAddDialogFragment extends Dialog {

    @BindView(R.id.cet_name)
    CommonEditText cetName;
    @BindView(R.id.cet_mobile)
    CommonEditText cetMobile;
    @BindView(R.id.cet_company)
    CommonEditText cetCompany;
    @BindView(R.id.cet_post)
    CommonEditText cetPost;
    @BindView(R.id.cet_profession)
    CommonEditText cetProfession;
    @BindView(R.id.cet_remark)
    CommonEditText cetRemark;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.ll_sex_root)
    LinearLayout llSexRoot;
    @BindView(R.id.tv_sex_notnull)
    TextView tvSexNotNull;
    @BindView(R.id.rg_sex)
    RadioGroup rgSex;
    @BindView(R.id.tv_sex_left)
    TextView tvSexLeft;
    @BindView(R.id.rb_sex_male)
    RadioButton rbSexMale;

    /**
     * Holds COMMON_FIELD keys and extra-field ids written as strings. Sex is never added; when its
     * row is visible, getParams always gives it a value anyway.
     */
    private List<String> needFlags = new ArrayList<>();//需要做强制验证的项

    private Context mContext;
    private String activityId;
    private ActivityDetailResult.ActivityConfigJson activityConfigJson = null;
    private List<ActivityDetailResult.ExActivityFieldItem> exActivityFieldItems = null;

    public ActivityAddDialogFragment(Context context, String activityId, String activityConfig, List<ActivityDetailResult.ExActivityFieldItem> exActivityFieldItems) {
        super(context, R.style.common_dialog);
        this.mContext = context;
        this.activityId = activityId;
        // The config is parsed once here. If the result is null, initView skips the whole
        // fixed-field block and those fields keep whatever visibility the layout gives them.
        this.activityConfigJson = (ActivityDetailResult.ActivityConfigJson) JsonTools.stringToObject(activityConfig, ActivityDetailResult.ActivityConfigJson.class);
        this.exActivityFieldItems = exActivityFieldItems;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(((LayoutInflater)mContext.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dialog_new_activity_add, null));
        ButterKnife.bind(this);
        // Neither an outside touch nor the back key closes the dialog. Only cancel, close, or a
        // successful submit dismisses it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        initView();
    }

    private void initView() {
        //各项是否显示、是否必填由activityConfigJson决定
        if (activityConfigJson != null) {
            // Each fixed field follows the same rule: it is shown only when its config entry
            // exists and its needflag is set, and notnullflag also makes it required. For example,
            // a name entry with needflag true and notnullflag false shows the field but leaves
            // "name" out of needFlags.
            if (activityConfigJson.getName() != null && activityConfigJson.getName().isNeedflag()) {
                cetName.setOptions2(COMMON_FIELD.NAME.getKey(), COMMON_FIELD.NAME.getValue(), activityConfigJson.getName());
                cetName.setVisibility(View.VISIBLE);
                if (activityConfigJson.getName().isNotnullflag()) {
                    needFlags.add(COMMON_FIELD.NAME.getKey());
                }
            } else {
                cetName.setVisibility(View.GONE);
            }

            if (activityConfigJson.getSex() != null && activityConfigJson.getSex().isNeedflag()) {
                // INVISIBLE, rather than GONE, keeps the marker's space so the sex row does not
                // shift when the field is optional.
                tvSexNotNull.setVisibility(activityConfigJson.getSex().isNotnullflag() ? View.VISIBLE : View.INVISIBLE);
                tvSexLeft.setText(FontUtils.justifyString(COMMON_FIELD.SEX.getValue(), 3));
            } else {
                // With the sex row hidden, getParams puts no sex entry in the map, so the request
                // goes out without a sex value.
                llSexRoot.setVisibility(View.GONE);
            }

            if (activityConfigJson.getMobile() != null && activityConfigJson.getMobile().isNeedflag()) {
                cetMobile.setOptions2(COMMON_FIELD.MOBILE.getKey(), COMMON_FIELD.MOBILE.getValue(), activityConfigJson.getMobile());
                cetMobile.setVisibility(View.VISIBLE);
                if (activityConfigJson.getMobile().isNotnullflag()) {
                    needFlags.add(COMMON_FIELD.MOBILE.getKey());
                }
            } else {
                cetMobile.setVisibility(View.GONE);
            }

            if (activityConfigJson.getCompany() != null && activityConfigJson.getCompany().isNeedflag()) {
                cetCompany.setOptions2(COMMON_FIELD.COMPANY.getKey(), COMMON_FIELD.COMPANY.getValue(), activityConfigJson.getCompany());
                cetCompany.setVisibility(View.VISIBLE);
                if (activityConfigJson.getCompany().isNotnullflag()) {
                    needFlags.add(COMMON_FIELD.COMPANY.getKey());
                }
            } else {
                cetCompany.setVisibility(View.GONE);
            }

            if (activityConfigJson.getProfession() != null && activityConfigJson.getProfession().isNeedflag()) {
                cetProfession.setOptions2(COMMON_FIELD.PROFESSION.getKey(), COMMON_FIELD.PROFESSION.getValue(), activityConfigJson.getProfession());
                cetProfession.setVisibility(View.VISIBLE);
                if (activityConfigJson.getProfession().isNotnullflag()) {
                    needFlags.add(COMMON_FIELD.PROFESSION.getKey());
                }
            } else {
                cetProfession.setVisibility(View.GONE);
            }

            if (activityConfigJson.getPost() != null && activityConfigJson.getPost().isNeedflag()) {
                cetPost.setOptions2(COMMON_FIELD.POST.getKey(), COMMON_FIELD.POST.getValue(), activityConfigJson.getPost());
                cetPost.setVisibility(View.VISIBLE);
                if (activityConfigJson.getPost().isNotnullflag()) {
                    needFlags.add(COMMON_FIELD.POST.getKey());
                }
            } else {
                cetPost.setVisibility(View.GONE);
            }

            if (activityConfigJson.getRemark() != null && activityConfigJson.getRemark().isNeedflag()) {
                cetRemark.setOptions2(COMMON_FIELD.REMARK.getKey(), COMMON_FIELD.REMARK.getValue(), activityConfigJson.getRemark());
                cetRemark.setVisibility(View.VISIBLE);
                if (activityConfigJson.getRemark().isNotnullflag()) {
                    needFlags.add(COMMON_FIELD.REMARK.getKey());
                }
            } else {
                cetRemark.setVisibility(View.GONE);
            }

        }
        // Extra fields are appended after the fixed ones inside llRoot, so getParams picks them up
        // when it scans llRoot. A field with needflag equal to 1 is required, and it is keyed by
        // its id written as a string, for example id 7 becomes "7".
        if (exActivityFieldItems != null && exActivityFieldItems.size() != 0) {
            for (int i = 0; i < exActivityFieldItems.size(); i++) {
                ActivityDetailResult.ExActivityFieldItem activityFieldsBean = exActivityFieldItems.get(i);
                if (activityFieldsBean.getNeedflag() == 1) {
                    needFlags.add("" + activityFieldsBean.getId());
                }
                CommonEditText commonEditText = new CommonEditText(getContext());
                commonEditText.setOptions("" + activityFieldsBean.getId(), activityFieldsBean);
                llRoot.addView(commonEditText);
            }
        }
    }

    /**
     * Runs getParams, then checkParams. Only when every required key has a non-empty value does
     * setAddNet check the mobile format and send the request.
     */
    @OnClick({R.id.btn_add})
    public void onBtnAddClicked() {
        Map<String, String> map = getParams();
        if (checkParams(map)) {
            setAddNet(map);
        } else {
            ToastUtils.showShortToast(mContext, "请填写必要信息！");
        }
    }

    private void setAddNet(Map<String, String> map) {
        AddActivityBean addActivityBean = new AddActivityBean();
        addActivityBean.setAid(activityId);
        addActivityBean.setName(map.get(COMMON_FIELD.NAME.getKey()));
        addActivityBean.setSex(map.get(COMMON_FIELD.SEX.getKey()));
        String mobile = map.get(COMMON_FIELD.MOBILE.getKey());
        // The mobile format is checked only when mobile is required; an optional mobile is sent
        // exactly as typed. For example, a required mobile of "123" passes checkParams because it
        // is not empty, then fails here, so a toast is shown and no request is sent.
        if (activityConfigJson != null && activityConfigJson.getMobile() != null && activityConfigJson.getMobile().isNotnullflag()) {
            if (!RegexUtils.isMobileExact(mobile)) {
                ToastUtils.showShortToast(mContext, "请填写正确的手机号码！");
                return;
            }
        }
        addActivityBean.setMobile(mobile);
        addActivityBean.setCompany(map.get(COMMON_FIELD.COMPANY.getKey()));
        addActivityBean.setPost(map.get(COMMON_FIELD.POST.getKey()));
        addActivityBean.setProfession(map.get(COMMON_FIELD.PROFESSION.getKey()));
        addActivityBean.setRemark(map.get(COMMON_FIELD.REMARK.getKey()));
        List<AddActivityBean.ActivityApplyFieldsBean> activityApplyFields = new ArrayList<>();

        // Every extra field is sent, whether or not it is required. Its content is looked up under
        // the same id-string key that initView used.
        if (exActivityFieldItems != null) {
            for (ActivityDetailResult.ExActivityFieldItem ex : exActivityFieldItems) {
                AddActivityBean.ActivityApplyFieldsBean activityApplyFieldsBean = new AddActivityBean.ActivityApplyFieldsBean();
                activityApplyFieldsBean.setName(ex.getName());
                activityApplyFieldsBean.setFieldId(ex.getId());
                activityApplyFieldsBean.setContent(map.get("" + ex.getId()));
                activityApplyFields.add(activityApplyFieldsBean);
            }
        }
        addActivityBean.setActivityApplyFields(activityApplyFields);
        // The request runs on the io scheduler and its results arrive on the main thread, so the
        // callbacks can show toasts and dismiss the dialog.
        HttpEngine
                .getActivityService()
                .addActivity(addActivityBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new MyObserver<BaseResult>() {
                    @Override
                    protected void onSuccess200(BaseResult result) {
                        ToastUtils.showShortToast(mContext, "您已报名成功！");
                        // Lets other screens subscribed to this event react to the new
                        // registration before the dialog closes.
                        EventBus.getDefault().post(new AddActivitySuccessEvent());
                        dismiss();
                    }

                    @Override
                    protected void onFailure(BaseResult baseResult) {
                        // Keeps MyObserver's own failure handling and then adds this dialog's
                        // toast.
                        super.onFailure(baseResult);
                        ToastUtils.showShortToast(mContext, "报名失败！");
                    }
                });
    }

    /**
     * Reads every CommonEditText directly inside llRoot and maps its tag to its text. checkParams
     * and setAddNet look values up by COMMON_FIELD key or id string, so each field's tag must
     * equal that key.
     */
    private Map<String, String> getParams() {
        Map<String, String> mapValue = new HashMap<>();
        int childNum = llRoot.getChildCount();
        for (int i = 0; i < childNum; i++) {
            View view = llRoot.getChildAt(i);
            if (view instanceof CommonEditText) {
                mapValue.put((String) view.getTag(), ((CommonEditText) view).getText().toString());
            }
        }
        // "female" is sent whenever male is not checked; a hidden sex row sends no sex.
        if (llSexRoot.getVisibility() == View.VISIBLE) {
            if (rbSexMale.isChecked()) {
                mapValue.put(COMMON_FIELD.SEX.getKey(), "male");
            } else {
                mapValue.put(COMMON_FIELD.SEX.getKey(), "female");
            }
        }
        return mapValue;
    }

    /**
     * Returns false at the first required key whose value is missing or empty; with no required
     * keys it returns true.
     */
    private boolean checkParams(Map<String, String> map) {
        for (String flag : needFlags) {
            if (TextUtils.isEmpty(map.get(flag))) {
                return false;
            }
        }
        return true;
    }

    @OnClick({R.id.btn_cancel, R.id.iv_close})
    public void onBtnCancelClicked() {
        dismiss();
    }

    /**
     * key is the map and tag key shared by getParams, checkParams and setAddNet. value is the
     * label text passed to the field setup and to the sex label.
     */
    private enum COMMON_FIELD {
        NAME("name", "姓名"), MOBILE("mobile", "手机号"), COMPANY("company", "公司"), PROFESSION("profession", "职业"), POST("post", "职务"), REMARK("remark", "备注"), SEX("sex", "性别");
        private String key;
        private String value;

        COMMON_FIELD(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
