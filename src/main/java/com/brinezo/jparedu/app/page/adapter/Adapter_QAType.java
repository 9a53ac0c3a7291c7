/*
 * Lists QA categories, one row per QATypeInfo showing its name, in the same layout the answer list
 * uses; clicks go out through a lazily created RxOnItemClickListener returned as an Observable.
 */
package com.brinezo.jparedu.app.page.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.adapter.listener.RxItemClickEvent;
import com.brinezo.jparedu.app.page.adapter.listener.RxOnItemClickListener;
import com.brinezo.jparedu.app.repository.bean.QATypeInfo;

import io.reactivex.Observable;

import java.util.List;

public class Adapter_QAType extends BaseQuickAdapter<QATypeInfo, BaseViewHolder> {

    private RxOnItemClickListener<QATypeInfo> listener;
    
    /**
     * Created on the first call and reused afterwards; rows bound before that call have no click
     * handler until rebound.
     */
    public Observable<RxItemClickEvent<QATypeInfo>> getRxOnItemClickListener() {
        if(listener == null) {
            listener = new RxOnItemClickListener<>();
        }
        return listener;
    }

    public Adapter_QAType(List<QATypeInfo> data) {
        super(R.layout.layout_item_qa_type, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final QATypeInfo item) {
        helper.setText(R.id.textView_item_qaType_name,item.getName());
        // Setting null when there is no listener clears any handler left on a recycled row.
        if(listener == null){
            helper.getView(R.id.relativeLayout_item_qaType_root).setOnClickListener(null);
        }else{
            helper.getView(R.id.relativeLayout_item_qaType_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it follows list changes made after
                    // the bind.
                    listener.getListener().onItemClick(helper.getAdapterPosition(),v,item);
                }
            });
        }
    }
}
