/*
 * Handles the feedback submit button. With no network it only shows a toast, and invalid input
 * stops the click with no action in this method. With valid input, it adds the subject, content,
 * email and phone text to the base parameters and starts a SubmitFeedbackThread with the
 * activity's handler.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.enterprise.activity.FeedbackActivity;

import java.util.HashMap;

/**
 * “意见反馈”界面中的“提交”按钮的监听器。
 * 
 */
public class FeedbackSubmitListener implements View.OnClickListener {

    final FeedbackActivity activity;

    public FeedbackSubmitListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!HttpHelper.isNetworkAvailable(activity)) {
            Toast.makeText(activity, "没有网络连接，请检查您的网络", Toast.LENGTH_SHORT).show();
        } else {
            if (FeedbackActivity.isInputValid(activity)) {
                // 准备参数
                HashMap<String, String> params = StatJsonBuilder.buildBaseParams(activity);
                // The text is sent as typed, with no trimming. HashMap.put replaces any base
                // parameter that uses one of these four keys.
                params.put("title", FeedbackActivity.getSubjectEdit(activity).getText().toString());
                params.put("content", FeedbackActivity.getContentEdit(activity).getText().toString());
                params.put("email", FeedbackActivity.getEmailEdit(activity).getText().toString());
                params.put("phone", FeedbackActivity.getPhoneEdit(activity).getText().toString());

                // 开启提交线程
                new SubmitFeedbackThread(activity, FeedbackActivity.getHandler(activity),
                        params).start();
            }
        }
    }
}
