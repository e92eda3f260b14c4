/*
 * Shows a screen for editing the user's nickname, description and avatar. initData fills the two
 * text fields and the round avatar from values stored in SharedPreferences. Tapping the avatar
 * asks for storage and camera permissions and then offers camera or gallery; either way one image
 * is cropped, compressed and uploaded as a multipart file. A successful upload stores the server
 * URL in headNetUrl. The navigation bar's "完成" action then sends the trimmed text fields and that
 * URL through changeUserInfo. Network calls run on the io scheduler and report back on the main
 * thread.
 */
package org.dorretia.xhfincal.component.mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.dorretia.basecore.utils.SharedPreferencesUtil;
import org.dorretia.lib.view.customter.CircleImageView;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.base.BusCoreActivity;
import org.dorretia.xhfincal.component.model.BaseDataResult;
import org.dorretia.xhfincal.component.model.BaseResult;
import org.dorretia.xhfincal.component.model.beans.login.UploadImageResult;
import org.dorretia.xhfincal.component.model.beans.login.UserInfoBean;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.MyObserver;
import org.dorretia.xhfincal.permission.utils.PermissionInfoDialog;
import org.dorretia.xhfincal.utils.GlideEngine;
import org.dorretia.xhfincal.utils.glide.NewGlideUtils;
import org.dorretia.xhfincal.widget.dialog.AlertDialog;
import org.dorretia.xhfincal.widget.navigationbar.DefaultNavigationBar;

/**
 * 完善用户信息、昵称头像等等
 */

public class UserInfoActivity extends BusCoreActivity {


    /**
     * Set by UserInfoActivity_ViewBinding from the view with this id, and set back to null by its
     * unbind.
     */
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    /**
     * Created in initData and used by onIvHeaderClicked, so the avatar click depends on initData
     * having run first.
     */
    private RxPermissions rxPermissions;
    /**
     * Server URL of the avatar that is sent as headImg on save. It starts as the stored value, or
     * an empty string if none is saved. A successful upload replaces it, and a failed upload sets
     * it to null.
     */
    private String headNetUrl;

