/*
 * Reports the feedback send result as a toast, success for 205 and failure for 405, then closes
 * the activity.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.enterprise.activity.FeedbackActivity;

/**
 * “意见反馈”界面的消息处理器。
 * 
 */
public class FeedbackHandler extends Handler {

    final FeedbackActivity activity;

    public FeedbackHandler(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        switch (msg.what) {
            case 205:
                Toast.makeText(activity, "发送成功", Toast.LENGTH_SHORT).show();
                break;
            case 405:
                Toast.makeText(activity, "发送失败", Toast.LENGTH_SHORT).show();
                break;
        }
        // Reached for every message code, unknown ones included, so any message handled while the
        // activity is live finishes it.
        activity.finish();
    }
}
