/*
 * Shows the current user's account and password, then saves a screenshot of the activity to the
 * gallery after one second and calls checkShouldGoToBind three seconds after that. Both delayed
 * steps are posted to a single Handler, and onDestroy removes every pending callback so neither
 * step runs once the fragment is destroyed.
 */
package com.game.sdk.reconstract.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.sdk.reconstract.presenter.UserModel;
import com.game.sdk.reconstract.utils.GlobalUtil;
import com.game.sdk.reconstract.utils.ULogUtil;

public class LoginAccountInfoShotFragment extends UserBaseFragment {

    private RelativeLayout whole_RL;
    private TextView account_TV;
    private TextView password_TV;

    private String account;
    private String password;
    /**
     * Built when the fragment is constructed, so it uses the Looper of the constructing thread.
     */
    private Handler handler = new Handler(); // 截屏和绑定的延时任务，离开界面时取消

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutByName("fragment_login_account_info_shot_guaimao"), null, false);

        account_TV = (TextView) view.findViewById(getIdByName("tv_login_account_info_detail_account_guaimao"));
        password_TV = (TextView) view.findViewById(getIdByName("tv_login_account_info_detail_password_guaimao"));

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both lines read the user from the UserModel singleton, and getUser() must be non-null by
        // the time the view exists.
        account_TV.setText(String.format("登录账号：%s", UserModel.getInstance().getUser().account));
        password_TV.setText(String.format("登录密码：%s", UserModel.getInstance().getUser().password));

        ULogUtil.d(LoginAccountInfoShotFragment.class.getName(), UserModel.getInstance().getUser().account);
        ULogUtil.d(LoginAccountInfoShotFragment.class.getName(), UserModel.getInstance().getLoginAccount());

        // The capture runs 1000 ms after the view is created, after the text set above has had
        // time to draw.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 界面截屏并保存
                GlobalUtil.saveImageToGallery(getActivity(), GlobalUtil.shotActivity(getActivity()),
                        "示例游戏账号信息", "示例游戏账号信息");
                // The bind check is queued only after the screenshot step has run, which puts it
                // about 4 s after the view is created.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkShouldGoToBind();
                    }
                }, 3000);
            }
        }, 1000);
    }

    @Override
    public void onDestroy() {
        // A null token clears every callback and message on this handler, which cancels whichever
        // of the two steps is still pending.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
