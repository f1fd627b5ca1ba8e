/*
 * Keeps the template shown on the detail page and decides whether the user may use it.
 * checkVipAccess lets free templates and active VIP users through; otherwise it shows a dialog
 * whose main button leads to VIP purchase or to login. saveTemplate writes the template to the
 * local widget database for the current user and opens its works detail page. Both read the
 * template stored by setTemplate, so it must be set first.
 */
package com.pelnemex.main.page.templatedetail;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.dratalor.accountui.util.AccountStartUtil;
import com.pelnemex.api.bean.WidgetTemplate;
import com.pelnemex.baselib.database.manager.WidgetDatabase;
import com.pelnemex.main.R;

import app.dialog.DialogActionListener;
import app.dialog.RewardTipDialog;
import app.logging.EventTracker;
import app.router.RouterHelper;
import app.vip.cache.UserInfoCache;
import app.vip.network.VipInfoCache;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * Holds the template the detail page previews (phone and tablet pages share it); VIP gate and
 * save to my works.
 */
public class TemplateDetailViewModel extends BaseViewModel {

    /**
     * Set from the launching intent; it is null when the intent carried none, and checkVipAccess
     * then returns false.
     */
    private WidgetTemplate template;

    public TemplateDetailViewModel(@NonNull Application application) {
        super(application);
    }

    public void setTemplate(WidgetTemplate template) {
        this.template = template;
    }

    public WidgetTemplate getTemplate() {
        return template;
    }

    /**
     * The editors' VIP gate: a free template passes, a VIP one needs an active VIP or shows the
     * purchase prompt.
     */
    public boolean checkVipAccess(String templateName) {
        // The checks run in order: no template denies, vip 0 allows, an active VIP allows, and
        // only then is the prompt shown. For example, vip 1 with VIP active returns true without
        // any dialog.
        if (template == null) return false;
        if (template.getVip() == 0) {
            return true;
        }
        if (VipInfoCache.getInstance().isActivated()) {
            return true;
        }
        // The dialog's keep-watching button serves as the buy button; its text is replaced with
        // the subscribe string below.
        RewardTipDialog dialog = new RewardTipDialog(getContext(), new DialogActionListener() {
            @Override
            public void onKeepWatching() {
                EventTracker.getInstance().track("click_templateDetail_vipTip_buy");
                // A logged-in user goes to the purchase page with the template id as a string and
                // "templateID" as the purchase source name. A user who is not logged in is sent to
                // the account login flow instead.
                if (UserInfoCache.getInstance().isLoggedIn()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("buy_for_id_key", template.getId() + "");
                    bundle.putString("buy_for_name_key", "templateID");
                    RouterHelper.navigateWithBundle("/mine/vipPurchasePage", bundle);
                } else {
                    AccountStartUtil.INSTANCE.start(getActivity(), "TemplateDetailViewModel", null, false);
                }
            }

            @Override
            public void onClose() {
            }
        });
        // templateName is used only here, to fill the locked-template title.
        dialog.setTitleText(getContext().getString(R.string.template_vip_locked, templateName));
        dialog.setKeepWatchText(getContext().getString(R.string.template_vip_subscribe));
        dialog.show();
        EventTracker.getInstance().track("expose_templateDetail_vipTip");
        // Returns false after showing the prompt so the caller stops; the user has to press save
        // again after buying.
        return false;
    }

    /**
     * Saves the template to my works and opens its widget detail page.
     */
    public void saveTemplate() {
        // Stores the template under the id the database reports for the current user, then passes
        // the same template on under the same key to the works page.
        WidgetDatabase.getInstance(getContext()).saveTemplate(WidgetDatabase.getUserId(getContext()), template);
        Bundle bundle = new Bundle();
        bundle.putParcelable("widget_template_key", template);
        RouterHelper.navigateWithBundle("/works/widgetDetailPage", bundle);
    }
}
