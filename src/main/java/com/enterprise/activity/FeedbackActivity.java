/*
 * Feedback form with subject, email, phone and content fields, plus a read-only account field
 * filled with the company name. The submit listener and handler receive this activity. Through
 * isInputValid they can run validateInput, and through the static getters they can read the fields
 * and the handler. Every text change refreshes all four "required" hints, and focus changes swap
 * the content field's hint.
 */
package com.enterprise.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.enterprise.EnterpriseApplacation;
import com.enterprise.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.Company;
import unnamed.FeedbackHandler;
import unnamed.FeedbackSubmitListener;

/**
 * 反馈意见页面
 *
 */
public class FeedbackActivity extends BaseActivity implements TextWatcher, View.OnFocusChangeListener {
	
	/**
	 * 提交按钮
	 */
	private Button submitButton;
	
	/**
	 * 标题输入框
	 */
	private EditText subjectEdit;
	/**
	 * 邮箱输入框
	 */
	private EditText emailEdit;
	/**
	 * 手机号码输入框
	 */
	private EditText phoneEdit;
	/**
	 * 企业账号输入框
	 */
	private EditText accountEdit;
	/**
	 * 内容输入框
	 */
	private EditText contentEdit;
	
	/**
	 * 标题输入框提示
	 */
	private TextView subjectHint; 
	/**
	 * 邮箱输入框提示
	 */
	private TextView emailHint; 
	/**
	 * 手机号码输入框提示
	 */
	private TextView phoneHint; 
	/**
	 * 内容输入框提示
	 */
	private TextView contentHint; 
	
	/**
	 * 处理器
	 */
	private Handler handler = new FeedbackHandler(this);
	
	/*
	 * 供处理器与监听器访问的方法
	 */
	public static boolean isInputValid(FeedbackActivity activity) {
		// Runs validateInput, which shows a toast for the first failing field and returns whether
		// every check passed.
		return activity.validateInput();
	}
	
	public static EditText getSubjectEdit(FeedbackActivity activity) {
		return activity.subjectEdit;
	}
	
	public static EditText getContentEdit(FeedbackActivity activity) {
		return activity.contentEdit;
	}
	
	public static EditText getEmailEdit(FeedbackActivity activity) {
		return activity.emailEdit;
	}
	
	public static EditText getPhoneEdit(FeedbackActivity activity) {
		return activity.phoneEdit;
	}
	
	public static Handler getHandler(FeedbackActivity activity) {
		return activity.handler;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enterprise_feedback);
		setBackEnabled(true);
		
		initViews();
		bindListeners();
		initCommonViews();
	}
	
	/**
	 * 判断邮箱地址是否有效
	 */
	private boolean isEmailValid(String mail) {
		String regex = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(mail);
		return matcher.find();
	}
	
	/**
	 * 判断手机号码是否有效
	 * @param phone 待检测手机号码
	 */
	private boolean isPhoneValid(String phone) {
		// Empty or null input returns false before the regex runs.
		if (TextUtils.isEmpty(phone)) {
			return false;
		}
		// matches() requires the whole string to be 11 digits, with 1 first and 3–9 second. For
		// example, "13812345678" passes and "12812345678" fails.
		String regex = "1[3-9]\\d{9}";
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(phone);
		return matcher.matches();
	}
	
	
	/**
	 * 初始化控件
	 */
	private void initViews() {
		submitButton = (Button) findViewById(R.id.bt_feedback_submit);
		accountEdit = (EditText) findViewById(R.id.et_account);
		subjectEdit = (EditText) findViewById(R.id.et_subject);
		emailEdit = (EditText) findViewById(R.id.et_email);
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		contentEdit = (EditText) findViewById(R.id.et_content);
		subjectHint = (TextView) findViewById(R.id.tv_subject_hint);
		emailHint = (TextView) findViewById(R.id.tv_email_hint);
		phoneHint = (TextView) findViewById(R.id.tv_phone_hint);
		contentHint =  (TextView) findViewById(R.id.tv_content_hint);
		// The account shows the company name when one is set and non-empty. Otherwise it falls
		// back to the app name.
		EnterpriseApplacation app = (EnterpriseApplacation) getApplication();
		Company config = app.getCompany();
		String name = "";
		if (config != null) {
			name = config.getName();
		}
		if (TextUtils.isEmpty(name)) {
			name = getResources().getString(R.string.app_name);
		}
		accountEdit.setText(name);
		// Disabled so the user cannot change the account name.
		accountEdit.setEnabled(false);
		subjectEdit.requestFocus();
	}
	
	/**
	 * 绑定监听器
	 */
	private void bindListeners() {
		submitButton.setOnClickListener(new FeedbackSubmitListener(FeedbackActivity.this));
		subjectEdit.addTextChangedListener(this);
		emailEdit.addTextChangedListener(this);
		phoneEdit.addTextChangedListener(this);
		contentEdit.addTextChangedListener(this);
		subjectEdit.setOnFocusChangeListener(this);
		emailEdit.setOnFocusChangeListener(this);
		phoneEdit.setOnFocusChangeListener(this);
		contentEdit.setOnFocusChangeListener(this);
	}
	
	/**
	 * 查验输入框内容是否非法
	 */
	private boolean validateInput() {
		// Checks run in a fixed order: subject, email empty, email format, phone empty, phone
		// format, content. Only the first failure is shown, and true is returned only when all six
		// pass.
		if (TextUtils.isEmpty(subjectEdit.getText().toString())) {
			Toast.makeText(FeedbackActivity.this, "请填写反馈主题", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(emailEdit.getText().toString())) {
			Toast.makeText(FeedbackActivity.this, "请填写邮件地址", Toast.LENGTH_SHORT).show();
		} else if (!isEmailValid(emailEdit.getText().toString())) {
			Toast.makeText(FeedbackActivity.this, "请输入正确的邮件地址", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
			Toast.makeText(FeedbackActivity.this, "请填写手机号码", Toast.LENGTH_SHORT).show();
		} else if (!isPhoneValid(phoneEdit.getText().toString())) {
			Toast.makeText(FeedbackActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(contentEdit.getText().toString())) {
			Toast.makeText(FeedbackActivity.this, "请填写反馈内容", Toast.LENGTH_SHORT).show();
		} else {
			return true;
		}
		return false;
	}

	/**
	 * Empty because only onTextChanged is needed, but TextWatcher requires all three methods.
	 */
	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// All four fields are rechecked on every change, because one watcher is shared and the
		// changed field is not identified. INVISIBLE keeps each hint's space, so the layout does
		// not shift.
		if (TextUtils.isEmpty(subjectEdit.getText().toString())) {
			subjectHint.setVisibility(View.VISIBLE);
		} else {
			subjectHint.setVisibility(View.INVISIBLE);
		}
		if (TextUtils.isEmpty(emailEdit.getText().toString())) {
			emailHint.setVisibility(View.VISIBLE);
		} else {
			emailHint.setVisibility(View.INVISIBLE);
		}
		if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
			phoneHint.setVisibility(View.VISIBLE);
		} else {
			phoneHint.setVisibility(View.INVISIBLE);
		}
		if (TextUtils.isEmpty(contentEdit.getText().toString())) {
			contentHint.setVisibility(View.VISIBLE);
		} else {
			contentHint.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onFocusChange(View view, boolean isFocus) {
		// Depends only on whether the content field has focus, whichever view fired. Its hint is
		// cleared while it is focused and restored once focus leaves.
		if (!contentEdit.isFocused()) {
			contentEdit.setHint(R.string.feedback_content);
		} else {
			contentEdit.setHint("");
		}
	}
	
}
