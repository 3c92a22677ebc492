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

	public static final class string {
		public static final int gm_app_name = ActivityAdapter.getResId(
				"gm_app_name", "string");

		public static final int gm_channel = ActivityAdapter.getResId(
				"gm_channel", "string");

		public static final int login_new_username_gm = ActivityAdapter
				.getResId("login_new_username_gm", "string");

		public static final int login_new_password_gm = ActivityAdapter
				.getResId("login_new_password_gm", "string");

		public static final int login_new_login_tips_new_gm = ActivityAdapter
				.getResId("login_new_login_tips_new_gm", "string");

		public static final int login_new_third_login_tips_new_gm = ActivityAdapter
				.getResId("login_new_third_login_tips_new_gm", "string");

		public static final int login_new_register_gm = ActivityAdapter
				.getResId("login_new_register_gm", "string");

		public static final int login_new_forget_password_gm = ActivityAdapter
				.getResId("login_new_forget_password_gm", "string");

		public static final int login_new_fast_play_new_gm = ActivityAdapter
				.getResId("login_new_fast_play_new_gm", "string");

		public static final int float_window_close_hint_gm = ActivityAdapter
				.getResId("float_window_close_hint_gm", "string");

		public static final int user_center_hide_gm = ActivityAdapter.getResId(
				"user_center_hide_gm", "string");

		public static final int register_get_verify_code_gm = ActivityAdapter
				.getResId("register_get_verify_code_gm", "string");

		public static final int string_register_phone_num_gm = ActivityAdapter
				.getResId("string_register_phone_num_gm", "string");

		public static final int register_verify_code_tips_gm = ActivityAdapter
				.getResId("register_verify_code_tips_gm", "string");

		public static final int forget_verify_code_btn_tips_gm = ActivityAdapter
				.getResId("forget_verify_code_btn_tips_gm", "string");

		public static final int register_new_password_tips_gm = ActivityAdapter
				.getResId("register_new_password_tips_gm", "string");

		public static final int register_new_password_confirm_tips_gm = ActivityAdapter
				.getResId("register_new_password_confirm_tips_gm", "string");

		public static final int login_tv_edit_login_name_gm = ActivityAdapter
				.getResId("login_tv_edit_login_name_gm", "string");
		public static final int ysf_activity_file_download = ActivityAdapter
				.getResId("ysf_activity_file_download", "string");
		public static final int ysf_audio_current_mode_is_earphone = ActivityAdapter
				.getResId("ysf_audio_current_mode_is_earphone", "string");
		public static final int ysf_audio_current_mode_is_speaker = ActivityAdapter
				.getResId("ysf_audio_current_mode_is_speaker", "string");
		public static final int ysf_audio_is_playing_by_earphone = ActivityAdapter
				.getResId("ysf_audio_is_playing_by_earphone", "string");
		public static final int ysf_audio_play_by_earphone = ActivityAdapter
				.getResId("ysf_audio_play_by_earphone", "string");
		public static final int ysf_audio_play_by_speaker = ActivityAdapter
				.getResId("ysf_audio_play_by_speaker", "string");
		public static final int ysf_audio_record_alert = ActivityAdapter
				.getResId("ysf_audio_record_alert", "string");
		public static final int ysf_audio_record_cancel_tip = ActivityAdapter
				.getResId("ysf_audio_record_cancel_tip", "string");
		public static final int ysf_audio_record_error = ActivityAdapter
				.getResId("ysf_audio_record_error", "string");
		public static final int ysf_audio_record_init_failed = ActivityAdapter
				.getResId("ysf_audio_record_init_failed", "string");
		public static final int ysf_audio_record_move_up_to_cancel = ActivityAdapter
				.getResId("ysf_audio_record_move_up_to_cancel", "string");
		public static final int ysf_audio_record_reach_max_duration = ActivityAdapter
				.getResId("ysf_audio_record_reach_max_duration", "string");
		public static final int ysf_audio_record_sdcard_not_exist_error = ActivityAdapter
				.getResId("ysf_audio_record_sdcard_not_exist_error", "string");
		public static final int ysf_audio_record_time_is_up_tips = ActivityAdapter
				.getResId("ysf_audio_record_time_is_up_tips", "string");
		public static final int ysf_audio_record_timer_default = ActivityAdapter
				.getResId("ysf_audio_record_timer_default", "string");
		public static final int ysf_audio_record_touch_to_record = ActivityAdapter
				.getResId("ysf_audio_record_touch_to_record", "string");
		public static final int ysf_audio_record_up_to_complete = ActivityAdapter
				.getResId("ysf_audio_record_up_to_complete", "string");
		public static final int ysf_audio_switch_to_earphone = ActivityAdapter
				.getResId("ysf_audio_switch_to_earphone", "string");
		public static final int ysf_audio_switch_to_speaker = ActivityAdapter
				.getResId("ysf_audio_switch_to_speaker", "string");
		public static final int ysf_audio_translate = ActivityAdapter.getResId(
				"ysf_audio_translate", "string");
		public static final int ysf_audio_translate_failed = ActivityAdapter
				.getResId("ysf_audio_translate_failed", "string");
		public static final int ysf_audio_translate_to_text_failed = ActivityAdapter
				.getResId("ysf_audio_translate_to_text_failed", "string");
		public static final int ysf_audio_under_translating = ActivityAdapter
				.getResId("ysf_audio_under_translating", "string");
		public static final int ysf_bot_load_more_disabled = ActivityAdapter
				.getResId("ysf_bot_load_more_disabled", "string");
		public static final int ysf_bot_order_list_title = ActivityAdapter
				.getResId("ysf_bot_order_list_title", "string");
		public static final int ysf_cancel = ActivityAdapter.getResId(
				"ysf_cancel", "string");
		public static final int ysf_compatible_image_format_tips = ActivityAdapter
				.getResId("ysf_compatible_image_format_tips", "string");
		public static final int ysf_copy_has_blank = ActivityAdapter.getResId(
				"ysf_copy_has_blank", "string");
		public static final int ysf_custom_attachment = ActivityAdapter
				.getResId("ysf_custom_attachment", "string");
		public static final int ysf_delete_has_blank = ActivityAdapter
				.getResId("ysf_delete_has_blank", "string");
		public static final int ysf_dialog_close_session = ActivityAdapter
				.getResId("ysf_dialog_close_session", "string");
		public static final int ysf_dialog_message_queue = ActivityAdapter
				.getResId("ysf_dialog_message_queue", "string");
		public static final int ysf_dialog_quit_queue = ActivityAdapter
				.getResId("ysf_dialog_quit_queue", "string");
		public static final int ysf_download_network_not_available = ActivityAdapter
				.getResId("ysf_download_network_not_available", "string");
		public static final int ysf_download_tips_message = ActivityAdapter
				.getResId("ysf_download_tips_message", "string");
		public static final int ysf_download_tips_sure = ActivityAdapter
				.getResId("ysf_download_tips_sure", "string");
		public static final int ysf_download_tips_title = ActivityAdapter
				.getResId("ysf_download_tips_title", "string");
		public static final int ysf_empty = ActivityAdapter.getResId(
				"ysf_empty", "string");
		public static final int ysf_evaluation = ActivityAdapter.getResId(
				"ysf_evaluation", "string");
		public static final int ysf_evaluation_btn_submit = ActivityAdapter
				.getResId("ysf_evaluation_btn_submit", "string");
		public static final int ysf_evaluation_common = ActivityAdapter
				.getResId("ysf_evaluation_common", "string");
		public static final int ysf_evaluation_complete = ActivityAdapter
				.getResId("ysf_evaluation_complete", "string");
		public static final int ysf_evaluation_dialog_et_hint_remark = ActivityAdapter
				.getResId("ysf_evaluation_dialog_et_hint_remark", "string");
		public static final int ysf_evaluation_dialog_message = ActivityAdapter
				.getResId("ysf_evaluation_dialog_message", "string");
		public static final int ysf_evaluation_dissatisfied = ActivityAdapter
				.getResId("ysf_evaluation_dissatisfied", "string");
		public static final int ysf_evaluation_message_item_btn = ActivityAdapter
				.getResId("ysf_evaluation_message_item_btn", "string");
		public static final int ysf_evaluation_message_item_text = ActivityAdapter
				.getResId("ysf_evaluation_message_item_text", "string");
		public static final int ysf_evaluation_much_dissatisfied = ActivityAdapter
				.getResId("ysf_evaluation_much_dissatisfied", "string");
		public static final int ysf_evaluation_much_satisfied = ActivityAdapter
				.getResId("ysf_evaluation_much_satisfied", "string");
		public static final int ysf_evaluation_result = ActivityAdapter
				.getResId("ysf_evaluation_result", "string");
		public static final int ysf_evaluation_result_default_prefix = ActivityAdapter
				.getResId("ysf_evaluation_result_default_prefix", "string");
		public static final int ysf_evaluation_satisfied = ActivityAdapter
				.getResId("ysf_evaluation_satisfied", "string");
		public static final int ysf_evaluation_submit_net_error_text = ActivityAdapter
				.getResId("ysf_evaluation_submit_net_error_text", "string");
		public static final int ysf_evaluation_tips = ActivityAdapter
				.getResId("ysf_evaluation_tips", "string");
		public static final int ysf_file_download = ActivityAdapter.getResId(
				"ysf_file_download", "string");
		public static final int ysf_file_download_fail = ActivityAdapter
				.getResId("ysf_file_download_fail", "string");
		public static final int ysf_file_download_file_size = ActivityAdapter
				.getResId("ysf_file_download_file_size", "string");
		public static final int ysf_file_download_progress = ActivityAdapter
				.getResId("ysf_file_download_progress", "string");
		public static final int ysf_file_invalid = ActivityAdapter.getResId(
				"ysf_file_invalid", "string");
		public static final int ysf_file_open = ActivityAdapter.getResId(
				"ysf_file_open", "string");
		public static final int ysf_file_open_fail = ActivityAdapter.getResId(
				"ysf_file_open_fail", "string");
		public static final int ysf_file_open_tips = ActivityAdapter.getResId(
				"ysf_file_open_tips", "string");
		public static final int ysf_file_out_of_date = ActivityAdapter
				.getResId("ysf_file_out_of_date", "string");
		public static final int ysf_i_know = ActivityAdapter.getResId(
				"ysf_i_know", "string");
		public static final int ysf_image_compressed_size = ActivityAdapter
				.getResId("ysf_image_compressed_size", "string");
		public static final int ysf_image_download_failed = ActivityAdapter
				.getResId("ysf_image_download_failed", "string");
		public static final int ysf_image_out_of_memory = ActivityAdapter
				.getResId("ysf_image_out_of_memory", "string");
		public static final int ysf_image_retake = ActivityAdapter.getResId(
				"ysf_image_retake", "string");
		public static final int ysf_image_send_bundle_confirm = ActivityAdapter
				.getResId("ysf_image_send_bundle_confirm", "string");
		public static final int ysf_image_send_confirm = ActivityAdapter
				.getResId("ysf_image_send_confirm", "string");
		public static final int ysf_image_show_error = ActivityAdapter
				.getResId("ysf_image_show_error", "string");
		public static final int ysf_image_total_compressed_size = ActivityAdapter
				.getResId("ysf_image_total_compressed_size", "string");
		public static final int ysf_image_unknown_size = ActivityAdapter
				.getResId("ysf_image_unknown_size", "string");
		public static final int ysf_input_panel_location = ActivityAdapter
				.getResId("ysf_input_panel_location", "string");
		public static final int ysf_input_panel_photo = ActivityAdapter
				.getResId("ysf_input_panel_photo", "string");
		public static final int ysf_input_panel_take = ActivityAdapter
				.getResId("ysf_input_panel_take", "string");
		public static final int ysf_input_panel_video = ActivityAdapter
				.getResId("ysf_input_panel_video", "string");
		public static final int ysf_menu_close_session = ActivityAdapter
				.getResId("ysf_menu_close_session", "string");
		public static final int ysf_menu_request_staff = ActivityAdapter
				.getResId("ysf_menu_request_staff", "string");
		public static final int ysf_menu_shop_name = ActivityAdapter.getResId(
				"ysf_menu_shop_name", "string");
		public static final int ysf_msg_quit_queue_failed = ActivityAdapter
				.getResId("ysf_msg_quit_queue_failed", "string");
		public static final int ysf_msg_quit_session_failed = ActivityAdapter
				.getResId("ysf_msg_quit_session_failed", "string");
		public static final int ysf_msg_quit_session_tips = ActivityAdapter
				.getResId("ysf_msg_quit_session_tips", "string");
		public static final int ysf_no_permission_audio_error = ActivityAdapter
				.getResId("ysf_no_permission_audio_error", "string");
		public static final int ysf_no_permission_camera = ActivityAdapter
				.getResId("ysf_no_permission_camera", "string");
		public static final int ysf_no_permission_photo = ActivityAdapter
				.getResId("ysf_no_permission_photo", "string");
		public static final int ysf_no_permission_save_image = ActivityAdapter
				.getResId("ysf_no_permission_save_image", "string");
		public static final int ysf_no_permission_send_audio = ActivityAdapter
				.getResId("ysf_no_permission_send_audio", "string");
		public static final int ysf_no_staff = ActivityAdapter.getResId(
				"ysf_no_staff", "string");
		public static final int ysf_no_staff_disabled = ActivityAdapter
				.getResId("ysf_no_staff_disabled", "string");
		public static final int ysf_notifier_new_message = ActivityAdapter
				.getResId("ysf_notifier_new_message", "string");
		public static final int ysf_ok = ActivityAdapter.getResId("ysf_ok",
				"string");
		public static final int ysf_picker_image_album_empty = ActivityAdapter
				.getResId("ysf_picker_image_album_empty", "string");
		public static final int ysf_picker_image_album_loading = ActivityAdapter
				.getResId("ysf_picker_image_album_loading", "string");
		public static final int ysf_picker_image_choose_from_photo_album = ActivityAdapter
				.getResId("ysf_picker_image_choose_from_photo_album", "string");
		public static final int ysf_picker_image_error = ActivityAdapter
				.getResId("ysf_picker_image_error", "string");
		public static final int ysf_picker_image_exceed_max_image_select = ActivityAdapter
				.getResId("ysf_picker_image_exceed_max_image_select", "string");
		public static final int ysf_picker_image_folder = ActivityAdapter
				.getResId("ysf_picker_image_folder", "string");
		public static final int ysf_picker_image_folder_info = ActivityAdapter
				.getResId("ysf_picker_image_folder_info", "string");
		public static final int ysf_picker_image_preview = ActivityAdapter
				.getResId("ysf_picker_image_preview", "string");
		public static final int ysf_picker_image_preview_original = ActivityAdapter
				.getResId("ysf_picker_image_preview_original", "string");
		public static final int ysf_picker_image_preview_original_select = ActivityAdapter
				.getResId("ysf_picker_image_preview_original_select", "string");
		public static final int ysf_picker_image_sdcard_not_enough_error = ActivityAdapter
				.getResId("ysf_picker_image_sdcard_not_enough_error", "string");
		public static final int ysf_picker_image_send = ActivityAdapter
				.getResId("ysf_picker_image_send", "string");
		public static final int ysf_picker_image_send_select = ActivityAdapter
				.getResId("ysf_picker_image_send_select", "string");
		public static final int ysf_picture_save_fail = ActivityAdapter
				.getResId("ysf_picture_save_fail", "string");
		public static final int ysf_picture_save_to = ActivityAdapter
				.getResId("ysf_picture_save_to", "string");
		public static final int ysf_ptr_load_completed = ActivityAdapter
				.getResId("ysf_ptr_load_completed", "string");
		public static final int ysf_ptr_load_failed = ActivityAdapter
				.getResId("ysf_ptr_load_failed", "string");
		public static final int ysf_ptr_load_succeed = ActivityAdapter
				.getResId("ysf_ptr_load_succeed", "string");
		public static final int ysf_ptr_loading = ActivityAdapter.getResId(
				"ysf_ptr_loading", "string");
		public static final int ysf_ptr_pull_to_load = ActivityAdapter
				.getResId("ysf_ptr_pull_to_load", "string");
		public static final int ysf_ptr_pull_to_refresh = ActivityAdapter
				.getResId("ysf_ptr_pull_to_refresh", "string");
		public static final int ysf_ptr_refresh_failed = ActivityAdapter
				.getResId("ysf_ptr_refresh_failed", "string");
		public static final int ysf_ptr_refresh_succeed = ActivityAdapter
				.getResId("ysf_ptr_refresh_succeed", "string");
		public static final int ysf_ptr_refreshing = ActivityAdapter.getResId(
				"ysf_ptr_refreshing", "string");
		public static final int ysf_ptr_release_to_load = ActivityAdapter
				.getResId("ysf_ptr_release_to_load", "string");
		public static final int ysf_ptr_release_to_refresh = ActivityAdapter
				.getResId("ysf_ptr_release_to_refresh", "string");
		public static final int ysf_re_download_message = ActivityAdapter
				.getResId("ysf_re_download_message", "string");
		public static final int ysf_re_send_has_blank = ActivityAdapter
				.getResId("ysf_re_send_has_blank", "string");
		public static final int ysf_re_send_message = ActivityAdapter
				.getResId("ysf_re_send_message", "string");
		public static final int ysf_request_timeout = ActivityAdapter
				.getResId("ysf_request_timeout", "string");
		public static final int ysf_requesting_staff = ActivityAdapter
				.getResId("ysf_requesting_staff", "string");
		public static final int ysf_retry_connect = ActivityAdapter.getResId(
				"ysf_retry_connect", "string");
		public static final int ysf_robot_answer_useful = ActivityAdapter
				.getResId("ysf_robot_answer_useful", "string");
		public static final int ysf_robot_answer_useless = ActivityAdapter
				.getResId("ysf_robot_answer_useless", "string");
		public static final int ysf_robot_evaluate_disable = ActivityAdapter
				.getResId("ysf_robot_evaluate_disable", "string");
		public static final int ysf_save = ActivityAdapter.getResId("ysf_save",
				"string");
		public static final int ysf_save_to_device = ActivityAdapter.getResId(
				"ysf_save_to_device", "string");
		public static final int ysf_send = ActivityAdapter.getResId("ysf_send",
				"string");
		public static final int ysf_send_message_disallow_as_requesting = ActivityAdapter
				.getResId("ysf_send_message_disallow_as_requesting", "string");
		public static final int ysf_service_in_queue = ActivityAdapter
				.getResId("ysf_service_in_queue", "string");
		public static final int ysf_service_in_queue_hide_length = ActivityAdapter
				.getResId("ysf_service_in_queue_hide_length", "string");
		public static final int ysf_service_product_invalid = ActivityAdapter
				.getResId("ysf_service_product_invalid", "string");
		public static final int ysf_service_source_title_notification = ActivityAdapter
				.getResId("ysf_service_source_title_notification", "string");
		public static final int ysf_service_title_default = ActivityAdapter
				.getResId("ysf_service_title_default", "string");
		public static final int ysf_some_error_happened = ActivityAdapter
				.getResId("ysf_some_error_happened", "string");
		public static final int ysf_staff_assigned = ActivityAdapter.getResId(
				"ysf_staff_assigned", "string");
		public static final int ysf_staff_assigned_with_group = ActivityAdapter
				.getResId("ysf_staff_assigned_with_group", "string");
		public static final int ysf_unknown_desc = ActivityAdapter.getResId(
				"ysf_unknown_desc", "string");
		public static final int ysf_unknown_title = ActivityAdapter.getResId(
				"ysf_unknown_title", "string");

	}

	public static final class raw {

		public static final int ysf_audio_end_tip = ActivityAdapter.getResId(
				"ysf_audio_end_tip", "raw");
	}

	public static final class layout {
		public static final int activity_fragment_guaimao = ActivityAdapter
				.getResId("activity_fragment_guaimao", "layout");
		public static final int activity_main_guaimao = ActivityAdapter
				.getResId("activity_main_guaimao", "layout");
		public static final int adapter_item_coupon_list_item_view_guaimao = ActivityAdapter
				.getResId("adapter_item_coupon_list_item_view_guaimao",
						"layout");
		public static final int adapter_item_coupon_list_null_item_view = ActivityAdapter
				.getResId("adapter_item_coupon_list_null_item_view", "layout");
		public static final int adapter_item_coupon_list_item_for_select_view_guaimao = ActivityAdapter
				.getResId(
						"adapter_item_coupon_list_item_for_select_view_guaimao",
						"layout");
		public static final int adapter_item_coupon_list_item_for_all_view_guaimao = ActivityAdapter
				.getResId(
						"adapter_item_coupon_list_item_for_all_view_guaimao",
						"layout");

		public static final int adapter_item_coupon_list_item_for_userinfo_guaimao = ActivityAdapter
				.getResId(
						"adapter_item_coupon_list_item_for_userinfo_guaimao",
						"layout");
		public static final int adapter_item_account_list_item_view_guaimao = ActivityAdapter
				.getResId("adapter_item_account_list_item_view_guaimao",
						"layout");
		public static final int adapter_item_login_list_item_for_username_select_view_guaimao = ActivityAdapter
				.getResId(
						"adapter_item_login_list_item_for_username_select_view_guaimao",
						"layout");
		public static final int adapter_item_message_list_item_view_guaimao = ActivityAdapter
				.getResId("adapter_item_message_list_item_view_guaimao",
						"layout");
		public static final int adapter_item_platform_coupon_list_item_guaimao = ActivityAdapter
				.getResId("adapter_item_platform_coupon_list_item_guaimao",
						"layout");
		public static final int dialog_download_guaimao = ActivityAdapter
				.getResId("dialog_download_guaimao", "layout");
		public static final int dialog_get_vip_gift_view_guaimao = ActivityAdapter
				.getResId("dialog_get_vip_gift_view_guaimao", "layout");
		public static final int dialog_get_vip_gift_guide_download_app_guaimao = ActivityAdapter
				.getResId(
						"dialog_get_vip_gift_guide_download_app_guaimao",
						"layout");
		public static final int dialog_bind_id_info_success_guaimao = ActivityAdapter
				.getResId("dialog_bind_id_info_success_guaimao", "layout");
		public static final int dialog_one_key_register_success_guaimao = ActivityAdapter
				.getResId("dialog_one_key_register_success_guaimao", "layout");
		public static final int dialog_bind_phone_result_guaimao = ActivityAdapter
				.getResId("dialog_bind_phone_result_guaimao", "layout");
		public static final int dialog_purchase_bind_phone_guaimao = ActivityAdapter
				.getResId("dialog_purchase_bind_phone_guaimao", "layout");
		public static final int dialog_purchase_confirm_guaimao = ActivityAdapter
				.getResId("dialog_purchase_confirm_guaimao", "layout");
		public static final int dialog_login_by_token_confirm_guaimao = ActivityAdapter
				.getResId("dialog_login_by_token_confirm_guaimao", "layout");
		public static final int dialog_gift_code_detail = ActivityAdapter
				.getResId("dialog_gift_code_detail", "layout");
	}

    public static final class drawable {
        public static final int backgound = ActivityAdapter.getResId("backgound","drawable");
        public static final int bg_account_info_shot_white_corner_radius_1dp = ActivityAdapter.getResId("bg_account_info_shot_white_corner_radius_1dp","drawable");
        public static final int bg_account_info_shot_yellow_corner_radius_3dp = ActivityAdapter.getResId("bg_account_info_shot_yellow_corner_radius_3dp","drawable");
        public static final int bg_area_no_border_normal_with_corner_2dp_guaimao = ActivityAdapter.getResId("bg_area_no_border_normal_with_corner_2dp_guaimao","drawable");
        public static final int bg_area_no_border_pressed_with_corner_2dp_guaimao = ActivityAdapter.getResId("bg_area_no_border_pressed_with_corner_2dp_guaimao","drawable");
        public static final int bg_bottom_bar_layout = ActivityAdapter.getResId("bg_bottom_bar_layout","drawable");
        public static final int bg_color_white_test = ActivityAdapter.getResId("bg_color_white_test","drawable");
        public static final int bg_coupon_item_red_guaimao = ActivityAdapter.getResId("bg_coupon_item_red_guaimao","drawable");
        public static final int bg_coupon_list_get_tips_guaimao = ActivityAdapter.getResId("bg_coupon_list_get_tips_guaimao","drawable");
        public static final int bg_coupon_list_item_guaimao = ActivityAdapter.getResId("bg_coupon_list_item_guaimao","drawable");
        public static final int bg_customer_progress_bar_horizontal = ActivityAdapter.getResId("bg_customer_progress_bar_horizontal","drawable");
        public static final int bg_dash_horizontal_line = ActivityAdapter.getResId("bg_dash_horizontal_line","drawable");
        public static final int bg_dash_vertical_line = ActivityAdapter.getResId("bg_dash_vertical_line","drawable");
        public static final int bg_download_tips_background = ActivityAdapter.getResId("bg_download_tips_background","drawable");
        public static final int bg_first_banner_default = ActivityAdapter.getResId("bg_first_banner_default","drawable");
        public static final int bg_float_hide_icon = ActivityAdapter.getResId("bg_float_hide_icon","drawable");
        public static final int bg_float_icon_close_area = ActivityAdapter.getResId("bg_float_icon_close_area","drawable");
        public static final int bg_float_menu_big_icon = ActivityAdapter.getResId("bg_float_menu_big_icon","drawable");
        public static final int bg_get_already_button = ActivityAdapter.getResId("bg_get_already_button","drawable");
        public static final int bg_gift_code_text_view = ActivityAdapter.getResId("bg_gift_code_text_view","drawable");
        public static final int bg_gift_list_item_app = ActivityAdapter.getResId("bg_gift_list_item_app","drawable");
        public static final int bg_gift_list_item_vip = ActivityAdapter.getResId("bg_gift_list_item_vip","drawable");
    }
    public static final class id {
        public static final int uctv_user_center_mine = ActivityAdapter.getResId("uctv_user_center_mine","id");
        public static final int uiv_user_center_user_info = ActivityAdapter.getResId("uiv_user_center_user_info","id");
        public static final int v_user_center_tab_indicator = ActivityAdapter.getResId("v_user_center_tab_indicator","id");
        public static final int vghv_vip_info_list_growth_progress_guaimao = ActivityAdapter.getResId("vghv_vip_info_list_growth_progress_guaimao","id");
        public static final int viewPager = ActivityAdapter.getResId("viewPager","id");
        public static final int visible = ActivityAdapter.getResId("visible","id");
        public static final int vitv_vip_info_list_term_activity_guaimao = ActivityAdapter.getResId("vitv_vip_info_list_term_activity_guaimao","id");
        public static final int vitv_vip_info_list_term_birthday_guaimao = ActivityAdapter.getResId("vitv_vip_info_list_term_birthday_guaimao","id");
        public static final int vitv_vip_info_list_term_festival_guaimao = ActivityAdapter.getResId("vitv_vip_info_list_term_festival_guaimao","id");
        public static final int vitv_vip_info_list_term_game_guaimao = ActivityAdapter.getResId("vitv_vip_info_list_term_game_guaimao","id");
        public static final int vitv_vip_info_list_term_service_guaimao = ActivityAdapter.getResId("vitv_vip_info_list_term_service_guaimao","id");
        public static final int vitv_vip_info_list_term_update_guaimao = ActivityAdapter.getResId("vitv_vip_info_list_term_update_guaimao","id");
        public static final int vitv_vip_info_list_term_week_guaimao = ActivityAdapter.getResId("vitv_vip_info_list_term_week_guaimao","id");
        public static final int watch_picture_activity_layout = ActivityAdapter.getResId("watch_picture_activity_layout","id");
        public static final int wv_user_center_activity_content = ActivityAdapter.getResId("wv_user_center_activity_content","id");
        public static final int wv_user_center_login_entrance_protocol = ActivityAdapter.getResId("wv_user_center_login_entrance_protocol","id");
        public static final int ysf_action_menu_container = ActivityAdapter.getResId("ysf_action_menu_container","id");
        public static final int ysf_action_menu_icon = ActivityAdapter.getResId("ysf_action_menu_icon","id");
        public static final int ysf_action_menu_title = ActivityAdapter.getResId("ysf_action_menu_title","id");
        public static final int ysf_amplitude_indicator = ActivityAdapter.getResId("ysf_amplitude_indicator","id");
        public static final int ysf_audio_amplitude_panel = ActivityAdapter.getResId("ysf_audio_amplitude_panel","id");
        public static final int ysf_audio_record_end_tip = ActivityAdapter.getResId("ysf_audio_record_end_tip","id");
        public static final int ysf_audio_recording_animation_view = ActivityAdapter.getResId("ysf_audio_recording_animation_view","id");
        public static final int ysf_audio_recording_panel = ActivityAdapter.getResId("ysf_audio_recording_panel","id");
        public static final int ysf_bot_footer_layout = ActivityAdapter.getResId("ysf_bot_footer_layout","id");
        public static final int ysf_bot_footer_text = ActivityAdapter.getResId("ysf_bot_footer_text","id");
        public static final int ysf_bot_list_close = ActivityAdapter.getResId("ysf_bot_list_close","id");
        public static final int ysf_bot_list_placeholder = ActivityAdapter.getResId("ysf_bot_list_placeholder","id");
        public static final int ysf_bot_list_title = ActivityAdapter.getResId("ysf_bot_list_title","id");
        public static final int ysf_btn_activity_action = ActivityAdapter.getResId("ysf_btn_activity_action","id");
        public static final int ysf_btn_commit = ActivityAdapter.getResId("ysf_btn_commit","id");
        public static final int ysf_btn_message_item_evaluation = ActivityAdapter.getResId("ysf_btn_message_item_evaluation","id");
        public static final int ysf_cancel_recording_text_view = ActivityAdapter.getResId("ysf_cancel_recording_text_view","id");
        public static final int ysf_card_detail_container = ActivityAdapter.getResId("ysf_card_detail_container","id");
        public static final int ysf_card_detail_divider = ActivityAdapter.getResId("ysf_card_detail_divider","id");
        public static final int ysf_card_detail_group = ActivityAdapter.getResId("ysf_card_detail_group","id");
        public static final int ysf_card_detail_item = ActivityAdapter.getResId("ysf_card_detail_item","id");
        public static final int ysf_card_detail_placeholder = ActivityAdapter.getResId("ysf_card_detail_placeholder","id");
        public static final int ysf_card_detail_space = ActivityAdapter.getResId("ysf_card_detail_space","id");
        public static final int ysf_card_image = ActivityAdapter.getResId("ysf_card_image","id");
        public static final int ysf_card_popup_progress = ActivityAdapter.getResId("ysf_card_popup_progress","id");
        public static final int ysf_clickable_item_divider = ActivityAdapter.getResId("ysf_clickable_item_divider","id");
        public static final int ysf_clickable_item_text = ActivityAdapter.getResId("ysf_clickable_item_text","id");
        public static final int ysf_clickable_list_container = ActivityAdapter.getResId("ysf_clickable_list_container","id");
        public static final int ysf_clickable_list_content = ActivityAdapter.getResId("ysf_clickable_list_content","id");
        public static final int ysf_clickable_list_evaluate_layout = ActivityAdapter.getResId("ysf_clickable_list_evaluate_layout","id");
        public static final int ysf_clickable_list_evaluate_useful = ActivityAdapter.getResId("ysf_clickable_list_evaluate_useful","id");
        public static final int ysf_clickable_list_evaluate_useless = ActivityAdapter.getResId("ysf_clickable_list_evaluate_useless","id");
        public static final int ysf_clickable_list_footer = ActivityAdapter.getResId("ysf_clickable_list_footer","id");
        public static final int ysf_clickable_list_footer_divider = ActivityAdapter.getResId("ysf_clickable_list_footer_divider","id");
        public static final int ysf_clickable_list_footer_text = ActivityAdapter.getResId("ysf_clickable_list_footer_text","id");
        public static final int ysf_clickable_list_header = ActivityAdapter.getResId("ysf_clickable_list_header","id");
        public static final int ysf_clickable_list_header_divider = ActivityAdapter.getResId("ysf_clickable_list_header_divider","id");
        public static final int ysf_clickable_list_header_text = ActivityAdapter.getResId("ysf_clickable_list_header_text","id");
        public static final int ysf_dialog_btn_left = ActivityAdapter.getResId("ysf_dialog_btn_left","id");
        public static final int ysf_dialog_btn_right = ActivityAdapter.getResId("ysf_dialog_btn_right","id");
        public static final int ysf_dialog_content = ActivityAdapter.getResId("ysf_dialog_content","id");
        public static final int ysf_evaluation_dialog = ActivityAdapter.getResId("ysf_evaluation_dialog","id");
        public static final int ysf_evaluation_dialog_close = ActivityAdapter.getResId("ysf_evaluation_dialog_close","id");
        public static final int ysf_evaluation_dialog_et_remark = ActivityAdapter.getResId("ysf_evaluation_dialog_et_remark","id");
        public static final int ysf_evaluation_dialog_radio_group = ActivityAdapter.getResId("ysf_evaluation_dialog_radio_group","id");
        public static final int ysf_goods_content = ActivityAdapter.getResId("ysf_goods_content","id");
        public static final int ysf_holder_card_container = ActivityAdapter.getResId("ysf_holder_card_container","id");
        public static final int ysf_holder_card_divider = ActivityAdapter.getResId("ysf_holder_card_divider","id");
        public static final int ysf_holder_card_layout = ActivityAdapter.getResId("ysf_holder_card_layout","id");
        public static final int ysf_image_preview_image = ActivityAdapter.getResId("ysf_image_preview_image","id");
        public static final int ysf_image_preview_progress = ActivityAdapter.getResId("ysf_image_preview_progress","id");
        public static final int ysf_image_preview_view_pager = ActivityAdapter.getResId("ysf_image_preview_view_pager","id");
        public static final int ysf_iv_activity_img = ActivityAdapter.getResId("ysf_iv_activity_img","id");
        public static final int ysf_iv_goods_img = ActivityAdapter.getResId("ysf_iv_goods_img","id");
        public static final int ysf_iv_logistic_icon = ActivityAdapter.getResId("ysf_iv_logistic_icon","id");
        public static final int ysf_iv_refund_state_icon = ActivityAdapter.getResId("ysf_iv_refund_state_icon","id");
        public static final int ysf_ll_action_list_action_container = ActivityAdapter.getResId("ysf_ll_action_list_action_container","id");
        public static final int ysf_ll_order_detail_order_container = ActivityAdapter.getResId("ysf_ll_order_detail_order_container","id");
        public static final int ysf_ll_order_detail_order_item_container = ActivityAdapter.getResId("ysf_ll_order_detail_order_item_container","id");
        public static final int ysf_ll_refund_item_container = ActivityAdapter.getResId("ysf_ll_refund_item_container","id");
        public static final int ysf_logistic_line = ActivityAdapter.getResId("ysf_logistic_line","id");
        public static final int ysf_lv_bot_list = ActivityAdapter.getResId("ysf_lv_bot_list","id");
        public static final int ysf_lv_logistic_transport_info = ActivityAdapter.getResId("ysf_lv_logistic_transport_info","id");
        public static final int ysf_message_form_expand = ActivityAdapter.getResId("ysf_message_form_expand","id");
        public static final int ysf_message_form_item_error = ActivityAdapter.getResId("ysf_message_form_item_error","id");
        public static final int ysf_message_form_item_image_delete = ActivityAdapter.getResId("ysf_message_form_item_image_delete","id");
        public static final int ysf_message_form_item_image_layout = ActivityAdapter.getResId("ysf_message_form_item_image_layout","id");
        public static final int ysf_message_form_item_image_name = ActivityAdapter.getResId("ysf_message_form_item_image_name","id");
        public static final int ysf_message_form_item_image_select = ActivityAdapter.getResId("ysf_message_form_item_image_select","id");
        public static final int ysf_message_form_item_image_size = ActivityAdapter.getResId("ysf_message_form_item_image_size","id");
        public static final int ysf_message_form_item_input_edit = ActivityAdapter.getResId("ysf_message_form_item_input_edit","id");
        public static final int ysf_message_form_item_label = ActivityAdapter.getResId("ysf_message_form_item_label","id");
        public static final int ysf_message_form_item_required = ActivityAdapter.getResId("ysf_message_form_item_required","id");
        public static final int ysf_message_form_item_text_value = ActivityAdapter.getResId("ysf_message_form_item_text_value","id");
        public static final int ysf_message_form_request_container = ActivityAdapter.getResId("ysf_message_form_request_container","id");
        public static final int ysf_message_form_title = ActivityAdapter.getResId("ysf_message_form_title","id");
        public static final int ysf_message_form_window_close = ActivityAdapter.getResId("ysf_message_form_window_close","id");
        public static final int ysf_message_form_window_commit = ActivityAdapter.getResId("ysf_message_form_window_commit","id");
        public static final int ysf_message_form_window_item_container = ActivityAdapter.getResId("ysf_message_form_window_item_container","id");
        public static final int ysf_message_form_window_placeholder = ActivityAdapter.getResId("ysf_message_form_window_placeholder","id");
        public static final int ysf_message_form_window_title = ActivityAdapter.getResId("ysf_message_form_window_title","id");
        public static final int ysf_message_item_evaluation_invitation = ActivityAdapter.getResId("ysf_message_item_evaluation_invitation","id");
        public static final int ysf_message_item_evaluation_invitation_layout = ActivityAdapter.getResId("ysf_message_item_evaluation_invitation_layout","id");
        public static final int ysf_message_item_evaluation_thanks = ActivityAdapter.getResId("ysf_message_item_evaluation_thanks","id");
        public static final int ysf_message_item_notification_label = ActivityAdapter.getResId("ysf_message_item_notification_label","id");
        public static final int ysf_message_item_separator_text = ActivityAdapter.getResId("ysf_message_item_separator_text","id");
        public static final int ysf_message_mix_container = ActivityAdapter.getResId("ysf_message_mix_container","id");
        public static final int ysf_message_quick_entry_container = ActivityAdapter.getResId("ysf_message_quick_entry_container","id");
        public static final int ysf_order_list_header_divider = ActivityAdapter.getResId("ysf_order_list_header_divider","id");
        public static final int ysf_order_list_order_header_content = ActivityAdapter.getResId("ysf_order_list_order_header_content","id");
        public static final int ysf_order_status_action_container = ActivityAdapter.getResId("ysf_order_status_action_container","id");
        public static final int ysf_product_content = ActivityAdapter.getResId("ysf_product_content","id");
        public static final int ysf_product_description = ActivityAdapter.getResId("ysf_product_description","id");
        public static final int ysf_product_image = ActivityAdapter.getResId("ysf_product_image","id");
        public static final int ysf_product_note = ActivityAdapter.getResId("ysf_product_note","id");
        public static final int ysf_product_title = ActivityAdapter.getResId("ysf_product_title","id");
        public static final int ysf_progress_dialog_message = ActivityAdapter.getResId("ysf_progress_dialog_message","id");
        public static final int ysf_progress_dialog_progress = ActivityAdapter.getResId("ysf_progress_dialog_progress","id");
        public static final int ysf_ptr_footer = ActivityAdapter.getResId("ysf_ptr_footer","id");
        public static final int ysf_ptr_footer_loading_icon = ActivityAdapter.getResId("ysf_ptr_footer_loading_icon","id");
        public static final int ysf_ptr_footer_pull_icon = ActivityAdapter.getResId("ysf_ptr_footer_pull_icon","id");
        public static final int ysf_ptr_footer_state_hint = ActivityAdapter.getResId("ysf_ptr_footer_state_hint","id");
        public static final int ysf_ptr_header = ActivityAdapter.getResId("ysf_ptr_header","id");
        public static final int ysf_ptr_header_pull_icon = ActivityAdapter.getResId("ysf_ptr_header_pull_icon","id");
        public static final int ysf_ptr_header_refreshing_icon = ActivityAdapter.getResId("ysf_ptr_header_refreshing_icon","id");
        public static final int ysf_ptr_header_state_hint = ActivityAdapter.getResId("ysf_ptr_header_state_hint","id");
        public static final int ysf_ptr_layout_bot_list = ActivityAdapter.getResId("ysf_ptr_layout_bot_list","id");
        public static final int ysf_recording_cancel_indicator = ActivityAdapter.getResId("ysf_recording_cancel_indicator","id");
        public static final int ysf_recording_count_down_label = ActivityAdapter.getResId("ysf_recording_count_down_label","id");
        public static final int ysf_recording_view_mic = ActivityAdapter.getResId("ysf_recording_view_mic","id");
        public static final int ysf_session_list_entrance = ActivityAdapter.getResId("ysf_session_list_entrance","id");
        public static final int ysf_title_bar = ActivityAdapter.getResId("ysf_title_bar","id");
        public static final int ysf_title_bar_actions_layout = ActivityAdapter.getResId("ysf_title_bar_actions_layout","id");
        public static final int ysf_title_bar_back_area = ActivityAdapter.getResId("ysf_title_bar_back_area","id");
        public static final int ysf_title_bar_back_view = ActivityAdapter.getResId("ysf_title_bar_back_view","id");
        public static final int ysf_title_bar_title = ActivityAdapter.getResId("ysf_title_bar_title","id");
        public static final int ysf_translate_cancel_button = ActivityAdapter.getResId("ysf_translate_cancel_button","id");
        public static final int ysf_translated_text = ActivityAdapter.getResId("ysf_translated_text","id");
        public static final int ysf_tv_action_list_label = ActivityAdapter.getResId("ysf_tv_action_list_label","id");
        public static final int ysf_tv_activity_label = ActivityAdapter.getResId("ysf_tv_activity_label","id");
        public static final int ysf_tv_bot_list_title = ActivityAdapter.getResId("ysf_tv_bot_list_title","id");
        public static final int ysf_tv_dialog_message = ActivityAdapter.getResId("ysf_tv_dialog_message","id");
        public static final int ysf_tv_dialog_title = ActivityAdapter.getResId("ysf_tv_dialog_title","id");
        public static final int ysf_tv_goods_count = ActivityAdapter.getResId("ysf_tv_goods_count","id");
        public static final int ysf_tv_goods_name = ActivityAdapter.getResId("ysf_tv_goods_name","id");
        public static final int ysf_tv_goods_price = ActivityAdapter.getResId("ysf_tv_goods_price","id");
        public static final int ysf_tv_goods_sku = ActivityAdapter.getResId("ysf_tv_goods_sku","id");
        public static final int ysf_tv_goods_state = ActivityAdapter.getResId("ysf_tv_goods_state","id");
        public static final int ysf_tv_logistic_label = ActivityAdapter.getResId("ysf_tv_logistic_label","id");
        public static final int ysf_tv_logistic_title = ActivityAdapter.getResId("ysf_tv_logistic_title","id");
        public static final int ysf_tv_logistic_transport_message = ActivityAdapter.getResId("ysf_tv_logistic_transport_message","id");
        public static final int ysf_tv_logistic_transport_time = ActivityAdapter.getResId("ysf_tv_logistic_transport_time","id");
        public static final int ysf_tv_order_detail_address = ActivityAdapter.getResId("ysf_tv_order_detail_address","id");
        public static final int ysf_tv_order_detail_label = ActivityAdapter.getResId("ysf_tv_order_detail_label","id");
        public static final int ysf_tv_order_detail_order = ActivityAdapter.getResId("ysf_tv_order_detail_order","id");
        public static final int ysf_tv_order_detail_person = ActivityAdapter.getResId("ysf_tv_order_detail_person","id");
        public static final int ysf_tv_order_detail_status = ActivityAdapter.getResId("ysf_tv_order_detail_status","id");
        public static final int ysf_tv_order_shop_name = ActivityAdapter.getResId("ysf_tv_order_shop_name","id");
        public static final int ysf_tv_order_state = ActivityAdapter.getResId("ysf_tv_order_state","id");
        public static final int ysf_tv_order_status_label = ActivityAdapter.getResId("ysf_tv_order_status_label","id");
        public static final int ysf_tv_refund_label = ActivityAdapter.getResId("ysf_tv_refund_label","id");
        public static final int ysf_tv_refund_state = ActivityAdapter.getResId("ysf_tv_refund_state","id");
        public static final int ysf_v_order_list_goods_divider = ActivityAdapter.getResId("ysf_v_order_list_goods_divider","id");
        public static final int ysf_watch_picture_view_pager = ActivityAdapter.getResId("ysf_watch_picture_view_pager","id");
    }

	public static final class dimen {
		
		public static final int text_size_f10_guaimao = ActivityAdapter.getResId("text_size_f10_guaimao","dimen");

		public static final int text_size_f11_guaimao = ActivityAdapter.getResId("text_size_f11_guaimao","dimen");

		public static final int text_size_f12_guaimao = ActivityAdapter.getResId("text_size_f12_guaimao","dimen");

		public static final int text_size_f13_guaimao = ActivityAdapter.getResId("text_size_f13_guaimao","dimen");

		public static final int text_size_f14_guaimao = ActivityAdapter.getResId("text_size_f14_guaimao","dimen");

		public static final int text_size_f15_guaimao = ActivityAdapter.getResId("text_size_f15_guaimao","dimen");

		public static final int text_size_f9_guaimao = ActivityAdapter.getResId("text_size_f9_guaimao","dimen");

		public static final int gm_sdk_activity_close_padding_top = ActivityAdapter.getResId("gm_sdk_activity_close_padding_top","dimen");
		public static final int ysf_text_size_9 = ActivityAdapter.getResId("ysf_text_size_9","dimen");

		public static final int ysf_text_size_10 = ActivityAdapter.getResId("ysf_text_size_10","dimen");

		public static final int ysf_text_size_11 = ActivityAdapter.getResId("ysf_text_size_11","dimen");

		public static final int ysf_text_size_12 = ActivityAdapter.getResId("ysf_text_size_12","dimen");

		public static final int ysf_text_size_13 = ActivityAdapter.getResId("ysf_text_size_13","dimen");

		public static final int ysf_text_size_14 = ActivityAdapter.getResId("ysf_text_size_14","dimen");

		public static final int ysf_text_size_15 = ActivityAdapter.getResId("ysf_text_size_15","dimen");

		public static final int ysf_text_size_16 = ActivityAdapter.getResId("ysf_text_size_16","dimen");

		public static final int ysf_text_size_17 = ActivityAdapter.getResId("ysf_text_size_17","dimen");

		public static final int ysf_text_size_18 = ActivityAdapter.getResId("ysf_text_size_18","dimen");

		public static final int ysf_text_size_19 = ActivityAdapter.getResId("ysf_text_size_19","dimen");

		public static final int ysf_text_size_20 = ActivityAdapter.getResId("ysf_text_size_20","dimen");

		public static final int ysf_text_size_21 = ActivityAdapter.getResId("ysf_text_size_21","dimen");

		public static final int ysf_text_size_22 = ActivityAdapter.getResId("ysf_text_size_22","dimen");

		public static final int ysf_text_size_23 = ActivityAdapter.getResId("ysf_text_size_23","dimen");

		public static final int ysf_text_size_24 = ActivityAdapter.getResId("ysf_text_size_24","dimen");

		public static final int ysf_action_bar_height = ActivityAdapter.getResId("ysf_action_bar_height","dimen");

		public static final int ysf_avatar_size = ActivityAdapter.getResId("ysf_avatar_size","dimen");

		public static final int ysf_button_height = ActivityAdapter.getResId("ysf_button_height","dimen");

		public static final int ysf_button_small_height = ActivityAdapter.getResId("ysf_button_small_height","dimen");

		public static final int ysf_dialog_radius = ActivityAdapter.getResId("ysf_dialog_radius","dimen");

		public static final int ysf_divider_height = ActivityAdapter.getResId("ysf_divider_height","dimen");

		public static final int ysf_bubble_head_margin_horizontal = ActivityAdapter.getResId("ysf_bubble_head_margin_horizontal","dimen");

		public static final int ysf_bubble_layout_margin_side = ActivityAdapter.getResId("ysf_bubble_layout_margin_side","dimen");

		public static final int ysf_bottom_component_margin_vertical = ActivityAdapter.getResId("ysf_bottom_component_margin_vertical","dimen");

		public static final int ysf_bottom_component_margin_horizontal = ActivityAdapter.getResId("ysf_bottom_component_margin_horizontal","dimen");

		public static final int ysf_bubble_name_layout_margin_bottom = ActivityAdapter.getResId("ysf_bubble_name_layout_margin_bottom","dimen");

		public static final int ysf_bubble_content_max_width = ActivityAdapter.getResId("ysf_bubble_content_max_width","dimen");

		public static final int ysf_bubble_max_width = ActivityAdapter.getResId("ysf_bubble_max_width","dimen");

		public static final int ysf_bubble_time_layout_margin_top = ActivityAdapter.getResId("ysf_bubble_time_layout_margin_top","dimen");

		public static final int ysf_bubble_time_layout_margin_bottom = ActivityAdapter.getResId("ysf_bubble_time_layout_margin_bottom","dimen");

		public static final int ysf_bubble_unread_tip_layout_margin_top = ActivityAdapter.getResId("ysf_bubble_unread_tip_layout_margin_top","dimen");

		public static final int ysf_bubble_margin_top = ActivityAdapter.getResId("ysf_bubble_margin_top","dimen");

		public static final int ysf_message_action_list_height = ActivityAdapter.getResId("ysf_message_action_list_height","dimen");

		public static final int ysf_message_input_height = ActivityAdapter.getResId("ysf_message_input_height","dimen");

		public static final int ysf_message_thumb_corner = ActivityAdapter.getResId("ysf_message_thumb_corner","dimen");

		public static final int ysf_input_panel_image_margin_top = ActivityAdapter.getResId("ysf_input_panel_image_margin_top","dimen");

		public static final int ysf_input_panel_image_margin_bottom = ActivityAdapter.getResId("ysf_input_panel_image_margin_bottom","dimen");

		public static final int ysf_title_bar_icon_size = ActivityAdapter.getResId("ysf_title_bar_icon_size","dimen");

		public static final int ysf_title_bar_height = ActivityAdapter.getResId("ysf_title_bar_height","dimen");

		public static final int ysf_input_send_button_padding_hor = ActivityAdapter.getResId("ysf_input_send_button_padding_hor","dimen");

		public static final int ysf_input_send_button_padding_ver = ActivityAdapter.getResId("ysf_input_send_button_padding_ver","dimen");

		public static final int ysf_input_send_button_corner = ActivityAdapter.getResId("ysf_input_send_button_corner","dimen");

		public static final int ysf_title_bar_text_size = ActivityAdapter.getResId("ysf_title_bar_text_size","dimen");

		public static final int gm_sdk_activity_close_padding_right = ActivityAdapter.getResId("gm_sdk_activity_close_padding_right","dimen");

		public static final int gm_sdk_activity_title_padding_top = ActivityAdapter.getResId("gm_sdk_activity_title_padding_top","dimen");

		public static final int gm_sdk_activity_title_height = ActivityAdapter.getResId("gm_sdk_activity_title_height","dimen");

		public static final int gm_sdk_general_height = ActivityAdapter.getResId("gm_sdk_general_height","dimen");

		public static final int gm_sdk_general_width = ActivityAdapter.getResId("gm_sdk_general_width","dimen");

		public static final int gm_sdk_activity_width = ActivityAdapter.getResId("gm_sdk_activity_width","dimen");

		public static final int gm_sdk_general_title_bar_height = ActivityAdapter.getResId("gm_sdk_general_title_bar_height","dimen");

		public static final int gm_sdk_main_function_item_new_tips_height = ActivityAdapter.getResId("gm_sdk_main_function_item_new_tips_height","dimen");

		public static final int gm_sdk_main_function_item_new_tips_width = ActivityAdapter.getResId("gm_sdk_main_function_item_new_tips_width","dimen");

		public static final int gm_sdk_main_function_item_height = ActivityAdapter.getResId("gm_sdk_main_function_item_height","dimen");

		public static final int gm_sdk_main_function_item_width = ActivityAdapter.getResId("gm_sdk_main_function_item_width","dimen");

		public static final int gm_sdk_common_corner_radius = ActivityAdapter.getResId("gm_sdk_common_corner_radius","dimen");

		public static final int gm_sdk_registernewgm_height = ActivityAdapter.getResId("gm_sdk_registernewgm_height","dimen");

		public static final int floatview_width_guaimao = ActivityAdapter.getResId("floatview_width_guaimao","dimen");

		public static final int floatview_height_guaimao = ActivityAdapter.getResId("floatview_height_guaimao","dimen");

		public static final int floatview_left_width_guaimao = ActivityAdapter.getResId("floatview_left_width_guaimao","dimen");

		public static final int floatview_left_height_guaimao = ActivityAdapter.getResId("floatview_left_height_guaimao","dimen");

		public static final int floatview_top_width_guaimao = ActivityAdapter.getResId("floatview_top_width_guaimao","dimen");

		public static final int floatview_top_height_guaimao = ActivityAdapter.getResId("floatview_top_height_guaimao","dimen");

		public static final int float_window_bottom_close_width_guaimao = ActivityAdapter.getResId("float_window_bottom_close_width_guaimao","dimen");

		public static final int float_window_bottom_close_height_guaimao = ActivityAdapter.getResId("float_window_bottom_close_height_guaimao","dimen");

		public static final int float_window_bottom_height_guaimao = ActivityAdapter.getResId("float_window_bottom_height_guaimao","dimen");

	}

	public static final class color {
		public static final int ysf_tips_background_fff9e2 = ActivityAdapter.getResId("ysf_tips_background_fff9e2","color");

		public static final int color_protocol_read = ActivityAdapter.getResId("color_protocol_read","color");

		public static final int color_protocol_agree = ActivityAdapter.getResId("color_protocol_agree","color");

		public static final int button_text_gm = ActivityAdapter.getResId("button_text_gm","color");

		public static final int text_black_gm = ActivityAdapter.getResId("text_black_gm","color");

		public static final int text_black32_gm = ActivityAdapter.getResId("text_black32_gm","color");

		public static final int text_black60_gm = ActivityAdapter.getResId("text_black60_gm","color");

		public static final int text_black6e_gm = ActivityAdapter.getResId("text_black6e_gm","color");

		public static final int color_tips_text_gm = ActivityAdapter.getResId("color_tips_text_gm","color");

		public static final int ysf_tips_text_c08722 = ActivityAdapter.getResId("ysf_tips_text_c08722","color");

		public static final int text_black33_gm = ActivityAdapter.getResId("text_black33_gm","color");

		public static final int text_button50492d_gm = ActivityAdapter.getResId("text_button50492d_gm","color");

		public static final int text_redf85d5d_gm = ActivityAdapter.getResId("text_redf85d5d_gm","color");

		public static final int color_main_yellow_gm = ActivityAdapter.getResId("color_main_yellow_gm","color");

		public static final int color_button_yellow_gm = ActivityAdapter.getResId("color_button_yellow_gm","color");

		public static final int text_white_gm = ActivityAdapter.getResId("text_white_gm","color");

		public static final int color_user_center_tab_grey_gm = ActivityAdapter.getResId("color_user_center_tab_grey_gm","color");

		public static final int text_blackee_gm = ActivityAdapter.getResId("text_blackee_gm","color");

		public static final int text_yellow_e7c68e_gm = ActivityAdapter.getResId("text_yellow_e7c68e_gm","color");

		public static final int color_text_color_blue_gm = ActivityAdapter.getResId("color_text_color_blue_gm","color");

		public static final int color_text_color_blue_press_gm = ActivityAdapter.getResId("color_text_color_blue_press_gm","color");

		public static final int color_yellowff9600_gm = ActivityAdapter.getResId("color_yellowff9600_gm","color");

		public static final int color_main_text_color_black_gm = ActivityAdapter.getResId("color_main_text_color_black_gm","color");

		public static final int color_c12_gm = ActivityAdapter.getResId("color_c12_gm","color");

		public static final int color_c1_gm = ActivityAdapter.getResId("color_c1_gm","color");

		public static final int click_transparent = ActivityAdapter.getResId("click_transparent","color");

		public static final int transparent = ActivityAdapter.getResId("transparent","color");

		public static final int color_edit_text_bg_color_grey_gm = ActivityAdapter.getResId("color_edit_text_bg_color_grey_gm","color");

		public static final int color_c5_gm = ActivityAdapter.getResId("color_c5_gm","color");

		public static final int text_black00_gm = ActivityAdapter.getResId("text_black00_gm","color");
		public static final int ysf_input_panel_text_757572 = ActivityAdapter.getResId("ysf_input_panel_text_757572","color");

		public static final int ysf_recording_background_color = ActivityAdapter.getResId("ysf_recording_background_color","color");

		public static final int ysf_text_link_color_blue = ActivityAdapter.getResId("ysf_text_link_color_blue","color");

		public static final int ysf_notification_bg = ActivityAdapter.getResId("ysf_notification_bg","color");

		public static final int ysf_notification_text = ActivityAdapter.getResId("ysf_notification_text","color");

		public static final int ysf_play_audio_mode_background = ActivityAdapter.getResId("ysf_play_audio_mode_background","color");

		public static final int ysf_theme_color_normal = ActivityAdapter.getResId("ysf_theme_color_normal","color");

		public static final int ysf_theme_color_disabled = ActivityAdapter.getResId("ysf_theme_color_disabled","color");

		public static final int ysf_theme_color_pressed = ActivityAdapter.getResId("ysf_theme_color_pressed","color");

		public static final int ysf_btn_common_text_color_selector = ActivityAdapter.getResId("ysf_btn_common_text_color_selector","color");

		public static final int ysf_window_background = ActivityAdapter.getResId("ysf_window_background","color");

		public static final int ysf_grey_f1f1f1 = ActivityAdapter.getResId("ysf_grey_f1f1f1","color");

		public static final int ysf_white = ActivityAdapter.getResId("ysf_white","color");

		public static final int ysf_grey_e4e4e4 = ActivityAdapter.getResId("ysf_grey_e4e4e4","color");

		public static final int ysf_grey_555555 = ActivityAdapter.getResId("ysf_grey_555555","color");

		public static final int ysf_grey_999999 = ActivityAdapter.getResId("ysf_grey_999999","color");

		public static final int ysf_grey_cccccc = ActivityAdapter.getResId("ysf_grey_cccccc","color");

		public static final int ysf_grey_666666 = ActivityAdapter.getResId("ysf_grey_666666","color");

		public static final int ysf_grey_76838F = ActivityAdapter.getResId("ysf_grey_76838F","color");

		public static final int ysf_picker_unselected_color = ActivityAdapter.getResId("ysf_picker_unselected_color","color");

		public static final int ysf_red_e64340 = ActivityAdapter.getResId("ysf_red_e64340","color");

		public static final int ysf_red_9d3b39 = ActivityAdapter.getResId("ysf_red_9d3b39","color");

		public static final int ysf_grey_9976838F = ActivityAdapter.getResId("ysf_grey_9976838F","color");

		public static final int ysf_black_222222 = ActivityAdapter.getResId("ysf_black_222222","color");

		public static final int ysf_black_333333 = ActivityAdapter.getResId("ysf_black_333333","color");

		public static final int ysf_black_b3000000 = ActivityAdapter.getResId("ysf_black_b3000000","color");

		public static final int ysf_black_30000000 = ActivityAdapter.getResId("ysf_black_30000000","color");

		public static final int ysf_black_80000000 = ActivityAdapter.getResId("ysf_black_80000000","color");

		public static final int ysf_grey_d9d9d9 = ActivityAdapter.getResId("ysf_grey_d9d9d9","color");

		public static final int ysf_black_2b2b2b = ActivityAdapter.getResId("ysf_black_2b2b2b","color");

		public static final int ysf_white_99FFFFFF = ActivityAdapter.getResId("ysf_white_99FFFFFF","color");

		public static final int ysf_black = ActivityAdapter.getResId("ysf_black","color");

		public static final int ysf_grey_f3f3f3 = ActivityAdapter.getResId("ysf_grey_f3f3f3","color");

		public static final int ysf_blue_61a7ea = ActivityAdapter.getResId("ysf_blue_61a7ea","color");

		public static final int ysf_blue_5092e1 = ActivityAdapter.getResId("ysf_blue_5092e1","color");

		public static final int ysf_blue_5e94e2 = ActivityAdapter.getResId("ysf_blue_5e94e2","color");

		public static final int ysf_grey_dbdbdb = ActivityAdapter.getResId("ysf_grey_dbdbdb","color");

		public static final int ysf_grey_fafafa = ActivityAdapter.getResId("ysf_grey_fafafa","color");

		public static final int ysf_blue_bbd6f5 = ActivityAdapter.getResId("ysf_blue_bbd6f5","color");

		public static final int ysf_grey_eaeaea = ActivityAdapter.getResId("ysf_grey_eaeaea","color");

		public static final int ysf_grey_pressed = ActivityAdapter.getResId("ysf_grey_pressed","color");

		public static final int ysf_title_bar_text_color_light_selector = ActivityAdapter.getResId("ysf_title_bar_text_color_light_selector","color");

		public static final int ysf_title_bar_text_color_dark_selector = ActivityAdapter.getResId("ysf_title_bar_text_color_dark_selector","color");

		public static final int ysf_title_bar_title_color = ActivityAdapter.getResId("ysf_title_bar_title_color","color");

		public static final int ysf_edit_text_border_default = ActivityAdapter.getResId("ysf_edit_text_border_default","color");

		public static final int ysf_grey_c5c4c4 = ActivityAdapter.getResId("ysf_grey_c5c4c4","color");

		public static final int ysf_grey_b3b3b3 = ActivityAdapter.getResId("ysf_grey_b3b3b3","color");

		public static final int ysf_robot_evaluate_text_selector = ActivityAdapter.getResId("ysf_robot_evaluate_text_selector","color");

		public static final int ysf_evaluation_dialog_select_text_selector = ActivityAdapter.getResId("ysf_evaluation_dialog_select_text_selector","color");

		public static final int ysf_bot_logistic_time_color_selector = ActivityAdapter.getResId("ysf_bot_logistic_time_color_selector","color");

		public static final int ysf_bot_logistic_text_color_selector = ActivityAdapter.getResId("ysf_bot_logistic_text_color_selector","color");

		public static final int ysf_button_color_state_list = ActivityAdapter.getResId("ysf_button_color_state_list","color");

		public static final int ysf_grey_e6e6e6 = ActivityAdapter.getResId("ysf_grey_e6e6e6","color");

		public static final int ysf_grey_e0e0e0 = ActivityAdapter.getResId("ysf_grey_e0e0e0","color");

	}

	public static final class attr {

		public static final int  vType = ActivityAdapter.getResId("vType","attr");
		
		public static final int  viewTypeGuaimao = ActivityAdapter.getResId("viewTypeGuaimao","attr");

		public static final int progress_text_size = ActivityAdapter.getResId("progress_text_size","attr");

		public static final int progress_text_color = ActivityAdapter.getResId("progress_text_color","attr");

		public static final int progress_text_offset = ActivityAdapter.getResId("progress_text_offset","attr");

		public static final int progress_text_visibility = ActivityAdapter.getResId("progress_text_visibility","attr");

		public static final int progress_reached_color = ActivityAdapter.getResId("progress_reached_color","attr");

		public static final int progress_reached_bar_height = ActivityAdapter.getResId("progress_reached_bar_height","attr");

		public static final int progress_unreached_color = ActivityAdapter.getResId("progress_unreached_color","attr");

		public static final int progress_unreached_bar_height = ActivityAdapter.getResId("progress_unreached_bar_height","attr");

		public static final int progress_max = ActivityAdapter.getResId("progress_max","attr");

		public static final int progress_current = ActivityAdapter.getResId("progress_current","attr");

		public static final int ysf_siv_border_width = ActivityAdapter.getResId("ysf_siv_border_width","attr");

		public static final int ysf_siv_border_color = ActivityAdapter.getResId("ysf_siv_border_color","attr");

		public static final int ysf_siv_fill_color = ActivityAdapter.getResId("ysf_siv_fill_color","attr");

		public static final int ysf_siv_border_overlay = ActivityAdapter.getResId("ysf_siv_border_overlay","attr");

		public static final int ysf_siv_shape = ActivityAdapter.getResId("ysf_siv_shape","attr");

		public static final int ysf_fntText = ActivityAdapter.getResId("ysf_fntText","attr");

		public static final int ysf_fntTextSize = ActivityAdapter.getResId("ysf_fntTextSize","attr");

		public static final int ysf_fntTextColor = ActivityAdapter.getResId("ysf_fntTextColor","attr");

		public static final int ysf_fntMaxLines = ActivityAdapter.getResId("ysf_fntMaxLines","attr");

		public static final int rcProgress = ActivityAdapter.getResId("rcProgress","attr");

		public static final int rcSecondaryProgress = ActivityAdapter.getResId("rcSecondaryProgress","attr");

		public static final int rcMax = ActivityAdapter.getResId("rcMax","attr");

		public static final int rcReverse = ActivityAdapter.getResId("rcReverse","attr");

		public static final int rcRadius = ActivityAdapter.getResId("rcRadius","attr");

		public static final int rcBackgroundPadding = ActivityAdapter.getResId("rcBackgroundPadding","attr");

		public static final int rcBackgroundColor = ActivityAdapter.getResId("rcBackgroundColor","attr");

		public static final int rcProgressColor = ActivityAdapter.getResId("rcProgressColor","attr");

		public static final int rcSecondaryProgressColor = ActivityAdapter.getResId("rcSecondaryProgressColor","attr");

	}
	
	public static final class array {

		public static final int ysf_dialog_items_queue = ActivityAdapter.getResId("ysf_dialog_items_queue","array");

	}

	public static final class anim {

		public static final int ysf_dialog_enter_animation = ActivityAdapter.getResId("ysf_dialog_enter_animation","anim");

		public static final int ysf_dialog_exit_animation = ActivityAdapter.getResId("ysf_dialog_exit_animation","anim");

		public static final int loading_tip_guaimao = ActivityAdapter.getResId("loading_tip_guaimao","anim");
	}
}
