/*
 * Posts text, with an optional image URL, to Sina through the Umeng social SDK's ShareController
 * and shows a short toast when done. shareText is the text-only form.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.UMShareMsg;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.controller.task.ShareController;

/**
 * 通过友盟分享，并以Toast提示结果
 */
public class ShareUtil {

	public static void shareText(Activity activity, String content) {
		shareWithUmeng(activity, content, null);
	}

	public static void shareWithUmeng(final Activity activity, String content, String imageUrl) {
		UMShareMsg msg = new UMShareMsg();
		msg.text = content;
		msg.imageUrl = imageUrl;
		new ShareController().postShare(activity, SHARE_MEDIA.SINA, msg, new SocializeListeners.SnsPostListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(SHARE_MEDIA media, int status, SocializeEntity entity) {
				// Status 200 counts as success; any other status shows the failure toast.
				Toast.makeText(activity, status == 200 ? "分享成功" : "分享失败", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
