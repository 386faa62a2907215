/*
 * Runs an SMS-code login screen. The user enters a mobile number and requests a code. The server
 * either sends the code, which starts a resend countdown and stores the returned SMS ids in mBody,
 * or first asks for an image captcha, which is shown in a dialog and validated. Submitting the
 * code posts it with those ids, and a successful check returns a mobile number and password that
 * doPwdLogin sends to the login endpoint before caching the result and closing the screen. All
 * view setup runs from the setContentView override, not from onCreate. A separate button checks
 * the agreement and permissions before starting a one-tap login flow.
 */
package com.fenledor.activities.login;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.RequestCallback;

import com.ECHost;
import com.EasycashConstants;
import com.HomeActivity;
import com.FenleDorApplication;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.base.activitys.BaseActivity;
import com.bean.base.RespHeader;
import com.bean.code.EasycashRspCode;
import com.bean.entity.AuthenticationRequest;
import com.bean.request.CheckSendSMSReq;
import com.bean.request.ValidateCaptchaReq;
import com.bean.request.VerifyCodeLoginReq;
import com.bean.request.reqbody.CheckSendSMSReqBody;
import com.bean.request.reqbody.ValidateCaptchaReqBody;
import com.bean.request.reqbody.VerifyCodeLoginReqBody;
import com.bean.response.LoginResp;
import com.bean.response.ValidateCaptchaResp;
import com.bean.response.VerifyCodeResp;
import com.bean.response.respbody.SmsVcRespBody;
import com.bean.response.respbody.ValidateCaptchaBody;
import com.bean.response.respbody.VerifyCodeRespBody;
import com.selbenor.AgreementHintDialog;
import com.selbenor.ShowCaptchaDialog;
import com.event.RefreshHomeEvent;
import com.event.ShowTabEvent;
import com.net.CacheManager;
import com.net.OkHttpImageLoader;
import com.net.OkHttpUtils;
import com.net.SmsCountDownTimer;
import com.net.db.DBPreferences;
import com.net.workers.TrackerUploadWorker;
import com.fenledor.R;
import com.fenledor.activities.WebViewActivity;
import com.fenledor.activities.dialogs.LoadingDialog;
import com.fenledor.activities.verfiy.MobileVerifyActivity;
import com.fenledor.adapter.TextWatcherAdapter;
import com.fenledor.utils.ButtonClickUtil;
import com.fenledor.utils.CommonUtils;
import com.fenledor.utils.FontManager;
import com.fenledor.utils.LoginUtils;
import com.fenledor.utils.Validator;
import com.utils.PermissionsUtils;

import java.util.Random;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * sms code login
 */
public class LoginSmsV4Activity extends BaseActivity {
	private static final String TAG = "LoginSmsV4Activity";

	/**
	 * Must be ticked before doVerifyCodeLogin builds a request; it is bound in initAgreement, so
	 * setup must have run before any login click.
	 */
	private CheckBox vagreement_checker;

	private View box_code_login_content;
	private View vsms_voice;
	private EditText vcode_mobiedit, vcode_codeedit;
	private TextView v_getcode;
	private View vcode_dologin;
	private View auth_dologin;
	/**
	 * Holds the id and date of the last code the server reported as sent. It is written only on
	 * SMS_SEND_SUCCESS in sendSmsCheck or validateCaptcha, and each later send replaces it. While
	 * it is null, doVerifyCodeLogin stops with a toast.
	 */
	SmsVcRespBody mBody = null;
	/**
	 * Non-null only while a countdown runs; onFinished sets it back to null, which is what lets
	 * doSmsCountDown start the next one.
	 */
	SmsCountDownTimer smsCountDownTimer = null;

	/**
	 * Set from the verify-code response in doPwdLogin; the success callback reads username again
	 * to cache and persist the mobile number.
	 */
	String username = "";
	String password = "";
	/**
	 * Intent extra read in setContentView; intHeadView picks the header text by whether it is
	 * empty.
	 */
	private String title;
	/**
	 * Intent extra; the value "TabB" makes both back paths post ShowTabEvent(1) and reset the
	 * clicked tab to 0 before finishing.
	 */
	private String type;

    @Override
    public int getSystemBarColor() {
        return super.getSystemBarColor();
    }

