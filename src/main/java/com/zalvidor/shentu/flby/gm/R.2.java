package com.zalvidor.shentu.flby.gm;

import com.quicksdk.apiadapter.guaimaoyouxi.ActivityAdapter;

/*
 * Resource IDs, each constant looked up at runtime through
 * ActivityAdapter.getResId by resource name and type.
 */
public final class R {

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
}
