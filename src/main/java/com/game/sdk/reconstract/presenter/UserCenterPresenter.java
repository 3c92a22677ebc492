/*
 * Fetches the account center data for one view: user info with a separate VIP request beside it,
 * count tips kept in CountTipsEntityHolder, and the activity list, whose unread ids are saved
 * locally. Each result goes to the view's matching callback. Fresh user info replaces the cached
 * user and the saved user only while a user is still logged in.
 */
package com.game.sdk.reconstract.presenter;

import com.game.sdk.reconstract.base.CountTipsEntityHolder;
import com.game.sdk.reconstract.listeners.HttpRequestCallback;
import com.game.sdk.reconstract.manager.FileUserInfoManager;
import com.game.sdk.reconstract.manager.UserCenterManager;
import com.game.sdk.reconstract.model.ActivityItemEntity;
import com.game.sdk.reconstract.model.CountTipsEntity;
import com.game.sdk.reconstract.model.User;
import com.game.sdk.reconstract.uiinterface.IUserCenterView;
import com.game.sdk.reconstract.utils.GlobalUtil;

import java.util.List;

/**
 * 个人中心：账号信息、提示数（新消息、即将过期的优惠券）和活动列表
 */
public class UserCenterPresenter {

    private IUserCenterView userCenterView;

    public UserCenterPresenter(IUserCenterView userCenterView) {
        this.userCenterView = userCenterView;
    }

    /**
     * 用户信息，同时取 VIP 信息（记下待领取的 VIP 礼包数，账号页读它）
     */
    public void getUserAccountInfo() {
        // Started first but not awaited; this request and the user info request can finish in
        // either order, and the view gets nothing from this one.
        UserCenterManager.requestVipInfo(new HttpRequestCallback());
        UserCenterManager.requestGetUserInfo(new HttpRequestCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // 请求期间已登出时不再恢复登录状态
                if (UserModel.getInstance().isLogin()) {
                    UserModel.getInstance().setUserInfo((User) data);
                    FileUserInfoManager.getInstance().saveUser((User) data);
                    userCenterView.onLoadAccountInfoResult(true, (User) data);
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // A failure passes a null user, so the view must accept a null second argument.
                userCenterView.onLoadAccountInfoResult(false, null);
            }
        });
    }

    /**
     * Does not override onFail, so this presenter shows nothing and leaves the view unchanged when
     * the request fails.
     */
    public void getTipsInfo() {
        UserCenterManager.requestTipsInfo(new HttpRequestCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // Also kept in the holder, where other code can read the latest counts.
                CountTipsEntityHolder.setEntity((CountTipsEntity) data);
                userCenterView.onLoadCountTipsInfo((CountTipsEntity) data);
            }
        });
    }

    /**
     * 活动列表，同时记下未读的活动
     */
    public void getUserActivityList() {
        UserCenterManager.requestActivityList(new HttpRequestCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                List<ActivityItemEntity> list = ((UserCenterManager.ActivityListResultEntity) data).list;
                // Unread ids are taken from the full list before the view receives it.
                GlobalUtil.saveUnReadActivityIds(list);
                userCenterView.onLoadActivityListResult(list);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                GlobalUtil.shortToast(msg);
            }
        });
    }
}
