/*
 * Binds each ScoreHistory entry to a points-history row showing the reason, the score as text and
 * the creation time as yyyy-MM-dd kk:mm. The caller supplies the layout id, and that layout must
 * contain the three text views used here.
 */
package com.brinezo.jparedu.app.page.adapter;

import android.text.format.DateFormat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.repository.bean.ScoreHistory;

import java.util.List;

public class Adapter_RecyclerView_PointHistory extends BaseQuickAdapter<ScoreHistory, BaseViewHolder> {
    public Adapter_RecyclerView_PointHistory(int layoutResId, List<ScoreHistory> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreHistory item) {
        helper.setText(R.id.textView_item_pointHistory_name, item.getReason());
        // String.valueOf turns the score into text, so a score of -5 shows as "-5".
        helper.setText(R.id.textView_item_pointHistory_num, String.valueOf(item.getScore()));
        // A creation date of 0 leaves the date field empty.
        if (item.getCreatDate() != 0) {
            helper.setText(R.id.textView_item_pointHistory_date, DateFormat.format("yyyy-MM-dd kk:mm", item.getCreatDate()));
        } else {
            helper.setText(R.id.textView_item_pointHistory_date, "");
        }
    }
}
