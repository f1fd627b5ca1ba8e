/*
 * Runs the VIP store page. onCreate reads the two buy-for extras, installs payCallback as the pay
 * module's callback, and observes ProductDataCache and UserInfoCache. A login change triggers
 * VipProductLoader, whose result reaches ProductDataCache and redraws the list through
 * showProducts. The list is rebuilt from scratch on each redraw while one row index stays
 * selected. buy turns the selected row's first product id into a pay sheet, and payCallback
 * reports the outcome with toasts, closing the page on success. onDestroy unregisters both
 * observers and clears the callback only if it is still this page's.
 */
package com.pelnemex.mine.page.purchase;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratalor.accountui.util.AccountStartUtil;
import com.pelnemex.api.bean.ProductBean;
import com.pelnemex.api.bean.ProductData;
import com.pelnemex.api.bean.UserInfo;
import com.pelnemex.common.LocalEnvUtil;
import com.pelnemex.common.business.flyer.AppsflyerLogic;
import com.pelnemex.common.util.ToastUtil;
import com.pelnemex.mine.MineResIds;
import com.pelnemex.payment.api.callback.PayCallback;
import com.pelnemex.payment.api.callback.PayCallbackManager;
import com.pelnemex.payment.api.callback.PayMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import app.account.util.AppConfigLoader;
import app.pay.sheet.PayBottomSheet;
import app.pay.sheet.PayBottomSheetWithParams;
import app.terms.ProductPayload;
import app.ui.statusbar.StatusBarHelper;
import app.vip.cache.ProductDataCache;
import app.vip.cache.UserInfoCache;
import app.vip.network.VipProductLoader;

/**
 * VIP purchase: the store products of the signed-in user (VipProductLoader → ProductDataCache);
 * Buy opens the pay options of the region: Alipay / WeChat Pay in mainland China
 * (PayBottomSheet), PayPal / Google Pay elsewhere (PayBottomSheetWithParams). The feature that
 * led here (extras buy_for_name_key / buy_for_id_key) goes with the order as an extra.
 */
