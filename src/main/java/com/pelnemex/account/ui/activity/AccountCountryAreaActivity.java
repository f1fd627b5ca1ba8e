/*
 * Shows a searchable list of countries with their dial codes and lets the user pick one. onCreate
 * reads an optional starting dial code from the intent and binds the views. initView then loads
 * the countries once into countryList, fills the CountryAdapter and preselects the entry whose
 * code matches. Each keystroke in the search field rebuilds the adapter's items from countryList,
 * so a position clicked afterwards refers to the filtered list. A click stores the choice through
 * CountryCodeHelper, publishes it through LoginNotifier and closes the screen.
 */
package com.pelnemex.account.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import lib.core.account.R;
import com.dratalor.accountui.databinding.WxaccountLayoutAccountTitleBinding;
import com.pelnemex.mvvmframework.util.StatusBarUtil;

import app.account.log.CountryCodeHelper;
import g.b.a.tracking.LoginNotifier;

import java.util.ArrayList;
import java.util.List;

/**
 * 国家地区选择界面
 */
public class AccountCountryAreaActivity extends AppCompatActivity {

    private WxaccountLayoutAccountTitleBinding binding;

    /**
     * Fallback used when the intent has no "default_key" extra. It is compared with each country's
     * dialCode by equals, so it must use the same format, including the leading plus.
     */
    private String defaultCountryCode = "+86";
    private ListView countryListView;
    private EditText searchEditText;
    /**
     * Full, unfiltered list loaded in initView. filterCountries always searches this list rather
     * than the adapter's current items, which is why clearing the search brings every country
     * back.
     */
    private List<CountryCodeHelper.CountryModel> countryList;
    private CountryAdapter adapter;

