/*
 * Fills the contact screen from a Company sent as message 999: the contact text goes into the
 * intro view and the contact image into the logo view. Missing text gets a centered placeholder. A
 * missing image or a null company gets a default resource image scaled to the screen width.
 * Messages that arrive once the activity is finishing are dropped, and other what codes are
 * ignored.
 */
package unnamed;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;

import com.enterprise.activity.ConnectUsActivity;

/**
 * “联系我们”界面的消息处理器。
 * 
 */
public class ConnectUsHandler extends Handler {

    final ConnectUsActivity activity;

    public ConnectUsHandler(ConnectUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // 检查activity状态，如果为空或者即将销毁，直接取消处理消息
        if (activity == null || activity.isFinishing()) {
            return;
        }
        switch (msg.what) {
            case 999:
                // msg.obj may be null; that case shows both the default image and the placeholder
                // text.
                Company company = (Company) msg.obj;
                if (company != null) {
                    // 显示联系方式
                    if (!TextUtils.isEmpty(company.getContactUs())) {
                        // Real contact text is left-aligned, black and size 14, and the
                        // placeholder is centered and size 16; each branch sets all three, so no
                        // style carries over from an earlier message.
                        activity.getIntroView().setGravity(Gravity.LEFT);
                        activity.getIntroView().setTextColor(Color.BLACK);
                        activity.getIntroView().setTextSize(14);
                        activity.getIntroView().setText(company.getContactUs());
                    } else {
                        activity.getIntroView().setGravity(Gravity.CENTER);
                        activity.getIntroView().setTextColor(
                                activity.getResources().getColor(2131165188));
                        activity.getIntroView().setTextSize(16);
                        activity.getIntroView().setText("暂时未添加信息");
                    }
                    // 显示联系方式配图。如果没有配图，使用默认配图
                    if (!TextUtils.isEmpty(company.getContactUsUrl())) {
                        activity.getImageLoader().displayImage(company.getContactUsUrl(), activity.getLogoView());
                    } else {
                        int bitmapWidth;
                        // A cached width of 0 falls back to reading the screen width from the
                        // activity.
                        if (ApiPaths.screenWidth != 0) {
                            bitmapWidth = ApiPaths.screenWidth;
                        } else {
                            // 缩放与屏幕宽度相等
                            bitmapWidth = AppHelper.getScreenWidth(activity);
                        }

                        // 缩放后默认图片
                        if (activity.getLogoBitmap() != null) {
                            // The previous default bitmap is recycled and cleared before a new one
                            // is decoded, so repeated messages do not keep old bitmaps alive.
                            activity.getLogoBitmap().recycle();
                            activity.setLogoBitmap(null);
                        }
                        // Decoded at full width and half that height, e.g. a width of 1080 gives a
                        // 1080×540 image.
                        activity.setLogoBitmap(ImageLoader.decodeBitmap(activity.getResources(),
                                2130837515, bitmapWidth, bitmapWidth / 2));
                        activity.getLogoView().setImageBitmap(activity.getLogoBitmap());
                    }
                } else {
                    // 显示默认图，显示没有简介
                    int bitmapWidth = AppHelper.getScreenWidth(activity);

                    // 缩放后图片
                    if (activity.getLogoBitmap() != null) {
                        activity.getLogoBitmap().recycle();
                        activity.setLogoBitmap(null);
                    }
                    // Same half-height default image as above, but here the width always comes
                    // from the activity and never from the cached value.
                    activity.setLogoBitmap(ImageLoader.decodeBitmap(activity.getResources(),
                            2130837515, bitmapWidth, bitmapWidth / 2));
                    activity.getLogoView().setImageBitmap(activity.getLogoBitmap());

                    // 暂时未添加信息
                    activity.getIntroView().setGravity(Gravity.CENTER);
                    activity.getIntroView().setTextColor(
                            activity.getResources().getColor(2131165188));
                    activity.getIntroView().setTextSize(16);
                    activity.getIntroView().setText("暂时未添加信息");
                }
                break;
        }
    }
}