    /**
     * Needs no extras, because the screen loads everything it shows from SharedPreferences in
     * initData.
     */
    public static void open(Context context) {
        context.startActivity(new Intent(context, UserInfoActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_mine_user_info;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initTitle() {
        // The right-hand "完成" text is the only trigger for saving the profile.
        new DefaultNavigationBar.Builder(this)
                .setTitle("个人信息")
                .setRightText("完成")
                .setRightTextColor(R.color.text_new_style)
                .setRightClickListener(view -> {
                    updateUserInfo();
                })
                .builder();
    }

    /**
     * Checks the nickname after trimming, so input such as "   " shows the toast and sends no
     * request. The description may be empty.
     */
    private void updateUserInfo() {
        if (TextUtils.isEmpty(etNickname.getText().toString().trim())) {
            showToast("昵称不能为空！");
            return;
        }
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.name = etNickname.getText().toString().trim();
        userInfoBean.meno = etDesc.getText().toString().trim();
        // This may be an empty string (nothing stored yet) or null (after a failed upload).
        userInfoBean.headImg = headNetUrl;
        HttpEngine.getLoginService()
                .changeUserInfo(userInfoBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseResult>() {
                    // On success the screen closes. On failure the base observer's handling runs
                    // first, then a toast, and the screen stays open for another try.
                    @Override
                    protected void onSuccess200(BaseResult result) {
                        showToast("更新成功！");
                        finish();
                    }

                    @Override
                    protected void onFailure(BaseResult result) {
                        super.onFailure(result);

                        showToast("更新失败，请重试！");

                    }
                });

    }

    @Override
    protected void initData() {
        // RxPermissions is built around this activity so that it can request runtime permissions
        // from it.
        rxPermissions = new RxPermissions(this);
        // An empty default means a first-time user sees blank fields and no avatar URL.
        String name = SharedPreferencesUtil.getInstance(this).getString("key_user_nickname", "");
        String meno = SharedPreferencesUtil.getInstance(this).getString("key_user_desc", "");
        headNetUrl = SharedPreferencesUtil.getInstance(this).getString("key_user_header_url", "");
        etNickname.setText(name);
        etDesc.setText(meno);
        NewGlideUtils.loadImage(getContext(), headNetUrl, ivHeader);
    }


    @OnClick(R.id.iv_header)
    public void onIvHeaderClicked() {
        // requestEachCombined emits one combined result for all three permissions. It is granted
        // only if every one is granted. It carries shouldShowRequestPermissionRationale if any can
        // still be asked again, which shows a toast. Otherwise a permission is permanently denied
        // and the settings dialog is shown.
        rxPermissions.requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(permission -> {
                    if (permission.granted) {
                        showTakePhotoDialog();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        showToast("设置头像需要拍照和读写权限！");
                    } else {
                        PermissionInfoDialog.showPermissionDennyDialog(getContext());
                    }
                });
    }

    /**
     * Shows a full-width dialog from the bottom with camera, gallery and cancel buttons. Every
     * button dismisses it after its action.
     */
    private void showTakePhotoDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setContentView(R.layout.popu_pick_photo_view)
                .fromBottom(true)
                .fullWidth()
                .show();
        alertDialog.setOnClickListener(R.id.btn_camera_popu, v -> {
            openCamera();
            alertDialog.dismiss();
        });
        alertDialog.setOnClickListener(R.id.btn_grally_popu, v -> {
            openGallery();
            alertDialog.dismiss();
        });
        alertDialog.setOnClickListener(R.id.btn_cancel_popu, v -> {
            alertDialog.dismiss();
        });

    }

    /**
     * Takes a single photo that returns directly without a preview step. It is compressed at
     * quality 60 and cropped under a circular dimmed layer with no frame or grid, which matches
     * the round avatar view.
     */
    private void openCamera() {

        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isWeChatStyle(true)
                .maxSelectNum(1)
                .compress(true)
                .compressQuality(60)
                .enableCrop(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)// 是否隐藏裁剪网格
                .setCircleDimmedColor(getResources().getColor(R.color.white_60))
                .setCircleDimmedBorderColor(getResources().getColor(R.color.bg_white))

                .forResult(new OnResultCallbackListener() {
                    @Override
                    public void onResult(List result) {
                        // An empty result list means no image came back, so nothing is uploaded.
                        if (result.size() == 0) {
                            return;
                        }
                        // Uses the compressed path, since compress(true) makes the picker write a
                        // smaller copy of the image.
                        Log.e("path", ((LocalMedia) result.get(0)).getCompressPath());
                        uploadHeader(new File(((LocalMedia) result.get(0)).getCompressPath()));
                    }

                    // On cancel, headNetUrl and the displayed avatar are left as they were.
                    @Override
                    public void onCancel() {

                    }



                });
    }


    /**
     * Uses the same single-image, compress and circular-crop settings as openCamera, but picks
     * from the gallery.
     */
    private void openGallery() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isWeChatStyle(true)
                .maxSelectNum(1)
                .compress(true)
                .compressQuality(60)
                .enableCrop(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)// 是否隐藏裁剪网格
                .setCircleDimmedColor(getResources().getColor(R.color.white_60))
                .setCircleDimmedBorderColor(getResources().getColor(R.color.bg_white))
                .forResult(new OnResultCallbackListener() {
                    @Override
                    public void onResult(List result) {
                        if (result.size() == 0) {
                            return;
                        }
                        Log.e("path", ((LocalMedia) result.get(0)).getCompressPath());
                        uploadHeader(new File(((LocalMedia) result.get(0)).getCompressPath()));
                    }

                    @Override
                    public void onCancel() {

                    }


                });
    }

    /**
     * Sends the file as image/jpeg in the form field "file". Each upload gets a random
     * "<uuid>.jpg" name, so repeated uploads never share a file name.
     */
    private void uploadHeader(File localPath) {
        RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), localPath);

        MultipartBody.Part part = MultipartBody.Part.createFormData("file", UUID.randomUUID() + ".jpg", body);

        HttpEngine.getLoginService()
                .uploadImage(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseDataResult<UploadImageResult>>() {
                    @Override
                    protected void onSuccess200(BaseDataResult<UploadImageResult> uploadImageResultBaseDataResult) {
                        // Keeps the server URL for the later save, while the preview shows the
                        // local file so the image appears without downloading it back.
                        headNetUrl = uploadImageResultBaseDataResult.data.getUrl();
                        NewGlideUtils.loadImage(getContext(), localPath, ivHeader);

                    }

                    @Override
                    protected void onFailure(BaseDataResult<UploadImageResult> uploadImageResultBaseDataResult) {
                        super.onFailure(uploadImageResultBaseDataResult);
                        showToast("头像上传失败，请重试！");
                        // Cleared after a failure, so a save done right after sends null as
                        // headImg instead of the earlier URL.
                        headNetUrl = null;
                    }
                });
    }


}
