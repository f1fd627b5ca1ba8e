package com.pelnemex.main.page.templatedetail;

import android.app.Application;

import androidx.annotation.NonNull;

import com.pelnemex.api.bean.WidgetTemplate;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * Holds the template the detail page previews (phone and tablet pages share it).
 */
public class TemplateDetailViewModel extends BaseViewModel {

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
}
