/*
 * Callback for a tap on an image. It carries no argument, so the listener is not told which image
 * was tapped.
 */
package unnamed;

public interface OnImageTapListener {
	/**
     * 点击图片
     */
    void onImageTap();
}
