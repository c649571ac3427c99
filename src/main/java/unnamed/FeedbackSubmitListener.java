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
            if (activity.isInputValid()) {
                // 准备参数
                HashMap<String, String> params = StatJsonBuilder.buildBaseParams(activity);
                params.put("title", activity.getSubjectEdit().getText().toString());
                params.put("content", activity.getContentEdit().getText().toString());
                params.put("email", activity.getEmailEdit().getText().toString());
                params.put("phone", activity.getPhoneEdit().getText().toString());

                // 开启提交线程
                SubmitFeedbackThread t = new SubmitFeedbackThread(activity, activity.getHandler(),
                        params);
                t.start();
            }
        }
    }
}
