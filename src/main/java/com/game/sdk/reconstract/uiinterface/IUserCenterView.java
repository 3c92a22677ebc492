/*
 * Callback contract for the user center screen: a presenter reports account info, count tips and
 * the activity list through these three methods.
 */
package com.game.sdk.reconstract.uiinterface;

import com.game.sdk.reconstract.model.ActivityItemEntity;
import com.game.sdk.reconstract.model.CountTipsEntity;
import com.game.sdk.reconstract.model.User;

import java.util.List;

public interface IUserCenterView {

    void onLoadAccountInfoResult(boolean isSuccess, User user);

    void onLoadCountTipsInfo(CountTipsEntity entity);

    void onLoadActivityListResult(List<ActivityItemEntity> list);
}
