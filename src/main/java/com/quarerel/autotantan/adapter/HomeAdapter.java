package com.quarerel.autotantan.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarerel.autotantan.R;
import com.quarerel.autotantan.model.HomeItem;

import java.util.List;

/**
 * The home grid: icon, title and the tip, hidden while empty.
 */
public class HomeAdapter extends BaseQuickAdapter<HomeItem, BaseViewHolder> {

    public HomeAdapter(int layoutResId, List<HomeItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeItem item) {
        helper.setImageResource(R.id.icon, item.getImageResource())
                .setText(R.id.title, item.getTitle())
                .setText(R.id.tip, item.getTip())
                .setGone(R.id.tip, !TextUtils.isEmpty(item.getTip()));
    }
}
