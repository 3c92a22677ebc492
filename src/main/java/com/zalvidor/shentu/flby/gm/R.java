package com.zalvidor.shentu.flby.gm;

import com.quicksdk.apiadapter.guaimaoyouxi.ActivityAdapter;

/*
 * Resource IDs resolved at runtime by name through ActivityAdapter.
 */
public final class R {
	public static final class styleable {
		/**
		 * Attributes that can be used with a FileNameTextView.
		 * 
		 * @see #FileNameTextView_ysf_fntMaxLines
		 * @see #FileNameTextView_ysf_fntText
		 * @see #FileNameTextView_ysf_fntTextColor
		 * @see #FileNameTextView_ysf_fntTextSize
		 */
		public static final int[] FileNameTextView = {
				ActivityAdapter.getResId("ysf_fntText", "attr"),
				ActivityAdapter.getResId("ysf_fntTextColor", "attr"),
				ActivityAdapter.getResId("ysf_fntTextSize", "attr"),
				ActivityAdapter.getResId("ysf_fntMaxLines", "attr") };
		/**
		 * <p>
		 * This symbol is the offset where the ysf_fntMaxLines
		 * attribute's value can be found in the {@link #FileNameTextView}
		 * array.
		 */
		public static final int FileNameTextView_ysf_fntMaxLines = 3;
		/**
		 * <p>
		 * This symbol is the offset where the ysf_fntText attribute's
		 * value can be found in the {@link #FileNameTextView} array.
		 */
		public static final int FileNameTextView_ysf_fntText = 0;
		/**
		 * <p>
		 * This symbol is the offset where the ysf_fntTextColor
		 * attribute's value can be found in the {@link #FileNameTextView}
		 * array.
		 */
		public static final int FileNameTextView_ysf_fntTextColor = 1;
		/**
		 * <p>
		 * This symbol is the offset where the ysf_fntTextSize
		 * attribute's value can be found in the {@link #FileNameTextView}
		 * array.
		 */
		public static final int FileNameTextView_ysf_fntTextSize = 2;
		/**
		 * Attributes that can be used with a NumberProgressBar_GM.
		 * 
		 * @see #NumberProgressBar_GM_progress_current
		 * @see #NumberProgressBar_GM_progress_max
		 * @see #NumberProgressBar_GM_progress_reached_bar_height
		 * @see #NumberProgressBar_GM_progress_reached_color
		 * @see #NumberProgressBar_GM_progress_text_color
		 * @see #NumberProgressBar_GM_progress_text_offset
		 * @see #NumberProgressBar_GM_progress_text_size
		 * @see #NumberProgressBar_GM_progress_text_visibility
		 * @see #NumberProgressBar_GM_progress_unreached_bar_height
		 * @see #NumberProgressBar_GM_progress_unreached_color
		 */
		public static final int[] NumberProgressBar_GM = {
				ActivityAdapter.getResId("progress_current", "attr"),
				ActivityAdapter.getResId("progress_max", "attr"),
				ActivityAdapter
						.getResId("progress_unreached_color", "attr"),
				ActivityAdapter.getResId("progress_reached_color", "attr"),
				ActivityAdapter.getResId("progress_reached_bar_height",
						"attr"),
				ActivityAdapter.getResId("progress_unreached_bar_height",
						"attr"),
				ActivityAdapter.getResId("progress_text_size", "attr"),
				ActivityAdapter.getResId("progress_text_color", "attr"),
				ActivityAdapter.getResId("progress_text_offset", "attr"),
				ActivityAdapter.getResId("progress_text_visibility",
						"attr") };
		/**
		 * <p>
		 * This symbol is the offset where the
		 * progress_current attribute's value can be found
		 * in the {@link #NumberProgressBar_GM} array.
		 */
		public static final int NumberProgressBar_GM_progress_current = 0;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * progress_max attribute's value can be found in
		 * the {@link #NumberProgressBar_GM} array.
		 */
		public static final int NumberProgressBar_GM_progress_max = 1;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * progress_reached_bar_height attribute's value
		 * can be found in the {@link #NumberProgressBar_GM} array.
		 */
		public static final int NumberProgressBar_GM_progress_reached_bar_height = 4;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * progress_reached_color attribute's value can be
		 * found in the {@link #NumberProgressBar_GM} array.
		 */
		public static final int NumberProgressBar_GM_progress_reached_color = 3;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * progress_text_color attribute's value can be
		 * found in the {@link #NumberProgressBar_GM} array.
		 */
		public static final int NumberProgressBar_GM_progress_text_color = 7;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * progress_text_offset attribute's value can be
		 * found in the {@link #NumberProgressBar_GM} array.
		 */
		public static final int NumberProgressBar_GM_progress_text_offset = 8;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * progress_text_size attribute's value can be
		 * found in the {@link #NumberProgressBar_GM} array.
		 */
		public static final int NumberProgressBar_GM_progress_text_size = 6;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * progress_text_visibility attribute's value can
		 * be found in the {@link #NumberProgressBar_GM} array.
		 */
		public static final int NumberProgressBar_GM_progress_text_visibility = 9;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * progress_unreached_bar_height attribute's value
		 * can be found in the {@link #NumberProgressBar_GM} array.
		 */
		public static final int NumberProgressBar_GM_progress_unreached_bar_height = 5;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * progress_unreached_color attribute's value can
		 * be found in the {@link #NumberProgressBar_GM} array.
		 */
		public static final int NumberProgressBar_GM_progress_unreached_color = 2;
		/**
		 * Attributes that can be used with a RoundCornerProgress.
		 * 
		 * @see #RoundCornerProgress_rcBackgroundColor
		 * @see #RoundCornerProgress_rcBackgroundPadding
		 * @see #RoundCornerProgress_rcMax
		 * @see #RoundCornerProgress_rcProgress
		 * @see #RoundCornerProgress_rcProgressColor
		 * @see #RoundCornerProgress_rcRadius
		 * @see #RoundCornerProgress_rcReverse
		 * @see #RoundCornerProgress_rcSecondaryProgress
		 * @see #RoundCornerProgress_rcSecondaryProgressColor
		 */
		public static final int[] RoundCornerProgress = {
				ActivityAdapter.getResId("rcReverse", "attr"),
				ActivityAdapter.getResId("rcProgress", "attr"),
				ActivityAdapter.getResId("rcMax", "attr"),
				ActivityAdapter.getResId("rcSecondaryProgress", "attr"),
				ActivityAdapter
						.getResId("rcBackgroundPadding", "attr"),
				ActivityAdapter.getResId("rcRadius", "attr"),
				ActivityAdapter.getResId("rcProgressColor", "attr"),
				ActivityAdapter.getResId("rcSecondaryProgressColor",
						"attr"),
				ActivityAdapter.getResId("rcBackgroundColor", "attr") };
		/**
		 * <p>
		 * This symbol is the offset where the
		 * rcBackgroundColor attribute's value can be
		 * found in the {@link #RoundCornerProgress} array.
		 */
		public static final int RoundCornerProgress_rcBackgroundColor = 8;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * rcBackgroundPadding attribute's value can be
		 * found in the {@link #RoundCornerProgress} array.
		 */
		public static final int RoundCornerProgress_rcBackgroundPadding = 4;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * rcMax attribute's value can be found in the
		 * {@link #RoundCornerProgress} array.
		 */
		public static final int RoundCornerProgress_rcMax = 2;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * rcProgress attribute's value can be found in
		 * the {@link #RoundCornerProgress} array.
		 */
		public static final int RoundCornerProgress_rcProgress = 1;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * rcProgressColor attribute's value can be found
		 * in the {@link #RoundCornerProgress} array.
		 */
		public static final int RoundCornerProgress_rcProgressColor = 6;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * rcRadius attribute's value can be found in the
		 * {@link #RoundCornerProgress} array.
		 */
		public static final int RoundCornerProgress_rcRadius = 5;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * rcReverse attribute's value can be found in the
		 * {@link #RoundCornerProgress} array.
		 */
		public static final int RoundCornerProgress_rcReverse = 0;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * rcSecondaryProgress attribute's value can be
		 * found in the {@link #RoundCornerProgress} array.
		 */
		public static final int RoundCornerProgress_rcSecondaryProgress = 3;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * rcSecondaryProgressColor attribute's value can
		 * be found in the {@link #RoundCornerProgress} array.
		 */
		public static final int RoundCornerProgress_rcSecondaryProgressColor = 7;
		/**
		 * Attributes that can be used with a ShapedImageView.
		 * 
		 * @see #ShapedImageView_ysf_siv_border_color
		 * @see #ShapedImageView_ysf_siv_border_overlay
		 * @see #ShapedImageView_ysf_siv_border_width
		 * @see #ShapedImageView_ysf_siv_fill_color
		 * @see #ShapedImageView_ysf_siv_shape
		 */
		public static final int[] ShapedImageView = {
				ActivityAdapter
						.getResId("ysf_siv_border_width", "attr"),
				ActivityAdapter
						.getResId("ysf_siv_border_color", "attr"),
				ActivityAdapter.getResId("ysf_siv_border_overlay",
						"attr"),
				ActivityAdapter
						.getResId("ysf_siv_fill_color", "attr"),
				ActivityAdapter.getResId("ysf_siv_shape", "attr") };
		/**
		 * <p>
		 * This symbol is the offset where the
		 * ysf_siv_border_color attribute's value can be
		 * found in the {@link #ShapedImageView} array.
		 */
		public static final int ShapedImageView_ysf_siv_border_color = 1;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * ysf_siv_border_overlay attribute's value can
		 * be found in the {@link #ShapedImageView} array.
		 */
		public static final int ShapedImageView_ysf_siv_border_overlay = 2;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * ysf_siv_border_width attribute's value can be
		 * found in the {@link #ShapedImageView} array.
		 */
		public static final int ShapedImageView_ysf_siv_border_width = 0;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * ysf_siv_fill_color attribute's value can be
		 * found in the {@link #ShapedImageView} array.
		 */
		public static final int ShapedImageView_ysf_siv_fill_color = 3;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * ysf_siv_shape attribute's value can be found in
		 * the {@link #ShapedImageView} array.
		 */
		public static final int ShapedImageView_ysf_siv_shape = 4;
		
		/**
		 * Attributes that can be used with a UserCenterTabItemViewType.
		 * 
		 * @see #UserCenterTabItemViewType_viewTypeGuaimao
		 */
		public static final int[] UserCenterTabItemViewType = { ActivityAdapter.getResId("viewTypeGuaimao", "attr") };

		/**
		 * <p>
		 * This symbol is the offset where the
		 * viewTypeGuaimao attribute's value can be found in
		 * the {@link #UserCenterTabItemViewType} array.
		 */
		public static final int UserCenterTabItemViewType_viewTypeGuaimao = 0;
		/**
		 * Attributes that can be used with a ViewTypeGM.
		 * 
		 * @see #ViewTypeGM_vType
		 */
		public static final int[] ViewTypeGM = { ActivityAdapter.getResId("vType", "attr") };

		/**
		 * <p>
		 * This symbol is the offset where the vType
		 * attribute's value can be found in the {@link #ViewTypeGM} array.
		 */
		public static final int ViewTypeGM_vType = 0;
	}

	public static final class xml {

		public static final int ysf_provider = ActivityAdapter.getResId("ysf_provider", "xml");
	}

	public static final class style {

		public static final int AppBaseTheme = ActivityAdapter.getResId("AppBaseTheme", "style");

		/**
		 * Application theme.
		 * 
		 */
		public static final int AppTheme = ActivityAdapter.getResId("AppTheme", "style");
		public static final int BlackGreyBorder2dpButton_guaimao = ActivityAdapter.getResId("BlackGreyBorder2dpButton_guaimao", "style");
		public static final int BlackGreyBorderButton_guaimao = ActivityAdapter.getResId("BlackGreyBorderButton_guaimao", "style");
		public static final int GiftCodeLongGreyButton_guaimao = ActivityAdapter.getResId("GiftCodeLongGreyButton_guaimao", "style");
		public static final int HorizontalLine_guaimao = ActivityAdapter.getResId("HorizontalLine_guaimao", "style");
		public static final int LongBorderButton_guaimao = ActivityAdapter.getResId("LongBorderButton_guaimao", "style");
		public static final int LongBorderColorbbbbbbButton2_guaimao = ActivityAdapter.getResId("LongBorderColorbbbbbbButton2_guaimao", "style");
		public static final int LongBorderColorbbbbbbButton_guaimao = ActivityAdapter.getResId("LongBorderColorbbbbbbButton_guaimao", "style");
		public static final int LongGreyButton_guaimao = ActivityAdapter.getResId("LongGreyButton_guaimao", "style");
		public static final int LongYellowButton2_guaimao = ActivityAdapter.getResId("LongYellowButton2_guaimao", "style");
		public static final int LongYellowButton_guaimao = ActivityAdapter.getResId("LongYellowButton_guaimao", "style");
		public static final int MiddleYellowButton2_guaimao = ActivityAdapter.getResId("MiddleYellowButton2_guaimao", "style");
		public static final int MiddleYellowButton_guaimao = ActivityAdapter.getResId("MiddleYellowButton_guaimao", "style");
		public static final int ShortGreyBorderButton_guaimao = ActivityAdapter.getResId("ShortGreyBorderButton_guaimao", "style");
		public static final int ShortGreyButton_guaimao = ActivityAdapter.getResId("ShortGreyButton_guaimao", "style");
		public static final int ShortGreyButton_width_100_guaimao = ActivityAdapter.getResId("ShortGreyButton_width_100_guaimao", "style");
		public static final int ShortGreyButton_width_10_corner_border_guaimao = ActivityAdapter.getResId("ShortGreyButton_width_10_corner_border_guaimao", "style");
		public static final int ShortYellowButton_guaimao = ActivityAdapter.getResId("ShortYellowButton_guaimao", "style");
		public static final int ShortYellowButton_width_100_corner_guaimao = ActivityAdapter.getResId("ShortYellowButton_width_100_corner_guaimao", "style");
		public static final int ShortYellowButton_width_100_guaimao = ActivityAdapter.getResId("ShortYellowButton_width_100_guaimao", "style");
		public static final int ShortYellowButton_width_10_corner_border_guaimao = ActivityAdapter.getResId("ShortYellowButton_width_10_corner_border_guaimao", "style");
		public static final int UserCenterButtonStyleGMRed_guaimao = ActivityAdapter.getResId("UserCenterButtonStyleGMRed_guaimao", "style");
		public static final int UserCenterButtonStyleGM_guaimao = ActivityAdapter.getResId("UserCenterButtonStyleGM_guaimao", "style");
		public static final int VerticalDashLine_guaimao = ActivityAdapter.getResId("VerticalDashLine_guaimao", "style");
		public static final int VerticalLine_guaimao = ActivityAdapter.getResId("VerticalLine_guaimao", "style");


		public static final int gift_text_important_guaimao = ActivityAdapter.getResId("gift_text_important_guaimao", "style");
		public static final int gift_text_normal_guaimao = ActivityAdapter.getResId("gift_text_normal_guaimao", "style");
		public static final int text_important_guaimao = ActivityAdapter.getResId("text_important_guaimao", "style");
		public static final int text_normal_guaimao = ActivityAdapter.getResId("text_normal_guaimao", "style");


		public static final int fullscreen_dialog = ActivityAdapter.getResId("fullscreen_dialog", "style");

		/**
		 * YSF style
		 */
		public static final int ysf_dialog_default_style = ActivityAdapter.getResId("ysf_dialog_default_style", "style");
		public static final int ysf_dialog_window_animation_style = ActivityAdapter.getResId("ysf_dialog_window_animation_style", "style");
		public static final int ysf_form_dialog_style = ActivityAdapter.getResId("ysf_form_dialog_style", "style");
		public static final int ysf_horizontal_light_thin_divider = ActivityAdapter.getResId("ysf_horizontal_light_thin_divider", "style");
		public static final int ysf_list_view = ActivityAdapter.getResId("ysf_list_view", "style");
		public static final int ysf_popup_dialog_style = ActivityAdapter.getResId("ysf_popup_dialog_style", "style");
		public static final int ysf_window_theme = ActivityAdapter.getResId("ysf_window_theme", "style");
	}
}
