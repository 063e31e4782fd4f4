/*
 * Holds int ids grouped by name prefix; ToggleButtonRunnable passes one to setText(int), the
 * overload that takes a string resource id. Every field is public static final. All but
 * zenvadex_payment_info_message_default are set from literals, which makes them compile-time
 * constants that Java copies into each class that reads them, so a changed value reaches callers
 * only when they are recompiled. Declaration order differs from numeric order in several places,
 * and the values have gaps, so nothing should rely on either.
 */
package app.zenvadex.res;

public final class StringRes {

	/**
	 * Within this abc_ run, abc_activitychooserview_choose_application (2131951629) is declared
	 * before abc_activity_chooser_view_see_all (2131951628).
	 */
	public static final int abc_action_bar_home_description = 2131951624;
	public static final int abc_action_bar_up_description = 2131951625;
	public static final int abc_action_menu_overflow_description = 2131951626;
	public static final int abc_action_mode_done = 2131951627;
	public static final int abc_activitychooserview_choose_application = 2131951629;
	public static final int abc_activity_chooser_view_see_all = 2131951628;
	public static final int abc_search_hint = 2131951642;
	public static final int abc_searchview_description_clear = 2131951643;
	public static final int abc_searchview_description_query = 2131951644;
	public static final int abc_searchview_description_search = 2131951645;
	public static final int abc_searchview_description_submit = 2131951646;
	public static final int abc_searchview_description_voice = 2131951647;
	public static final int abc_shareactionprovider_share_with = 2131951648;
	public static final int abc_shareactionprovider_share_with_application = 2131951649;
	public static final int abc_toolbar_collapse_description = 2131951650;
	/**
	 * The next block starts five higher, at 2131951665, not right after 2131951660.
	 */
	public static final int app_name = 2131951660;

	/**
	 * The zenvadex_billing_ values rise by one per line in declaration order, from 2131951665 to
	 * 2131951674.
	 */
	public static final int zenvadex_billing_accept_number_disable = 2131951665;
	public static final int zenvadex_billing_app_name_default = 2131951666;
	public static final int zenvadex_billing_number_hint = 2131951667;
	public static final int zenvadex_billing_number_info_postfix = 2131951668;
	public static final int zenvadex_billing_number_info_prefix = 2131951669;
	public static final int zenvadex_billing_pay_title_default = 2131951670;
	public static final int zenvadex_billing_price_format = 2131951671;
	public static final int zenvadex_billing_product_default = 2131951672;
	public static final int zenvadex_billing_retry_otp = 2131951673;
	public static final int zenvadex_billing_type_default = 2131951674;

	/**
	 * Rises by one per line from 2131951676 to 2131951679.
	 */
	public static final int zenvadex_cancel_subscribe_close_default = 2131951676;
	public static final int zenvadex_cancel_subscribe_loading_default = 2131951677;
	public static final int zenvadex_cancel_subscribe_loading_try_default = 2131951678;
	public static final int zenvadex_cancel_subscribe_title_default = 2131951679;

	public static final int zenvadex_charkhoone_helper_error = 2131951681;

	/**
	 * Rises by one per line from 2131951684 to 2131951689, and the two dialog values below
	 * continue the run at 2131951690 and 2131951691.
	 */
	public static final int zenvadex_consume_action_default = 2131951684;
	public static final int zenvadex_consume_back_text = 2131951685;
	public static final int zenvadex_consume_description_default = 2131951686;
	public static final int zenvadex_consume_message_default = 2131951687;
	public static final int zenvadex_consume_send_text = 2131951688;
	public static final int zenvadex_consume_title_default = 2131951689;

	public static final int zenvadex_dialog_confirm_accepet = 2131951690;
	public static final int zenvadex_dialog_confirm_cancel = 2131951691;

	/**
	 * The 21 httpResponse values climb one per line from 2131951692 to 2131951712.
	 */
	public static final int zenvadex_httpResponseClientError = 2131951692;
	public static final int zenvadex_httpResponseClientErrorBadRequest = 2131951693;
	public static final int zenvadex_httpResponseClientErrorForbidden = 2131951694;
	public static final int zenvadex_httpResponseClientErrorMethodNotAllowed = 2131951695;
	public static final int zenvadex_httpResponseClientErrorNotFound = 2131951696;
	public static final int zenvadex_httpResponseClientErrorTooMuchTry = 2131951697;
	public static final int zenvadex_httpResponseClientErrorUnauthorized = 2131951698;
	public static final int zenvadex_httpResponseConnectionFailure = 2131951699;
	public static final int zenvadex_httpResponseFailure = 2131951700;
	public static final int zenvadex_httpResponseNGINXError = 2131951701;
	public static final int zenvadex_httpResponseNetworkError = 2131951702;
	public static final int zenvadex_httpResponseProxy = 2131951703;
	public static final int zenvadex_httpResponseRedirection = 2131951704;
	public static final int zenvadex_httpResponseRedirectionMovedPermanently = 2131951705;
	public static final int zenvadex_httpResponseRedirectionNotModified = 2131951706;
	public static final int zenvadex_httpResponseServerError = 2131951707;
	public static final int zenvadex_httpResponseSuccess = 2131951708;
	public static final int zenvadex_httpResponseSuccessOK = 2131951709;
	public static final int zenvadex_httpResponseTimeOut = 2131951710;
	public static final int zenvadex_httpResponseUnauthenticated = 2131951711;
	public static final int zenvadex_httpResponseUnexpectedError = 2131951712;

