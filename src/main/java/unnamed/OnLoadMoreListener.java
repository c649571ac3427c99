/*
 * Callback that InfoPagerAdapter invokes when the pager requests its last page, so the next batch
 * can be loaded.
 */
package unnamed;

public interface OnLoadMoreListener {
    public void onLoadMore();
}