@Route(path = "/mine/vipPurchasePage")
public class VipPurchaseActivity extends AppCompatActivity implements Observer {
    private LinearLayout llProducts;
    /**
     * Matches the children of llProducts one for one: list index i is child i, and both
     * markSelected and buy rely on that.
     */
    private final List<ProductBean> products = new ArrayList<>();
    /**
     * An index into products that starts at 0 and survives a refresh. It is reset to 0 only when
     * the new list is too short; for example, selected 2 with a two-item list becomes 0.
     */
    private int selected;
    /**
     * Both extras are null when the page opens without them; buyForName becomes the key of the
     * order extra in buy.
     */
    private String buyForId;
    private String buyForName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MineResIds.layoutVipPurchase);
        StatusBarHelper statusBarHelper = StatusBarHelper.create(findViewById(android.R.id.content));
        statusBarHelper.icon.setOnClickListener(v -> finish());
        llProducts = findViewById(MineResIds.llProducts);
        findViewById(MineResIds.tvBuy).setOnClickListener(v -> buy());
        buyForId = getIntent().getStringExtra("buy_for_id_key");
        buyForName = getIntent().getStringExtra("buy_for_name_key");
        AppsflyerLogic.trackPurchasePageEvent(this, buyForName, buyForId);
        // payCallback is declared further down but is a field initialiser, so it is already set
        // when onCreate runs.
        PayCallbackManager.getInstance().setPayCallback(payCallback);
        ProductDataCache.getInstance().addObserver(this);
        UserInfoCache.getInstance().addObserver(this);
        showProducts();
        // When logged out the login screen opens instead. If UserInfoCache then notifies with a
        // login, update starts the product load.
        if (UserInfoCache.getInstance().isLoggedIn()) {
            VipProductLoader.loadProductInfo();
        } else {
            AccountStartUtil.INSTANCE.start(this, "VipPurchaseActivity", null, false);
        }
    }

    @Override
    protected void onDestroy() {
        ProductDataCache.getInstance().deleteObserver(this);
        UserInfoCache.getInstance().deleteObserver(this);
        // Another page may have installed its own callback since; clearing only this page's own
        // callback leaves that one in place.
        if (PayCallbackManager.getInstance().getPayCallback() == payCallback) {
            PayCallbackManager.getInstance().setPayCallback(null);
        }
        super.onDestroy();
    }

    @Override
    public void update(Observable o, Object arg) {
        // A UserInfoCache notice only starts a load and redraws nothing. Any other notice, here
        // from ProductDataCache, redraws on the UI thread, because notifications arrive on the
        // notifying thread.
        if (o instanceof UserInfoCache) {
            if (UserInfoCache.getInstance().isLoggedIn()) {
                VipProductLoader.loadProductInfo();
            }
        } else {
            runOnUiThread(this::showProducts);
        }
    }

    private void showProducts() {
        // Both the list and the views are cleared first, so missing data leaves an empty list and
        // buy then returns early.
        products.clear();
        llProducts.removeAllViews();
        ProductData data = ProductDataCache.getInstance().getProduct();
        // Only the personal product list is shown; a null at any level shows nothing.
        if (data == null || data.getProducts() == null || data.getProducts().getPersonal() == null) {
            return;
        }
        products.addAll(data.getProducts().getPersonal());
        if (selected >= products.size()) {
            selected = 0;
        }
        for (int i = 0; i < products.size(); i++) {
            ProductBean product = products.get(i);
            TextView item = new TextView(this);
            item.setText(product.getDisplay_name() + "  " + product.getPrice_text());
            item.setTextColor(Color.BLACK);
            item.setPadding(32, 32, 32, 32);
            // A final copy of i is needed because the lambda cannot capture the changing loop
            // variable.
            final int index = i;
            item.setOnClickListener(v -> {
                selected = index;
                markSelected();
            });
            llProducts.addView(item);
        }
        // Called after all rows are added so the kept or reset index is highlighted.
        markSelected();
    }

    private void markSelected() {
        for (int i = 0; i < llProducts.getChildCount(); i++) {
            // The selected row gets the highlight colour, and every other row gets a transparent
            // background.
            llProducts.getChildAt(i).setBackgroundColor(i == selected ? 0xFFFFE0B2 : Color.TRANSPARENT);
        }
    }

    private void buy() {
        UserInfo userInfo = UserInfoCache.getInstance().getUserInfo();
        // Login is checked again at tap time, and a logged-out tap opens login instead of a pay
        // sheet.
        if (!UserInfoCache.getInstance().isLoggedIn() || userInfo == null) {
            AccountStartUtil.INSTANCE.start(this, "VipPurchaseActivity", null, false);
            return;
        }
        if (products.isEmpty()) {
            return;
        }
        // selected is valid here because showProducts clamps it every time products is refilled.
        ProductBean product = products.get(selected);
        // Only the first entry of product_ids is used for both the id and the subscription flag.
        ProductBean.ProductIdsBean productIds = product.getProduct_ids().get(0);
        String productId = productIds.getProduct_id();
        // Only is_subscribe == 1 counts as a subscription, and that flag is what is passed to
        // setCancelable in both sheets.
        boolean isSubscription = productIds.getIs_subscribe() == 1;
        String token = userInfo.getIdentity_token();
        Map<String, String> params = new HashMap<>();
        // The order extra is one entry, buy-for name mapped to buy-for id, added only when a name
        // came in. Only the non-China sheet receives it.
        if (!TextUtils.isEmpty(buyForName)) {
            params.put(buyForName, buyForId);
        }
        // getPrice must parse as a float, or the exception is thrown here before any sheet opens.
        AppsflyerLogic.trackCheckoutEvent(this, product.getShort_name(), productId, Float.parseFloat(product.getPrice()));
        // The two sheets take different values through setters of the same name. In mainland
        // China: the identity token goes in as app id, the product payload string as channel, the
        // price text as amount, the wechat id as subject and the package name as body.
        if (LocalEnvUtil.isCN()) {
            new PayBottomSheet.Builder()
                    .setAppId(token)
                    .setChannel(String.format(ProductPayload.productPayloadFormat, productId))
                    .setAmount(product.getPrice_text())
                    .setSubject(AppConfigLoader.AccountIds.wechatId)
                    .setBody(getPackageName())
                    .setCancelable(isSubscription)
                    .build()
                    .show(getSupportFragmentManager());
        } else {
            // Elsewhere: the token goes in as app id, the product id as both channel and amount,
            // the price text as subject and the user id as order name, along with the order extra.
            new PayBottomSheetWithParams.Builder()
                    .setAppId(token)
                    .setChannel(productId)
                    .setSubject(product.getPrice_text())
                    .setAmount(productId)
                    .setOrderName(userInfo.getUser().getUser_id())
                    .setCancelable(isSubscription)
                    .setParams(params)
                    .build()
                    .show(getSupportFragmentManager());
        }
    }

    /**
     * onStart and onProcessing do nothing. The other callbacks wrap their UI work in runOnUiThread
     * so it runs on the UI thread whichever thread the pay module calls from.
     */
    private final PayCallback payCallback = new PayCallback() {
        @Override
        public void onFailure(PayMethod payType, String msg) {
            runOnUiThread(() -> ToastUtil.showSafe(VipPurchaseActivity.this, MineResIds.stringPayFailed));
        }

        @Override
        public void onStart(PayMethod payType) {
        }

        @Override
        public void onProcessing(PayMethod payType) {
        }

        @Override
        public void onSuccess(PayMethod payType, String outTradeNo, String orderToken) {
            // Only success closes the page; failure and cancel leave it open for another purchase.
            runOnUiThread(() -> {
                ToastUtil.showSafe(VipPurchaseActivity.this, MineResIds.stringPaySuccess);
                finish();
            });
        }

        @Override
        public void onCancel(PayMethod payType) {
            runOnUiThread(() -> ToastUtil.showSafe(VipPurchaseActivity.this, MineResIds.stringPayCancel));
        }
    };
}
