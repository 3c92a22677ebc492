/*
 * Shows the user's bound real-name info in the user center. The layout's own view displays the
 * data. This fragment only wires the shared title bar: the back area calls onBackPressed and the
 * title text is set.
 */
package com.game.sdk.reconstract.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 个人中心 -> 已绑定的实名信息，内容由布局中的 UserCenterIdInfoView 显示
 */
public class IdInfoDetailFragment extends BaseFragment {

    private RelativeLayout close_RL;
    private TextView title_TV;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutByName("fragment_user_center_id_info_guaimao"), null, false);
        // These id names are the same shared title-bar ids that the other user-center pages use.
        close_RL = (RelativeLayout) view.findViewById(getIdByName("rl_user_center_general_title_bar_return_guaimao"));
        title_TV = (TextView) view.findViewById(getIdByName("iv_user_center_general_title_bar_title_guaimao"));
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        close_RL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The title is fixed text; the layout does not supply it.
        title_TV.setText("实名信息");
    }
}
