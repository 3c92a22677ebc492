package com.zalvidor.shentu.flby.gm;

import com.quicksdk.apiadapter.guaimaoyouxi.ActivityAdapter;

public final class R {
	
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
