package com.brinezo.jparedu.app.page.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.adapter.listener.RxMultipleViewItemClickEvent;
import com.brinezo.jparedu.app.page.adapter.listener.RxOnMultipleViewItemClickListener;
import com.brinezo.jparedu.app.repository.bean.Score_MyScoreTask;

import io.reactivex.Observable;

import java.util.List;

/**
 * 积分规则dialog
 */
public class Adapter_Score_Rule_Dialog extends BaseQuickAdapter<Score_MyScoreTask, BaseViewHolder> {

    private RxOnMultipleViewItemClickListener<Score_MyScoreTask> listener;
    /**
     * These type codes are matched in initRuleDetails. As private final int fields set from
     * constants, they are compile-time constants and can serve as case labels.
     */
    private final int score_rule_login = 1;
    private final int score_rule_video = 2;
    private final int score_rule_radio = 3;
    private final int score_rule_question = 4;
    private final int score_rule_comment = 5;
    private final int score_rule_share = 6;

    public Adapter_Score_Rule_Dialog(List<Score_MyScoreTask> data) {
        super(R.layout.dialog_score_rule_item, data);
    }

    public Observable<RxMultipleViewItemClickEvent<Score_MyScoreTask>> getRxItemClickedListener() {
        if (listener == null) {
            listener = new RxOnMultipleViewItemClickListener<>();
        }
        return listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, Score_MyScoreTask item) {
        //显示加分详情
        initRuleDetails(holder, item);
    }

    private void initRuleDetails(BaseViewHolder holder, Score_MyScoreTask item) {

        // Integer.valueOf gives an int to switch on. A type outside 1 to 6 matches no case, and no
        // text is set.
        switch (Integer.valueOf(item.getType())) {
            case score_rule_login:
                // The login rule fills in only the points for one action.
                holder.setText(R.id.share_rule_one_tv, String.format(mContext.getString(R.string.score_rule_login), item.getIntegralNumber()));
                break;
            case score_rule_video:
                // The second argument is the total cap, points times limit: 2 points with a limit
                // of 5 gives 10.
                holder.setText(R.id.share_rule_one_tv, String.format(mContext.getString(R.string.score_rule_video), item.getIntegralNumber(), item.getIntegralNumber() * item.getIntegralLimit()));
                break;
            case score_rule_radio:
                holder.setText(R.id.share_rule_one_tv, String.format(mContext.getString(R.string.score_rule_radio), item.getIntegralNumber(), item.getIntegralNumber() * item.getIntegralLimit()));
                break;
            case score_rule_question:
                holder.setText(R.id.share_rule_one_tv, String.format(mContext.getString(R.string.score_rule_question), item.getIntegralNumber(), item.getIntegralNumber() * item.getIntegralLimit()));
                break;
            case score_rule_comment:
                holder.setText(R.id.share_rule_one_tv, String.format(mContext.getString(R.string.score_rule_comment), item.getIntegralNumber(), item.getIntegralNumber() * item.getIntegralLimit()));
                break;
            case score_rule_share:
                holder.setText(R.id.share_rule_one_tv, String.format(mContext.getString(R.string.score_rule_share), item.getIntegralNumber(), item.getIntegralNumber() * item.getIntegralLimit()));
                break;
        }
    }
}