    /**
     * Reached through onClick's vtxt_pwd_forgot case; it opens MobileVerifyActivity with command
     * id 0 and the forgot-password title.
     */
    private void doForgetPwd() {
		Intent intent = new Intent(getBaseContext(), MobileVerifyActivity.class);
		intent.putExtra("KEY_CMD_ID", 0);
		intent.putExtra("KEY_TITLE", getString(R.string.txt_pwd_forgot));
		startActivity(intent);
	}

	/**
	 * Second login stage: posts the mobileNo and password carried in a successful verify-code
	 * body. Both are copied into fields first so the async callback can still read username.
	 */
	private void doPwdLogin(final boolean isSmscodeLogin, VerifyCodeRespBody body) {
		if (!CommonUtils.isNetworkAvailable(LoginSmsV4Activity.this)) {
			CommonUtils.toast(LoginSmsV4Activity.this, getString(R.string.txt_network_unavailable));
			return;
		}
		username = body.mobileNo;
		password = body.password;

		final LoadingDialog loadingDialog = new LoadingDialog(LoginSmsV4Activity.this);
		loadingDialog.show();
		AuthenticationRequest request = new AuthenticationRequest();
		request.setUsername(username);
		request.setPassword(password);
		OkHttpUtils.doHttpPostLogin(this, request, new Response.Listener() {

			@Override
			public void onResponse(Object arg0) {
				// A response that arrives after the activity began finishing is dropped before any
				// UI work.
				if (isFinishing()) {
					return;
				}
				loadingDialog.dismiss();
				LoginResp loginResp = OkHttpUtils.buildGson().fromJson(arg0.toString(), LoginResp.class);
				RespHeader statusInfo = loginResp.getHeader();
				// If the inherited token-expiry check acts on this response code, the rest of the
				// handling is skipped.
				if (reloginWithTokenExpired(getBaseContext(), statusInfo.getRespCode())) {
					return;
				}
				// check response response code;
				if (EasycashRspCode.SUCCESS.getCode().equals(statusInfo.getRespCode())) {
					// The body and number go to the in-memory CacheManager and to DBPreferences;
					// the stored password is overwritten with an empty string.
					CacheManager.me().setLoginRespBody(loginResp.getBody());
					CacheManager.me().setMobNo(username);
					DBPreferences.writeLoginMobno(FenleDorApplication.Context, username);
					// 登录后保存登录响应
					DBPreferences.writeLoginRespBody(FenleDorApplication.Context, loginResp.getBody());
					// 清除密码缓存
					DBPreferences.writeLoginPwd(FenleDorApplication.Context, "");

					// The first tracking event is sent only for SMS-code logins, and every call in
					// this file passes true; the second is sent on any successful login.
					if (isSmscodeLogin) {
						TrackerUploadWorker.onEvent("00000001");
					}
					TrackerUploadWorker.onEvent("00000002");
					// Success closes the screen; later code sees the login only through the cached
					// and persisted response.
					LoginSmsV4Activity.this.finish();
				} else {
					CommonUtils.toast(getBaseContext(), statusInfo.getRespMsg());
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError arg0) {
				arg0.printStackTrace();
				if (isFinishing()) {
					return;
				}
				CommonUtils.toast(getBaseContext(),
						OkHttpUtils.formatServeError(EasycashRspCode.UNKNOWN_FAILURE.getMessage(), arg0));
				loadingDialog.dismiss();
				// In debug mode a failed login still opens HomeActivity after the error toast.
				if (EasycashConstants.IS_DEBUG_MODE) {
					LoginSmsV4Activity.this.startActivity(new Intent(getBaseContext(), HomeActivity.class));
				}
			}
		});
	}

	/**
	 * Starts at most one countdown: if smsCountDownTimer is non-null the call does nothing, so
	 * repeated successful sends do not stack timers. Each listener callback posts its view change
	 * through runOnUiThread, so the view updates run on the UI thread whichever thread the timer
	 * calls from.
	 */
	private void doSmsCountDown() {
		if (smsCountDownTimer == null) {
			smsCountDownTimer = new SmsCountDownTimer();
			smsCountDownTimer.setOnSmsCountDownListener(new SmsCountDownTimer.OnSmsCountDownListener() {
				@Override
				public void onStarted() {
					LoginSmsV4Activity.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							v_getcode.setEnabled(false);
						}
					});
				}

				@Override
				public void onCountDown(final int remainSeconds) {
					LoginSmsV4Activity.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// For example, remainSeconds 42 shows "42秒后重新发送" while the button
							// stays disabled.
							v_getcode.setText(String.format("%d秒后重新发送", remainSeconds));
						}
					});
				}

				@Override
				public void onFinished() {
					// The field is cleared before the UI post, so a send that arrives right after
					// can already start a new timer.
					smsCountDownTimer = null;
					LoginSmsV4Activity.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							v_getcode.setEnabled(true);
							v_getcode.setText("获取验证码");
						}
					});

				}
			});

			// The timer is created while the page is visible, so it starts marked resumed; onPause
			// and onResume flip this flag afterwards.
			smsCountDownTimer.setMainPageResumed(true);
			smsCountDownTimer.start();
		}
	}

	/**
	 * Checks run in a fixed order: agreement, network, mobile format, whether a code was
	 * requested, then code format. The first failure shows a toast and returns before any request.
	 * Validator returns the literal "VALID DATA" on success and otherwise a message that is
	 * toasted as is.
	 */
	private void doVerifyCodeLogin(View view) {
		if (!vagreement_checker.isChecked()) {
			CommonUtils.toast(this, "请同意相关协议");
			return;
		}
		if (!CommonUtils.isNetworkAvailable(this)) {
			CommonUtils.toast(this, getString(R.string.txt_network_unavailable));
			return;
		}

		// check field data
		String mobno = vcode_mobiedit.getText().toString();
		String mobnoErr = Validator.checkMobileNo(mobno);
		if (!"VALID DATA".equals(mobnoErr)) {
			CommonUtils.toast(LoginSmsV4Activity.this, mobnoErr);
			return;
		}
		// The entered code is only checked with the smsVcId and smsVcDate of the last send, so
		// without mBody there is nothing to pair it with.
		if (mBody == null) {
			CommonUtils.toast(getBaseContext(), "请先获取验证码");
			return;
		}

		String verifycode = vcode_codeedit.getText().toString();
		String verifycodeErr = Validator.checkVerifyCode(verifycode);
		if (!"VALID DATA".equals(verifycodeErr)) {
			CommonUtils.toast(getBaseContext(), verifycodeErr);
			return;
		}

		VerifyCodeLoginReq req = new VerifyCodeLoginReq();
		req.setHeader(OkHttpUtils.buildReqHeader());
		VerifyCodeLoginReqBody body = new VerifyCodeLoginReqBody();
		body.setChannel(getChannel());
		body.setMobNo(mobno);
		// Date and id come from mBody, while the mobile number and code come from the current
		// fields.
		body.setSmsVcDate(mBody.getSmsVcDate());
		body.setVerifyCode(verifycode);
		body.setSmsVcId(mBody.getSmsVcId());
		req.setBody(body);
		final LoadingDialog loadingDialog = new LoadingDialog(LoginSmsV4Activity.this);
		loadingDialog.show();
		OkHttpUtils.doVerifyCodeLogin(this, req, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				loadingDialog.dismiss();
				VerifyCodeResp loginResp = OkHttpUtils.buildGson().fromJson(response.toString(), VerifyCodeResp.class);
				RespHeader statusInfo = loginResp.getHeader();
				// check response response code;
				if (EasycashRspCode.SUCCESS.getCode().equals(statusInfo.getRespCode())) {
					VerifyCodeRespBody resp = loginResp.getBody();
					if (EasycashRspCode.SUCCESS.getCode().equals(resp.statusCode)) {
						// 本地密码登陆流程
						doPwdLogin(true, resp);
					} else {
						CommonUtils.toast(getBaseContext(), resp.message);
					}
				} else {
					CommonUtils.toast(getBaseContext(), statusInfo.getRespMsg());
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				if (isFinishing()) {
					return;
				}
				loadingDialog.dismiss();
				CommonUtils.toast(getBaseContext(),
						OkHttpUtils.formatServeError(EasycashRspCode.UNKNOWN_FAILURE.getMessage(), arg0));
			}
		});
	}

	/**
	 * Builds host + "api/getImageCode" with the screen's uuid, the mobile number, and t set to a
	 * random 0 to 99, so successive loads usually differ in URL, e.g. ...&t=37. The same uuid is
	 * sent with the typed code in validateCaptcha. The view is cast to ImageView, and both callers
	 * pass the captcha image view. A load error shows the refresh drawable instead.
	 */
	private void getCaptchaImageView(View view, String mobNo) {
		Uri.Builder builder = new Uri.Builder();
		builder.encodedPath(ECHost.getHost());
		builder.appendEncodedPath("api/getImageCode");
		builder.appendQueryParameter("uuid", uuid.toString());
		builder.appendQueryParameter("mobNo", mobNo);
		builder.appendQueryParameter("t", "" + new Random().nextInt(100));
		String imageUrl = builder.build().toString();

		ImageLoader imageLoader = new OkHttpImageLoader(this).getImageLoader();
		imageLoader.get(imageUrl, new ImageLoader.ImageListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				((ImageView) view).setImageResource(R.drawable.captcha_refresh);
			}

			@Override
			public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
				((ImageView) view).setImageBitmap(response.getBitmap());
			}
		});
	}

	/**
	 * Joins the application id and flavor channel with a bar, e.g. id "a.b" and channel "c" give
	 * "a.b|c".
	 */
	private String getChannel() {
		return CommonUtils.getApplicationID() + "|" + CommonUtils.getFlavorChannel(this);
	}

	/**
	 * Prefills the mobile field with the last saved login number only when the field is empty, so
	 * text the user typed is kept, and puts the cursor at the end. It runs from setContentView and
	 * from every onResume.
	 */
	private void getMsgFormCache() {
		String mobno;

		DBPreferences.readLoginPwd(this);
		mobno = DBPreferences.readLoginMobo(this);
		if (mobno != null && mobno.length() != 0 && vcode_mobiedit.length() == 0) {
			vcode_mobiedit.setText(mobno);
			vcode_mobiedit.setSelection(mobno.length());
		}
	}

    /**
     * Binds the agreement checkbox and the two links, each opening WebViewActivity with a title,
     * the matching H5 data and status false.
     */
    private void initAgreement() {
		vagreement_checker = (CheckBox) findViewById(R.id.vagreement_checker);
		findViewById(R.id.vagreement_register).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LoginSmsV4Activity.this, WebViewActivity.class);
				intent.putExtra("title", "服务协议");
				intent.putExtra("data", EasycashConstants.getAgreementRegisterH5(LoginSmsV4Activity.this));
				intent.putExtra("status", false);
				startActivity(intent);
			}
		});

		findViewById(R.id.vagreement_private).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LoginSmsV4Activity.this, WebViewActivity.class);
				intent.putExtra("title", "隐私政策");
				intent.putExtra("data", EasycashConstants.getAgreementPrivatePolicyH5(LoginSmsV4Activity.this));
				intent.putExtra("status", false);
				startActivity(intent);
			}
		});
	}

	/**
	 * Binds the login views. The get-code, login and one-tap buttons all route to this activity's
	 * onClick, and the clear button clears the mobile field.
	 */
	private void initVerifyCodeLogin() {
		vsms_voice = findViewById(R.id.vsms_voice);
		box_code_login_content = findViewById(R.id.box_code_login_content);
		vcode_mobiedit = (EditText) findViewById(R.id.vcode_mobiedit);
		vcode_codeedit = (EditText) findViewById(R.id.vcode_codeedit);
		v_getcode = (TextView) findViewById(R.id.v_getcode);
		final View vclearbox = findViewById(R.id.vcleardata_code);
		vcode_dologin = findViewById(R.id.vcode_dologin);
		auth_dologin = findViewById(R.id.auth_dologin);
		v_getcode.setOnClickListener(this);
		vcode_dologin.setOnClickListener(this);
		auth_dologin.setOnClickListener(this);
		// show the clear button while the mobile number has text
		setEditTextListener(vcode_mobiedit, vclearbox);
		vclearbox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				vcode_mobiedit.setText("");
			}
		});
		// sms code change listener
		vcode_codeedit.addTextChangedListener(new TextWatcherAdapter() {
			@Override
			public void afterTextChanged(Editable s) {
				super.afterTextChanged(s);
			}
		});
		// The two visibility rules run in order. Where both match, the second one, which forces
		// the button visible for its package and channel, wins over the first.
		if (CommonUtils.isFlavorChannel("platf.huawei")
				|| CommonUtils.isPackageAndChannel("com.fenledor.huabei","platf.oppo")
				|| CommonUtils.isPackageAndChannel("com.fenledor.huabei","platf.xiaomi")
		) {
			auth_dologin.setVisibility(View.GONE);
		}
		if (CommonUtils.isPackageAndChannel("com.fenledor.huaba","platf.huawei")) {
			auth_dologin.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Shows the back box and chooses the header text by whether the title extra is set. The back
	 * listener set here is replaced by the one set in refreshHeaderUI, which runs at the end,
	 * because a view keeps only its latest click listener.
	 */
	private void intHeadView() {
		vbackbox.setVisibility(View.VISIBLE);
		vbacktext.setVisibility(View.GONE);
		vheaderconfirm.setVisibility(View.GONE);
		if(!TextUtils.isEmpty(title)){
			vheadertext.setText("验证码登录");
		}else{
			vheadertext.setText("切换手机号登录");
		}

		vbackbox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		refreshHeaderUI();
	}

	/**
	 * Restyles the header on white and turns the confirm view into a switch to password login. The
	 * back box gets the same TabB handling as onKeyDown.
	 */
	private void refreshHeaderUI() {
		View headerView = findViewById(R.id.vheader);
		TextView vcontentHeader = (TextView) findViewById(R.id.vcontentHeader);
		headerView.setBackgroundColor(Color.WHITE);
		vbacktext.setText("返回");
		vbacktext.setTextColor(getResources().getColor(R.color.gtextColor));
		vbacktext.setVisibility(View.VISIBLE);
		vcontentHeader.setVisibility(View.VISIBLE);
		((TextView) vbackicon).setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_lr_back, 0, 0, 0);

		findViewById(R.id.box_code_login_content)
				.setBackgroundColor(Color.WHITE);
		vheaderconfirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

		//单位dp到px
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		float pxconfirmpadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22, dm);

		vbacktext.setTextColor(getResources().getColor(R.color.gtextColor));
		vbackbox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(!TextUtils.isEmpty(type)){
					if(type.equals("TabB")){
						EventBus.getDefault().post(new ShowTabEvent(1));
						CacheManager.me().setClickTab(0);
					}
				}
				finish();
			}
		});
		vheaderconfirm.setVisibility(View.VISIBLE);
		vheaderconfirm.setText("密码登录");
		vheaderconfirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		vheaderconfirm.setPadding(0, 0, (int) pxconfirmpadding, 0);
		vheaderconfirm.setTextColor(getResources().getColor(R.color.main_bg));
		vheaderconfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// finish() only schedules this activity's removal, so the start on the next line
				// still runs.
				finish();
				startActivity(new Intent(getBaseContext(), LoginPwdActivity.class));
			}
		});
	}

	/**
	 * Asks the server to send a code to the typed number. On SMS_SEND_SUCCESS it starts the
	 * countdown and stores the returned ids in mBody. On IMAGE_CODE_REQUEST it opens the captcha
	 * dialog for the same number. Any other status, or a header failure, shows the server message.
	 */
	private void sendSmsCheck() {
		if (!CommonUtils.isNetworkAvailable(LoginSmsV4Activity.this)) {
			CommonUtils.toast(LoginSmsV4Activity.this, getString(R.string.txt_network_unavailable));
			return;
		}

		// check field data
		final String mobno = vcode_mobiedit.getText().toString();
		String mobnoErr = Validator.checkMobileNo(mobno);
		if (!"VALID DATA".equals(mobnoErr)) {
			CommonUtils.toast(getBaseContext(), mobnoErr);
			return;
		}

		CheckSendSMSReq req = new CheckSendSMSReq();
		CheckSendSMSReqBody body = new CheckSendSMSReqBody();
		body.mobNo = mobno;
		// Certain package and channel pairs map to fixed tags, and anything else uses the
		// application id. validateCaptcha repeats this chain, so both must change together to keep
		// the tag the same for a number.
		if ((CommonUtils.getApplicationID().equals("com.fenledor.jie")
				&& CommonUtils.getFlavorChannel(getBaseContext()).equals("platf.huawei"))
				|| (CommonUtils.getApplicationID().equals("com.fenledor")
				&& CommonUtils.getFlavorChannel(getBaseContext()).equals("platf.oppo"))){
			body.smsTagId = "com.acl";
		}else if(CommonUtils.isPackageAndChannel( "com.fenledor.huabei","platf.huawei")){
			body.smsTagId = "com.fenledor.daikuan";
		} else if(CommonUtils.isPackageAndChannel( "com.fenledor.huabei","platf.oppo")){
			body.smsTagId = "com.fenledor.huabei";
		}else if (CommonUtils.isPackageAndChannel("com.fenledor.sanjiekuan","platf.flyme")){
			body.smsTagId = "com.fenledor.daikuan";
		} else {
			body.smsTagId = CommonUtils.getApplicationID();
		}

		req.setHeader(OkHttpUtils.buildReqHeader());
		req.body = body;
		final LoadingDialog ldialog = new LoadingDialog(LoginSmsV4Activity.this);
		ldialog.show();
		OkHttpUtils.doCheckSendSms(this, req, new Response.Listener() {
			@Override
			public void onResponse(Object arg0) {
				// Handling is posted to the UI thread; the loading dialog is dismissed before the
				// finishing check so it is closed either way.
				LoginSmsV4Activity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ldialog.dismiss();
						if (isFinishing()) return;
						ValidateCaptchaResp resp = OkHttpUtils.buildGson().fromJson(arg0.toString(), ValidateCaptchaResp.class);
						if (EasycashRspCode.SUCCESS.getCode().equals(resp.getHeader().getRespCode())) {
							ValidateCaptchaBody body = resp.body;
							if (EasycashRspCode.SMS_SEND_SUCCESS.getCode().equals(body.statusCode)) {
								// 发送短信倒计时
								doSmsCountDown();

								CommonUtils.toast(getBaseContext(), body.statusMsg);
								mBody = new SmsVcRespBody();
								mBody.setMobNo(body.mobNo);
								mBody.setVerifyCode(body.verifyCode);
								mBody.setSmsVcDate(body.smsVcDate);
								mBody.setSmsVcId(body.smsVcId);
								// auto fill verifycode when debug
								if (EasycashConstants.IS_DEBUG_MODE) {
									vcode_codeedit.setText(mBody.getVerifyCode());
								}
							} else if (EasycashRspCode.IMAGE_CODE_REQUEST.getCode().equals(body.statusCode)) {
								showCaptchaDialog(mobno);
							} else {
								CommonUtils.toast(getBaseContext(), body.statusMsg);
							}
						} else {
							CommonUtils.toast(getBaseContext(), resp.getHeader().getRespMsg());
						}
					}
				});
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(final VolleyError arg0) {
				LoginSmsV4Activity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ldialog.dismiss();
						if (isFinishing()) return;
						CommonUtils.toast(getBaseContext(), OkHttpUtils.formatServeError(EasycashRspCode.UNKNOWN_FAILURE.getMessage(), arg0));
					}
				});
			}
		});
	}

	/**
	 * Empty text hides the clear view and any text shows it.
	 */
	private void setClearData(CharSequence s, View v) {
		if (s.length() == 0) {
			v.setVisibility(View.GONE);
		} else {
			v.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Does nothing if either view is null. While typing, the untrimmed text decides, so a single
	 * space shows the button. On gaining focus the trimmed text decides, so spaces alone hide it.
	 * Losing focus always hides it.
	 */
	private void setEditTextListener(final EditText edtext, final View vclose) {
		if (edtext == null || vclose == null)
			return;

		edtext.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				setClearData(s, vclose);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		edtext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					String s = ((EditText) v).getText().toString().trim();
					setClearData(s, vclose);
				} else {
					vclose.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * Created once in setContentView and reused for every captcha image and validation while this
	 * screen lives.
	 */
	private UUID uuid;
	/**
	 * Loads the first image before showing the dialog, and tapping the image loads a new one. On
	 * confirm, an empty code shows a toast and leaves the dialog open; otherwise the dialog closes
	 * and the code goes to validateCaptcha.
	 */
	private void showCaptchaDialog(final String mobNo) {
		final ShowCaptchaDialog dialog = new ShowCaptchaDialog(LoginSmsV4Activity.this);
		dialog.setOnCaptchaImageClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getCaptchaImageView(view, mobNo);
			}
		});
		dialog.setOnConfirmClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The typed code arrives as the confirm view's tag.
				String code = (String) view.getTag();

				if (code.length() == 0) {
					CommonUtils.toast(getBaseContext(), "请输入图形验证码");
					return;
				}
				dialog.dismiss();
				validateCaptcha(code, mobNo);
			}
		});
		getCaptchaImageView(dialog.getCaptcha_image(), mobNo);
		dialog.show();
	}

	// validate verify code
	private void validateCaptcha(String code, String mobNo) {
		ValidateCaptchaReq req = new ValidateCaptchaReq();
		ValidateCaptchaReqBody body = new ValidateCaptchaReqBody();
		req.setHeader(OkHttpUtils.buildReqHeader());
		body.mobNo = mobNo;
		if ((CommonUtils.getApplicationID().equals("com.fenledor.jie")
				&& CommonUtils.getFlavorChannel(getBaseContext()).equals("platf.huawei"))
				|| (CommonUtils.getApplicationID().equals("com.fenledor")
				&& CommonUtils.getFlavorChannel(getBaseContext()).equals("platf.oppo"))){
			body.smsTagId = "com.acl";
		}else if(CommonUtils.isPackageAndChannel( "com.fenledor.huabei","platf.huawei")){
			body.smsTagId = "com.fenledor.daikuan";
		} else if(CommonUtils.isPackageAndChannel( "com.fenledor.huabei","platf.oppo")){
			body.smsTagId = "com.fenledor.huabei";
		}else if (CommonUtils.isPackageAndChannel("com.fenledor.sanjiekuan","platf.flyme")){
			body.smsTagId = "com.fenledor.daikuan";
		}else {
			body.smsTagId = CommonUtils.getApplicationID();
		}
		// Must be the uuid used for the displayed image URL in getCaptchaImageView.
		body.uuid = uuid.toString();
		body.imageCode = code;
		req.body = body;
		final LoadingDialog ldialog = new LoadingDialog(LoginSmsV4Activity.this);
		ldialog.show();
		OkHttpUtils.doHttpValidateCaptcha(this, req, new Response.Listener() {
			@Override
			public void onResponse(Object arg0) {
				LoginSmsV4Activity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ldialog.dismiss();
						if (isFinishing()) return;
						ValidateCaptchaResp resp = OkHttpUtils.buildGson().fromJson(arg0.toString(), ValidateCaptchaResp.class);
						if (EasycashRspCode.SUCCESS.getCode().equals(resp.getHeader().getRespCode())) {
							ValidateCaptchaBody body = resp.body;
							if (EasycashRspCode.SMS_SEND_SUCCESS.getCode().equals(body.statusCode)) {
								// 发送短信倒计时
								doSmsCountDown();
								CommonUtils.toast(getBaseContext(), body.statusMsg);
								mBody = new SmsVcRespBody();
								mBody.setMobNo(body.mobNo);
								mBody.setVerifyCode(body.verifyCode);
								mBody.setSmsVcDate(body.smsVcDate);
								mBody.setSmsVcId(body.smsVcId);
								// auto fill verifycode when debug
								if (EasycashConstants.IS_DEBUG_MODE) {
									vcode_codeedit.setText(mBody.getVerifyCode());
								}
							} else {
								CommonUtils.toast(getBaseContext(), body.statusMsg);
							}
						} else {
							CommonUtils.toast(getBaseContext(), resp.getHeader().getRespMsg());
						}
					}
				});
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(final VolleyError arg0) {
				LoginSmsV4Activity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ldialog.dismiss();
						if (isFinishing()) return;

						CommonUtils.toast(getBaseContext(), OkHttpUtils.formatServeError(EasycashRspCode.UNKNOWN_FAILURE.getMessage(), arg0));
					}
				});
			}
		});
	}

	/**
	 * Set in setContentView and passed to both permission checks in this file.
	 */
	String[] permissions;

	/**
	 * 初始化一键登录SDK后检查权限
	 */
	final Runnable launchTask = new Runnable() {
		@Override
		public void run() {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					cn.jiguang.verifysdk.api.JVerificationInterface.init(LoginSmsV4Activity.this, new RequestCallback<String>() {
						@Override
						public void onResult(int code, String content) {
							PermissionsUtils.getInstance().chekPermissions(LoginSmsV4Activity.this, permissions, permissionsResult);
						}
					});
				}
			}, 0);
		}
	};


	/**
	 * Handles the one-tap button and ignores fast double clicks. Before the agreement is accepted,
	 * a dialog asks for it; confirming stores the acceptance and runs launchTask. Later calls skip
	 * the dialog and SDK init and go straight to the permission check.
	 */
	public void requestPer(){
		if (ButtonClickUtil.isFastDoubleClick()) {
			return;
		}

		if (!DBPreferences.isAgreementOkay(this)) {
			final AgreementHintDialog dialog = new AgreementHintDialog(this);
			dialog.setOnConfirmClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					DBPreferences.writeAgreementOkay(LoginSmsV4Activity.this);
					launchTask.run();
				}
			});
			dialog.setOnCancelClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dialog.dismiss();
				}
			});
			dialog.show();
		} else {
			PermissionsUtils.getInstance().chekPermissions(this, permissions, permissionsResult);
		}
	}

	//权限回调
	PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
		@Override
		public void passPermissons() {
			LoginUtils.loginAuth(LoginSmsV4Activity.this,1);
		}

		@Override
		public void forbitPermissons() {
			Toast.makeText(LoginSmsV4Activity.this, "暂无相关权限", Toast.LENGTH_SHORT).show();
		}
	};

    /**
     * The setContentView call reaches this class's override, which does the view setup. The
     * EventBus registration is paired with the unregister in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_v4_sms);
		FontManager.resetFonts(this);
		EventBus.getDefault().register(this);
    }

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventRefresh(RefreshHomeEvent event) {
	}

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Hands any running timer to doDestruct and unregisters from EventBus.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
		if (smsCountDownTimer != null) {
			smsCountDownTimer.doDestruct();
		}
		EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The back key is handled here and returns true, so the framework's back handling is not used;
     * it applies the same TabB handling as the header back box.
     */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(!TextUtils.isEmpty(type)){
				if(type.equals("TabB")){
					EventBus.getDefault().post(new ShowTabEvent(1));
					CacheManager.me().setClickTab(0);
				}
			}

			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The base class's onClick runs first, then the clicked view's id selects the action; unknown
	 * ids do nothing.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.vtxt_pwd_forgot:
				doForgetPwd();
				break;
			case R.id.v_getcode:
				sendSmsCheck();
				break;
			case R.id.vcode_dologin:
				doVerifyCodeLogin(v);
				break;
			case R.id.auth_dologin:
				requestPer();
				break;
			default:
				break;
		}
	}

	/**
	 * Marks the countdown as not on a resumed page while the activity is paused.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (smsCountDownTimer != null) {
			smsCountDownTimer.setMainPageResumed(false);
		}
	}

	/**
	 * Marks the countdown resumed again and refills the mobile number if the field is empty.
	 */
	@Override
    protected void onResume() {
		super.onResume();
		if (smsCountDownTimer != null) {
			smsCountDownTimer.setMainPageResumed(true);
		}
        getMsgFormCache();
    }

	@Override
	protected void onStop() {
		
		super.onStop();
	}

	/**
	 * Reads the title and type extras, then runs setup in order: header, login views, cache
	 * prefill, which needs the mobile field already bound, agreement views, and finally a new
	 * captcha uuid. A second call would rebind listeners and replace the uuid.
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		title = getIntent().getStringExtra("title");
		type = getIntent().getStringExtra("type");

        permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET,Manifest.permission.READ_PHONE_STATE};

		intHeadView();
		initVerifyCodeLogin();
		getMsgFormCache();
		initAgreement();
		uuid = UUID.randomUUID();
	}

	/**
	 * Passes permission results on to PermissionsUtils, which started the check with
	 * permissionsResult.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}


}
