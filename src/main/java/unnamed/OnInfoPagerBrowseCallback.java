package unnamed;

/**
 * InfoDetailFragment calls this from onActivityCreated with its own pager index.
 */
public interface OnInfoPagerBrowseCallback {
    /**
     * 页面切换时的控制方法
     * 
     * @param position 当前页面的索引
     */
    void onPageBrowsed(int position);
}
