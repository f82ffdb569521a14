/*
 * PullRefreshLayout calls these from its touch dispatch on release, after it has already entered
 * its loading state.
 */
package lala.nolong.goaway.custom.refresh;

/**
 * Callbacks of PullRefreshLayout. Each one runs once per pull that passes the threshold; the
 * layout then waits for onRefreshComplete().
 */
public interface OnRefreshListener {
    void onPullDownRefresh();

    void onPullUpRefresh();
}
