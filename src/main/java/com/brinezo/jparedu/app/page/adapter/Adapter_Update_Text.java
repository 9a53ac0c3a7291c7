/*
 * Lists update-note strings in dialog_update_text_item rows, putting each string into the
 * update_tv text view.
 */
package com.brinezo.jparedu.app.page.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.adapter.listener.RxMultipleViewItemClickEvent;
import com.brinezo.jparedu.app.page.adapter.listener.RxOnMultipleViewItemClickListener;

import io.reactivex.Observable;

import java.util.List;

public class Adapter_Update_Text extends BaseQuickAdapter<String, BaseViewHolder> {
    private RxOnMultipleViewItemClickListener<String> listener;

    public Adapter_Update_Text(List<String> datas) {
        super(R.layout.dialog_update_text_item, datas);
    }

    /**
     * Creates the listener on the first call and returns that same Observable on later calls.
     */
    public Observable<RxMultipleViewItemClickEvent<String>> getRxItemClickedListener() {
        if (listener == null)
            listener = new RxOnMultipleViewItemClickListener<>();
        return listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        // The item string is shown as is; nothing else on the row changes per bind.
        helper.setText(R.id.update_tv, item);

    }
}
