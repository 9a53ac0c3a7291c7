package com.brinezo.jparedu.app.repository.bean;

import java.io.Serializable;

/**
 * 专栏中的一项（课程详情页经 Intent 接收专栏的列表）
 */
public class Subscription_ItemMix implements Serializable {
}
