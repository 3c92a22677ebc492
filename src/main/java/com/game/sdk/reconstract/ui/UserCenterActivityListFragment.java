/*
 * User-center page that lists activities. onCreate builds the presenter and an empty ArrayAdapter
 * of titles. onViewCreated attaches the adapter and requests the list. onLoadActivityListResult
 * fills activityList and the adapter in the same order, so a row position indexes the matching
 * entity. Clicking a row opens ActivityDetailFragment with that entity as an argument. The account
 * and count-tips callbacks are ignored.
 */
package com.game.sdk.reconstract.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.sdk.reconstract.model.ActivityItemEntity;
import com.game.sdk.reconstract.model.CountTipsEntity;
import com.game.sdk.reconstract.model.User;
import com.game.sdk.reconstract.presenter.UserCenterPresenter;
import com.game.sdk.reconstract.uiinterface.IUserCenterView;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心 -> 活动列表，点击进入活动详情
 */
public class UserCenterActivityListFragment extends BaseFragment implements IUserCenterView {

    private RelativeLayout close_RL;
    private TextView title_TV;
    private ListView activity_LV;

    private UserCenterPresenter presenter;
    private ArrayAdapter<String> adapter;
    /**
     * Must stay in the same order as the adapter's titles, because item clicks look up entities by
     * row position.
     */
    private List<ActivityItemEntity> activityList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new UserCenterPresenter(this);
        // Created once per fragment instance, so the loaded titles survive when the view is
        // recreated and reattached.
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutByName("fragment_user_center_activity_list_guaimao"), null, false);
        close_RL = (RelativeLayout) view.findViewById(getIdByName("rl_user_center_general_title_bar_return_guaimao"));
        title_TV = (TextView) view.findViewById(getIdByName("iv_user_center_general_title_bar_title_guaimao"));
        activity_LV = (ListView) view.findViewById(getIdByName("lv_user_center_activity_list_guaimao"));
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
        title_TV.setText("活动");
        // The adapter is reattached each time the view is created, and the list is requested again
        // below.
        activity_LV.setAdapter(adapter);
        activity_LV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: clicking the third row opens activityList.get(2), the entity whose
                // title was added third.
                goToActivityDetail(activityList.get(position));
            }
        });
        presenter.getUserActivityList();
    }

    private void goToActivityDetail(ActivityItemEntity entity) {
        ActivityDetailFragment detailFragment = getFragmentByName(baseActivity, ActivityDetailFragment.class);
        Bundle bundle = new Bundle();
        // The detail page reads the entity from this key.
        bundle.putSerializable("data_for_activity_detail_page_activity_entity", entity);
        detailFragment.setArguments(bundle);
        redirectFragment(detailFragment);
    }

    @Override
    public void onLoadActivityListResult(List<ActivityItemEntity> list) {
        // A null result leaves the current list as it is. An empty list clears both the entities
        // and the titles.
        if (list != null) {
            activityList.clear();
            activityList.addAll(list);
            // ArrayAdapter refreshes the ListView on each clear and add by default.
            adapter.clear();
            for (ActivityItemEntity entity : list) {
                adapter.add(entity.title);
            }
        }
    }

    @Override
    public void onLoadAccountInfoResult(boolean isSuccess, User user) {
    }

    @Override
    public void onLoadCountTipsInfo(CountTipsEntity entity) {
    }
}
