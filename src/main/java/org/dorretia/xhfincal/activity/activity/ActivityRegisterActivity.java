/*
 * Runs the sign-up form for one event ticket: onCreate reads the event and ticket from the Intent,
 * registers this screen as the callback target on ApiRequest, then asks for prefill data and the
 * trade dictionary. Tapping pay checks the name, phone and business-card photo, uploads the photo
 * if it has no URL yet, and then submits the application through registerInfo. showApplyResult
 * either starts an Alipay or WeChat payment, or calls pay at once when nothing is owed. The
 * payment success callbacks call pay with the saved aaid and set isPay. The order result then
 * opens the success popup, and isPay decides whether the back key asks for confirmation first.
 */
package org.dorretia.xhfincal.activity.activity;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhy.autolayout.AutoLinearLayout;

import java.io.File;
import java.util.List;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.lib.util.authentication.AndroidDes3Utils;
import org.dorretia.lib.util.glide.GlideUtils;
import org.dorretia.lib.util.system.PhotoSelectUtils;
import org.dorretia.lib.util.system.StatuBarUtils;
import org.dorretia.lib.view.customter.CustomerListView;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.activity.adapter.TicketPriceItemAdapter;
import org.dorretia.xhfincal.activity.bean.ActivityPrepareBean;
import org.dorretia.xhfincal.activity.bean.ApplyBean;
import org.dorretia.xhfincal.activity.bean.DictBean;
import org.dorretia.xhfincal.activity.bean.TicketsBean;
import org.dorretia.xhfincal.activity.view.ActivityApplyView;
import org.dorretia.xhfincal.activity.view.ActivityOrderView;
import org.dorretia.xhfincal.activity.view.ActivityPrepareView;
import org.dorretia.xhfincal.activity.view.DictView;
import org.dorretia.xhfincal.base.BaseApp;
import org.dorretia.xhfincal.base.CustomerActivity;
import org.dorretia.xhfincal.common.requestimpl.PayBusiness;
import org.dorretia.xhfincal.common.service.WxPayReceiver;
import org.dorretia.xhfincal.common.view.AliPayView;
import org.dorretia.xhfincal.common.view.WxPayView;
import org.dorretia.xhfincal.homepage.bean.NewsParams;
import org.dorretia.xhfincal.loginAndRegister.entity.RequestParams;
import org.dorretia.xhfincal.loginAndRegister.entity.UploadFileEntity;
import org.dorretia.xhfincal.loginAndRegister.view.SmsResultView;
import org.dorretia.xhfincal.loginAndRegister.view.UpdateHeadPhotoView;
import org.dorretia.xhfincal.permission.PermissionRequestActivity;
import org.dorretia.xhfincal.permission.interf.IPermission;
import org.dorretia.xhfincal.permission.utils.PermissionInfoDialog;
import org.dorretia.xhfincal.popup.JobsPopupWindows;
import org.dorretia.xhfincal.popup.RegisterActivitySuccessPopupWindows;
import org.dorretia.xhfincal.utils.ApiRequest;
import org.dorretia.xhfincal.utils.TextVerUtils;
import org.dorretia.xhfincal.widget.TakePhotoPopupWindows;
import org.dorretia.xhfincal.widget.WarningNormalPopupView;

/**
 * Each implemented view interface is a callback target: the activity and login requests,
 * PayBusiness and WxPayReceiver report their results back through these methods rather than
 * through return values.
 */
