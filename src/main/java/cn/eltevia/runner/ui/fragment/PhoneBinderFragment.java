/*
 * Runs the phone-binding screen. initView reads a back-button flag from the host activity's
 * intent, sets up the view's title and builds a non-cancelable loading dialog. While the fragment
 * is registered on the app event bus, GeneralEvent types 13002 and 13003 start bindPhone and
 * sendVerifyCode. Both check the network and input lengths before calling PhoneBindingApi.
 * PhoneBindEvent statuses update the view, show toasts and close the dialog, and type 13001 routes
 * to profile setup or to the main tab.
 */
package cn.eltevia.runner.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.InjectView;

import cn.eltevia.runner.R;
import cn.eltevia.runner.manager.PhoneBindingApi;
import cn.eltevia.runner.data.UserSettings;
import cn.eltevia.runner.event.GeneralEvent;
import cn.eltevia.runner.event.PhoneBindEvent;
import cn.eltevia.runner.common.AppContext;
import cn.eltevia.runner.common.util.NetworkUtils;
import cn.eltevia.runner.common.util.ToastUtils;
import cn.eltevia.runner.util.ActivityUtils;
import cn.eltevia.runner.util.PrefKeys;
import cn.eltevia.runner.service.DataService;
import cn.eltevia.runner.ui.dialog.LoadingDialog;
import cn.eltevia.runner.ui.activity.MainTabActivity;
import cn.eltevia.runner.ui.activity.SettingUserInfoActivity;
import cn.eltevia.runner.ui.view.PhoneBinderView;

public class PhoneBinderFragment extends BaseFragment {
    @InjectView(R.id.phone_binder_view)
    PhoneBinderView mPhoneBinderView;

    /**
     * Boolean extra read from the host activity's intent rather than from fragment arguments; when
     * absent, the back setting is false.
     */
    public static final String EXTRA_SHOW_BACK = "extra_show_back";

    /**
     * Created in initView, shown only by bindPhone once every check passes, and closed by the
     * PhoneBindEvent handler.
     */
    LoadingDialog progressDialog;

    @Override
    public int getLayoutId() {
        return R.layout.phone_binder_layout;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        boolean isShowBack = getActivity().getIntent().getBooleanExtra(PhoneBinderFragment.EXTRA_SHOW_BACK, false);

        mPhoneBinderView.titleSetting(isShowBack);

        progressDialog = new LoadingDialog(getActivity(), 0);
        // With cancel turned off, only the PhoneBindEvent handler dismisses the dialog within this
        // class.
        progressDialog.hideTitle().hideButtons().setCancelable(false);
        progressDialog.setMessage("\u6b63\u5728\u7ed1\u5b9a..");
    }

    @Override
    public void registerBus() {
        // Both onEventMainThread handlers receive events only between registerBus and
        // unregisterBus, so the two calls must stay paired.
        AppContext.getEventBus().register(this);
    }

    @Override
    public void unregisterBus() {
        AppContext.getEventBus().unregister(this);
    }

    /**
     * Returns right after handing the number to PhoneBindingApi; it shows no dialog and nothing
     * here waits for a reply.
     */
    private void sendVerifyCode() {
        if (!NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
            ToastUtils.show(AppContext.getContext(), AppContext.getContext().getResources().getString(R.string.network_unavailable));
            return;
        }
        String phoneNum = mPhoneBinderView.getPhoneNumber();
        // TextUtils.isEmpty is true for both null and an empty string, so a null number stops
        // here.
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.show(getActivity(), "\u624b\u673a\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        } else if (phoneNum != null && phoneNum.length() != 11) {
            ToastUtils.show(getActivity(), "\u624b\u673a\u53f7\u7801\u6709\u8bef");
            return;
        }
        PhoneBindingApi.sendVerifyCode(phoneNum);
    }

    /**
     * Checks run in the order network, phone number, then verify code (exactly 6 characters), and
     * the first failure shows its toast and returns.
     */
    private void bindPhone() {
        if (!NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
            ToastUtils.show(AppContext.getContext(), AppContext.getContext().getResources().getString(R.string.network_unavailable));
            return;
        }
        String phoneNum = mPhoneBinderView.getPhoneNumber();
        String verifyCode = mPhoneBinderView.getVerifyCode();
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.show(getActivity(), "\u624b\u673a\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        } else if (phoneNum != null && phoneNum.length() != 11) {
            ToastUtils.show(getActivity(), "\u624b\u673a\u53f7\u7801\u6709\u8bef");
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.show(getActivity(), "\u9a8c\u8bc1\u7801\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        } else if (verifyCode != null && verifyCode.length() != 6) {
            ToastUtils.show(getActivity(), "\u8bf7\u8f93\u51656\u4f4d\u9a8c\u8bc1\u7801");
            return;
        }
        // The dialog appears only after all checks pass, so rejected input never leaves it on
        // screen.
        if (progressDialog != null) {
            progressDialog.show();
        }
        PhoneBindingApi.bindPhone(phoneNum, verifyCode);
    }

    /**
     * Whatever the status, including unknown ones, the dialog is closed after the switch if it is
     * showing.
     */
    public void onEventMainThread(PhoneBindEvent event) {
        switch (event.getStatus()) {
            case 1: // bound successfully
                ToastUtils.show(getActivity(), getString(R.string.bind_number_success));
                ActivityUtils.startActivity(new Intent(AppContext.getContext(), MainTabActivity.class));
                break;
            case 2: // wrong verify code
                mPhoneBinderView.sendVerifyCodeSuccess(false);
                ToastUtils.show(getActivity(), getString(R.string.err_verify_code));
                break;
            case 3: // not logged in
                mPhoneBinderView.sendVerifyCodeSuccess(false);
                ToastUtils.show(getActivity(), getString(R.string.donot_login));
                break;
            case 4: // verify code sent
                mPhoneBinderView.sendVerifyCodeSuccess(true);
                break;
            case 5: // requested too often
                ToastUtils.show(AppContext.getContext(), getString(R.string.operation_too_often));
                break;
            default:
                break;
        }

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void onEventMainThread(GeneralEvent event) {
        switch (event.getType()) {
            case 2001: // finish
                getActivity().finish();
                break;
            case 13001: // phone operation finished
                Intent intent = new Intent();
                // A missing preference counts as false, so the user goes to
                // SettingUserInfoActivity unless profile completion was recorded; data sync starts
                // only on the main-tab path.
                if (!UserSettings.getPreferences().getBoolean(PrefKeys.USER_INFO_COMPLETED, false)) {
                    intent.setClass(getActivity(), SettingUserInfoActivity.class);
                } else {
                    intent.setClass(getActivity(), MainTabActivity.class);
                    DataService.start(DataService.TYPE_SYNC);
                }
                startActivity(intent);
                // Finishing after startActivity removes this screen, so back does not return to
                // it.
                getActivity().finish();
                break;
            case 13002: // bind requested
                bindPhone();
                break;
            case 13003: // verify code requested
                sendVerifyCode();
                break;
            default:
                break;
        }
    }
}
