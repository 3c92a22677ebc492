/*
 * Animates a VIP growth bar with three level labels (previous, current, next) and a growth
 * counter, all from one VipInfoEntity passed to setData. The bar value comes from
 * GlobalUtil.accuracy, truncated to its integer part, and is mapped per level: halved at level 0,
 * used as-is at level 10, and for other levels rebuilt by caculateProgress from the growth gained
 * within the current level. drawProgress and the counter each run a 2-second ValueAnimator from 0
 * to their targets, updating the bar and the text on every frame.
 */
package com.game.sdk.reconstract.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.game.sdk.reconstract.model.VipInfoEntity;
import com.game.sdk.reconstract.utils.GlobalUtil;
import com.game.sdk.reconstract.widget.GMLinearLayout;
import com.game.sdk.reconstract.widget.PercentHorizontalView;

/**
 * Description: VIP 成长水平进度条
 */

public class VipGrowthHorizontalView extends GMLinearLayout {
    private PercentHorizontalView progress_PHV;
    private TextView beforeLevel_TV;
    private TextView currentLevel_TV;
    private TextView nextLevel_TV;
    private TextView growthCount_TV;

    public VipGrowthHorizontalView(Context context) {
        super(context);
    }

    public VipGrowthHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, getLayoutByName("view_vip_growth_progress_guaimao"), this);
        progress_PHV = (PercentHorizontalView) contentView.findViewById(getIdByName("phv_vip_growth_progress_bar_guaimao"));
        beforeLevel_TV = (TextView) contentView.findViewById(getIdByName("tv_vip_growth_progress_before_level_guaimao"));
        currentLevel_TV = (TextView) contentView.findViewById(getIdByName("tv_vip_growth_progress_current_level_guaimao"));
        nextLevel_TV = (TextView) contentView.findViewById(getIdByName("tv_vip_growth_progress_next_level_guaimao"));
        growthCount_TV = (TextView) contentView.findViewById(getIdByName("tv_tv_vip_growth_progress_growth_count_guaimao"));
    }

    /**
     * A null entity does nothing. Growth fields and vip_level must be numeric strings, and
     * vip_level non-null, or the conversions and equals calls below throw.
     */
    public void setData(final VipInfoEntity entity) {
        if (entity != null) {
            // Only the digits before the decimal point are kept: a result of "45.67" becomes 45.
            String resultStr = GlobalUtil.accuracy(Double.valueOf(entity.growth), Double.valueOf(entity.next_vip_growth), 2);
            if (resultStr.contains(".")) {
                resultStr = resultStr.substring(0, resultStr.indexOf("."));
            }
            int realProgress = Integer.valueOf(resultStr);
            // Level 0 has no lower level, so the labels start at V0 and the bar fills only half,
            // e.g. 45 draws as 22.
            if (entity.vip_level.equals("0")) {
                beforeLevel_TV.setText("V0");
                currentLevel_TV.setText("V1");
                nextLevel_TV.setText("V2");
                //vip0 的进度折半显示
                drawProgress(realProgress / 2);
            } else if (entity.vip_level.equals("10")) {
                //满级 vip10
                beforeLevel_TV.setText("V8");
                currentLevel_TV.setText("V9");
                nextLevel_TV.setText("V10");
                drawProgress(realProgress);
            } else {
                // Middle levels center the current one, e.g. level 5 gives V4, V5, V6.
                beforeLevel_TV.setText(String.format("V%d", Integer.valueOf(Integer.valueOf(entity.vip_level)-1)));
                currentLevel_TV.setText("V" + entity.vip_level);
                nextLevel_TV.setText("V" + (Integer.valueOf(entity.vip_level) + 1));
                //其它 vip 等级的进度需要计算
                drawProgress(caculateProgress(entity));
            }
            //成长值为整数
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, Integer.valueOf(entity.growth));
            valueAnimator.setDuration(1000 * 2);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Integer progress = (Integer) animation.getAnimatedValue();
                    growthCount_TV.setText(progress + "/" + entity.next_vip_growth);
                }
            });
            valueAnimator.start();
        }
    }

    /**
     * 计算 vip 0、10 以外等级的进度：基础值 50，加上当前等级内成长百分比的一半
     * @param entity
     * @return
     */
    private int caculateProgress(VipInfoEntity entity) {
        int baseProgress = 50;
        // Growth and total span are both measured from the current level's threshold, so only
        // progress inside this level counts.
        int cProgress = Integer.valueOf(entity.growth) - Integer.valueOf(entity.vip_growth);
        int realAllProgress = Integer.valueOf(entity.next_vip_growth) - Integer.valueOf(entity.vip_growth);
        String resultStr = GlobalUtil.accuracy(cProgress, realAllProgress, 2);
        if (resultStr.contains(".")) {
            resultStr = resultStr.substring(0, resultStr.indexOf("."));
        }
        // Adds half the in-level value to 50, so the bar sits in the upper half of its range: if
        // accuracy yields "50.00" for growth 300, level start 200 and next 400, the result is 50 +
        // 25 = 75.
        return (int) (baseProgress + Integer.valueOf(resultStr) * 0.5);
    }

    /**
     * 进度条绘制，带动画
     *
     * @param interProgress
     */
    private void drawProgress(final int interProgress) {
        // Animates the bar from 0 to the target over 2000 ms, pushing each intermediate integer
        // into the bar.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, interProgress);
        valueAnimator.setDuration(1000 * 2);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer progress = (Integer) animation.getAnimatedValue();
                progress_PHV.setProgress(progress);
            }
        });
        valueAnimator.start();
    }
}
