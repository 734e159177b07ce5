/*
 * Shows the products from HelpViewModel in PayAdapter. A tap moves the selection, and the pay
 * button hands the selected product to BillingService, whose callback decides whether VIP is
 * switched on.
 */
package com.hc.friendtrack.ui.activity.pay;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.billing.BillingService;
import com.hc.friendtrack.APPConfig;
import com.hc.friendtrack.R;
import com.hc.friendtrack.base.BaseActivity;
import com.hc.friendtrack.net.res.ProductRes;
import com.hc.friendtrack.ui.adapter.PayAdapter;
import com.hc.friendtrack.ui.viewmodel.HelpViewModel;
import com.hc.friendtrack.utils.ToastUtils;

import java.util.ArrayList;

/** The VIP products; a tap selects one, pay goes through the billing service. */
public class PayActivity extends BaseActivity<HelpViewModel> {
    private PayAdapter adapter;

    @Override
    protected int layoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        adapter = new PayAdapter(new ArrayList<>(), this);
        RecyclerView recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        // The selection is kept in the adapter, so pay reads it back with getSelect.
        adapter.setOnItemClickListener((adapter, view, position) -> this.adapter.setSelect(position));
        findViewById(R.id.tv_pay).setOnClickListener(v -> pay());
    }

    @Override
    protected void initViewModel() {
        viewModel.productLiveData.observe(this, response -> {
            if (response.isSuccess()) {
                adapter.setNewData(response.getData().getList());
            } else {
                ToastUtils.showToast(response.getMessage());
            }
        });
    }

    @Override
    protected void initData() {
        // Products load once per onCreate; until they arrive, pay does nothing.
        viewModel.queryProduct();
    }

    private void pay() {
        // With no products, getItem would have nothing to return, so the tap is ignored.
        if (adapter.getData().isEmpty()) {
            return;
        }
        // Uses whatever position the adapter holds as selected.
        ProductRes.ListBean product = adapter.getItem(adapter.getSelect());
        BillingService.pay(this, product.getProductName(), product.getPrice(), paid -> {
            if (paid) {
                // VIP is set only in local settings here; no backend call follows in this method.
                APPConfig.setVip(true);
                ToastUtils.showToast("支付成功，VIP已开通");
                finish();
            } else {
                // The screen stays open so that the user can try paying again.
                ToastUtils.showToast("支付未完成，VIP未开通");
            }
        });
    }
}
