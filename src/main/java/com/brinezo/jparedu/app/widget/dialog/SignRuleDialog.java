/*
 * An AlertDialog listing sign-in score rules. A RecyclerView with a vertical LinearLayoutManager
 * and Adapter_Sign_Score_Rule is its custom view, shown under a fixed title with one confirm
 * button. The Builder only stores the context and rules for the private constructor.
 */
package com.brinezo.jparedu.app.widget.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.page.adapter.Adapter_Sign_Score_Rule;
import com.brinezo.jparedu.app.repository.bean.SignRuleBean;

import java.util.List;

/**
 * 签到积分规则：每条规则一行
 */
public class SignRuleDialog extends AlertDialog {

    private SignRuleDialog(Context context, List<SignRuleBean> rules) {
        super(context);
        setTitle(R.string.sign_rule_title);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        // The list handed to the Builder goes straight to the adapter, one row per rule.
        list.setAdapter(new Adapter_Sign_Score_Rule(rules));
        setView(list);
        // Confirm only dismisses; no callback reports the close.
        setButton(BUTTON_POSITIVE, context.getString(R.string.confirm), (d, which) -> dismiss());
    }

    public static class Builder {
        private final Context context;
        private final List<SignRuleBean> rules;

        public Builder(Context context, List<SignRuleBean> rules) {
            this.context = context;
            this.rules = rules;
        }

        public SignRuleDialog create() {
            return new SignRuleDialog(context, rules);
        }
    }
}