    // 返回箭头的点击事件
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            closeActivity();
        }
    };

    public AccountCountryAreaActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wxaccount_activity_account_country_area);
        // Must run before initView, because selectByCode in initView reads defaultCountryCode.
        readIntentExtras();
        binding = WxaccountLayoutAccountTitleBinding.bind(findViewById(R.id.include_account_title));
        searchEditText = (EditText) findViewById(R.id.et_search);
        countryListView = (ListView) findViewById(R.id.lv_country_code);
        initView();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra returns null and keeps the default. An empty string would replace
            // it, match no country, and leave nothing preselected.
            String code = intent.getStringExtra("default_key");
            if (code != null) {
                defaultCountryCode = code;
            }
        }
    }

    /**
     * 国家地区adapter
     */
    private class CountryAdapter extends BaseAdapter {

        /**
         * Rows currently shown. filterCountries replaces its contents, so it can be a subset of
         * countryList.
         */
        private List<CountryCodeHelper.CountryModel> items;
        private LayoutInflater inflater;
        /**
         * Survives filtering, so the chosen row stays highlighted after a search. It is null until
         * selectByCode finds a match or the user clicks a row.
         */
        private CountryCodeHelper.CountryModel selectedItem;

        public CountryAdapter(Context context) {
            items = new ArrayList<>();
            inflater = LayoutInflater.from(context);
        }

        /**
         * Appends without clearing; to replace the contents, call clearItems first, as
         * filterCountries does.
         */
        public void addItems(List<CountryCodeHelper.CountryModel> list) {
            items.addAll(list);
        }

        public void clearItems() {
            items.clear();
        }

        /**
         * Position indexes the currently shown, possibly filtered list; the chosen country and its
         * code are stored in CountryCodeHelper.
         */
        public void selectItem(int position) {
            // Indexes the current, possibly filtered items; a position outside them makes get
            // throw IndexOutOfBoundsException.
            selectedItem = items.get(position);
            CountryCodeHelper.setSelectedCountry(selectedItem);
            // save country code
            CountryCodeHelper.setDefaultPrefix(selectedItem.dialCode);
        }

        /**
         * Linear scan that selects only the first country with an equal dialCode; with no match,
         * selectedItem stays as it was. code must not be null because equals is called on it, and
         * readIntentExtras guarantees that.
         */
        public void selectByCode(String code) {
            int i = 0;
            for (CountryCodeHelper.CountryModel country : items) {
                if (code.equals(country.dialCode)) {
                    selectItem(i);
                    break;
                }
                i++;
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids shift whenever filtering changes the list.
            return position;
        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {
            ViewHolder holder;
            if (v == null) {
                // Inflated with a null parent, so the item layout's root layout params are not
                // applied from a parent.
                v = inflater.inflate(R.layout.wxaccount_layout_account_area_item, null, false);
                holder = new ViewHolder(v);
                v.setTag(holder);
            } else {
                // A recycled row carries its ViewHolder as its tag, which skips the findViewById
                // lookups.
                holder = (ViewHolder) v.getTag();
            }
            CountryCodeHelper.CountryModel item = items.get(position);
            // For example, name "Name" and dialCode "+1" render as "Name (+1)".
            String title = (new StringBuilder(item.name)).append(" (").append(item.dialCode).append(")").toString();
            // Rows are compared by name, not by identity, so two entries with the same name would
            // both show as selected.
            boolean selected = selectedItem != null && selectedItem.name.equals(item.name);
            holder.nameText.setText(title);
            holder.nameText.setSelected(selected);
            // INVISIBLE rather than GONE keeps the icon's space, so row text does not shift when
            // the selection moves.
            holder.selectedIcon.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            return v;
        }

        /**
         * Holds the two child views of one inflated row, so getView can rebind a recycled row
         * without looking them up again.
         */
        public class ViewHolder {

            TextView nameText;
            ImageView selectedIcon;

            public ViewHolder(View v) {
                nameText = (TextView) v.findViewById(R.id.tv_content);
                selectedIcon = (ImageView) v.findViewById(R.id.iv_icon);
            }
        }

    }

    @Override
    public void onBackPressed() {
        closeActivity();
    }

    private void closeActivity() {
        finish();
    }

    private void initView() {
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        // 返回
        binding.ivLeft.setOnClickListener(backClickListener);
        // 标题
        binding.tvRight.setVisibility(View.INVISIBLE);
        binding.tvTitle.setVisibility(View.VISIBLE);
        binding.tvTitle.setText(R.string.account_country_area);
        // 国家
        countryList = CountryCodeHelper.loadCountries(this.getApplicationContext());
        adapter = new CountryAdapter(this);
        adapter.addItems(countryList);
        // Runs before setAdapter, so the first draw already shows the preselected row. Through
        // selectItem, it also stores the default code in CountryCodeHelper even if the user never
        // clicks.
        adapter.selectByCode(defaultCountryCode);
        countryListView.setAdapter(adapter);
        countryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // selectItem saves the code before the screen closes; the parent gets the result
                // through LoginNotifier, not from an intent result.
                adapter.selectItem(position);
                // selectedItem is the item just set by selectItem from the clicked position in the
                // filtered list.
                LoginNotifier.INSTANCE.publish(adapter.selectedItem);
                adapter.notifyDataSetChanged();
                closeActivity();
            }
        });
        // 搜索
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every text change and rebuilds the adapter contents from countryList
                // each time.
                String keywords = searchEditText.getText().toString();
                filterCountries(keywords);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Empty input restores every country. Otherwise the keywords and the name are lowercased and
     * matched against name and code with contains, which already covers startsWith.
     */
    private synchronized void filterCountries(String keywords) {
        // Worked example: typing "Ar" becomes "ar" and keeps every name containing "ar". Typing
        // "+4" matches no lowercased name but keeps every dialCode containing "+4".
        List<CountryCodeHelper.CountryModel> filterList = new ArrayList<>();
        if (TextUtils.isEmpty(keywords)) {
            filterList.addAll(countryList);
        } else {
            keywords = keywords.toLowerCase();
            for (CountryCodeHelper.CountryModel country : countryList) {
                String name = country.name.toLowerCase();
                if (name.startsWith(keywords) || name.contains(keywords)) {
                    filterList.add(country);
                } else if (country.dialCode.startsWith(keywords) || country.dialCode.contains(keywords)) {
                    filterList.add(country);
                }
            }
        }
        // Clear, add, then notify, so the ListView only asks for getCount and getView after the
        // new items are in place.
        adapter.clearItems();
        adapter.addItems(filterList);
        adapter.notifyDataSetChanged();
    }

}
