/*
 * Cycles a view's background through three drawables by index modulo three; the view field must be
 * set before applyBackground runs.
 */
package unnamed;

import android.view.View;

import com.enterprise.activity.BaseActivity;

/**
 * 背景图片润色，通过一个形参--activity
 */
public abstract class BackgroundStyler {
	protected BaseActivity activity;
	protected View backgroundView;
	
	public BackgroundStyler(BaseActivity activity){
		this.activity = activity;
	}
	
	/**
	 * 按序号循环设置背景图像
	 */
	public void applyBackground(int index){
		
		// Index 4 gives 1, the second image; a negative index leaves a negative remainder, hits
		// default and changes nothing.
		switch (index % 3) {
		case 0:
			backgroundView.setBackgroundResource(2131165199);
			break;
		case 1:
			backgroundView.setBackgroundResource(2131165200);
			break;
		case 2:
			backgroundView.setBackgroundResource(2131165201);
			break;
		default:
			break;
		}
	}
}
