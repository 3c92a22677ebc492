/*
 * Shows the banner that Platform fetched, sized from the server's dp values when both are present.
 * Tapping the image opens its link in InnerBrowserFragment inside the same activity. Tapping close
 * opens the login screen and finishes this activity. The banner entity is read once in onCreate.
 */
package com.game.sdk.reconstract.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.game.sdk.Platform;
import com.game.sdk.reconstract.model.BannerResultEntity;
import com.game.sdk.reconstract.model.InnerUrlEntity;
import com.game.sdk.reconstract.presenter.UserPresenter;

/**
 * 登录前展示的banner
 * 点击banner在内置浏览器中打开链接，关闭后进入登录界面
 */
public class FirstBannerFragment extends BaseFragment implements View.OnClickListener {

    private ImageView banner_IV;
    private RelativeLayout close_RL;

    private BannerResultEntity bannerEntity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must not be null: onViewCreated and onClick read its fields without checking.
        bannerEntity = Platform.getInstance().getBannerEntity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutByName("fragment_first_banner_guaimao"), null, false);
        banner_IV = (ImageView) view.findViewById(getIdByName("iv_first_banner_content_guaimao"));
        close_RL = (RelativeLayout) view.findViewById(getIdByName("rl_first_banner_close_guaimao"));
        banner_IV.setOnClickListener(this);
        close_RL.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // banner 的宽高（dp）由服务器给出，没有时使用布局中的大小
        if (!TextUtils.isEmpty(bannerEntity.banner_w) && !TextUtils.isEmpty(bannerEntity.banner_h)) {
            // Density is the px-per-dp factor of the screen.
            float density = getResources().getDisplayMetrics().density;
            ViewGroup.LayoutParams params = banner_IV.getLayoutParams();
            // For example, banner_w "300" at density 2.0 gives 600 px; text that is not an integer
            // makes parseInt throw.
            params.width = (int) (Integer.parseInt(bannerEntity.banner_w) * density);
            params.height = (int) (Integer.parseInt(bannerEntity.banner_h) * density);
            // Setting the params again is what applies the new size to the view.
            banner_IV.setLayoutParams(params);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == banner_IV.getId()) {
            // With no link, a tap on the banner does nothing.
            if (!TextUtils.isEmpty(bannerEntity.link_url)) {
                goToInnerBrowser();
            }
        } else if (v.getId() == close_RL.getId()) {
            // The login screen opens before finish, using this fragment's activity as the context.
            UserPresenter.showLoginActivity(getActivity());
            finishActivity();
        }
    }

    /**
     * 内置浏览器的返回和关闭都会进入登录界面
     */
    private void goToInnerBrowser() {
        InnerUrlEntity urlEntity = new InnerUrlEntity();
        urlEntity.url = bannerEntity.link_url;
        // The browser title is fixed rather than taken from the banner.
        urlEntity.title = "活动";
        // Fetched through the base class by its class; the bundle below carries the URL entity.
        InnerBrowserFragment innerBrowserFragment = getFragmentByName(baseActivity, InnerBrowserFragment.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data_for_activity_detail_page_activity_entity", urlEntity);
        innerBrowserFragment.setArguments(bundle);
        // Replaces this fragment inside the same activity instead of opening a new one.
        redirectFragment(innerBrowserFragment);
    }
}
