/*
 * For every instantiated page the banner adapter calls createView, then UpdateUI with the data
 * index and item.
 */
package lala.nolong.goaway.custom.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * One banner page: createView makes its view, UpdateUI binds the page's data to it.
 */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
