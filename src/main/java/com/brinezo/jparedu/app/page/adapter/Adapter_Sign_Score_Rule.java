/*
 * Binds each sign-in rule to one line of text, inserting the bean's content into a formatted
 * string resource.
 */
package com.brinezo.jparedu.app.page.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.adapter.listener.RxMultipleViewItemClickEvent;
import com.brinezo.jparedu.app.page.adapter.listener.RxOnMultipleViewItemClickListener;
import com.brinezo.jparedu.app.repository.bean.SignRuleBean;

import io.reactivex.Observable;

import java.util.List;

public class Adapter_Sign_Score_Rule extends BaseQuickAdapter<SignRuleBean, BaseViewHolder> {

    private RxOnMultipleViewItemClickListener<SignRuleBean> listener;

    public Adapter_Sign_Score_Rule(List<SignRuleBean> data) {
        super(R.layout.dialog_sign_score_rule_item, data);
    }

    public Observable<RxMultipleViewItemClickEvent<SignRuleBean>> getRxItemClickedListener() {
        if (listener == null) {
            listener = new RxOnMultipleViewItemClickListener<>();
        }
        return listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, SignRuleBean item) {
        // String.format places getContent into the resource's placeholder.
        helper.setText(R.id.share_rule_one_tv, String.format(mContext.getString(R.string.sign_score_rule_text), item.getContent()));
    }

}
