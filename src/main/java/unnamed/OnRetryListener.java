package unnamed;

public interface OnRetryListener {
	/**
     * 重试
     */
    void onRetry();
}