	/**
	 * Continues directly from the block above: 2131951713 follows 2131951712 and rises by one per
	 * line to 2131951733.
	 */
	public static final int zenvadex_httpResponse_access_key_expired = 2131951713;
	public static final int zenvadex_httpResponse_disabled_payment = 2131951714;
	public static final int zenvadex_httpResponse_expired_order = 2131951715;
	public static final int zenvadex_httpResponse_invalid_access_key_in_header = 2131951716;
	public static final int zenvadex_httpResponse_invalid_authorization_parameters = 2131951717;
	public static final int zenvadex_httpResponse_invalid_client_token = 2131951718;
	public static final int zenvadex_httpResponse_invalid_mci_number = 2131951719;
	public static final int zenvadex_httpResponse_invalid_not_found_or_consume_purchase = 2131951720;
	public static final int zenvadex_httpResponse_invalid_number = 2131951721;
	public static final int zenvadex_httpResponse_invalid_order = 2131951722;
	public static final int zenvadex_httpResponse_invalid_order_ownership_problem = 2131951723;
	public static final int zenvadex_httpResponse_invalid_otp_param = 2131951724;
	public static final int zenvadex_httpResponse_invalid_otp_pin = 2131951725;
	public static final int zenvadex_httpResponse_invalid_payment_parameters = 2131951726;
	public static final int zenvadex_httpResponse_invalid_send_sms_gateway = 2131951727;
	public static final int zenvadex_httpResponse_invalid_user_token = 2131951728;
	public static final int zenvadex_httpResponse_invalid_user_unauthorized = 2131951729;
	public static final int zenvadex_httpResponse_invalid_verify_request_signatures = 2131951730;
	public static final int zenvadex_httpResponse_order_already_exist = 2131951731;
	public static final int zenvadex_httpResponse_unknown_payment_gateway = 2131951732;
	public static final int zenvadex_httpResponse_unsupported_payment_method = 2131951733;

	/**
	 * Three consecutive values, 2131951734 to 2131951736; the next line jumps to 2131951740.
	 */
	public static final int zenvadex_inapp_payment_preview_description = 2131951734;
	public static final int zenvadex_max_retry_exited = 2131951735;
	public static final int zenvadex_no_new_version = 2131951736;
	public static final int zenvadex_payment_code_button_text = 2131951740;
	public static final int zenvadex_payment_code_description_default = 2131951741;
	public static final int zenvadex_payment_code_input_hint = 2131951742;
	public static final int zenvadex_payment_code_message_default = 2131951743;
	public static final int zenvadex_payment_code_title_default = 2131951744;
	public static final int zenvadex_payment_email_button_text = 2131951745;
	public static final int zenvadex_payment_email_description_default = 2131951746;
	public static final int zenvadex_payment_email_input_hint = 2131951747;
	public static final int zenvadex_payment_email_message_default = 2131951748;
	public static final int zenvadex_payment_email_title_default = 2131951749;
	/**
	 * The only blank final here: the static initializer assigns it, so it is not a compile-time
	 * constant and readers load it from this class at run time. Its value, 2131951750, sits
	 * between its neighbours 2131951749 and 2131951751.
	 */
	public static final int zenvadex_payment_info_message_default;
	public static final int zenvadex_payment_number_description_default = 2131951751;
	public static final int zenvadex_payment_number_error = 2131951752;
	public static final int zenvadex_payment_number_input_hint = 2131951753;
	public static final int zenvadex_payment_number_message_default = 2131951754;
	public static final int zenvadex_payment_number_message_test = 2131951755;
	public static final int zenvadex_payment_number_title_default = 2131951756;
	public static final int zenvadex_payment_preview_button_hamrahaval_text = 2131951757;
	public static final int zenvadex_payment_preview_button_irancell_text = 2131951758;
	public static final int zenvadex_payment_preview_button_sandbox_text = 2131951759;
	public static final int zenvadex_payment_preview_description = 2131951760;
	public static final int zenvadex_payment_preview_description_renew = 2131951761;
	public static final int zenvadex_payment_preview_message_default = 2131951762;
	public static final int zenvadex_payment_preview_no_gatway = 2131951763;
	public static final int zenvadex_payment_preview_title_default = 2131951764;
	public static final int zenvadex_payment_toast_fail_message = 2131951765;
	public static final int zenvadex_payment_toast_success_message = 2131951766;
	public static final int zenvadex_rediret_to_bank_payment = 2131951767;
	public static final int zenvadex_return_to_app = 2131951768;
	public static final int zenvadex_success_ipg_payment = 2131951769;
	public static final int zenvadex_success_ipg_payment_sub = 2131951770;
	/**
	 * The single-step run ends here at 2131951771, and the next line jumps to 2131951776.
	 */
	public static final int asanpardakht_not_verified = 2131951771;
	public static final int blocked_ip = 2131951776;

