/*
 * Crash screen that receives an ExceptionInfo through the starting intent's extras and lets the
 * user add a description and a contact. Every way out (the close icon, the submit button or Back)
 * opens WelcomeActivity and finishes this screen. The report is sent from onDestroy on a
 * SubmitExceptionThread, and only when the network is available, so it is sent whenever the screen
 * is destroyed online, not just after submit.
 */
package com.enterprise.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.enterprise.R;
import com.enterprise.bean.ExceptionInfo;

import unnamed.HttpHelper;
import unnamed.SubmitExceptionThread;

/**
 * 异常处理页面
 *
 */
public class CrashReportActivity extends Activity implements View.OnClickListener {

	/**
	 * 相关异常信息
	 */
	private ExceptionInfo exceptionInfo;
	
	/**
	 * 关闭按钮
	 */
	private ImageView closeButton;
	
	/**
	 * 提交按钮
	 */
	private Button submitButton;
	
	/**
	 * 异常描述输入框
	 */
	private EditText descriptionEdit;
	
	/**
	 * 联系方式输入框
	 */
	private EditText contactEdit;
	
	/**
	 * 提示文字显示控件
	 */
	private TextView tipText;
	
	/**
	 * 查找控件
	 */
	private void findViews() {
		submitButton = (Button) findViewById(R.id.bt_submit);
		closeButton = (ImageView) findViewById(R.id.iv_back);
		contactEdit = (EditText) findViewById(R.id.et_contact);
		descriptionEdit = (EditText) findViewById(R.id.et_description);
		tipText = (TextView) findViewById(R.id.tv_tip);
	}
	
	/**
	 * 绑定监听器
	 */
	private void bindListeners() {
		closeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}
	
	/**
	 * 显示提示信息
	 */
	private void showTip() {
		String appName = getResources().getString(R.string.app_name);
		// The tip is the app name followed by the exception_tip string formatted with the app name
		// as its argument.
		String tip = "" + appName + getResources().getString(R.string.exception_tip, appName);
		tipText.setText(tip);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			startActivity(new Intent(this, WelcomeActivity.class));
			this.finish();
			break;
		case R.id.bt_submit:
			if (HttpHelper.isNetworkAvailable(this)) {
				// Submit only shows a toast here. The upload itself happens in onDestroy.
				Toast.makeText(this, R.string.tip_exception_submit, Toast.LENGTH_SHORT).show();
			}
			startActivity(new Intent(this, WelcomeActivity.class));
			this.finish();
			break;
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enterprise_crash_report);
		
		// Reads the "exception" parcelable. If it is null, an empty ExceptionInfo is used, so
		// onDestroy always has an object to fill.
		exceptionInfo = getIntent().getExtras().getParcelable("exception");
		if (exceptionInfo == null) {
			exceptionInfo = new ExceptionInfo();
		}
		
		findViews();
		bindListeners();
		showTip();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (HttpHelper.isNetworkAvailable(this)) {
			// The trimmed description and contact are copied in just before sending. The contact
			// text goes into the email field.
			exceptionInfo.setDescription(descriptionEdit.getText().toString().trim());
			exceptionInfo.setEmail(contactEdit.getText().toString().trim());
			
			new SubmitExceptionThread(CrashReportActivity.this, exceptionInfo).start();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys other than Back get the default handling. Back is consumed (returns true) after
		// opening the welcome screen.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		startActivity(new Intent(this, WelcomeActivity.class));
		this.finish();
		return true;
	}
	
}