public class ActivityRegisterActivity extends CustomerActivity implements ActivityPrepareView, DictView, SmsResultView, ActivityApplyView, UpdateHeadPhotoView, ActivityOrderView, AliPayView, WxPayView, IPermission {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_more)
    ImageView btnMore;
    @BindView(R.id.bg_layout)
    AutoLinearLayout bgLayout;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.btn_pay)
    TextView btnPay;
    @BindView(R.id.lst_info_item)
    CustomerListView lstInfoItem;
    @BindView(R.id.tv_price_total)
    TextView tvPriceTotal;
    @BindView(R.id.btn_man)
    TextView btnMan;
    @BindView(R.id.btn_woman)
    TextView btnWoman;
    @BindView(R.id.btn_select_jop)
    AutoLinearLayout btnSelectJop;
    @BindView(R.id.tv_jobs)
    TextView tvJobs;
    @BindView(R.id.btn_upload_photo)
    ImageView btnUploadPhoto;
    @BindView(R.id.btn_sms_code)
    TextView btnSmsCode;
    @BindView(R.id.show_zfb_pay_select)
    ImageView showZfbPaySelect;
    @BindView(R.id.btn_zfb_pay)
    AutoLinearLayout btnZfbPay;
    @BindView(R.id.show_wechat_pay_select)
    ImageView showWechatPaySelect;
    @BindView(R.id.btn_wechat_pay)
    AutoLinearLayout btnWechatPay;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.ed_id_card)
    EditText edIdCard;
    @BindView(R.id.ed_company)
    EditText edCompany;
    @BindView(R.id.ed_word)
    EditText edWord;

    /**
     * Created lazily on the first onResume and reused; it forwards WeChat payment outcomes to the
     * showWxPayOn* methods.
     */
    private WxPayReceiver wxPayReceiver;

    /**
     * Set to true only when a payment succeeds or the zero-cost path calls pay; while false, the
     * back key opens a leave-confirmation popup instead of closing.
     */
    private boolean isPay = false;
    /**
     * Event id taken from the "key_id" extra; sent as aid with both the prepare request and the
     * apply request.
     */
    private String id;
    private JobsPopupWindows jobsPopupWindows;
    private WarningNormalPopupView warningNormalPopupView;
    private PayBusiness payBusiness;

    /**
     * Holds the server value for the chosen sex; the buttons replace it with a value from
     * BaseApp.sexList, and the prefill replaces it with the stored sex.
     */
    private String userSex = "male";
    /**
     * Application id saved from the apply response before a paid checkout, so the payment success
     * callbacks can pass it to pay.
     */
    private String aaid;
    /**
     * Either "zhifubao" or "weixin"; showApplyResult uses it to choose which payment payload from
     * ApplyBean goes to PayBusiness.
     */
    private String payAccountType = "zhifubao";
    private RegisterActivitySuccessPopupWindows registerActivitySuccessPopupWindows;
    private TakePhotoPopupWindows takePhotoPopWin;
    private PhotoSelectUtils mPhotoSelectUtils;
    /**
     * Local file chosen by the camera or album; uploaded on pay only while headPhotoUrl is empty.
     */
    private File headPhoto;
    /**
     * Server URL of the business card, from prefill or a finished upload; when set, pay skips the
     * upload and submits straight away.
     */
    private String headPhotoUrl;
    /**
     * Must be present in the extras, because onCreate and registerInfo read its money and id
     * without a null check.
     */
    private TicketsBean ticket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Uses a white status bar when setStatusBarLightMode returns non-zero, and a transparent
        // one when it returns 0.
        if (StatuBarUtils.setStatusBarLightMode(this) != 0) {
            StatuBarUtils.setStatusBarColor(this, R.color.colorWhite);
        } else {
            StatuBarUtils.setStatusBarColor(this, R.color.transparent);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_activity);
        ButterKnife.bind(this);

        // Expects the caller to supply the extras key_id, key_title, key_time, key_local and a
        // Serializable TicketsBean under key_tickets; TextVerUtils.isNull is applied to the title,
        // location and time before display.
        Bundle extras = getIntent().getExtras();
        id = extras.getString("key_id");
        String title = extras.getString("key_title");
        String time = extras.getString("key_time");
        String local = extras.getString("key_local");

        tvTitle.setText(TextVerUtils.isNull(title));
        tvLocation.setText(TextVerUtils.isNull(local));
        tvTime.setText(TextVerUtils.isNull(time));
        ticket = (TicketsBean) extras.getSerializable("key_tickets");
        LogUtils.e(getClass().getSimpleName() + ",tickets:" + ticket.toString());
        tvPriceTotal.setText(TextVerUtils.doubleToString(ticket.getMoney()));

        TicketPriceItemAdapter adapter = new TicketPriceItemAdapter(this, ticket);
        lstInfoItem.setAdapter(adapter);

        // Points the shared request objects at this screen so their async results come back to the
        // callbacks below; the pay flow depends on these being set before any request is sent.
        ApiRequest.getInstance().getActivityRequest().setActivityPrepareView(this);
        ApiRequest.getInstance().getActivityRequest().setActivityApplyView(this);
        ApiRequest.getInstance().getActivityRequest().setDictView(this);
        ApiRequest.getInstance().getActivityRequest().setActivityOrderView(this);
        ApiRequest.getInstance().getLoginRequest().setSmsResultView(this);
        ApiRequest.getInstance().getLoginRequest().setUpdateHeadPhotoView(this);

        // Asks for prefill data for this event; showPrepareResult fills the form from the fillhist
        // it returns.
        NewsParams newsParams = new NewsParams();
        newsParams.setAid(id);
        ApiRequest.getInstance().getActivityRequest().prepare(newsParams);

        // Requests the dictionary with code FIX_TRADE; showDictResult loads the list into the jobs
        // popup.
        NewsParams dictParams = new NewsParams();
        dictParams.setCode("FIX_TRADE");
        ApiRequest.getInstance().getActivityRequest().getDict(dictParams);
        // Builds the jobs popup before the dictionary response can arrive, because showDictResult
        // calls setDataSet on it without a null check.
        initJobsPopup();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver object is made once, but registerReceiver runs on every resume with the
        // WeChat result action.
        if (wxPayReceiver == null) {
            wxPayReceiver = new WxPayReceiver();
            wxPayReceiver.setWxPayView(this);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("WXPAYENTRYACTI_RESP_ACCOUNTPAYACTI");
        registerReceiver(wxPayReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wxPayReceiver);
    }

    private void init() {
        // The final true flag goes to PhotoSelectUtils; onFinish receives the chosen image as both
        // a File and a Uri.
        mPhotoSelectUtils = new PhotoSelectUtils(this, new PhotoSelectUtils.PhotoSelectListener() {
            @Override
            public void onFinish(File outputFile, Uri outputUri) {
                headPhoto = outputFile;
                // Clearing the URL forces the next pay tap to upload this new file; without it, an
                // older prefilled card URL would be submitted instead.
                headPhotoUrl = null;
                GlideUtils.getInstance().loadImageWithNoAnim(tag, outputUri, btnUploadPhoto);
            }
        }, true);
    }

    @OnClick({R.id.btn_back, R.id.btn_more, R.id.btn_sms_code, R.id.btn_man, R.id.btn_woman, R.id.btn_select_jop
            , R.id.btn_upload_photo, R.id.btn_zfb_pay, R.id.btn_wechat_pay, R.id.btn_pay})
    public void onViewClicked(View view) {
        // Fetched for the sex buttons, which map the displayed label to the value the server
        // expects.
        List<DictBean> sexList = BaseApp.sexList;
        switch (view.getId()) {
            case R.id.btn_back://返回
                finish();
                break;
            case R.id.btn_sms_code://获取验证码
                // Sends the trimmed phone text as it stands; showSendSmsResult handles the reply.
                RequestParams requestParams = new RequestParams();
                requestParams.setMobile(TextVerUtils.toTrim(edPhone));
                ApiRequest.getInstance().getLoginRequest().sendSms(requestParams);
                break;
            case R.id.btn_man:
                showSexSelectedState("男");
                // Takes the value of each entry whose name matches, so the last match wins; if
                // none matches, userSex keeps its previous value.
                for (DictBean sex : sexList) {
                    if (sex.getName().equalsIgnoreCase("男")) {
                        userSex = sex.getValue();
                    }
                }
                break;
            case R.id.btn_woman:
                showSexSelectedState("女");
                for (DictBean sex : sexList) {
                    if (sex.getName().equalsIgnoreCase("女")) {
                        userSex = sex.getValue();
                    }
                }
                break;
            case R.id.btn_select_jop://选择行业
                // Calls initJobsPopup again so the popup also exists on this path; after the first
                // call it only returns, because the popup is already built.
                initJobsPopup();
                setWindowsAlpha();
                jobsPopupWindows.showAtLocation(btnSelectJop, Gravity.CENTER, 0, 0);
                break;
            case R.id.btn_upload_photo: //点击按钮，选择拍照、选择图片
                showTakePhotoBottom();
                break;
            case R.id.btn_zfb_pay:
                // The two pay-method buttons swap the tick images and set payAccountType, so only
                // one method shows as selected at a time.
                showZfbPaySelect.setImageResource(R.mipmap.tick_onm33b);
                showWechatPaySelect.setImageResource(R.mipmap.tickoff_m33b);
                payAccountType = "zhifubao";
                break;
            case R.id.btn_wechat_pay:
                showZfbPaySelect.setImageResource(R.mipmap.tickoff_m33b);
                showWechatPaySelect.setImageResource(R.mipmap.tick_onm33b);
                payAccountType = "weixin";
                break;
            case R.id.btn_pay:
                // Stops at the first empty required field; CheckNull with a message is expected to
                // report it, since these branches just return.
                if (TextVerUtils.CheckNull(edName, "姓名不能为空!"))
                    return;
                if (TextVerUtils.CheckNull(edPhone, "手机号码不能为空!"))
                    return;

                // A card is required: either a URL from prefill or upload, or a newly picked file.
                if(TextVerUtils.CheckNull(headPhotoUrl) && headPhoto == null){
                    showToast("请选择名片再报名！");
                    return;
                }

                // With no URL, the file is uploaded first and showUpdateHeadPhotoResult continues
                // with registerInfo. Example: pick a photo, tap pay, the upload succeeds and sets
                // headPhotoUrl; a second tap then skips the upload.
                if (TextVerUtils.CheckNull(headPhotoUrl)) {
                    RequestParams photoParams = new RequestParams();
                    photoParams.setFile(headPhoto);
                    ApiRequest.getInstance().getLoginRequest().updateHeadPhoto(photoParams);
                } else {
                    registerInfo(headPhotoUrl);
                }
                break;
        }
    }

    public void showTakePhotoBottom() {
        setWindowsAlpha();
        // The popup and its listener are built once and reused; each of its three choices calls
        // resetWindowsAlpha to pair with the setWindowsAlpha above.
        if (takePhotoPopWin == null) {
            takePhotoPopWin = new TakePhotoPopupWindows(this);
            takePhotoPopWin.setOnPopupClickListener(new TakePhotoPopupWindows.OnPopupClickListener() {
                @Override
                public void showCamera() {
                    takePhoto();
                    resetWindowsAlpha();
                }

                @Override
                public void showAlbums() {
                    selectPhoto();
                    resetWindowsAlpha();
                }

                @Override
                public void cancel() {
                    resetWindowsAlpha();
                }
            });
        }
        takePhotoPopWin.showAtLocation(btnUploadPhoto, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * 切换性别按钮的选中状态
     */
    private void showSexSelectedState(String female) {
        // Any argument other than "女" selects the male styling; the method only changes the look
        // and never sets userSex.
        if (female.equalsIgnoreCase("女")) {//选择女
            btnMan.setBackgroundResource(R.drawable.bg_gray_empty_stroke_2px);
            btnMan.setTextColor(getResources().getColor(R.color.textColor_black_666));
            btnWoman.setBackgroundResource(R.drawable.bg_blue_empty_stroke_2px);
            btnWoman.setTextColor(getResources().getColor(R.color.colorBlue));
        } else {//选择男
            btnMan.setBackgroundResource(R.drawable.bg_blue_empty_stroke_2px);
            btnMan.setTextColor(getResources().getColor(R.color.colorBlue));
            btnWoman.setBackgroundResource(R.drawable.bg_gray_empty_stroke_2px);
            btnWoman.setTextColor(getResources().getColor(R.color.textColor_black_666));
        }

    }

    /**
     * 显示报名成功页面
     */
    private void showRegisterActivitySuccess(String ano) {
        setWindowsAlpha();
        // The order number is passed only when the popup is first built; later calls reuse the
        // same popup and do not pass the new ano.
        if (registerActivitySuccessPopupWindows == null) {
            registerActivitySuccessPopupWindows = new RegisterActivitySuccessPopupWindows(this, ano);
            registerActivitySuccessPopupWindows.setOnPopupClickListener(new RegisterActivitySuccessPopupWindows.OnPopupClickListener() {
                @Override
                public void cancel() {
                    resetWindowsAlpha();
                }

                @Override
                public void onNext() {
                    resetWindowsAlpha();
                }
            });
            registerActivitySuccessPopupWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    resetWindowsAlpha();
                }
            });
        }
        registerActivitySuccessPopupWindows.show(tvJobs);
    }

    private void initJobsPopup() {
        // Built only once, so the listeners are attached once. Cancel, onNext and dismiss all call
        // resetWindowsAlpha after the popup is opened with setWindowsAlpha.
        if (jobsPopupWindows == null) {
            jobsPopupWindows = new JobsPopupWindows(this);
            jobsPopupWindows.setOnPopupClickListener(new JobsPopupWindows.OnPopupClickListener() {
                @Override
                public void cancel() {
                    resetWindowsAlpha();
                }

                @Override
                public void onNext(String jobs) {
                    resetWindowsAlpha();
                    // An empty selection leaves the current trade text unchanged; registerInfo
                    // later sends whatever tvJobs shows.
                    if (!TextUtils.isEmpty(jobs)) {
                        tvJobs.setText(jobs);
                    }
                }
            });

            jobsPopupWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    resetWindowsAlpha();
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back presses are handled here, and only before payment: the press opens the
        // confirmation popup and returns true, and choosing yes calls finish. Other keys, and back
        // after payment, get the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && !isPay) {
            setWindowsAlpha();
            if (warningNormalPopupView == null) {
                warningNormalPopupView = new WarningNormalPopupView(this);
                warningNormalPopupView.setTitleText("确认离开本页？");
                warningNormalPopupView.setContentText("离开后已填写的信息将不在保存");
                warningNormalPopupView.setOnWarningClickListener(new WarningNormalPopupView.onWarningClickListener() {
                    @Override
                    public void cancelAction() {
                        resetWindowsAlpha();
                    }

                    @Override
                    public void yes() {
                        resetWindowsAlpha();
                        finish();
                    }
                });
                warningNormalPopupView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        resetWindowsAlpha();
                    }
                });
            }
            warningNormalPopupView.show(tvJobs);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    public void showPrepareResult(BaseEntity<ActivityPrepareBean> bean) {
        LogUtils.e(bean.toString());
        if (bean.isSuccess()) {
            ActivityPrepareBean.FillhistBean fillhist = bean.getData().getFillhist();
            String mobile = fillhist.getMobile();
            String company = fillhist.getCompany();
            String idnum = fillhist.getIdnum();
            String profession = fillhist.getProfession();
            String trade = fillhist.getTrade();
            String sex = fillhist.getSex();
            String buscard = fillhist.getBuscard();
            String name = fillhist.getName();

            edPhone.setText(TextVerUtils.isNull(mobile));
            edCompany.setText(TextVerUtils.isNull(company));
            edIdCard.setText(TextVerUtils.isNull(idnum));
            edWord.setText(TextVerUtils.isNull(profession));
            tvJobs.setText(TextVerUtils.isNull(trade));
            edName.setText(TextVerUtils.isNull(name));

            // A stored sex replaces userSex as it is; "male" selects the male button, and any
            // other non-empty value selects the female button.
            if (!TextUtils.isEmpty(sex)) {
                userSex = sex;
                if (sex.equals("male")) {
                    showSexSelectedState("男");
                } else {
                    showSexSelectedState("女");
                }
            }

            // A stored card URL is kept as headPhotoUrl, so pay can submit without a new upload
            // unless another photo is picked later.
            if (!TextUtils.isEmpty(buscard)) {
                headPhotoUrl = buscard;
                GlideUtils.getInstance().loadImageWithNoAnim(this, buscard, btnUploadPhoto);
            }
        }
    }

    @Override
    public void showPrepareError(String msg) {

    }

    @Override
    public void showDictResult(BaseEntity<List<DictBean>> bean) {
        LogUtils.e(bean.toString());
        if (bean.isSuccess()) {
            List<DictBean> data = bean.getData();
            // Loads the returned entries into the jobs popup; a failed response leaves the popup
            // without data.
            jobsPopupWindows.setDataSet(data);
        }
    }

    @Override
    public void showDictError(String msg) {

    }

    @Override
    public void showSendSmsResult(BaseEntity smsResult) {
        LogUtils.e(smsResult.toString());
        if (smsResult.isSuccess()) {
            // The memo is decoded with AndroidDes3Utils and written into the code field; if
            // decoding throws, the field is set to an empty string.
            String memo = smsResult.getMemo();
            String code = "";
            try {
                code = AndroidDes3Utils.decode(memo);
            } catch (Exception e) {
                e.printStackTrace();
            }
            edCode.setText(code);
        } else {
            showToast(smsResult.getInfo());
        }
    }

    @Override
    public void showSendSmsError(String msg) {

    }

    @Override
    public void showUpdateHeadPhotoResult(BaseEntity<UploadFileEntity> updateFileBaseEntity) {
        LogUtils.e(updateFileBaseEntity.toString());
        if (updateFileBaseEntity.isSuccess()) {
            // After a successful upload the URL is stored before submitting, so a later retry
            // reuses it instead of uploading again.
            headPhotoUrl = updateFileBaseEntity.getData().getUrl();
            registerInfo(headPhotoUrl);
        } else {
            showToast(updateFileBaseEntity.getInfo());
        }
    }

    /**
     * Builds the apply request from the trimmed form fields, the chosen sex and pay method, the
     * card URL and the ticket id; showApplyResult receives the response.
     */
    private void registerInfo(String headPhoto) {
        NewsParams newsParams = new NewsParams();
        newsParams.setAid(id);
        newsParams.setName(TextVerUtils.toTrim(edName));
        newsParams.setMobile(TextVerUtils.toTrim(edPhone));
        newsParams.setSex(userSex);
        newsParams.setIdnum(TextVerUtils.toTrim(edIdCard));
        newsParams.setCompany(TextVerUtils.toTrim(edCompany));
        newsParams.setProfession(TextVerUtils.toTrim(edWord));
        newsParams.setTrade(TextVerUtils.toTrim(tvJobs));
        newsParams.setBuscard(headPhoto);
        newsParams.setPayway(payAccountType);
        newsParams.setTid(ticket.getId());
        ApiRequest.getInstance().getActivityRequest().apply(newsParams);
    }

    @Override
    public void showUpdateHeadPhotoError(String msg) {

    }

    @Override
    public void showApplyResult(BaseEntity<ApplyBean> bean) {
        LogUtils.e(bean.toString());
        if (bean.isSuccess()) {
            // A payable amount above zero starts the chosen checkout; an amount of 0.0 takes the
            // free path below.
            if(bean.getData().getNeedpaymoney() > 0.00){
                // 调用支付
                if (payBusiness == null) {
                    payBusiness = new PayBusiness(this);
                    payBusiness.setAliPayView(this);
                }
                if (payAccountType.equals("zhifubao")) {
                    payBusiness.aliPay(bean.getData().getZhifubao());
                } else if (payAccountType.equals("weixin")) {
                    payBusiness.weChatPay(bean.getData().getWeixin());
                }
                // Saved after the payment call so the success callback can send it to pay; it is
                // stored even when payAccountType matches neither method.
                aaid = bean.getData().getAaid();
            }else {
                // 无需支付，直接完成报名
                NewsParams newsParams = new NewsParams();
                newsParams.setAaid(bean.getData().getAaid());
                ApiRequest.getInstance().getActivityRequest().pay(newsParams);
                isPay = true;
            }

        } else {
            showToast(bean.getInfo());
        }
    }

    @Override
    public void showApplyError(String msg) {

    }

    @Override
    public void showOrderResult(BaseEntity<ApplyBean> bean) {
        // On success the returned order number is shown in the success popup; on failure the
        // server's info text is shown in a toast.
        LogUtils.e(bean.toString());
        if (bean.isSuccess()) {
            String ano = bean.getData().getAno();
            showRegisterActivitySuccess(ano);
        } else {
            showToast(bean.getInfo());
        }
    }

    @Override
    public void showOrderError(String msg) {

    }


    /**
     * Request code 10001 asks for storage and camera access; permissionGranted maps it to the
     * camera capture.
     */
    private void takePhoto() {
        //检查权限
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
        };
        PermissionRequestActivity.permissionRequest(this, permissions, 10001, this);
    }

    private void selectPhoto() {
        //检查权限
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };
        PermissionRequestActivity.permissionRequest(this, permissions, 10002, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to PhotoSelectUtils, which turns a camera or album result into the
        // onFinish call set up in init.
        mPhotoSelectUtils.attachToActivityForResult(requestCode, resultCode, data);
    }


    @Override
    public void showWxPayOnSuccess() {
        // WeChat success reaches here through WxPayReceiver; it marks the screen paid and confirms
        // the order with the saved aaid.
        isPay = true;
        NewsParams newsParams = new NewsParams();
        newsParams.setAaid(aaid);
        ApiRequest.getInstance().getActivityRequest().pay(newsParams);

    }

    @Override
    public void showWxPayOnFail() {
        showToast("支付失败");
    }

    @Override
    public void showWxPayOnCancel() {
        showToast("支付取消");
    }

    @Override
    public void showAliPayOnSuccess() {
        // Alipay success reaches here through the AliPayView set on PayBusiness; it sends the same
        // pay request as the WeChat path.
        NewsParams newsParams = new NewsParams();
        newsParams.setAaid(aaid);
        ApiRequest.getInstance().getActivityRequest().pay(newsParams);
        isPay = true;
    }

    @Override
    public void showAliPayOnFail() {

    }

    @Override
    public void permissionGranted(int requestCode) {
        // Runs the camera or album action only after PermissionRequestActivity reports that every
        // requested permission was granted; 10002 maps to the album.
        switch (requestCode) {
            case 10001://检测拍照
                mPhotoSelectUtils.takePhoto();
                break;
            case 10002://检测图库
                mPhotoSelectUtils.selectPhoto();
                break;
        }
    }

    @Override
    public void permissionDeny(int requestCode, List<String> denyList) {
        // A denial shows the explanation dialog, whichever request code was denied.
        PermissionInfoDialog.showPermissionDennyDialog(this);
    }

    @Override
    public void permissionCancel(int requestCode) {
        // A cancelled permission request shows only a toast, so no photo action starts.
        showPermissionCancelToast();
    }
}
