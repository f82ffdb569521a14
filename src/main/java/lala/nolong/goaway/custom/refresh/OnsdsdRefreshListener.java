package lala.nolong.goaway.custom.refresh;

/**
 * Callbacks of PullRssdefreshLayout. Each one runs once per pull that passes the threshold; the
 * layout then waits for onRefreshComplete().
 */
public interface OnsdsdRefreshListener {
    void onPullDownRefresh();

    void onPullUpRefresh();
}