	/**
	 * The common_ constants are split between here and the end of the class. Together these two
	 * lines and the sixteen final ones hold every value from 2131951821 to 2131951838 exactly
	 * once.
	 */
	public static final int common_google_play_services_install_button = 2131951824;
	public static final int common_google_play_services_update_button = 2131951831;

	public static final int consume_action_consume_not_fond = 2131951842;

	/**
	 * game_ values run 2131951954 to 2131951956, and the block after the blank line continues at
	 * 2131951957 without a gap.
	 */
	public static final int game_has_no_standing_in_league_or_season = 2131951954;
	public static final int game_season_not_found = 2131951955;
	public static final int game_transaction_value_error = 2131951956;

	public static final int game_user_life_is_empty = 2131951957;
	public static final int game_user_life_is_full = 2131951958;
	public static final int game_user_life_overflow = 2131951959;
	public static final int game_user_life_underflow = 2131951960;
	/**
	 * Values rise by one per line from here to ipg_canceled_payment (2131952010), except for a
	 * skip from 2131951980 to 2131951982 on the next lines.
	 */
	public static final int invalid_app_already_exists_error = 2131951978;
	public static final int invalid_app_disable_error = 2131951979;
	public static final int invalid_app_notfound_error = 2131951980;
	public static final int invalid_category_notfound_error = 2131951982;
	public static final int invalid_client_notfound_error = 2131951983;
	public static final int invalid_developer_notfound_error = 2131951984;
	public static final int invalid_disable_product = 2131951985;
	public static final int invalid_game_identifier = 2131951986;
	public static final int invalid_httpResponsecanceled = 2131951987;
	public static final int invalid_inadequate_credit = 2131951988;
	public static final int invalid_installation_notfound_error = 2131951989;
	public static final int invalid_operator_disable_product = 2131951990;
	public static final int invalid_operator_white_list = 2131951991;
	public static final int invalid_order_notfound_error = 2131951992;
	public static final int invalid_payment_gateway_notfound_error = 2131951993;
	public static final int invalid_product_notfound_error = 2131951994;
	public static final int invalid_purchase_notfound_error = 2131951995;
	public static final int invalid_push_already_exists = 2131951996;
	public static final int invalid_subscription_notfound_error = 2131951997;
	public static final int invalid_user_already_exists_error = 2131951998;
	public static final int invalid_user_notfound_error = 2131951999;
	public static final int invalid_user_role_error = 2131952000;
	public static final int invalid_version_already_exists_error = 2131952001;
	public static final int invalid_version_disable_error = 2131952002;
	public static final int invalid_version_error = 2131952003;
	public static final int invalid_version_not_found_error = 2131952004;
	public static final int invalid_version_not_published_error = 2131952005;
	public static final int invalid_version_not_verified_error = 2131952006;
	public static final int invalid_version_published_error = 2131952007;
	public static final int invalid_version_rejected_error = 2131952008;
	public static final int invalid_version_verified_error = 2131952009;
	public static final int ipg_canceled_payment = 2131952010;
	/**
	 * Values here are widely spaced, e.g. 2131952129 then 2131952171, but still rise in
	 * declaration order up to 2131952204.
	 */
	public static final int payment_info_notfound_message = 2131952129;
	public static final int sku_inapp_wrong = 2131952171;
	public static final int sku_not_defined = 2131952172;
	public static final int sku_sub_wrong = 2131952173;
	public static final int sku_wrong = 2131952174;
	public static final int status_bar_notification_info_overflow = 2131952176;
	public static final int you_should_to_login = 2131952204;
	/**
	 * Declared after 2131952204 yet numbered from 2131951829, so this tail is where reading order
	 * and numeric order differ most.
	 */
	public static final int common_google_play_services_unknown_issue = 2131951829;
	public static final int common_google_play_services_unsupported_text = 2131951830;
	public static final int common_google_play_services_update_text = 2131951832;
	public static final int common_google_play_services_update_title = 2131951833;
	public static final int common_google_play_services_updating_text = 2131951834;
	public static final int common_google_play_services_wear_update_text = 2131951835;
	public static final int common_open_on_phone = 2131951836;
	public static final int common_signin_button_text = 2131951837;
	public static final int common_signin_button_text_long = 2131951838;
	/**
	 * Drops again to 2131951821, below the lines just above; this run's 2131951824 is the
	 * install_button constant declared earlier.
	 */
	public static final int common_google_play_services_enable_button = 2131951821;
	public static final int common_google_play_services_enable_text = 2131951822;
	public static final int common_google_play_services_enable_title = 2131951823;
	public static final int common_google_play_services_install_text = 2131951825;
	public static final int common_google_play_services_install_title = 2131951826;
	public static final int common_google_play_services_notification_channel_name = 2131951827;
	public static final int common_google_play_services_notification_ticker = 2131951828;

	static {
		// Runs once during class initialisation, which finishes before any other class can read
		// the field, so readers see this value rather than the int default.
		zenvadex_payment_info_message_default = 2131951750;
	}
}
