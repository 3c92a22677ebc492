package com.game.sdk.reconstract.ui;

import android.app.DialogFragment;

/**
 * 礼包码详情对话框；列表项只持有它的引用，目前没有地方显示它
 */
public class GiftCodeDialogFragment extends DialogFragment {
}
