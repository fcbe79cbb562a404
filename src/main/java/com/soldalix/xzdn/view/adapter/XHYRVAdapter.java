/*
 * Binds each local riddle entry to an item_xhy_rv row through BaseQuickAdapter, which inflates the
 * layout and calls convert once per item; the answer line is the answer text prefixed by an em
 * dash.
 */
package com.soldalix.xzdn.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalix.xzdn.R;
import com.soldalix.xzdn.databean.XHYLocalDataBean;

import java.util.List;

public class XHYRVAdapter extends BaseQuickAdapter<XHYLocalDataBean.RiddleBean, BaseViewHolder> {
    public XHYRVAdapter(@Nullable List<XHYLocalDataBean.RiddleBean> data) {
        super(R.layout.item_xhy_rv, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XHYLocalDataBean.RiddleBean item) {
        helper.setText(R.id.actv_item_xhy_rv_content, item.getRiddle());
        helper.setText(R.id.actv_item_xhy_rv_answer, "— " + item.getAnswer());
    }
}
